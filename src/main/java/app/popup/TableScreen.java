/*
 * Table setup screen: it shows the balance, six bet cards and a player-count selector for 2 to 4
 * players, and starts a Match when the start button is tapped and the balance covers the bet. The
 * bet cards are put into a two-wide grid and sent to their places, then the bet saved under
 * "moneyIndex" is reselected after 0.8. selectBet moves the money overlay onto the chosen card,
 * stores betAmount and saves the index. The player choice is saved under "playerIndex" on every
 * change. Starting hides this screen and the main menu, shows a new InGameScreen and creates a
 * Match.
 */
package app.popup;

import app.core.GameInitializer;
import app.core.Match;
import app.game.OptionSelector;
import app.platform.Platform;
import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.runtime.screen.BaseScreen;
import app.util.LocalizedText;
import game.core.Format;
import game.core.Stats;

import g.b.a.x.a.b_2;
import g.b.a.x.a.i_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.e_2;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.k.g_2;
import g.b.a.x.a.k.o_2;

public class TableScreen extends BaseScreen
{
    public static TableScreen instance;

    /**
     * Overwritten during construction by createBetButtons from the saved index.
     */
    public long betAmount = 5000;
    public d_2 moneyOverlay;

    public TableScreen()
    {
        instance = this;
        b_2 bg = UiFactory.addImage(AssetLibrary.getTextureRegion("domino_bg1"), stage);
        UiFactory.addImageAt(AssetLibrary.getTextureRegion("txt_muccuoc-" + LocalizedText.getCurrentLanguage()), bg.I(2), bg.K(2) - 80, 2, stage);
        moneyOverlay = UiFactory.addImageAt(AssetLibrary.getTextureRegion("money_overlay"), 0, 0, 16, stage);

        String yourMoney = LocalizedText.getText("your_money") + ": " + Format.formatWithSeparators(Stats.money);
        g_2 moneyLabel = UiFactory.addLabel(yourMoney, g.b.a.u.b_2.a, 1.2f, bg.I(2), bg.K(2) - 200, 2, stage);
        // moneyListener is one static field, so each new TableScreen replaces the previous
        // screen's listener and only the newest label is updated.
        Stats.moneyListener = (money) -> moneyLabel.E0(LocalizedText.getText("your_money") + ": " + Format.formatWithSeparators(money));

        createBetButtons();

        final b_2 startButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_taoban-" + LocalizedText.getCurrentLanguage()), bg.I(1), 60, 4, stage);
        final g_2 playerCountLabel = UiFactory.addLabel("", g.b.a.u.b_2.a, 1.2f, startButton.I(2), startButton.K(2) + 40, 20, stage);
        playerCountLabel.n0(ViewportManager.screenWidth / 2);
        UiFactory.setLabelText(playerCountLabel, LocalizedText.getText("player_in_table"), 1.2f, false);
        playerCountLabel.o0(0, 8);

        OptionSelector playerSelector = new OptionSelector(320, playerCountLabel.I(16) + 40, playerCountLabel.K(16) - 10, 8, stage);
        // The saved index picks among three labels: 0 is "2_player", 2 is "4_player".
        playerSelector.setOptions(GameSettings.getPrefInt("playerIndex", 0), new String[]{LocalizedText.getText("2_player"), LocalizedText.getText("3_player"), LocalizedText.getText("4_player")});
        playerSelector.c0(8);
        playerSelector.h0(1.2f);
        playerSelector.onChange = (index) -> GameSettings.putInt("playerIndex", index);

        UiFactory.onClick(startButton, () -> onStartGame(playerSelector));

    }

    private void onStartGame(OptionSelector playerSelector)
    {
        SoundManager.playSound("pop");
        // notEnoughMoney already shows its own dialog, so returning here just leaves the table
        // screen up.
        if (notEnoughMoney()) return;
        onHide();
        MainMenuScreen.instance.onHide();
        new InGameScreen().onShow();
        // Selector index 0 to 2 maps to 2 to 4 players; index 1 gives 3. The Match is built after
        // the new InGameScreen, so InGameScreen.instance already refers to the new layer.
        new Match(playerSelector.index + 2, betAmount);
    }

    @Override
    public void onBack()
    {
        SoundManager.playSound("pop");
        onHide();
    }

    private void onBetSelected(int index, d_2[] betButtons, int[] stakes)
    {
        // Stakes are in thousands, so index 2 (stake 20) gives a 20000 bet. The long cast makes the
        // multiply happen in long arithmetic.
        selectBet(index, betButtons[index], (long) stakes[index] * 1000);
    }

    /**
     * The tap path plays a sound; the delayed restore through onBetSelected does not.
     */
    private void onBetTapped(int index, d_2 betCard, long betAmount)
    {
        SoundManager.playSound("pop");
        selectBet(index, betCard, betAmount);
    }

    public final void createBetButtons()
    {
        // Stakes in thousands. A "money" + stake image must exist for every entry.
        int[] stakes = {5, 10, 20, 50, 100, 200};
        d_2[] betCards = new d_2[stakes.length];

        for (int ix = 0; ix < stakes.length; ix++)
        {
            // stake * 1000 is computed in int and widened to long; the largest, 200 * 1000 =
            // 200000, fits easily.
            betCards[ix] = createBetButton(ix, "money" + stakes[ix], stakes[ix] * 1000);
        }

        o_2 cardGroup = new o_2();
        cardGroup.j0(ViewportManager.screenWidth, ViewportManager.screenHeight);
        cardGroup.f0(ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1);
        cardGroup.l0(i_2.disabled);
        stage.t0(cardGroup);

        // build group
        for (int ix = 0; ix < betCards.length; ix++)
        {
            b_2 card = betCards[ix];
            b_2 slot = new b_2();
            slot.j0(card.G(), card.w());
            // start a new row every two slots
            if(cardGroup.F0().c % 2 == 0)
                cardGroup.e1();
            cardGroup.R0(slot);
        }
        cardGroup.f();

        // trigger animations
        for(int ix = 0; ix < betCards.length; ix++)
        {
            // Card ix is sent to slot ix's position, so bet order matches grid order.
            b_2 card = cardGroup.F0().get(ix);
            e_2 cardAction = a.h(card.I(1), card.K(1), 1, 0.6f, g.b.a.v.e_2.e);
            betCards[ix].j(cardAction);
        }

        // The saved index must be 0 to 5, or stakes[lastIndex] throws.
        int lastIndex = GameSettings.getPrefInt("moneyIndex", 0);
        // Set at once so betAmount is right before the delayed reselect runs; a saved 3 gives 50 *
        // 1000L = 50000.
        betAmount = stakes[lastIndex] * 1000L;
        delay(() -> onBetSelected(lastIndex, betCards, stakes), 0.8f);
    }

    public final d_2 createBetButton(int index, String regionName, long betAmount)
    {
        d_2 betButton = UiFactory.addButton(AssetLibrary.getTextureRegion(regionName), ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, stage);
        UiFactory.onClick(betButton, () -> onBetTapped(index, betButton, betAmount));
        return betButton;
    }

    public final void selectBet(int index, d_2 betButton, long betAmount)
    {
        moneyOverlay.f0(betButton.I(1), betButton.K(1), 1);
        this.betAmount = betAmount;
        // Saving the index lets the next TableScreen restore the same bet.
        GameSettings.putInt("moneyIndex", index);
    }

    // shows a dialog and returns true when the balance is below the selected bet
    public final boolean notEnoughMoney()
    {
        // With a balance of 30000 and a bet of 50000 a dialog is shown and true is returned; an
        // equal balance is enough to play.
        if (Stats.money < betAmount)
        {
            if(Platform.services.isRewardedVideoReady())
            {
                // The reward is a fixed 1000000, formatted into the "%" placeholder; only yes runs
                // offerVideoReward, and no does nothing more.
                String content = LocalizedText.getText("not_enough_to_play_video").replace("%", Format.formatWithSeparators(1000000));
                new NoMoneyDialog().showConfirmDialog(content, () -> GameInitializer.offerVideoReward(1000000, 0), null);
            } else
            {
                // With no rewarded video ready, only an OK dialog with a null callback is shown.
                new NoMoneyDialog().showOkDialog(LocalizedText.getText("not_enough_to_play"), null);
            }
            return true;
        }
        return false;
    }

}
