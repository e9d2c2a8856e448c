/*
 * Runnable that saves or updates the cloud entry for its key with the given bytes when signed in,
 * or else shows the sign-in alert.
 */
package com.nortetix.bestmemory;

class InCloudSaveOrUpdateRunnable implements Runnable {

	private final int key;
	private final byte[] appState;
	
	InCloudSaveOrUpdateRunnable(int key, byte[] app_state) {
		this.key = key;
		this.appState = app_state;
	}
	
	@Override
	public void run() {
      	if (NativeUtils.isSignedIn()) {			
			NativeUtils.app.inCloudSaveOrUpdate(key, appState);
      	} else {
      		String msg = NativeUtils.context.getResources().getString(R.string.gamehelper_alert);
      		NativeUtils.displayAlert(msg);
      	}		

	}
}
