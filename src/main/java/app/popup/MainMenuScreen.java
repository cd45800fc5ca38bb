/*
 * Builds the main menu: background, logo, and start, leaderboard, sound and language buttons, with
 * the start button given a repeating action. The start, leaderboard and language images carry the
 * current language code. A "menu" listener on LocalizedText reloads all three after a language
 * switch, and a "menu" music listener swaps the sound icon. Showing logs the screen and restores
 * music, hiding mutes music first, and back asks to quit through a confirm dialog.
 */
package app.popup;

import app.platform.Platform;
import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.runtime.screen.BaseScreen;
import app.util.LocalizedText;

import g.b.a.u.s.m_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.j_2;
import g.b.a.x.a.k.d_2;

public class MainMenuScreen extends BaseScreen
{
    public static MainMenuScreen instance;

    public MainMenuScreen()
    {
        instance = this;

        UiFactory.addImage(AssetLibrary.getTextureRegion("domino_bg1"), stage);
        b_2 logoImage = UiFactory.addImageAt(AssetLibrary.getTextureRegion("logo"), ViewportManager.screenWidth / 2, ViewportManager.screenHeight - 100, 2, stage);

        // 'start game' button
        final d_2 startButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_start-" + LocalizedText.getCurrentLanguage()), ViewportManager.screenWidth / 2, logoImage.K(4), 2, stage);
        UiFactory.onClick(startButton, () ->
        {
            SoundManager.playSound("pop");
            // A new TableScreen is built on each tap; the menu is hidden only when that table
            // starts a game.
            new TableScreen().onShow();
        });

        // 'leaderboard' button
        d_2 leaderboardButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_leaderboard-" + LocalizedText.getCurrentLanguage()), ViewportManager.screenWidth / 2, startButton.K(4) - 40, 2, stage);
        UiFactory.onClick(leaderboardButton, () -> Platform.services.showLeaderboard());

        // 'sound mute' button
        final d_2 soundButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_soundon"), 0, ViewportManager.screenHeight, 10, stage);
        // One tap flips both sound and music mute; the icon is not set here but by the music
        // listener below.
        UiFactory.onClick(soundButton, () ->
        {
            SoundManager.toggleSoundMute();
            SoundManager.toggleMusicMute();
            SoundManager.playSound("pop");
        });
        // The icon follows the muted value passed by SoundManager, not the tap, so any change to
        // music mute updates it.
        SoundManager.addMusicListener("menu", (muted) ->
        {
            m_2 soundOnIcon = AssetLibrary.getTextureRegion("btn_soundon");
            UiFactory.setDrawable(soundButton, muted ? AssetLibrary.getTextureRegion("btn_soundoff") : soundOnIcon);
        });

        // language button
        final d_2 languageButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btnLang-" + LocalizedText.getCurrentLanguage()), soundButton.I(16) + 10, soundButton.K(16), 8, stage);
        // A new LanguageScreen is built on each tap.
        UiFactory.onClick(languageButton, () ->
        {
            SoundManager.playSound("pop");
            new LanguageScreen().onShow();
        });
        // Without this listener the three buttons would keep the images for the language they were
        // built with.
        LocalizedText.addListener("menu", () ->
        {
            UiFactory.setDrawable(startButton, AssetLibrary.getTextureRegion("btn_start-" + LocalizedText.getCurrentLanguage()));
            UiFactory.setDrawable(leaderboardButton, AssetLibrary.getTextureRegion("btn_leaderboard-" + LocalizedText.getCurrentLanguage()));
            UiFactory.setDrawable(languageButton, AssetLibrary.getTextureRegion("btnLang-" + LocalizedText.getCurrentLanguage()));
        });

        // button breathe animation
        j_2 delta1 = a.o(0.9f, 0.9f, .6f, g.b.a.v.e_2.d);
        j_2 delta2 = a.o(1f, 1f, .6f, g.b.a.v.e_2.d);
        startButton.c0(1);
        startButton.j(a.e(a.p(delta1, delta2)));
    }

    @Override
    public void onHide()
    {
        // Music is muted before the base hide and onShow restores it, so starting a game from the
        // table, which hides this menu, leaves menu music off.
        SoundManager.muteMusic();
        super.onHide();
    }

    @Override
    public void onBack()
    {
        SoundManager.playSound("pop");
        // The no callback is null, so the no button only plays its sound and hides the dialog; yes
        // exits through GameSettings.exitApp.
        new DialogScreen().showConfirmDialog(LocalizedText.getText("askQuit_content"), () -> GameSettings.exitApp(), null);
    }

    @Override
    public void onShow()
    {
        // Runs on every show, so returning from a game, where ResultScreen builds and shows a new
        // menu, logs and restores music again.
        Platform.services.logScreen("menuScreen");
        SoundManager.restoreMusic();
        super.onShow();
    }
}
