// Stand-in for Google Play services' pending result: the answer is worked out when it comes, on the main
// thread after the work in hand, and handed to the callback.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class PendingResult<R> {

	private final Supplier<R> answer;

	public PendingResult(Supplier<R> answer) {
		this.answer = answer;
	}

	public void setResultCallback(final ResultCallback<R> callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer.get()));
	}
}
