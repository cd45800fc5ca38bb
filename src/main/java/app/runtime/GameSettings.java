/*
 * Wraps platform services behind static helpers: preferences filled from i_2.a.n("Save"), frame
 * delta and screen size, logging, internal and local text files, JSON conversion and a WebGL
 * check. The constructor stores itself in instance and sets prefs. Every preference getter and
 * setter reads instance.prefs, so a GameSettings must be constructed before any of them is called.
 * Each put method calls flush right after writing, so every single change is flushed at once.
 */
package app.runtime;

import g.b.a.i_2;
import g.b.a.p;
import g.b.a.y.o_2;
import g.b.a.y.q;

public class GameSettings {

	public static GameSettings instance;

	public interface Callback<T> {
		void accept(T s);
	}

	public p prefs;
	/**
	 * One shared converter used by toJson and fromJson; parseJson builds a fresh g.b.a.y.p on each
	 * call instead.
	 */
	public static o_2 json = new o_2();

	public GameSettings() {
		instance = this;
		prefs = i_2.a.n("Save");
	}

	public static float getFrameDelta() {
		return i_2.b.d();
	}

	public static void logError(Object s) {
		i_2.a.c("error", String.valueOf(s));
	}

	public static g.b.a.t.a getInternalFile(String filename) {
		return i_2.e.a(filename);
	}

	public static boolean getPrefBoolean(String key, boolean defaultValue) {
		return instance.prefs.getBoolean(key, defaultValue);
	}

	public static float getScreenHeight() {
		return i_2.b.getHeight();
	}

	public static int getPrefInt(String key, int defaultValue) {
		return instance.prefs.c(key, defaultValue);
	}

	public static long getPrefLong(String key, long defaultValue) {
		return instance.prefs.b(key, defaultValue);
	}

	public static String getPrefString(String key, String defaultValue) {
		return instance.prefs.getString(key, defaultValue);
	}

	public static float getScreenWidth() {
		return i_2.b.getWidth();
	}

	public static boolean isWebGl() {
		// AssetLibrary and SoundManager branch on this to send audio to the H5 natives.
		return i_2.a.getType() == g.b.a.c_2.a.WebGL;
	}

	public static void exitApp() {
		i_2.a.f();
	}

	public static String readLocalText(String fileName) {
		return getInternalFile(fileName).r();
	}

	public static void putBoolean(String key, boolean value) {
		instance.prefs.f(key, value);
		instance.prefs.flush();
	}

	public static void putInt(String key, int value) {
		instance.prefs.e(key, value);
		instance.prefs.flush();
	}

	public static void putLong(String key, long value) {
		instance.prefs.d(key, value);
		instance.prefs.flush();
	}

	public static void putString(String key, String value) {
		instance.prefs.a(key, value);
		instance.prefs.flush();
	}

	public static void logInfo(Object s) {
		i_2.a.b("log", String.valueOf(s));
	}

	public static q parseJson(String json) {
		return new g.b.a.y.p().q(json);
	}

	public static String toJson(Object data) {
		return json.m(data);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return GameSettings.json.f(type, json);
	}

	public static void writeLocalText(String filePath, String text) {
		i_2.e.f(filePath).x(text, false);
	}

}
