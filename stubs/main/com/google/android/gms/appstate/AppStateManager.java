// Stand-in for Play services' cloud save, kept in memory: a state is saved under its key, and loads back,
// when the client is connected as the answer comes.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class AppStateManager {

	private static final Map<Integer, byte[]> states = new HashMap<>();

	public static PendingResult<Status> updateImmediate(final GoogleApiClient client, final int key, final byte[] data) {
		return new PendingResult<>(() -> {
			Status status = new Status(client);
			if (status.isSuccess()) {
				states.put(key, data.clone());
			}
			return status;
		});
	}

	public static PendingResult<byte[]> load(final GoogleApiClient client, final int key) {
		return new PendingResult<>(() -> client.isConnected() ? states.get(key) : null);
	}
}
