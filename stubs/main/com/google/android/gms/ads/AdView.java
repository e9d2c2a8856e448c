// Stand-in for AdMob's banner view, an ad service: a plain solid banner that shows, with no ad in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(40, 90, 160));
	}
}
