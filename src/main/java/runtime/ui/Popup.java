package runtime.ui;

import app.runtime.screen.BasePopup;

import g.b.a.x.a.e_2;

/**
 * A popup whose content closes it; the back key resumes what it interrupted.
 */
public class Popup extends BasePopup {
    public e_2 content = stage;

    public void close() {
        onHide();
    }

    public void resume() {
        close();
    }

    @Override
    public void onBack() {
        resume();
    }
}
