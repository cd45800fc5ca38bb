/*
 * Runs matches through Driver from a fresh launcher and checks turns, dragging, drawing, passing
 * and the results screen. The checks cover payouts, saved money, statistics and the analytics and
 * ad services. Each test relies on Driver.idle to advance the game's timed actions.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.game.CardActor;
import app.game.CardPlayLayer;
import app.game.CardRegistry;
import app.game.DeckPile;
import app.game.GameTable;
import app.game.HumanPlayer;
import app.popup.ResultScreen;
import app.runtime.GameSettings;
import com.game.AndroidLauncher;
import com.game.Driver;
import game.core.Ai;
import game.core.Board;
import game.core.Hand;
import game.core.Stats;

import g.b.a.v.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.Analytics;
import services.Interstitial;
import services.RewardedVideo;

/**
 * Rounds of a match, the human's turn and the results, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    AndroidLauncher launcher;
    HumanPlayer human;

    @Before
    public void start() {
        launcher = Driver.startFresh();
    }

    void startMatch(int players) {
        Driver.startMatch(players);
        // Read after the match starts, because the seat's constructor is what sets
        // HumanPlayer.instance.
        human = HumanPlayer.instance;
    }

    /**
     * Plays the human's first playable tile, or the pass button, until the round ends.
     */
    void playRound() {
        // At most 500 steps of 0.3 seconds each, so a round that never ends fails the following
        // assertion instead of hanging.
        for (int step = 0; step < 500 && !Match.instance.ended; step++) {
            if (human.myTurn) {
                List<String> playable = Ai.playableTiles(human.cardIds, Board.current);
                // The pass button is tapped by its English image name. Otherwise the first
                // playable tile is dragged 200 units, which the drag test shows is enough to play
                // it.
                if (playable.isEmpty()) Driver.tap("btn_qualuot-en");
                else Driver.drag(CardRegistry.getCard(playable.get(0)), 200);
            }
            Driver.idle(0.3f);
        }
    }

    int rows() {
        // The -1 limit keeps trailing empty pieces, so the count equals the number of matches. For
        // example, "x image bar_overlay y image bar_overlay" splits into 3 pieces, giving 2 rows.
        return Driver.describe(ResultScreen.instance.stage, "").split("image bar_overlay", -1).length - 1;
    }

    /**
     * With three players and a stake of bet, a seat with the lowest total and a positive delta
     * expects 2 * bet, and every other seat expects -bet. At 5000, that is +10000 and -5000 twice.
     */
    @Test
    public void aRoundPlaysInTurnUntilItEndsAndTheLowestTotalWinsEveryStake() {
        startMatch(3);
        assertTrue(human.myTurn);
        playRound();
        assertTrue(Match.instance.ended);
        Driver.idle(3);
        int lowest = Integer.MAX_VALUE;
        for (GameTable player : Match.instance.players) lowest = Math.min(lowest, player.hand.totalPips());
        long bet = Match.instance.bet;
        for (GameTable player : Match.instance.players)
            assertEquals(player.hand.totalPips() == lowest && player.hand.lastDelta > 0 ? 2 * bet : -bet, player.hand.lastDelta);
        // A fresh start holds 500000, so the saved balance must move by exactly the human's delta.
        assertEquals(500000 + human.hand.lastDelta, Stats.money);
        // total3 and win3 count the games and wins played with three players.
        assertEquals(1, GameSettings.getPrefLong("total3", 0));
        assertEquals(human.hand.lastDelta > 0 ? 1 : 0, GameSettings.getPrefLong("win3", 0));
        // Screen views are filtered out, leaving exactly one event of each kind, in this order.
        assertEquals(Arrays.asList("game_result", "games_played", "win_rates"),
                Analytics.events.stream().map(e -> e.name).filter(n -> !n.equals("screen_view")).toList());
        assertEquals(3, rows());
    }

    /**
     * A drag of 100 units, or of none, returns the tile to cardArea with all 7 tiles kept and the
     * highlight hidden. A drag of 200 plays it as the board's first tile.
     */
    @Test
    public void theHumansTurnDragsTilesOntoTheHighlightedEndOrBack() {
        startMatch(2);
        CardActor tile = CardRegistry.getCard(human.cardIds.get(0));
        l_2 at = Driver.onScreen(tile);
        Driver.stage().touchDown((int) at.e, (int) at.f, 0, 0);
        assertTrue(CardPlayLayer.instance.primaryHighlight.isVisible());
        Driver.stage().touchDragged((int) at.e, (int) at.f - 100, 0);
        Driver.stage().touchUp((int) at.e, (int) at.f - 100, 0, 0);
        Driver.idle(0.3f);
        assertEquals(7, human.cardIds.size());
        assertSame(human.cardArea, tile.A());
        assertFalse(CardPlayLayer.instance.primaryHighlight.isVisible());
        Driver.drag(tile, 0);
        assertEquals(7, human.cardIds.size());

        Driver.drag(tile, 200);
        assertEquals(6, human.cardIds.size());
        assertEquals(tile.cardName, Board.current.tileKeys.get(0));
    }

    @Test
    public void withNothingThatFitsTheHumanDrawsThenPasses() {
        startMatch(2);
        Driver.drag(CardRegistry.getCard(human.cardIds.get(0)), 200);
        // Waits up to 50 steps for the turn to come back to the human.
        for (int i = 0; i < 50 && !human.myTurn; i++) Driver.idle(0.3f);
        List<String> unfit = new ArrayList<>(), deck = DeckPile.instance.cards;
        // Keeps only the deck tiles that fit, puts one tile that does not fit back at the end, and
        // gives the human the rest, so nothing in the hand can be played.
        for (String tile : deck)
            if (!Board.current.canPlay(tile)) unfit.add(tile);
        deck.removeAll(unfit);
        deck.add(unfit.remove(0));
        human.cardIds.clear();
        human.cardIds.addAll(unfit);
        // beginTurn runs again so the pass button appears for the new hand.
        human.beginTurn(human.onFinish);
        int hand = human.cardIds.size(), left = deck.size();
        Driver.tap("btn_qualuot-en");
        Driver.idle(0.5f);
        // The first tap draws one tile from the non-empty boneyard.
        assertEquals(hand + 1, human.cardIds.size());
        assertEquals(left - 1, deck.size());
        // With the boneyard empty, the next tap passes and the turn moves to seat 1.
        deck.clear();
        Stats.thinkTime = 5;
        Driver.tap("btn_qualuot-en");
        assertTrue(human.hand.hasPassed);
        assertEquals(1, Match.instance.currentIndex);
    }

    /**
     * The human empties their hand on the default 5000 stake, so the result shows +5,00K, and the
     * big-win video adds the same 5000. With gamesPlayed set to 7 the rating question appears, and
     * its yes opens the store. Replaying shows one interstitial and deals 7 tiles. A loss shows
     * -5,00K with no crown and no rating question, and back returns to the menu with a second
     * interstitial.
     */
    @Test
    public void resultsOfAWinPayTheBigWinVideoAskForARatingOnceAndReplay() {
        RewardedVideo.ready = true;
        startMatch(2);
        Stats.gamesPlayed = 7;
        human.cardIds.clear();
        Match.instance.endGame();
        Driver.idle(6);
        assertEquals(2, rows());
        assertTrue(Driver.describe(ResultScreen.instance.stage, "").contains("text \"+5,00K\""));
        assertNotNull(Driver.find("icon_crown"));
        assertNotNull(Driver.find("icon_vuongmien"));
        Driver.tap("btn_yes-en");
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.gdv.domino", store.getDataString());
        long money = Stats.money;
        Driver.tap("btn_bigwin-en");
        assertEquals(money + 5000, Stats.money);
        Driver.tap("button");
        Driver.tap("btn_vanmoi-en");
        assertEquals(1, Interstitial.shows);
        Driver.idle(3.5f);
        assertEquals(7, human.cardIds.size());

        Match.instance.players.get(1).cardIds.clear();
        Match.instance.endGame();
        Driver.idle(6);
        assertTrue(Driver.describe(ResultScreen.instance.stage, "").contains("text \"-5,00K\""));
        assertNotNull(Driver.find("title_thua-en"));
        assertNull(Driver.find("icon_crown"));
        assertNull(Driver.find("btn_yes-en"));
        // A loss leaves the exit button off; back leaves.
        assertNull(Driver.find("btn_thoat-en"));
        Driver.back();
        assertNotNull(Driver.find("btn_start-en"));
        assertEquals(2, Interstitial.shows);
    }

    /**
     * A seat left at 0 is given at least 500000 on replay, and the human's hand is still empty 2
     * seconds later. With 1000 left, the human sees the no-money dialog and gets 200000, giving
     * 201000. When the rewarded video is not completed, yes adds nothing beyond those 200000.
     */
    @Test
    public void replayReplacesBrokeSeatsAndOffersABrokeHumanARecharge() {
        startMatch(2);
        GameTable seat = Match.instance.players.get(1);
        human.cardIds.clear();
        Match.instance.endGame();
        Driver.idle(6);
        seat.hand.setScore(0);
        Driver.tap("btn_vanmoi-en");
        Driver.idle(2);
        assertTrue(seat.hand.score >= 500000);
        assertTrue(human.cardIds.isEmpty());

        Stats.addMoney(1000 - Stats.money);
        Driver.tap("btn_vanmoi-en");
        assertNotNull(Driver.find("header_hettien-en"));
        assertEquals(201000, Stats.money);
        Driver.tap("button");
        assertNotNull(Driver.find("btn_menu"));

        RewardedVideo.ready = true;
        RewardedVideo.completed = false;
        Stats.addMoney(1000 - Stats.money);
        Driver.idle(1);
        Driver.tap("btn_vanmoi-en");
        Driver.tap("btn_yes-en");
        assertEquals(201000, Stats.money);
    }
}
