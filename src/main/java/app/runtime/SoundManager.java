/*
 * Keeps static mute flags for sound effects and music, stores them under "muteS" and "muteM", and
 * calls registered listeners with the current flag. On WebGL, playing, stopping, pausing and
 * resuming all go through the H5 natives by name. Elsewhere music and sounds are fetched from
 * AssetLibrary, so the groups holding them must be loaded before they are used. The constructor
 * reads the saved flags and prepares the music, and pauseMusic and resumeMusic do nothing until it
 * has run.
 */
package app.runtime;

import CalmeVo.H5;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
	public static SoundManager instance;

	public static Map<String, GameSettings.Callback<Boolean>> soundListeners = new HashMap<>();
	public static Map<String, GameSettings.Callback<Boolean>> musicListeners = new HashMap<>();
	public static boolean soundMuted, musicMuted;
	public static String musicFile;
	public static boolean webPlatform;

	public SoundManager(String musicName) {
		instance = this;
		musicFile = musicName;
		webPlatform = GameSettings.isWebGl();
		soundMuted = GameSettings.getPrefBoolean("muteS", false);
		musicMuted = GameSettings.getPrefBoolean("muteM", false);
		startMusic();
	}

	public static void addSoundListener(String id, GameSettings.Callback<Boolean> onChange) {
		// Reusing an id replaces the old callback; the new one is called at once with the current
		// flag, as are all the others.
		soundListeners.put(id, onChange);
		notifySoundListeners();
	}

	public static void addMusicListener(String id, GameSettings.Callback<Boolean> onChange) {
		musicListeners.put(id, onChange);
		notifyMusicListeners();
	}

	public static void updateMusic() {
		// Plays or stops music to match musicMuted; off WebGL the music asset is fetched by
		// musicFile on every call.
		if (webPlatform) {
			if(musicMuted)
				H5.StopSound_H5(musicFile);
			else
				H5.PlaySound_H5(musicFile);
		} else {
			g.b.a.r.a music = AssetLibrary.getMusic(musicFile);
			if (musicMuted)
				music.stop();
			else
				music.d();
		}
	}

	public static void pauseMusic() {
		if (instance == null)
			return;
		if (webPlatform) {
			H5.PauseSound_H5(musicFile);
		}
	}

	public static void resumeMusic() {
		if (instance == null)
			return;
		if(webPlatform) {
			H5.ResumeSound_H5(musicFile);
		}
	}

	public static void restoreMusic() {
		// A saved mute wins, so restoreMusic undoes a muteMusic call only when the player had not
		// muted music.
		if (GameSettings.getPrefBoolean("muteM", false)) return;
		musicMuted = false;
		updateMusic();
	}

	public static void playSound(String sound) {
		if (soundMuted)
			return;
		if (webPlatform)
			H5.PlaySound_H5(sound);
		else
			AssetLibrary.getSound(sound).d();
	}

	public static void notifyMusicListeners() {
		for (GameSettings.Callback<Boolean> callback : musicListeners.values())
			callback.accept(musicMuted);
	}

	public static void notifySoundListeners() {
		for (GameSettings.Callback<Boolean> callback : soundListeners.values())
			callback.accept(soundMuted);
	}

	public static void toggleMusicMute() {
		musicMuted = !musicMuted;
		GameSettings.putBoolean("muteM", musicMuted);
		updateMusic();
		notifyMusicListeners();
	}

	public final void startMusic() {
		// Off WebGL, with a music name given, this sets z(1f) and j(true) on the music but leaves
		// playback to updateMusic.
		if (webPlatform)
			return;
		if (musicFile == null)
			return;
		g.b.a.r.a music = AssetLibrary.getMusic(musicFile);
		music.z(1f);
		music.j(true);
	}

	public static void toggleSoundMute() {
		// Only the flag, the preference and the listeners change; playSound checks the flag on
		// each call, and sounds already playing are not stopped.
		soundMuted = !soundMuted;
		GameSettings.putBoolean("muteS", soundMuted);
		notifySoundListeners();
	}

	public static void muteMusic() {
		// Unlike toggleMusicMute, this neither saves the flag nor notifies listeners, which lets
		// restoreMusic bring the music back.
		musicMuted = true;
		updateMusic();
	}
}
