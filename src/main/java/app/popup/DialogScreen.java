/*
 * Shows a message in a box with either one OK button or a pair of no and yes image buttons, and
 * runs the caller's callback after a "pop" sound and hiding the popup. The constructor builds the
 * box and the wrapped message label and stores itself in the static instance. Each show method
 * sets the label text, adds its buttons to the stage and calls onShow. okAction is the runnable
 * that back replays, so back acts like OK in the one-button form and like the no button in the
 * confirm form.
 */
package app.popup;

import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.runtime.screen.BasePopup;
import app.util.LocalizedText;

import g.b.a.u.b_2;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.k.g_2;

public class DialogScreen extends BasePopup
{

    public static DialogScreen instance;
    public Runnable okAction;
    public d_2 boxBackground;
    public g_2 messageLabel;

    /**
     * Hides before running the callback, so a callback that opens another popup does so after this
     * one is hidden; a null callback leaves only the sound and the hide.
     */
    private void onOkClicked(Runnable onOk)
    {
        SoundManager.playSound("pop");
        onHide();
        if (onOk != null)
            onOk.run();
    }

    private void onNoClicked(Runnable onNo)
    {
        SoundManager.playSound("pop");
        onHide();
        if (onNo != null)
            onNo.run();
    }

    private void onYesClicked(Runnable onYes)
    {
        SoundManager.playSound("pop");
        onHide();
        if (onYes != null)
            onYes.run();
    }

    @Override
    public void onBack()
    {
        if (okAction != null)
            okAction.run();
    }

    public void showOkDialog(String content, Runnable onOk)
    {
        UiFactory.setLabelText(messageLabel, content, 1.4f, true);
        // The assignment inside the argument makes the click handler and okAction the same
        // runnable.
        UiFactory.onClick(UiFactory.addTextButton("OK", b_2.a, 1, AssetLibrary.getTextureRegion("button"), boxBackground.I(4), boxBackground.K(4), 4, stage), okAction = () -> onOkClicked(onOk));
        onShow();
    }

    public void showConfirmDialog(String content, Runnable onYes, Runnable onNo)
    {
        UiFactory.setLabelText(messageLabel, content, 1.4f, true);
        d_2 cancelButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_no-" + LocalizedText.getCurrentLanguage()), boxBackground.I(1) - 50, boxBackground.K(4), 20, stage);
        d_2 confirmButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_yes-" + LocalizedText.getCurrentLanguage()), boxBackground.I(1) + 50, boxBackground.K(4), 12, stage);
        okAction = () -> onNoClicked(onNo);
        UiFactory.onClick(cancelButton, okAction);
        UiFactory.onClick(confirmButton, () -> onYesClicked(onYes));
        onShow();
    }

    public DialogScreen()
    {
        instance = this;
        boxBackground = UiFactory.addImageAt(AssetLibrary.getTextureRegion("box_pause"), ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, stage);
        messageLabel = UiFactory.addWrappedLabel("", b_2.a, 1.4f, boxBackground.I(2), boxBackground.K(2) - 200, 2, boxBackground.G() - 40, boxBackground.w() - 400, stage);
    }
}
