package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android backend configuration: holds the two display flags the launcher
 * sets; the stand-in backend has no display to apply them to.
 */
public class AndroidApplicationConfiguration {
    public boolean t;
    public boolean o;
}
