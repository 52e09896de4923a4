// Stand-in for the Facebook sign-in and posting service, which is not rebuilt here: sign-in
// succeeds at once and a request is only written to the log.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class Facebook {
	private final String appId;
	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	// A token that has not expired; an expiry of 0 never expires.
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// The SDK's authorize opens a sign-in dialog or app and passes values such as the token in
		// the listener's Bundle; here no UI appears, the token is the app id plus a random UUID,
		// accessExpires is left unchanged and the Bundle is empty.
		accessToken = appId + "-" + UUID.randomUUID();
		listener.onComplete(new Bundle());
	}

	// authorize has already finished, so nothing is left to do here.
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	// Like the network call that it stands for, a request may not run on the main thread.
	public void request(String graphPath, Bundle params, String httpMethod) throws IOException {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new NetworkOnMainThreadException();
		}
		// Only the message parameter is written and nothing is returned, whereas the SDK's request
		// sends every param and returns the response body as a String.
		Log.i("Facebook", httpMethod + " " + graphPath + ": " + params.getString("message"));
	}
}
