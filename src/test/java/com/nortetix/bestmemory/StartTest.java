/*
 * Starts the game activity and checks that onCreate hands it to the bridge, that volume keys drive
 * the music stream, and that the bridge's sign-in state follows the Play Games client.
 */
package com.nortetix.bestmemory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startConfiguresTheBridgeAndTheVolumeKeys() {
		Cocos2dxTest game = Robolectric.buildActivity(Cocos2dxTest.class).setup().get();

		assertSame(game, NativeUtils.context);
		assertSame(game, NativeUtils.app);
		assertEquals(AudioManager.STREAM_MUSIC, game.getVolumeControlStream());
	}

	@Test
	public void signInAndSignOut() {
		Robolectric.buildActivity(Cocos2dxTest.class).setup();
		// The client starts disconnected, so a fresh activity is signed out until sign-in connects
		// it.
		assertFalse(NativeUtils.isSignedIn());

		NativeUtils.gameServicesSignIn();
		assertTrue(NativeUtils.isSignedIn());

		NativeUtils.gameServicesSignOut();
		assertFalse(NativeUtils.isSignedIn());
	}
}
