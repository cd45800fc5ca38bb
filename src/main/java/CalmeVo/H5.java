/*
 * Declares static native hooks that load, play, stop, pause and resume one sound, each identified
 * by a url string.
 */
package CalmeVo;

public class H5 {

	public static native void LoadSound_H5(String url);
	public static native void PlaySound_H5(String url);
	public static native void StopSound_H5(String url);
	public static native void PauseSound_H5(String url);
	public static native void ResumeSound_H5(String url);
}
