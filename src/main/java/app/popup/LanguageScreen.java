/*
 * Popup for picking the app language: a 700 by 700 box with a title, an exit button and one flag
 * button for each entry of LanguageList, with the flag for the saved locale marked when it opens.
 * A tap marks the flag, saves the locale, switches LocalizedText and closes the popup after a 0.2
 * delay. selectedFlag holds the marked flag so the next selection can reset it. A "language"
 * listener rewrites the title so it follows a switch.
 */
package app.popup;

import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.runtime.screen.BasePopup;
import app.util.LanguageList;
import app.util.LocalizedText;
import game.core.Stats;

import g.b.a.x.a.b_2;
import g.b.a.x.a.f_2;
import g.b.a.x.a.i_2;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.k.g_2;
import g.b.a.x.a.k.o_2;

public class LanguageScreen extends BasePopup
{
    public o_2 flagList;
    public d_2 selectedFlag;

    public LanguageScreen()
    {
        b_2 pane = UiFactory.addSizedImage(AssetLibrary.getTextureRegion("box_pause"), ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, 700, 700, stage);
        g_2 titleLabel = UiFactory.addLabel(LocalizedText.getText("languages"), g.b.a.u.b_2.a, 2, pane.I(2), pane.K(2) - 40, 2, stage);
        LocalizedText.addListener("language", () ->
        {
            UiFactory.refreshLabel(titleLabel, UiFactory.instance);
            titleLabel.E0(LocalizedText.getText("languages"));
        });
        d_2 exitButton = UiFactory.addSizedButton(AssetLibrary.getTextureRegion("btn_exit"), pane.I(18), pane.K(18), 1, 100, 100, stage);
        exitButton.k(new g.b.a.x.a.l.b_2()
        {
            @Override
            public void l(f_2 event, float x, float y)
            {
                onBack();
            }
        });

        flagList = new o_2();
        flagList.j0(pane.G(), pane.w() * 0.8f);
        flagList.e0(pane.H(), pane.J());
        stage.t0(flagList);

        d_2 selectedBox = null;
        String currentLocale = Stats.getLocale();
        String[] languages = LanguageList.getLanguages();
        for (String language : languages)
        {
            d_2 flagBox = createFlagButton(language);
            // If no entry equals the saved locale, no flag is marked and the locale is left as it
            // is.
            if (currentLocale.equals(language))
            {
                selectedBox = flagBox;
            }
        }
        // Reselecting the saved locale also writes it back to Stats and reapplies the language.
        if (selectedBox != null)
            selectLanguage(currentLocale, selectedBox);
    }

    @Override
    public void onBack()
    {
        SoundManager.playSound("pop");
        onHide();
    }

    public final void addFlagToList(b_2 flagBox)
    {
        // Same even-count rule that TableScreen comments as starting a new row, giving two flags
        // per row.
        if (flagList.F0().c % 2 == 0)
            flagList.e1();
        flagList.R0(flagBox).f(20);
    }

    public final d_2 createFlagButton(final String language)
    {
        // Each language string needs an underscore: a value such as "en_US" loads "flag_US", and a
        // string without one throws ArrayIndexOutOfBoundsException.
        final d_2 flagBox = UiFactory.addImage(AssetLibrary.getTextureRegion("flag_" + language.split("_")[1]), stage);
        flagBox.Z(g.b.a.u.b_2.c);
        flagBox.k(new g.b.a.x.a.l.b_2()
        {

            private void onFlagSelected()
            {
                LanguageScreen.this.onHide();
            }

            @Override
            public void l(f_2 event, float x, float y)
            {
                // Stage input is set to i_2.disabled at once, while the close waits for the 0.2
                // delay.
                LanguageScreen.this.stage.l0(i_2.disabled);
                selectLanguage(language, flagBox);
                delay(() -> onFlagSelected(), 0.2f);
            }
        });
        addFlagToList(flagBox);
        return flagBox;
    }

    public final void selectLanguage(String language, d_2 flag)
    {
        b_2 previousFlag = selectedFlag;
        // The previous flag goes back to the value every flag is created with, so only one flag is
        // marked at a time.
        if (previousFlag != null)
            previousFlag.Z(g.b.a.u.b_2.c);
        selectedFlag = flag;
        flag.Z(g.b.a.u.b_2.a);
        // change locale
        Stats.setLocale(language);
        // Stats keeps the whole string, such as "en_US", while LocalizedText gets only the "en"
        // part.
        LocalizedText.instance.setLanguage(language.split("_")[0]);
    }
}
