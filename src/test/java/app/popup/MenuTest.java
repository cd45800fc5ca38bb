/*
 * Drives the main menu through Driver. It checks the leaderboard and start buttons, the sound
 * toggle, the back-key quit question and the language popup. It also checks LanguageList matching
 * directly. Driver.start restarts the app, and the menu's saved sound and language must survive
 * it.
 */
package app.popup;

import static org.junit.Assert.*;

import app.runtime.SoundManager;
import app.util.LanguageList;
import app.util.LocalizedText;
import com.game.AndroidLauncher;
import com.game.Driver;
import game.core.Stats;

import g.b.a.x.a.k.d_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.Leaderboard;

/**
 * The main menu and the language popup, worked from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    AndroidLauncher launcher;

    @Before
    public void start() {
        launcher = Driver.startFresh();
    }

    @Test
    public void startOpensTheTableScreenAndTheLeaderboardReachesThePlatform() {
        // The tap must reach the platform's Leaderboard.show exactly once.
        Driver.tap("btn_leaderboard-en");
        assertEquals(1, Leaderboard.shows);
        Driver.tap("btn_start-en");
        assertNotNull(TableScreen.instance.stage.getStage());
        // money5 is one of the table screen's stake buttons, present once the screen shows.
        assertNotNull(Driver.find("money5"));
    }

    /**
     * A single button mutes both sound and music, its image switches between btn_soundon and
     * btn_soundoff, and the state survives Driver.start.
     */
    @Test
    public void soundButtonMutesBothAndIsRememberedAfterARestart() {
        Driver.tap("btn_soundon");
        assertTrue(SoundManager.soundMuted && SoundManager.musicMuted);
        assertNotNull(Driver.find("btn_soundoff"));
        Driver.start();
        assertTrue(SoundManager.soundMuted && SoundManager.musicMuted);
        assertNotNull(Driver.find("btn_soundoff"));
        Driver.tap("btn_soundoff");
        assertFalse(SoundManager.soundMuted || SoundManager.musicMuted);
        assertNotNull(Driver.find("btn_soundon"));
    }

    /**
     * Back opens the quit question and no closes it. A second back opens it again and a third
     * closes it, acting as no. Only yes finishes the launcher.
     */
    @Test
    public void backAsksToQuitAndOnlyYesEndsTheApp() {
        Driver.back();
        Driver.tap("btn_no-en");
        assertNull(Driver.find("btn_no-en"));
        assertFalse(launcher.isFinishing());
        // In a yes/no question back is no.
        Driver.back();
        Driver.back();
        assertNull(Driver.find("btn_yes-en"));
        Driver.back();
        Driver.tap("btn_yes-en");
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void languagePopupShowsFlagsInTwoColumnsAndMarksTheSavedLocale() {
        Driver.tap("btnLang-en");
        d_2 us = Driver.find("flag_US"), vn = Driver.find("flag_VN"), id = Driver.find("flag_ID");
        // US and VN share a row within one unit, while ID lies in a different row.
        assertEquals(Driver.onScreen(us).f, Driver.onScreen(vn).f, 1);
        assertTrue(Driver.onScreen(id).f > Driver.onScreen(us).f);
        // The saved locale's flag carries one colour and the others another.
        assertEquals(g.b.a.u.b_2.a, us.u());
        assertEquals(g.b.a.u.b_2.c, vn.u());
        Driver.tap("btn_exit");
        assertNull(Driver.find("flag_US"));
        Driver.tap("btnLang-en");
        Driver.back();
        assertNull(Driver.find("flag_US"));
    }

    /**
     * Choosing VN closes the popup, saves vi_VN and swaps the images to their -vi names at once,
     * and the choice survives a restart.
     */
    @Test
    public void aFlagSavesTheLocaleAndSwitchesTextsAndArtAtOnce() {
        Driver.tap("btnLang-en");
        Driver.tap("flag_VN");
        Driver.idle(0.3f);
        assertNull(Driver.find("flag_VN"));
        assertEquals("vi_VN", Stats.getLocale());
        assertEquals("vi", LocalizedText.getCurrentLanguage());
        assertNotNull(Driver.find("btn_start-vi"));
        assertNotNull(Driver.find("btnLang-vi"));
        Driver.start();
        assertNotNull(Driver.find("btn_start-vi"));
    }

    /**
     * An exact locale wins. Otherwise the same language wins, and otherwise the first entry.
     * Updating with vi_XX leaves vi_VN in place, while updating with en_GB from the second list
     * makes it the English match.
     */
    @Test
    public void languageListMatchesExactlyThenByLanguageThenFallsBack() {
        LanguageList list = new LanguageList(new String[]{"en_US", "vi_VN", "in_ID"}, new String[]{"en_GB"});
        assertEquals("vi_VN", list.findLanguage("vi_VN"));
        assertEquals("en_US", list.findLanguage("en_AU"));
        assertEquals("en_US", list.findLanguage("fr_FR"));
        list.updateLanguage("vi_XX");
        assertEquals("vi_VN", list.languages[1]);
        list.updateLanguage("en_GB");
        assertEquals("en_GB", list.findLanguage("en_AU"));
    }
}
