/*
 * Launches the game, idles for the -Dseconds time and prints the visible stage tree; start() is
 * used, so the services' static state is not reset.
 */
package com.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from its launcher, lets it run for -Dseconds (default 2) and prints what is on
 * the screen. Not one of the tests: run it with mvn test -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        Driver.start();
        Driver.idle(Float.parseFloat(System.getProperty("seconds", "2")));
        System.out.print(Driver.describe(Driver.stage().getRoot(), ""));
    }
}
