// Stand-in for AdMob's ad size, an ad service: the smart banner's height, 32, 50 or 90 dp by the screen's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float screenDp = metrics.heightPixels / metrics.density;
		int heightDp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
		return Math.round(heightDp * metrics.density);
	}
}
