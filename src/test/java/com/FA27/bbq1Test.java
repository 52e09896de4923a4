/*
 * Robolectric tests for the rank screen bbq1: it shows the best score, a rank number with its
 * image and name, and posts the rank to Facebook or Twitter through classes that log instead of
 * sending. Scores reach it as a finished game leaves them, in the wwu shared preference, and each
 * test opens the screen again with rank so that it rereads that value. The posting tests check the
 * confirmation dialog, then the toast and the exact logged message.
 */
package com.FA27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class bbq1Test {

	/** Stores a game's score as the game's end dialog does. */
	static void gameEndedWith(int score) {
		// commit writes synchronously, so the next rank() already sees the score.
		RuntimeEnvironment.getApplication().getSharedPreferences("wwu", Context.MODE_PRIVATE).edit().putInt("wwu", score).commit();
	}

	/** Rank on the home screen opens bbq1. */
	static bbq1 rank() {
		FA27Activity home = Robolectric.buildActivity(FA27Activity.class).setup().pause().get();
		home.findViewById(R.id.imageView3).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Built from home's intent with a full setup, so onCreate reads the stored score.
		return Robolectric.buildActivity(bbq1.class, intent).setup().get();
	}

	static String text(bbq1 a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int rankImage(bbq1 a) {
		return shadowOf(((ImageView) a.findViewById(R.id.imageView6)).getDrawable()).getCreatedFromResId();
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void post() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A Facebook post's toast comes back to the main looper from the post's own thread. */
	static String toastOnceShown() throws InterruptedException {
		// Polls for up to 250 × 20 ms, five seconds, idling the main looper each time so that a
		// toast posted from another thread gets shown; returns null if none comes.
		for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsTheBestScoreAndItsRank() {
		bbq1 a = rank();
		// With nothing stored the best is 0, the rank image le1 and the name dw1, after a fixed
		// label prefix.
		assertEquals("0", text(a, R.id.textView1));
		assertEquals(R.drawable.le1, rankImage(a));
		assertEquals("軍階：" + a.getString(R.string.dw1), text(a, R.id.textView3));
		gameEndedWith(100);
		a = rank();
		assertEquals("100", text(a, R.id.textView1));
		assertEquals(R.drawable.le8, rankImage(a));
		assertEquals("軍階：" + a.getString(R.string.dw8), text(a, R.id.textView3));
		gameEndedWith(30);
		// After 100, a stored 30 still shows 100, so the screen keeps the highest score it has
		// seen and not just the last one.
		assertEquals("100", text(rank(), R.id.textView1));
	}

	@Test
	public void rankBoundsAreInclusiveAndTheLastIsOpen() {
		// Each row is score, level and image: a score on a bound keeps the lower rank, and in each
		// row the image number is level + 1.
		int[][] bounds = { { 10, 0, R.drawable.le1 }, { 11, 1, R.drawable.le2 }, { 45, 3, R.drawable.le4 },
				{ 46, 4, R.drawable.le5 }, { 420, 17, R.drawable.le18 }, { 421, 18, R.drawable.le19 } };
		for (int[] b : bounds) {
			gameEndedWith(b[0]);
			bbq1 a = rank();
			assertEquals("score " + b[0], b[1], a.level);
			assertEquals("score " + b[0], b[2], rankImage(a));
		}
	}

	@Test
	public void postsTheRankToFacebookWithASavedToken() throws InterruptedException {
		gameEndedWith(100);
		bbq1 a = rank();
		// The token is saved in the activity's own preferences under access_token before the
		// click.
		a.getPreferences(Context.MODE_PRIVATE).edit().putString("access_token", "saved").commit();
		a.findViewById(R.id.imageView1).performClick();
		assertEquals(a.getString(R.string.dx33), dialogMessage());
		post();
		assertEquals("post complete", toastOnceShown());
		String message = a.getString(R.string.dx41) + a.getString(R.string.dw8) + a.getString(R.string.dx4);
		assertEquals("POST me/feed: " + message, ShadowLog.getLogsForTag("Facebook").get(0).msg);
		// The token is left as it was; Facebook.authorize here would have made a new one from the
		// app id and a UUID.
		assertEquals("saved", a.getPreferences(Context.MODE_PRIVATE).getString("access_token", null));
	}

	@Test
	public void postsTheRankToTwitter() {
		bbq1 a = rank();
		a.findViewById(R.id.imageView3).performClick();
		assertEquals(a.getString(R.string.dx33), dialogMessage());
		post();
		// The Twitter path shows its toast within the idle that post runs, so no polling is
		// needed.
		assertEquals("post complete", ShadowToast.getTextOfLatestToast());
		String message = a.getString(R.string.dx41) + a.getString(R.string.dw1) + a.getString(R.string.dx4);
		assertEquals(message, ShadowLog.getLogsForTag("Twitter").get(0).msg);
	}

	@Test
	public void withoutANetworkBothButtonsShowTheNetworkMessage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		bbq1 a = rank();
		for (int button : new int[] { R.id.imageView1, R.id.imageView3 }) {
			a.findViewById(button).performClick();
			// Without a network each button shows dd2, unlike bbq11's d2, and nothing is posted.
			assertEquals(a.getString(R.string.dd2), dialogMessage());
		}
		assertTrue(ShadowLog.getLogsForTag("Facebook").isEmpty());
	}

	@Test
	public void backKeyGoesHome() {
		bbq1 a = rank();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertEquals(FA27Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
