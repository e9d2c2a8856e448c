// Stand-in for a Play Games leaderboard score: the player's rank on the board.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {

	public static final long LEADERBOARD_RANK_UNKNOWN = -1;

	private final long rank;

	LeaderboardScore(long rank) {
		this.rank = rank;
	}

	public long getRank() {
		return rank;
	}
}
