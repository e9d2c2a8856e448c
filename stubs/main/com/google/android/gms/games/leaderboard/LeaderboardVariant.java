// Stand-in for Play Games' leaderboard variants: the time spans and collections that a score is asked in.
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
	public static final int TIME_SPAN_WEEKLY = 1;
	public static final int COLLECTION_PUBLIC = 0;
	public static final int COLLECTION_SOCIAL = 1;
}
