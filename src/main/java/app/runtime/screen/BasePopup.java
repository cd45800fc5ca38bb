/*
 * Shows root instead of the stage, on the front layer instead of the back. Root holds a
 * full-screen backdrop and then the stage, so the popup's content is the later child.
 */
package app.runtime.screen;

import app.runtime.UiFactory;
import app.runtime.ViewportManager;

import g.b.a.u.s.m_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.k.d_2;

/**
 * A popup on the front layer: a dimmed backdrop over the whole screen that takes the touches
 * meant for what lies below, and the popup's stage above it.
 */
public class BasePopup extends BaseScreen {
    public d_2 viewport;

    public BasePopup() {
        layer = ViewportManager.stageFront;
        root = new e_2();
        viewport = UiFactory.addColorImage(g.b.a.u.b_2.e, 0, 0, 12, ViewportManager.screenWidth, ViewportManager.screenHeight, root);
        // The backdrop is partly see-through, at 0.6, not opaque.
        viewport.u().M = 0.6f;
        root.t0(stage);
    }

    /**
     * The box is centred and is the stage's first child.
     */
    public BasePopup(m_2 box) {
        // The default constructor runs first, so the backdrop and stage exist before the box is
        // added to the stage.
        this();
        UiFactory.addImageAt(box, ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, stage);
    }
}
