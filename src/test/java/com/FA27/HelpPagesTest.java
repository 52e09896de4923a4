/*
 * Robolectric tests for the three help pages bk1, bk2 and bk3: home's fifth button opens bk1,
 * button1 leads on through bk2 and bk3 back to home, and button2 or the back key on any page goes
 * home. open clicks a view, checks that the old screen finishes and which class the intent names,
 * then builds that screen from the same intent so any extras arrive too. Each next hop is made
 * from the screen open returned, so the pages are walked in order.
 */
package com.FA27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

	/** Clicks id on from, checks that from closes and starts expected, and starts that screen. */
	static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
		from.findViewById(id).performClick();
		assertTrue(from.isFinishing());
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Pausing right after setup stops the home screen's timer when home is the target; the
		// paused screen still answers findViewById and performClick.
		return Robolectric.buildActivity(expected, next).setup().pause().get();
	}

	static String text(Activity a, int id) {
		return ((Button) a.findViewById(id)).getText().toString();
	}

	@Test
	public void helpPagesLeadOnFromTheHomeScreen() {
		FA27Activity home = Robolectric.buildActivity(FA27Activity.class).setup().pause().get();
		bk1 page1 = open(home, R.id.imageView5, bk1.class);
		// Button labels come from string resources and are compared with the page's own getString.
		assertEquals(page1.getString(R.string.ty3), text(page1, R.id.button3));
		assertEquals(page1.getString(R.string.ty1), text(page1, R.id.button1));
		assertEquals(page1.getString(R.string.ty2), text(page1, R.id.button2));
		bk2 page2 = open(page1, R.id.button1, bk2.class);
		assertEquals(page2.getString(R.string.ty31), text(page2, R.id.button3));
		assertEquals(page2.getString(R.string.ty4), text(page2, R.id.button4));
		bk3 page3 = open(page2, R.id.button1, bk3.class);
		assertEquals(page3.getString(R.string.ty5), text(page3, R.id.button3));
		open(page3, R.id.button1, FA27Activity.class);
	}

	@Test
	public void homeButtonAndBackKeyGoHome() {
		// Each page is built twice: once to check button2, after which that instance is finishing,
		// and a fresh one for the back key.
		for (Class<? extends Activity> page : new Class[] { bk1.class, bk2.class, bk3.class }) {
			open(Robolectric.buildActivity(page).setup().get(), R.id.button2, FA27Activity.class);
			Activity a = Robolectric.buildActivity(page).setup().get();
			// The key's return value is not checked; only the finish and the intent to home are.
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(a.isFinishing());
			assertEquals(FA27Activity.class.getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
