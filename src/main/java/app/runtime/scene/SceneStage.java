/*
 * The constructor records the newest instance. popupStage is assigned by LayeredScreen, not here.
 */
package app.runtime.scene;

import g.b.a.x.a.e_2;

/**
 * The group the table is built in, and the layer above the controls where effects play.
 */
public class SceneStage extends e_2 {
    public static SceneStage instance;
    public static e_2 popupStage;

    public SceneStage() {
        instance = this;
    }
}
