package com.nortetix.bestmemory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, left out of the test run: Android (here Robolectric) launches the
 * game's activity, then this does the native game's part and calls the bridge as the game does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		// Logs go to standard output, so the rank answer's log lines are printed too.
		ShadowLog.stream = System.out;
		Cocos2dxTest game = Robolectric.buildActivity(Cocos2dxTest.class).setup().get();
		System.out.println("Started " + game.getClass().getName() + "; volume keys drive stream "
				+ game.getVolumeControlStream() + "; ad banner " + NativeUtils.getAdBlockHeightInPixels() + " px high");

		// Asked before sign-in, so that the signed-out alert can be printed.
		NativeUtils.submitScore("weekly_best", 120);
		System.out.println("Signed out, post a score: alert \""
				+ shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + "\"");

		NativeUtils.gameServicesSignIn();
		System.out.println("Sign in: signed in = " + NativeUtils.isSignedIn());
		NativeUtils.submitScore("weekly_best", 120);
		System.out.println("Post a score of 120: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		System.out.println("Ask the weekly rank:");
		NativeUtils.loadCurrentPlayerLeaderboardRank("weekly_best", 5);
		// Idling lets the rank answer run and log before the test ends; without it nothing of the
		// rank is printed.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
