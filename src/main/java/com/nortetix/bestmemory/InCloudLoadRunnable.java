/*
 * Runnable that loads the cloud entry for its key through the activity when signed in, or else
 * shows the sign-in alert.
 */
package com.nortetix.bestmemory;

class InCloudLoadRunnable implements Runnable {

	private final int key;
	
	InCloudLoadRunnable(int key) {
		this.key = key;
	}
	
	@Override
	public void run() {
      	if (NativeUtils.isSignedIn()) {			
			NativeUtils.app.inCloudLoad(key);
      	} else {
      		String msg = NativeUtils.context.getResources().getString(R.string.gamehelper_alert);
      		NativeUtils.displayAlert(msg);
      	}
				

	}
}
