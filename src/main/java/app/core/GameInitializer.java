/*
 * Starts the game: the constructor loads the asset groups, applies a language, constructs Players,
 * loads saved settings, starts the background music and shows the main menu, in that order, and
 * records itself in the static instance. The static helpers work on the shared Stats state. One
 * shows a rate prompt, and the other pays out a rewarded video and reports the amount in a dialog.
 */
package app.core;

import app.platform.Platform;
import app.popup.DialogScreen;
import app.popup.MainMenuScreen;
import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.SoundManager;
import app.util.LanguageList;
import app.util.LocalizedText;
import game.core.Format;
import game.core.Players;
import game.core.Stats;

import java.util.Locale;

public class GameInitializer {
    public static GameInitializer instance;
    public GameInitializer() {
        instance = this;
        AssetLibrary.instance.loadGroups(null,"", "General","Particles","Menu","Cards","Game");
        loadLocalization();
        new Players();
        Stats.loadSettings();
        new SoundManager("bgMusic");
        new MainMenuScreen().onShow();
    }

    public static void promptRate() {
        // The prompt is shown at most once. It is skipped after it has been marked shown, or while
        // fewer than 7 games have been played: at 6 games nothing happens, and at 7 the dialog
        // opens.
        if (Stats.isRateShown() || Stats.gamesPlayed<7) {
            return;
        }
        new DialogScreen().showConfirmDialog(
                LocalizedText.getText("rate_content"), () -> Platform.services.rateApp(), null);
        // Marked as soon as the dialog opens, so declining also stops any further prompts.
        Stats.markRateShown();
    }

    public static void offerVideoReward(long success,long failure){
            Platform.services.showRewardedVideo(completed -> {
                if (completed) {
                    Stats.addMoney(success);
                    String text = LocalizedText.getText("videoreward_success").replace("%", Format.formatWithSeparators(success));
                    new DialogScreen().showOkDialog(text,null);
                } else {
                    Stats.addMoney(failure);
                    String text = LocalizedText.getText("videoreward_failure").replace("%", Format.formatWithSeparators(failure));
                    new DialogScreen().showOkDialog(text,null);
                }
            });
    }
    public final void loadLocalization() {
        String json = GameSettings.readLocalText(AssetLibrary.getNode("translate").url);
        LocalizedText localizedText = new LocalizedText(GameSettings.parseJson(json));
        String[] supported = {"en_US", "vi_VN","in_ID"};
        String[] variants = {"en_GB"};
        LanguageList languageList = new LanguageList(supported, variants);
        String playerLocale = Stats.getLocale();
        String devLocale = Locale.getDefault().getLanguage()+"_"+Locale.getDefault().getCountry();
        languageList.updateLanguage(devLocale);
        // An empty saved locale means none has been stored yet. The device locale, such as
        // "vi_VN", is then matched against the language list, and the result is saved.
        if (playerLocale.equals("")) {
            playerLocale = languageList.findLanguage(devLocale);
            Stats.setLocale(playerLocale);
        }
        // Only the language part is applied, so "in_ID" becomes "in".
        localizedText.setLanguage(playerLocale.split("_")[0]);
    }

}
