/*
 * Checks that a fresh launch takes its language from the default locale, shows the main menu with
 * that language's art, plays music and starts with 500000.
 */
package com.game;

import static org.junit.Assert.*;

import app.popup.MainMenuScreen;
import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.util.LocalizedText;
import game.core.Stats;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void english() {
        // Locale.setDefault lasts for the whole JVM, and Driver's taps look for -en art, so later
        // tests need it back.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void launcherShowsTheMainMenuInTheDevicesLanguageWithMusic() {
        Locale.setDefault(new Locale("in", "ID"));
        Driver.startFresh();
        assertEquals("in", LocalizedText.getCurrentLanguage());
        assertEquals("in_ID", Stats.getLocale());
        assertNotNull(MainMenuScreen.instance.stage.getStage());
        assertNotNull(Driver.find("btn_start-in"));
        assertTrue(AssetLibrary.getMusic(SoundManager.musicFile).isPlaying());
        assertEquals(500000, Stats.money);
    }
}
