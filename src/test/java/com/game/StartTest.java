package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.popup.MainMenuScreen;
import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.util.LocalizedText;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheMainMenuInTheDevicesLanguageWithMusic() {
        Locale.setDefault(new Locale("vi", "VN"));
        Driver.start();
        assertEquals("vi", LocalizedText.getCurrentLanguage());
        assertTrue(MainMenuScreen.instance.stage.getStage() != null);
        assertNotNull(Driver.find("btn_start-vi"));
        assertTrue(AssetLibrary.getMusic(SoundManager.musicFile).isPlaying());
    }
}
