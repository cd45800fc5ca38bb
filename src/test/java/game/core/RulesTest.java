/*
 * Tests the board and computer-player rules directly on Board, Hand and Ai objects, and the
 * difficulty, payout and formatting rules through Stats, Match and Format, launching the game
 * where they need it. board() builds a started board and places each given tile where the board
 * itself picks.
 */
package game.core;

import static org.junit.Assert.*;

import app.core.Match;
import app.game.GameTable;
import app.game.HumanPlayer;
import app.popup.ResultScreen;
import app.runtime.GameSettings;
import com.game.Driver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.RemoteConfig;

/**
 * The rules a round rests on: the chain, the computer's choice, the difficulty, the payout and
 * the number forms.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    static Board board(String... plays) {
        Board board = new Board();
        board.start(30, 120, 1160);
        for (String play : plays) board.addTile(play, board.pickPlayableIndex(play), null);
        return board;
    }

    @Test
    public void theFirstTileSplitsIntoTwoEndsAndTilesFitOnlyOnAMatchingEnd() {
        Board board = board("1-2");
        assertEquals(2, board.tiles.size());
        assertTrue(board.canPlay("2-5"));
        assertFalse(board.canPlay("3-5"));
        assertEquals(2, board.findPlayable("1-2").size());
        board.addTile("2-5", board.pickPlayableIndex("2-5"), null);
        assertEquals(Arrays.asList(1, 5), Arrays.asList(board.tiles.get(0).value, board.tiles.get(1).value));
        // A double matches on its left half first.
        Domino end = board.tiles.get(1);
        // With end value 5, 5-5 matches on both halves and reports 0, 3-5 matches only on its
        // right half (1), and 3-4 matches on neither (-1).
        assertEquals(0, end.sideOf("5-5"));
        assertEquals(1, end.sideOf("3-5"));
        assertEquals(-1, end.sideOf("3-4"));
    }

    @Test
    public void theChainTurnsAtTheTablesEdgeAndStaysInside() {
        Board board = board("0-0");
        List<Domino.Orientation> turns = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Domino end = board.tiles.get(0);
            // Each play is a double of the current end's value, so it always fits end 0 and the
            // chain grows in one direction.
            board.addTile(end.value + "-" + end.value, 0, null);
            assertTrue(board.tiles.get(0).I(8) >= 120 - 60);
            turns.add(board.tiles.get(0).orientation);
        }
        // Straight on to the edge, one tile down, then back the other way.
        assertEquals(1, turns.stream().filter(o -> o == Domino.Orientation.Vertical).count());
        assertEquals(Domino.Side.Right, board.tiles.get(0).side);
        assertTrue(Board.maxBound > Board.minBound);
    }

    @Test
    public void theComputerLooksAheadByDifficulty() {
        Board board = board("1-2");
        Hand human = new Hand(new ArrayList<>(List.of("5-5")));
        Hand computer = new Hand(new ArrayList<>(List.of("2-5", "1-3")));
        // The ends are 1 and 2. 2-5 would leave 1 and 5, which the human's 5-5 fits, while 1-3
        // leaves 3 and 2, which it doesn't.
        Ai.setup(Ai.Difficulty.Hard, List.of(human, computer), board);
        // Hard blocks the next player; Easy leaves them a play.
        assertEquals("1-3", Ai.chooseTile(computer));
        Ai.setup(Ai.Difficulty.Easy, List.of(human, computer), board);
        assertEquals("2-5", Ai.chooseTile(computer));
        Ai.setup(Ai.Difficulty.Medium, List.of(human, computer), board);
        assertTrue(computer.tiles.contains(Ai.chooseTile(computer)));
        computer.tiles.set(0, "3-4");
        computer.tiles.set(1, "6-6");
        // Neither 3-4 nor 6-6 fits 1 or 2, so the empty string means no play.
        assertEquals("", Ai.chooseTile(computer));
    }

    @Test
    public void difficultyFollowsTheWinRateAndCountsAreSaved() {
        Driver.startFresh();
        RemoteConfig.set("winningRate3", 0.5);
        Driver.start();
        assertEquals(0.5f, Stats.winningRates[1], 0);
        assertEquals(0.4f, Stats.losingRates[0], 0);
        Stats.startLevel(2);
        assertEquals(Ai.Difficulty.Easy, Stats.currentDifficulty);
        // With 10 games, 3 wins gives Easy, 4 and 6 give Medium and 7 gives Hard, so the
        // boundaries lie between 30% and 40% and between 60% and 70%.
        int[][] cases = {{3, 10}, {4, 10}, {6, 10}, {7, 10}};
        Ai.Difficulty[] expected = {Ai.Difficulty.Easy, Ai.Difficulty.Medium, Ai.Difficulty.Medium, Ai.Difficulty.Hard};
        for (int i = 0; i < cases.length; i++) {
            Stats.wins[0] = cases[i][0];
            Stats.totals[0] = cases[i][1];
            assertEquals(expected[i], Stats.computeDifficulty());
        }
        // The last case left 7 wins of 10, so a win makes 8 of 11, saved under total2 and read
        // back by loadSettings.
        Stats.recordResult(true, 5000);
        assertEquals(11, GameSettings.getPrefLong("total2", 0));
        Stats.loadSettings();
        assertEquals(8, Stats.wins[0]);
        assertEquals(11, Stats.totals[0]);
    }

    @Test
    public void theLowestTotalWinsEveryStakeAndTheBlankDoubleCountsThirteen() {
        Driver.startFresh();
        Driver.startMatch(4);
        List<GameTable> players = Match.instance.players;
        // Totals: 6-6 is 12, 0-0 counts 13, 6-6 with 1-1 is 14 and 6-6 with 0-1 is 13, so the
        // first player alone is lowest.
        String[][] hands = {{"6-6"}, {"0-0"}, {"6-6", "1-1"}, {"6-6", "0-1"}};
        for (int i = 0; i < 4; i++) {
            players.get(i).cardIds.clear();
            players.get(i).cardIds.addAll(Arrays.asList(hands[i]));
        }
        Match.instance.endGame();
        Match.instance.endGame();
        Driver.idle(1.8f);
        assertEquals(3, Match.instance.effects.F0().c);
        // Each of the three others pays 5000 and the winner gets 3 × 5000 = 15000, so money goes
        // from 500000 to 515000.
        assertEquals(15000, players.get(0).hand.lastDelta);
        for (int i = 1; i < 4; i++) assertEquals(-5000, players.get(i).hand.lastDelta);
        assertEquals(515000, Stats.money);
        assertSame(HumanPlayer.instance, players.get(0));
        Driver.idle(1.5f);
        assertNotNull(ResultScreen.instance.stage.getStage());
    }

    @Test
    public void numbersFormatCompactAndWithSeparators() {
        // Compact forms keep two decimals after a comma: 1234567 is 1.23 million and 25000 is
        // 25.00 thousand. Below 1000 the number stays plain.
        assertEquals("1,23M", Format.formatCompact(1234567));
        assertEquals("25,00K", Format.formatCompact(25000));
        assertEquals("999", Format.formatCompact(999));
        assertEquals("1,00B", Format.formatCompact(1000000000));
        assertEquals("1.234.567$", Format.formatWithSeparators(1234567));
        assertEquals("0", Format.formatWithSeparators(0));
        // 1200123 is 240 × 5000 plus 123, so it drops to 1200000.
        assertEquals(1200000, Format.roundDownTo5000(1200123));
    }
}
