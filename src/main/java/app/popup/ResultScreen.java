/*
 * End-of-round popup on the "box_result" background, with a crown and particle effect for a win or
 * a different title for a loss. It shows one row per player with avatar, name, pip total, a
 * tweened money change and that player's cards, plus buttons to replay or leave for the main menu.
 * showResults drives it: it picks the win or loss view from whether the first player in the list
 * is the human, lays out one slot per player, then calls addPlayerRow for each with a staggered
 * delay before onShow. Each row's action sequence ends by calling bindWinAction, which makes the
 * first row's money tween, once finished, place the result icon and prompt for a rating.
 */
package app.popup;

import app.core.GameInitializer;
import app.core.Match;
import app.game.GameTable;
import app.game.HumanPlayer;
import app.platform.Platform;
import app.runtime.AssetLibrary;
import app.runtime.ParticleActor;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.runtime.screen.BasePopup;
import app.util.FloatTweenAction;
import app.util.LocalizedText;
import game.core.Format;

import g.b.a.u.s.m_2;
import g.b.a.v.l_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.j_2;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.k.g_2;
import g.b.a.x.a.k.o_2;

import java.util.List;

public class ResultScreen extends BasePopup
{

    public static ResultScreen instance;
    public d_2 crownIcon, titleLabel, resultIcon, exitButton;
    public ParticleActor crown;
    public b_2 firstSlot;

    public ResultScreen()
    {
        super(AssetLibrary.getTextureRegion("box_result"));
        instance = this;
        viewport.u().M = 0.8f;
        // firstSlot is read from index 0 of the stage right after the base constructor, and every
        // later position in this popup is measured from it.
        firstSlot = stage.F0().get(0);
        crownIcon = UiFactory.addImageAt(AssetLibrary.getTextureRegion("icon_crown"), firstSlot.I(2), firstSlot.K(2) - 60, 4, stage);
        crown = new ParticleActor(AssetLibrary.getParticleEffect("crown"), crownIcon.I(1), crownIcon.K(1), stage);
        crown.h0(2);
        stage.H0(crown);
        stage.v0(crownIcon, crown);
        crown.startEffect(false);
        titleLabel = UiFactory.addImageAt(AssetLibrary.getTextureRegion("title_thang-" + LocalizedText.getCurrentLanguage()), firstSlot.I(2), firstSlot.K(2) - 40, 1, stage);
        resultIcon = UiFactory.addImage(AssetLibrary.getTextureRegion("icon_vuongmien"), stage);
        resultIcon.g0(1f);
        resultIcon.h0(3f);
        // resultIcon is only brought back by showWinIcon, at a point taken from the winning
        // avatar.
        resultIcon.m0(false);

        final d_2 newStartButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_vanmoi-" + LocalizedText.getCurrentLanguage()), firstSlot.I(4) + 30, firstSlot.K(4), 8, stage);
        exitButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_thoat-" + LocalizedText.getCurrentLanguage()), firstSlot.I(4) - 30, firstSlot.K(4), 16, stage);
        UiFactory.onClick(newStartButton, () -> onReplayClicked());
        UiFactory.onClick(exitButton, this::onBack);
        stage.H0(exitButton); // taken off the stage until showResult adds it back

    }

    /**
     * Hides this popup, starts a new round on the existing Match, then asks the platform for an
     * interstitial.
     */
    private void onReplayClicked()
    {
        SoundManager.playSound("pop");
        onHide();
        Match.instance.startRound();
        Platform.services.showInterstitial();
    }

    /**
     * Hides both this popup and the in-game layer, so InGameScreen.instance must already be set,
     * and builds a fresh MainMenuScreen.
     */
    @Override
    public void onBack()
    {
        SoundManager.playSound("pop");
        onHide();
        InGameScreen.instance.onHide();
        new MainMenuScreen().onShow();
        Platform.services.showInterstitial();
    }

    /**
     * Card ix goes to slot ix of cardSlots, so cardSlots needs at least cardButtons.length slots;
     * createCardButtons caps the count for this reason.
     */
    public final void animateCardsIn(b_2[] cardButtons, e_2 cardSlots)
    {
        for (int ix = 0; ix < cardButtons.length; ix++)
        {
            b_2 slot = cardSlots.F0().get(ix);
            l_2 start = new l_2(slot.I(1), slot.K(1));
            cardSlots.P(start);
            g.b.a.x.a.j.e_2 cardAction = a.h(start.e, start.f, 1, 0.4f, g.b.a.v.e_2.e);
            cardButtons[ix].j(cardAction);
        }
    }

    private void animateCards(b_2[] cardButtons, e_2 cardSlots)
    {
        animateCardsIn(cardButtons, cardSlots);
    }

    public final void createCardButtons(List<String> cardIds, e_2 cardSlots, e_2 stage)
    {
        // show cards
        int cardsToShow = cardIds.size();
        // The count is capped by the value read from cardSlots: with 5 ids and 4 slots, the fifth
        // id is not drawn.
        if(cardsToShow > cardSlots.F0().c)
        {
            cardsToShow = cardSlots.F0().c;
        }
        final b_2[] cardButtons = new b_2[cardsToShow];
        for (int ix = 0; ix < cardsToShow; ix++)
        {
            String cardId = cardIds.get(ix);
            // stage here is the parameter, the player row, so card images go into that row and not
            // into the popup's own stage.
            b_2 cardLabel = UiFactory.addSizedImage(AssetLibrary.getTextureRegion(cardId), cardSlots.I(8), cardSlots.K(8), 8, 100, 50, stage);
            cardLabel.c0(1);
            cardLabel.g0(90);
            cardButtons[ix] = cardLabel;
        }
        // Every card starts at the same spot; animateCards sends each one to its slot, scheduled
        // through delay with 1.
        delay(() -> animateCards(cardButtons, cardSlots), 1f);
    }

    /**
     * Only the first row reacts; stage is the player row, and the avatar point is passed through
     * its P before showWinIcon, after which a rating prompt follows.
     */
    private void onWinClaimed(boolean isWinner, d_2 avatarButton, e_2 stage)
    {
        if (!isWinner) return;
        l_2 start = new l_2(avatarButton.I(8), avatarButton.K(8));
        stage.P(start);
        showWinIcon(start);
        GameInitializer.promptRate();
    }

    public void addPlayerRow(boolean isWinner, GameTable player, l_2 slotLoc, float delay)
    {
        m_2 bar = AssetLibrary.getTextureRegion("bar_overlay");
        e_2 playerRow = new e_2();
        playerRow.j0(bar.c(), bar.b());
        playerRow.f0(ViewportManager.screenWidth / 2, 0, 2);
        stage.t0(playerRow);

        UiFactory.addImage(bar, playerRow);
        d_2 avatarButton = UiFactory.addSizedImage(AssetLibrary.getTextureRegion("avatar0"), 100, 80, 12, 140, 140, playerRow);
        // The avatar is created from "avatar0" and then replaced with the player's own avatar.
        avatarButton.w0(player.playerPanel.getAvatar());
        g_2 nameLabel = UiFactory.addFontLabel(AssetLibrary.getBitmapFont("font_name"), "name", g.b.a.u.b_2.a, 0.8f, avatarButton.I(4), avatarButton.K(4), 2, playerRow);
        nameLabel.n0(avatarButton.G());
        UiFactory.setLabelText(nameLabel, player.playerPanel.getName(), 0.8f, false);

        b_2 pointLabel = UiFactory.addLabel(LocalizedText.getText("point"), g.b.a.u.b_2.a, 0.8f, avatarButton.I(16) + 30, playerRow.w() - 20, 10, playerRow);
        b_2 pointCount = UiFactory.addLabel(player.hand.totalPips() + "", g.b.a.u.b_2.a, 0.8f, pointLabel.I(4), pointLabel.K(4), 2, playerRow);
        String prefix = "+";
        g.b.a.u.s.b_2 font = AssetLibrary.getBitmapFont("font_gold");
        // Sign and font come from lastDelta: a negative value gives "-" with the silver font, zero
        // or more gives "+" with the gold font.
        if (player.hand.lastDelta < 0)
        {
            prefix = "-";
            font = AssetLibrary.getBitmapFont("font_silver");
        }

        g_2 addedLabel = UiFactory.addFontLabel(font, "+0K", g.b.a.u.b_2.a, 1, avatarButton.I(16) + 30, pointCount.K(4) - 20, 10, playerRow);
        // A copy is needed because prefix is reassigned, and a Java lambda can only capture
        // effectively final locals.
        String signPrefix = prefix;
        // Tweens from 0 to lastDelta over 1.2 and prints the absolute value after the sign, so
        // -25000 is shown as "-" followed by formatCompact(25000); "+0K" shows only until the
        // first update.
        FloatTweenAction moneyAction = new FloatTweenAction((value) ->
        {
            addedLabel.E0(signPrefix + Format.formatCompact(Math.abs(value.intValue())));
        }, 0, player.hand.lastDelta, 1.2f, playerRow);

        // The card grid holds nine slots per row, each 50 by 100, with one slot for each card id.
        o_2 cardSlots = createRow(pointLabel.I(16) + 60, 0, 12, 440, playerRow.w(), playerRow);
        layoutRow(cardSlots, player.cardIds.size(), 9, 0, 10, 50, 100);
        createCardButtons(player.cardIds, cardSlots, playerRow);

        // bindWinAction runs only as the last step of this sequence, after the row's delay and the
        // move toward slotLoc.
        playerRow.j(a.q(
                a.b(delay),
                a.g(slotLoc.e, slotLoc.f, 1, 0.4f),
                a.m(() -> bindWinAction(moneyAction, isWinner, avatarButton, playerRow))
        ));
    }

    public final o_2 createRow(float x, float y, int align, float w, float h, e_2 pane)
    {
        o_2 cardSlots = new o_2();
        UiFactory.setBounds(cardSlots, x, y, align, w, h);
        pane.t0(cardSlots);
        return cardSlots;
    }

    /**
     * The finish callback is attached to a tween created earlier in addPlayerRow, so it is set
     * only once the row's sequence reaches its end.
     */
    private void bindWinAction(FloatTweenAction action, boolean isWinner, d_2 avatarButton, e_2 pane)
    {
        action.setOnFinish(() -> onWinClaimed(isWinner, avatarButton, pane));
    }

    public final void showWinIcon(l_2 start)
    {
        resultIcon.f0(start.e, start.f, 16);
        resultIcon.m0(true);
        j_2 succeedAction = a.o(1, 1, 0.4f, g.b.a.v.e_2.O);
        resultIcon.j(succeedAction);
    }

    /**
     * Adds cardCount empty slots, starting a row whenever the group's count is a multiple of
     * cardsPerRow: with 9 per row, 12 cards give rows of 9 and 3, and with 1 per row each player
     * gets a row.
     */
    public final void layoutRow(o_2 cardSlots, int cardCount, int cardsPerRow, float startX, float startY, float sizeX, float sizeY)
    {
        for (int ix = 0; ix < cardCount; ix++)
        {
            b_2 slot = new b_2();
            slot.j0(sizeX, sizeY);
            // start a new row every cardsPerRow slots
            if (cardSlots.F0().c % cardsPerRow == 0)
            {
                cardSlots.e1();
            }
            cardSlots.R0(slot).i(startX).h(startY);
        }
    }

    /**
     * On a loss the method returns early, so the exit button stays off the stage and no big-win
     * button is offered.
     */
    public final void showResult(boolean isPlayerChampion)
    {
        if (!isPlayerChampion)
        {
            // remove the decorations
            crown.U();
            crownIcon.U();
            UiFactory.setDrawable(titleLabel, AssetLibrary.getTextureRegion("title_thua-" + LocalizedText.getCurrentLanguage()));
            return;
        }
        // winner: show the exit button
        stage.t0(exitButton);
        if(!Platform.services.isRewardedVideoReady())
            return;

        // The big-win button takes the exit button's place at firstSlot.I(4) - 30, which is why
        // the exit button is taken off again below.
        final d_2 bigWinButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_bigwin-" + LocalizedText.getCurrentLanguage()), firstSlot.I(4) - 30, firstSlot.K(4), 16, stage);
        // The reward amount is fixed when the result is shown, from the human player's lastDelta.
        long videoRewardAmount = HumanPlayer.instance.hand.lastDelta;
        UiFactory.onClick(bigWinButton, () ->
        {
            bigWinButton.m0(false);
            GameInitializer.offerVideoReward(videoRewardAmount, 0);
        });
        // Reached only when a rewarded video is ready; otherwise the exit button added above
        // stays.
        stage.H0(exitButton);
    }

    /**
     * The first player in the list is treated as the winner; an empty list throws at get(0).
     */
    public void showResults(List<GameTable> players)
    {
        SoundManager.playSound("clap");
        showResult(players.get(0).equals(HumanPlayer.instance));

        m_2 barBitmap = AssetLibrary.getTextureRegion("bar_overlay");
        o_2 playerSlots = createRow(0, 0, 12, firstSlot.G(), firstSlot.w(), stage);
        // One slot per player, one slot per row, each the size of the bar image.
        layoutRow(playerSlots, players.size(), 1, 0, 0, barBitmap.c(), barBitmap.b());
        playerSlots.f();

        for (int ix = 0; ix < players.size(); ix++)
        {
            b_2 slot = playerSlots.F0().get(ix);
            l_2 start = new l_2(slot.I(1), slot.K(1));
            playerSlots.P(start);
            // Rows get delays 0, 0.2, 0.4 and 0.6 for four players, and only index 0 is passed as
            // the winner.
            addPlayerRow(ix == 0, players.get(ix), start, ix * 0.2f);
        }
        onShow();

    }
}
