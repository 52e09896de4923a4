// Stand-in for the Twitter sign-in and posting helper, which is not rebuilt here: sign-in
// succeeds at once and a status is only written to the log.
package net.londatiga.android.twitter;

import android.content.Context;
import android.util.Log;

public class TwitterApp {
	private TwDialogListener listener;

	public interface TwDialogListener {
		void onComplete(String value);

		void onError(String value);
	}

	/**
	 * The context and both keys are ignored, whereas the helper this stands for keeps them to sign
	 * its requests.
	 */
	public TwitterApp(Context context, String consumerKey, String secretKey) {
	}

	public void setListener(TwDialogListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		listener.onComplete("");
	}

	public void updateStatus(String status) {
		Log.i("Twitter", status);
	}
}
