// Stand-in for Google Play services' client, a sign-in service: connecting signs in at once, with no account.
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean connected;

	public void connect() {
		// Connects at once, unlike Play services, where connect returns before the connection is
		// made.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
