/*
 * Robolectric tests for the home screen FA27Activity: its four image buttons, the bubble that one
 * of five slots shows on a timer, and the back key. Each test builds the screen with setup, acts
 * on it, and ends with pause, which cancels the screen's Timer. The tests check that cancellation
 * by scheduling a task and expecting IllegalStateException, which java.util.Timer throws once it
 * is cancelled.
 */
package com.FA27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FA27ActivityTest {

	/**
	 * Robolectric keeps started intents in a queue and getNextStartedActivity removes the oldest,
	 * so each call returns the intent of exactly this click.
	 */
	static Intent clickAndNext(ActivityController<FA27Activity> c, int id) {
		c.get().findViewById(id).performClick();
		return shadowOf(c.get()).getNextStartedActivity();
	}

	@Test
	public void navButtonsOpenTheirScreens() {
		ActivityController<FA27Activity> c = Robolectric.buildActivity(FA27Activity.class).setup();
		assertEquals(bbq11.class.getName(), clickAndNext(c, R.id.imageView2).getComponent().getClassName());
		assertEquals(bbq1.class.getName(), clickAndNext(c, R.id.imageView3).getComponent().getClassName());
		// The fourth button opens a store page as a VIEW intent rather than a screen of this app,
		// so only its action and host are checked.
		Intent more = clickAndNext(c, R.id.imageView4);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("play.google.com", more.getData().getHost());
		assertEquals(bk1.class.getName(), clickAndNext(c, R.id.imageView5).getComponent().getClassName());
		c.pause();
	}

	@Test
	public void oneSlotShowsTheBubbleAndTheTimerBringsTheNext() throws Exception {
		ActivityController<FA27Activity> c = Robolectric.buildActivity(FA27Activity.class).setup();
		FA27Activity a = c.get();
		int bubbles = 0;
		for (int i = 0; i < 5; i++) {
			// getCreatedFromResId gives the resource a drawable was loaded from, so each slot is
			// matched against bubbleImages[bubbleIndex] or the plain iconn image.
			int res = shadowOf(((ImageView) a.findViewById(a.bubbleViews[i])).getDrawable()).getCreatedFromResId();
			if (res == a.bubbleImages[a.bubbleIndex]) {
				bubbles++;
				assertEquals(i, a.bubblePosition);
			} else {
				assertEquals(R.drawable.iconn, res);
			}
		}
		// Exactly one slot shows the bubble, and it is the one recorded in bubblePosition.
		assertEquals(1, bubbles);
		// onCreate and showNextBubble take bubbleIndex to 2; the timer's first run, 1 ms on,
		// takes it round to 0
		Thread.sleep(200);
		// The sleep lets the timer thread fire; its work reaches the views through the main
		// looper, which Robolectric runs only when idled.
		shadowOf(a.getMainLooper()).idle();
		assertEquals(0, a.bubbleIndex);
		c.pause();
		// Scheduling on a cancelled Timer throws IllegalStateException, so this shows that pause
		// stopped the timer; a.timer is read when the lambda runs.
		assertThrows(IllegalStateException.class, () -> a.timer.schedule(new Task(), 1));
		// a dialog over the screen pauses it without stopping it; resuming brings the bubbles back
		c.resume();
		Thread.sleep(200);
		shadowOf(a.getMainLooper()).idle();
		// From 0 the next run gives 1, so resume has started the bubble cycle again.
		assertEquals(1, a.bubbleIndex);
		c.pause();
	}

	@Test
	public void backKeyStopsTheTimerAndCloses() {
		ActivityController<FA27Activity> c = Robolectric.buildActivity(FA27Activity.class).setup();
		FA27Activity a = c.get();
		// The back key is reported as not handled (false), yet it still cancels the timer and
		// finishes the screen.
		assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertThrows(IllegalStateException.class, () -> a.timer.schedule(new Task(), 1));
		assertTrue(a.isFinishing());
		c.pause();
	}

	/**
	 * A do-nothing task, used only to probe whether a Timer can still take work.
	 */
	static class Task extends TimerTask {
		public void run() {
		}
	}
}
