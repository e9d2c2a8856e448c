/*
 * Checks the bridge's Play Games calls for scores, ranks, achievements and the Play Games screens,
 * first signed in and then signed out. Signed out, each call is expected to show an alert and
 * leave the in-memory leaderboards and achievements unchanged. The alert and nativeCalls helpers
 * are shared with CloudAdsShareTest.
 */
package com.nortetix.bestmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	private Cocos2dxTest game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(Cocos2dxTest.class).setup().get();
	}

	static String alert() {
		// Reads the message of the most recent alert dialog, so each check sees the alert raised
		// by the call just before it.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static List<String> nativeCalls() {
		// Idling the main looper first runs the callbacks posted by PendingResult, so rank and
		// cloud answers have reached native code before the "native" log is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("native").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void postScores() {
		NativeUtils.gameServicesSignIn();
		NativeUtils.submitScore("scores", 120);
		assertEquals(120L, (long) Games.Leaderboards.scores.get("scores"));
		assertEquals("Score posted.", ShadowToast.getTextOfLatestToast());
		// The board keeps the last score posted, so 90 replaces 120 even though it is lower.
		NativeUtils.submitScoreImmediate("scores", 90, 5);
		assertEquals(90L, (long) Games.Leaderboards.scores.get("scores"));

		NativeUtils.gameServicesSignOut();
		NativeUtils.submitScore("scores", 130);
		assertEquals("Sign in to Google Play Games to post your score.", alert());
		NativeUtils.submitScoreImmediate("scores", 140, 5);
		assertEquals("Score 140 was not posted to leaderboard scores: sign in to Google Play Games first.", alert());
		assertEquals(90L, (long) Games.Leaderboards.scores.get("scores"));
	}

	@Test
	public void rankOfAPostedScore() {
		NativeUtils.gameServicesSignIn();
		// Any posted score on a board gives rank 1 here; each rank test uses a board name of its
		// own.
		NativeUtils.submitScore("rank_posted", 120);
		NativeUtils.loadCurrentPlayerLeaderboardRank("rank_posted", 5);
		assertEquals(Arrays.asList("scoreRankCCallback(1)"), nativeCalls());
	}

	@Test
	public void rankWithNoScoreIsTheSocialAnswer() {
		NativeUtils.gameServicesSignIn();
		// A board with no score gives no LeaderboardScore in either collection; the test expects
		// -1 after a logged social lookup and no alert, so an empty rank is not treated as a
		// failure.
		NativeUtils.loadCurrentPlayerLeaderboardRank("rank_none", 5);
		assertEquals(Arrays.asList("scoreRankCCallback(-1)"), nativeCalls());
		assertTrue(ShadowLog.getLogsForTag("ANDROID_TAG").stream().anyMatch(log -> log.msg.contains("SOCIAL result RANK=-1")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rankFailureAndSignedOut() {
		NativeUtils.gameServicesSignIn();
		NativeUtils.loadCurrentPlayerLeaderboardRank("rank_failed", 5);
		// Signing out before the looper runs makes the Status fail when the answer is worked out,
		// which takes the failure path: rank -1 and an internet alert.
		NativeUtils.gameServicesSignOut();
		assertEquals(Arrays.asList("scoreRankCCallback(-1)"), nativeCalls());
		assertEquals("Post Score requires active Internet connnection", alert());

		NativeUtils.loadCurrentPlayerLeaderboardRank("rank_failed", 5);
		assertEquals("Sign in to Google Play Games to see your rank.", alert());
		// The log still holds the first call, so a size of 1 shows the signed-out request sent
		// nothing to native code.
		assertEquals(1, nativeCalls().size());
	}

	@Test
	public void achievements() {
		NativeUtils.gameServicesSignIn();
		NativeUtils.unlockAchievement("first_win");
		NativeUtils.incrementAchievement("ten_wins", 2);
		// Increments add up, so 2 and then 3 give 5 steps.
		NativeUtils.incrementAchievement("ten_wins", 3);
		assertTrue(Games.Achievements.unlocked.contains("first_win"));
		assertEquals(5, (int) Games.Achievements.steps.get("ten_wins"));

		NativeUtils.gameServicesSignOut();
		NativeUtils.unlockAchievement("first_win");
		assertEquals("Achievement first_win was not unlocked: sign in to Google Play Games first.", alert());
		NativeUtils.incrementAchievement("ten_wins", 4);
		assertEquals("4 steps were not added to achievement ten_wins: sign in to Google Play Games first.", alert());
		// The signed-out 4 steps were not added, so the count stays at 5.
		assertEquals(5, (int) Games.Achievements.steps.get("ten_wins"));
	}

	private Intent startedForResult(int requestCode) {
		// Takes the next activity started for a result and checks its request code, which is what
		// tells the three screens apart.
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	@Test
	public void screens() {
		NativeUtils.gameServicesSignIn();
		NativeUtils.showAchievements();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", startedForResult(10000).getAction());
		NativeUtils.showLeaderboards();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", startedForResult(10001).getAction());
		NativeUtils.showLeaderboard("scores");
		// One leaderboard's screen is the all-leaderboards intent carrying the board's id as an
		// extra.
		assertEquals("scores", startedForResult(10002).getStringExtra("leaderboardId"));

		NativeUtils.gameServicesSignOut();
		NativeUtils.showAchievements();
		assertEquals("Sign in to Google Play Games to see your achievements.", alert());
		NativeUtils.showLeaderboards();
		assertEquals("Sign in to Google Play Games to see the leaderboards.", alert());
		NativeUtils.showLeaderboard("scores");
		assertEquals("Sign in to Google Play Games to see leaderboard scores.", alert());
		// None of the three signed-out calls started a screen.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}
}
