/*
 * Fits a virtual resolution, 1280x720 by default, to the real screen and builds a stage with four
 * static layer groups added in order: stageBack, stageMid, stageFront, stageTop. The constructor
 * computes the scale before building the stage, because the stage is built from screenWidth and
 * screenHeight. Escape and Back key presses on the stage are forwarded to BackKeyHandler.onBackKey
 * before the default handling.
 */
package app.runtime;

import g.b.a.Input;
import g.b.a.i_2;
import g.b.a.v.l_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.f_2;
import g.b.a.x.a.h_2;
import runtime.input.BackKeyHandler;

public class ViewportManager {
	public static ViewportManager instance;
	public static float virtualWidth = 1280, virtualHeight = 720, scaleX = 1, scaleY = 1, scale = 1;
	public static int screenWidth = 1280, screenHeight = 720;
	public static e_2 stageBack, stageMid, stageFront, stageTop;

	public h_2 stage;

	public ViewportManager(float width, float height) {
		instance = this;
		virtualWidth = width;
		virtualHeight = height;
		updateViewport();
		createStages();
	}

	/**
	 * The position goes through actor.A().Q and then stage.s0 before it is assigned and the actor
	 * is added, so it is recalculated for the new group rather than reused unchanged.
	 */
	public static void moveToGroup(b_2 actor, e_2 stage) {
		l_2 position = new l_2(actor.H(), actor.J());
		actor.A().Q(position);
		stage.s0(position);
		actor.e0(position.e, position.f);
		stage.t0(actor);
	}

	public void update() {
		stage.O(GameSettings.getFrameDelta());
	}

	public final void createStages() {
		stageBack = new e_2();
		stageMid = new e_2();
		// stageMid starts with two empty child groups.
		stageMid.t0(new e_2());
		stageMid.t0(new e_2());
		stageFront = new e_2();
		stageTop = new e_2();
		stage = new h_2(new g.b.a.y.u0.b_2(screenWidth, screenHeight));
		stage.P(stageBack);
		stage.P(stageMid);
		stage.P(stageFront);
		stage.P(stageTop);
		i_2.d.b(stage);
		i_2.d.a(true);
		stage.Q(new g.b.a.x.a.g_2(){
			@Override
			public boolean d(f_2 event, int keycode) {
				if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK)
					BackKeyHandler.onBackKey();
				return super.d(event, keycode);
			}
		});
	}

	public final void updateViewport() {
		// Whichever axis is relatively longer is matched to the virtual size. For example, a
		// 1080x1920 screen against 1280x720 has ratio 1.78 > 0.5625, so newScale = 720/1920 =
		// 0.375, screenWidth = 405, screenHeight = 720, scaleX ≈ 0.316, scaleY = 1 and scale ≈
		// 0.316.
		float windowRatio = virtualHeight / virtualWidth;
		float newScale = ((GameSettings.getScreenHeight()/GameSettings.getScreenWidth() > windowRatio)
					? virtualHeight/GameSettings.getScreenHeight()
					: virtualWidth/GameSettings.getScreenWidth());
		screenWidth = (int)(newScale * GameSettings.getScreenWidth());
		screenHeight = (int)(newScale * GameSettings.getScreenHeight());
		scaleX = screenWidth/virtualWidth;
		scaleY = screenHeight/virtualHeight;
		scale = Math.min(scaleX, scaleY);
	}

	public void disposeStage() {
		stage.Y();
	}

	public void resize(int width, int height) {
		stage.f0().n(width, height);
	}
}
