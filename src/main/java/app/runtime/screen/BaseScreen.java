/*
 * onShow and onHide are the only places that change BackKeyHandler.showing, so a screen hears the
 * back key only between them. Subclasses change root or layer in their constructors to choose what
 * is shown and where.
 */
package app.runtime.screen;

import app.runtime.ViewportManager;
import runtime.input.BackKeyHandler;

import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;

/**
 * A screen: its stage group goes on the back layer while it shows, and it hears the back key while
 * it is the last screen or popup shown.
 */
public class BaseScreen {
    public e_2 stage = new e_2();
    /**
     * What showing puts on the layer: the stage itself, or a group holding it.
     */
    public e_2 root = stage;
    public e_2 layer = ViewportManager.stageBack;

    public void onShow() {
        layer.t0(root);
        // Removing before adding moves a screen that is shown again to the end, so it is never
        // listed twice and back reaches it.
        BackKeyHandler.showing.remove(this);
        BackKeyHandler.showing.add(this);
    }

    public void onHide() {
        root.U();
        // Once removed, the back key goes to the screen or popup shown before this one.
        BackKeyHandler.showing.remove(this);
    }

    /**
     * By default a screen ignores the back key.
     */
    public void onBack() {
    }

    /**
     * Runs on this screen's stage, so only while the screen shows.
     */
    public void delay(Runnable runnable, float seconds) {
        stage.j(a.p(a.b(seconds), a.m(runnable)));
    }
}
