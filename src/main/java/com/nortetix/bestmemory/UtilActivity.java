package com.nortetix.bestmemory;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game's activity: configures the native bridge and holds the Play Games client and
 * the ad banner that the bridge works through.
 */
public class UtilActivity extends Cocos2dxActivity {

	private static final String TAG = "ANDROID_TAG";

	private GoogleApiClient apiClient;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs ahead of super.onCreate, so the bridge already refers to this activity while the
		// base class's onCreate runs.
		NativeUtils.configure(this);
		super.onCreate(savedInstanceState);

		apiClient = new GoogleApiClient();
		// The smart banner lies over the bottom of the game's view.
		adView = new AdView(this);
		// The banner's height is the smart banner's pixel height for this screen, and the bridge
		// reports that same number as the ad block height.
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				AdSize.SMART_BANNER.getHeightInPixels(this), Gravity.BOTTOM));
	}

	public GoogleApiClient getCustomApiClient() {
		return apiClient;
	}

	public boolean getSignedIn() {
		// Signed in means only that the client is connected now; nothing about an account is
		// checked.
		return apiClient.isConnected();
	}

	public void signInGooglePlay() {
		apiClient.connect();
	}

	public void signOutGooglePlay() {
		apiClient.disconnect();
	}

	/**
	 * Native code is told when the cloud has answered, whether the state was saved or not.
	 */
	public void inCloudSaveOrUpdate(final int key, byte[] appState) {
		// key is final so the callback can log it; the callback runs later, and native code hears
		// nothing until then.
		AppStateManager.updateImmediate(apiClient, key, appState).setResultCallback(new ResultCallback<Status>() {
			@Override
			public void onResult(Status status) {
				Log.d(TAG, "Cloud state " + key + " saved: " + status.isSuccess());
				NativeUtils.notifyInCloudSavingOrUpdate();
			}
		});
	}

	public void inCloudLoad(final int key) {
		// Native code is only told the load finished; the bytes go no further than the log, where
		// null reads as none.
		AppStateManager.load(apiClient, key).setResultCallback(new ResultCallback<byte[]>() {
			@Override
			public void onResult(byte[] appState) {
				Log.d(TAG, "Cloud state " + key + " loaded: " + (appState == null ? "none" : appState.length + " bytes"));
				NativeUtils.notifyInCloudLoad();
			}
		});
	}

	public void showAd() {
		adView.setVisibility(View.VISIBLE);
	}

	public void hideAd() {
		adView.setVisibility(View.GONE);
	}
}
