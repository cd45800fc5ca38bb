/*
 * Each test starts from a fresh launcher on the table screen. The tests check the stake and player
 * choices, the no-money dialog and its rewarded recharge, the match deal and its start effect, and
 * the pause dialog. Choices made on the table screen must survive leaving and reopening it and
 * must reach the Match that btn_taoban-en creates.
 */
package app.popup;

import static org.junit.Assert.*;

import app.core.Match;
import app.game.GameTable;
import app.runtime.GameSettings;
import app.runtime.ParticleActor;
import app.runtime.scene.SceneStage;
import com.game.Driver;
import game.core.Stats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.RewardedVideo;

/**
 * The table screen, and the pause dialog of the match it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
    @Before
    public void start() {
        Driver.startFresh();
        Driver.tap("btn_start-en");
        Driver.idle(1);
    }

    @Test
    public void stakeAndPlayerCountChooseAndAreRemembered() {
        // The default stake is 5000, and the overlay moves to the x position of the stake chosen.
        assertEquals(5000, TableScreen.instance.betAmount);
        Driver.tap("money50");
        assertEquals(50000, TableScreen.instance.betAmount);
        assertEquals(Driver.onScreen(Driver.find("money50")).e, Driver.onScreen(Driver.find("money_overlay")).e, 1);
        // Left from the default reads 4 players. Two rights after that save playerIndex 1, which
        // reads 3 players.
        Driver.tap("arrowLeft");
        assertTrue(Driver.describe(TableScreen.instance.stage, "").contains("4 players"));
        Driver.tap("arrowRight");
        Driver.tap("arrowRight");
        assertEquals(1, GameSettings.getPrefInt("playerIndex", -1));
        Driver.back();
        assertNull(TableScreen.instance.stage.getStage());
        Driver.tap("btn_start-en");
        Driver.idle(1);
        assertEquals(50000, TableScreen.instance.betAmount);
        assertTrue(Driver.describe(TableScreen.instance.stage, "").contains("3 players"));
        Driver.tap("btn_taoban-en");
        assertEquals(3, Match.instance.players.size());
        assertEquals(50000, Match.instance.bet);
    }

    /**
     * 4000 is below the default 5000 stake, so the no-money dialog opens and no match starts, and
     * back closes it like OK. A completed video adds 1000000, giving 1004000. An uncompleted one
     * adds nothing and still starts no match.
     */
    @Test
    public void tooLittleMoneyOpensTheNoMoneyDialogAndStartsNothing() {
        Stats.money = 4000;
        Driver.tap("btn_taoban-en");
        assertNotNull(Driver.find("header_hettien-en"));
        assertNull(Driver.find("btn_menu"));
        // A message with OK: back acts as OK.
        Driver.back();
        assertNull(Driver.find("header_hettien-en"));

        RewardedVideo.ready = true;
        Driver.tap("btn_taoban-en");
        Driver.tap("btn_yes-en");
        assertEquals(1004000, Stats.money);
        Driver.tap("button");
        RewardedVideo.completed = false;
        Stats.money = 4000;
        Driver.tap("btn_taoban-en");
        Driver.tap("btn_yes-en");
        assertEquals(4000, Stats.money);
        assertNull(Driver.find("btn_menu"));
    }

    /**
     * The match screen replaces the main menu. Half a second after the deal starts, the first
     * child of the effects layer is a playing particle effect, and two seconds later every seat
     * holds 7 tiles.
     */
    @Test
    public void enoughMoneyOpensTheMatchAndDealsARound() {
        Driver.tap("btn_taoban-en");
        assertNotNull(InGameScreen.instance.stage.getStage());
        assertNull(MainMenuScreen.instance.stage.getStage());
        Driver.tap("btn_vanmoi-en");
        Driver.idle(0.5f);
        // The start effect plays above the table while the tiles are dealt.
        assertTrue(((ParticleActor) SceneStage.popupStage.F0().get(0)).playing);
        Driver.idle(2);
        for (GameTable player : Match.instance.players)
            assertEquals(7, player.cardIds.size());
    }

    /**
     * The menu button and the back key both open the pause dialog. Continuing closes it. Exit
     * closes it, leaves the match and shows the main menu again.
     */
    @Test
    public void pauseOpensFromTheMenuButtonAndBackAndResumesOrQuits() {
        Driver.tap("btn_taoban-en");
        Driver.tap("btn_menu");
        assertNotNull(Driver.find("header_tamdung-en"));
        Driver.tap("btn_tieptuc-en");
        assertNull(Driver.find("header_tamdung-en"));
        Driver.back();
        assertNotNull(Driver.find("header_tamdung-en"));
        Driver.tap("btn_thoat-en");
        assertNull(Driver.find("header_tamdung-en"));
        assertNull(InGameScreen.instance.stage.getStage());
        assertNotNull(Driver.find("btn_start-en"));
    }
}
