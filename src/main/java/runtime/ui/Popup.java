/*
 * resume does nothing but hide the popup, so back and any content that calls resume close it and
 * drop it from the back-key list.
 */
package runtime.ui;

import app.runtime.screen.BasePopup;

/**
 * A popup whose content closes it; the back key resumes what it interrupted.
 */
public class Popup extends BasePopup {
    public void resume() {
        onHide();
    }

    @Override
    public void onBack() {
        resume();
    }
}
