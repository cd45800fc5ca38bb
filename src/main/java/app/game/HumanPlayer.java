/*
 * Gates touches on myTurn. beginTurn raises the flag, and passing, playing, ending the turn or
 * clearing the table lowers it before handing control onward. Between those points the cardArea
 * listener passes touched tiles to boardListener. arrangeHand is the one layout routine: after
 * every change to cardIds, the hand is re-laid as a centred, face-up row.
 */
package app.game;

import app.popup.InGameScreen;
import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.ViewportManager;
import app.util.LocalizedText;
import game.core.Ai;
import game.core.Board;
import game.core.PointLine;
import game.core.Stats;

import g.b.a.v.l_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.f_2;
import g.b.a.x.a.g_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.l.c_2;

/**
 * The player's seat. Its tiles lie face up in a row along the bottom of the screen; on its turn a
 * touched tile goes to boardListener, which hands it to the board's drag handling. With nothing
 * that fits, the pass button draws from the boneyard or, when that is empty, passes.
 */
public class HumanPlayer extends GameTable {
    /**
     * Set by the constructor, so it always points at the most recently built seat.
     */
    public static HumanPlayer instance;
    /**
     * Called without a null check on every tile touched during the turn, so it must be assigned
     * before the first beginTurn.
     */
    public GameSettings.Callback<CardActor> boardListener;
    /**
     * Raised only by beginTurn. Every exit from the turn lowers it before doing anything else, so
     * tiles touched during a draw, play or pass are ignored.
     */
    public boolean myTurn;

    public HumanPlayer(float x, float y, int align) {
        super(3, x, y, align);
        instance = this;
        // The hand lies over the bottom of the panel, in front of it.
        cardArea.toFront();
        cardArea.k(new g_2() {
            @Override
            public boolean i(f_2 event, float x, float y, int pointer, int button) {
                b_2 target = event.getTarget();
                // Touches outside the turn, or on anything that is not a tile, are ignored.
                if (myTurn && target instanceof CardActor)
                    boardListener.accept((CardActor) target);
                return false;
            }
        });
    }

    @Override
    public void beginTurn(Runnable onFinish) {
        playerPanel.showTurn();
        // Clears the previous round's pass mark at the start of each turn.
        hand.hasPassed = false;
        this.onFinish = onFinish;
        myTurn = true;
        arrangeHand(null);
        // The pass button appears only when no tile fits. Its image name carries the current
        // language, for example btn_qualuot-en in English.
        if (Ai.playableTiles(cardIds, Board.current).isEmpty())
            InGameScreen.instance.showPassButton(AssetLibrary.getTextureRegion("btn_qualuot-" + LocalizedText.getCurrentLanguage()));
    }

    @Override
    public void clearTable() {
        myTurn = false;
        super.clearTable();
    }

    @Override
    public void refreshHand() {
        arrangeHand(null);
    }

    public void passTurn() {
        // The flag drops before drawOrEnd runs, so the hand cannot be played while the draw or
        // pass is under way.
        myTurn = false;
        drawOrEnd();
    }

    /**
     * A tile dropped with no highlighted end to go on goes back to the hand.
     */
    @Override
    public void playCard(String id, int index) {
        // myTurn stays true here, so the player can pick the tile up again.
        if (index < 0) {
            arrangeHand(null);
            return;
        }
        // The flag is lowered before the parent records the play, then the hand is re-laid so the
        // remaining tiles close the gap.
        myTurn = false;
        super.playCard(id, index);
        arrangeHand(null);
    }

    @Override
    public void endTurn() {
        myTurn = false;
        super.endTurn();
    }

    /**
     * The human's winnings and losses go to the saved balance, which sets the seat's score.
     */
    @Override
    public void addWinnings(long amount) {
        // The seat's own result is recorded first, then the same amount goes to the saved balance
        // through Stats.
        super.addWinnings(amount);
        Stats.addMoney(amount);
    }

    /**
     * The human's money is shown as the seat's score.
     */
    public void setProfile(String name, c_2 avatar, long money) {
        playerPanel.setPlayer(name, avatar);
        hand.setScore(money);
    }

    /**
     * Spacing is the smaller of cardWidth + 6 and (screenWidth - 200) / count. For example, with
     * screenWidth 1280 and 7 tiles the cap is about 154, so tiles usually sit cardWidth + 6 apart.
     * With 20 tiles the cap falls to 54, so they overlap to fit.
     */
    public void arrangeHand(Runnable onDone) {
        countLabel.m0(false);
        if (!cardIds.isEmpty()) {
            float spacing = Math.min(cardWidth + 6, (ViewportManager.screenWidth - 200f) / cardIds.size());
            // The row is centred on x = screenWidth / 2 at height 30 before it goes to PointLine.
            PointLine line = new PointLine(cardIds.size(), cardArea.s0(new l_2(ViewportManager.screenWidth / 2f, 30)), spacing);
            for (int i = 0; i < cardIds.size(); i++) {
                CardActor card = CardRegistry.getCard(cardIds.get(i));
                l_2 point = line.pointAt(i);
                // Every tile is turned face up on every layout, so the human's tiles never stay
                // hidden.
                card.setFaceUp();
                cardArea.t0(card);
                card.m();
                card.j(a.j(a.h(point.e, point.f, 1, 0.2f, g.b.a.v.e_2.e), a.n(scale, scale, 0.2f), a.k(0, 0.2f)));
            }
        }
        // onDone is delayed by the same 0.2 seconds used by each tile's animation steps. A null
        // onDone schedules nothing.
        if (onDone != null) delayThen(onDone, 0.2f);
    }
}
