// Stand-in for Play Games' achievements, a game's server kept in memory: the unlocked achievements and
// the steps added to each.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievements {

	public final Set<String> unlocked = new HashSet<>();
	public final Map<String, Integer> steps = new HashMap<>();

	public void unlock(GoogleApiClient client, String achievementId) {
		unlocked.add(achievementId);
	}

	public void increment(GoogleApiClient client, String achievementId, int numSteps) {
		// Adds without limit; Play Games stops at the achievement's total.
		steps.merge(achievementId, numSteps, Integer::sum);
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
