/*
 * Builds a pause popup with a box centred on the screen, a header, a localized quit question and
 * two buttons: exit sits 50 left of the box centre and resume 50 right. Resume plays a sound and
 * hides only this popup. Exit also hides the in-game screen and shows a newly built main menu.
 * Construction stores the dialog in the static instance.
 */
package app.popup;

import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import runtime.ui.Popup;
import app.util.LocalizedText;

import g.b.a.x.a.b_2;
import g.b.a.x.a.k.d_2;

public class PauseDialog extends Popup {

    public static PauseDialog instance;

    public PauseDialog(){
        instance = this;

        b_2 boxPause = UiFactory.addImageAt(AssetLibrary.getTextureRegion("box_pause"), ViewportManager.screenWidth/2, ViewportManager.screenHeight/2, 1, stage);

        UiFactory.addImageAt(AssetLibrary.getTextureRegion("header_tamdung-"+LocalizedText.getCurrentLanguage()), boxPause.I(2), boxPause.K(2), 1, stage);

        UiFactory.addWrappedLabel(LocalizedText.getText("askquit_menu"), g.b.a.u.b_2.a,1.4f, boxPause.I(2), boxPause.K(2), 2, boxPause.G() - 40, boxPause.w() - 200, stage);

        // Both buttons are placed at boxPause.K(4), 50 on either side of the box centre, using
        // aligns 20 and 12.
        d_2 btnExit = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_thoat-"+LocalizedText.getCurrentLanguage()), boxPause.I(1) - 50, boxPause.K(4), 20, stage);

        d_2 btnResume = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_tieptuc-"+LocalizedText.getCurrentLanguage()), boxPause.I(1) + 50, boxPause.K(4), 12, stage);

        UiFactory.onClick(btnResume, ()->{
            resume();
        });

        UiFactory.onClick(btnExit, ()->{
            onQuit();
        });
    }

    /**
     * Hides this popup before the game screen, then builds a new MainMenuScreen on each quit
     * rather than reusing one.
     */
    private void onQuit() {
        SoundManager.playSound("pop");
        onHide();
        InGameScreen.instance.onHide();
        new MainMenuScreen().onShow();
    }

    @Override
    public void resume() {
        SoundManager.playSound("pop");
        onHide();
    }
}
