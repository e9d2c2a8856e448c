/*
 * Drives the bridge's cloud save, ad banner, rate and share calls against a started game activity,
 * and checks what reaches native code, the screen and the started intents. Cloud answers arrive on
 * the main looper, so native calls are read through PlayGamesTest.nativeCalls, which idles the
 * looper first.
 */
package com.nortetix.bestmemory;

import static com.nortetix.bestmemory.PlayGamesTest.alert;
import static com.nortetix.bestmemory.PlayGamesTest.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CloudAdsShareTest {

	private Cocos2dxTest game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(Cocos2dxTest.class).setup().get();
	}

	@Test
	public void cloudSaveThenLoad() {
		NativeUtils.gameServicesSignIn();
		// Save and load are both posted before the looper runs, and the save's answer is worked
		// out first, so the load finds the 3 stored bytes.
		NativeUtils.inCloudSaveOrUpdate(7, new byte[] {1, 2, 3});
		NativeUtils.inCloudLoad(7);
		assertEquals(Arrays.asList("notifyInCloudSavingOrUpdate()", "notifyInCloudLoad()"), nativeCalls());
		assertTrue(ShadowLog.getLogsForTag("ANDROID_TAG").stream().anyMatch(log -> log.msg.equals("Cloud state 7 loaded: 3 bytes")));
	}

	@Test
	public void cloudSignedOut() {
		NativeUtils.inCloudSaveOrUpdate(8, new byte[] {1});
		// With no sign-in the request is turned away with an alert, so no cloud answer is ever
		// posted to native code.
		assertEquals("Sign in to Google Play Games to save or load your game in the cloud.", alert());
		assertEquals(Collections.emptyList(), nativeCalls());
	}

	@Test
	public void showAndHideTheBanner() {
		ViewGroup content = game.findViewById(android.R.id.content);
		// The banner is looked for as the content's last child, where addContentView in onCreate
		// puts it.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(NativeUtils.getAdBlockHeightInPixels(), banner.getLayoutParams().height);
		// At Robolectric's default density of 1 and a screen between 400 and 720 dp high, AdSize
		// picks the 50 dp band, which comes to 50 px.
		assertEquals(50, NativeUtils.getAdBlockHeightInPixels());

		NativeUtils.hideAd();
		assertEquals(View.GONE, banner.getVisibility());
		NativeUtils.showAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void rate() {
		NativeUtils.showRate();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.nortetix.bestmemory", started.getDataString());
	}

	@Test
	public void share() {
		NativeUtils.shareText("I found all pairs! ");
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share score", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The send intent's text is the given text with the game's store page address appended to
		// it.
		assertEquals("I found all pairs! http://play.google.com/store/apps/details?id=com.nortetix.bestmemory",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
