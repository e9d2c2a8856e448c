// Stand-in for Play Games' leaderboards, a game's server kept in memory: the signed-in player's scores
// by board; the player is ranked on a board once a score is posted to it, in any time span and collection,
// and has no score on it before that.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {

	public final Map<String, Long> scores = new HashMap<>();

	public static class LoadPlayerScoreResult {

		private final Status status;
		private final LeaderboardScore score;

		LoadPlayerScoreResult(Status status, LeaderboardScore score) {
			this.status = status;
			this.score = score;
		}

		public Status getStatus() {
			return status;
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// Keeps the last score; Play Games keeps the player's best.
		scores.put(leaderboardId, score);
	}

	public void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		submitScore(client, leaderboardId, score);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(final GoogleApiClient client,
			final String leaderboardId, int timeSpan, int collection) {
		return new PendingResult<>(() -> new LoadPlayerScoreResult(new Status(client),
				scores.containsKey(leaderboardId) ? new LeaderboardScore(1) : null));
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return getAllLeaderboardsIntent(client).putExtra("leaderboardId", leaderboardId);
	}
}
