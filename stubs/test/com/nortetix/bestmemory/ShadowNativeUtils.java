// Stand-in for the game's native library: a Robolectric shadow of NativeUtils' native callbacks, registered in
// robolectric.properties, that logs each call with its values under the tag "native".
package com.nortetix.bestmemory;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeUtils.class)
public class ShadowNativeUtils {

	@Implementation
	protected static void scoreRankCCallback(long rank) {
		Log.i("native", "scoreRankCCallback(" + rank + ")");
	}

	@Implementation
	protected static void notifyInCloudSavingOrUpdate() {
		Log.i("native", "notifyInCloudSavingOrUpdate()");
	}

	@Implementation
	protected static void notifyInCloudLoad() {
		Log.i("native", "notifyInCloudLoad()");
	}
}
