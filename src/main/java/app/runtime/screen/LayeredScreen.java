/*
 * Adds the background, a new SceneStage, the controls group and the effects group to the stage in
 * that order. Every new LayeredScreen overwrites the static fields and SceneStage.instance.
 */
package app.runtime.screen;

import app.runtime.scene.SceneStage;

import g.b.a.x.a.e_2;

/**
 * A screen in layers: the background, the scene the table is built in, the controls, and the
 * effects above them.
 */
public class LayeredScreen extends BaseScreen {
    public static e_2 stageBack, stageMid;

    public LayeredScreen() {
        stage.t0(stageBack = new e_2());
        stage.t0(new SceneStage());
        stage.t0(stageMid = new e_2());
        // The effects group is added last, which is the position the class comment places above
        // the controls.
        stage.t0(SceneStage.popupStage = new e_2());
    }
}
