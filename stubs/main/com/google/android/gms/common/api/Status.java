// Stand-in for Google Play services' status: a request fails when the client is not connected as the answer comes.
package com.google.android.gms.common.api;

public class Status {

	private final boolean success;

	public Status(GoogleApiClient client) {
		success = client.isConnected();
	}

	public boolean isSuccess() {
		return success;
	}
}
