/*
 * Runs the game through libGDX's lifecycle callbacks. create builds the settings, viewport and UI
 * factory, reads data.json into a GameData and starts the AssetLibrary. Each render advances
 * loading, so the GameInitializer is built from inside a later render call once its callback
 * fires. pause, resume and dispose reach only the music and the stage.
 */
package app.platform;

import CalmeVo.AssetLoading.GameData;
import app.core.GameInitializer;
import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;

import g.b.a.ApplicationListener;

/**
 * The game's libGDX application: builds the settings, the stage and the asset library from the
 * shipped asset list, then hands over to GameInitializer once the first group has loaded.
 */
public class GameApplication implements ApplicationListener {
    public GameApplication(Platform platform) {
        // Platform.services is set here, before create runs, so everything built from create
        // onward can reach the platform.
        Platform.services = platform;
    }

    @Override
    public void create() {
        new GameSettings();
        new ViewportManager(1280, 720);
        // UiFactory must exist before any label is made without an explicit font, because those
        // labels read its instance.
        new UiFactory();
        GameData data = new GameData(GameSettings.parseJson(GameSettings.readLocalText("data.json")));
        // The game itself is built only inside this callback, not in create.
        new AssetLibrary(data, () -> new GameInitializer());
    }

    @Override
    public void resize(int width, int height) {
        ViewportManager.instance.resize(width, height);
    }

    @Override
    public void render() {
        // Loading progresses only while frames are rendered, so the loading callback fires during
        // render.
        AssetLibrary.updateLoading();
        ViewportManager.instance.update();
        ViewportManager.instance.stage.draw();
    }

    @Override
    public void pause() {
        SoundManager.pauseMusic();
    }

    @Override
    public void resume() {
        SoundManager.resumeMusic();
    }

    @Override
    public void dispose() {
        ViewportManager.instance.disposeStage();
    }
}
