/*
 * Robolectric tests for the game screen bbq11, driven as a player would drive it: play starts it
 * from the home screen's Play intent and gives it a fake orientation sensor, tilt feeds pitch and
 * roll through that sensor, and shoot writes aimX and aimY directly and clicks the playing
 * surface. Results are read back from the score text, CanvasView's public fields, the level image,
 * dialogs, shared preferences and the lines the Facebook and Twitter classes write to the log.
 * Dialog answers run through the main looper, so answer idles it after each tap, and most tests
 * close the start dialog with OK before playing.
 */
package com.FA27;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class bbq11Test {
	/**
	 * One sensor object is shared by play and tilt, so the events tilt sends name the sensor the
	 * game found when it started.
	 */
	Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

	/** Play on the home screen starts the game; the host has an orientation sensor. */
	bbq11 play() {
		FA27Activity home = Robolectric.buildActivity(FA27Activity.class).setup().pause().get();
		home.findViewById(R.id.imageView2).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The sensor is added after create, once the activity's SensorManager can be reached, and
		// before start and resume, so it is already present for those lifecycle steps.
		ActivityController<bbq11> c = Robolectric.buildActivity(bbq11.class, intent).create();
		shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		return c.start().resume().visible().get();
	}

	void tilt(bbq11 a, float pitch, float roll) {
		// values[1] carries pitch and values[2] roll; values[0] stays 0.
		shadowOf((SensorManager) a.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 0, pitch, roll }).build());
	}

	static Display display(Activity a) {
		return a.getWindowManager().getDefaultDisplay();
	}

	/** Aims so that the shot's centre falls on (x, y), wind included, as the sensor would. */
	static void aim(bbq11 a, int x, int y) {
		// Inverts the game's mapping from aim to shot centre: x = width/2 + windOffset[0] +
		// windOffset[1] - aimX and y = height/2 + windOffset[2] + windOffset[3] + aimY. For
		// example, width 480, no wind and x 100 give aimX 140. Writing the fields skips the
		// sensor, so a shot lands on an exact pixel.
		a.aimX = display(a).getWidth() / 2 + a.windOffset[0] + a.windOffset[1] - x;
		a.aimY = y - display(a).getHeight() / 2 - a.windOffset[2] - a.windOffset[3];
	}

	static void shoot(bbq11 a, int x, int y) {
		aim(a, x, y);
		// A click on surfaceView1 fires the shot.
		a.findViewById(R.id.surfaceView1).performClick();
	}

	static void hit(bbq11 a) {
		// Aims 20 pixels right of and below the target's corner, which these tests count as a hit.
		shoot(a, a.targetX + 20, a.targetY + 20);
	}

	static void miss(bbq11 a) {
		// (16, 16) is taken as a point away from the target, so the shot misses.
		shoot(a, 16, 16);
	}

	static int shown(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	static String text(Object from, int id) {
		// Dialog and Activity both have findViewById but share no type that declares it, so the
		// lookup branches on the object's class.
		View v = from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((Activity) from).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	static String next(Activity a) {
		// Removes the oldest started intent from Robolectric's queue, so repeated calls read later
		// starts in order.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** Taps a button of the latest alert dialog; its answer comes through the main looper. */
	static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void okStartDialog() {
		// The start dialog's neutral button is its OK: it closes the dialog and leaves the game
		// running.
		answer(AlertDialog.BUTTON_NEUTRAL);
	}

	@Test
	public void startDialogPlaysOrOpensHelp() {
		bbq11 a = play();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.helpss), shadowOf(d).getMessage().toString());
		okStartDialog();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
		// A second play builds a new game whose own start dialog is now the latest alert; its
		// positive button finishes the game and opens the first help page.
		a = play();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertEquals(bk1.class.getName(), next(a));
	}

	@Test
	public void tiltTurnsTheCannonAndMovesTheAim() {
		bbq11 a = play();
		okStartDialog();
		tilt(a, 10, 20);
		float[] m = new float[9];
		((ImageView) a.findViewById(R.id.image)).getImageMatrix().getValues(m);
		// With pitch 10 and roll 20 the cannon turns by -roll, so MSKEW_Y is sin(-20°), and the
		// label shows -pitch after edr.
		assertEquals(Math.sin(Math.toRadians(-20)), m[Matrix.MSKEW_Y], 1e-4);
		assertEquals(a.getString(R.string.edr) + "   -10°", text(a, R.id.textView1));
		CanvasView canvas = a.findViewById(R.id.canvas_view);
		// After a tilt, with no shot fired yet, the canvas mode is 9 and the aim icon follows the
		// tilt.
		assertEquals(9, canvas.mode);
		int w = display(a).getWidth(), h = display(a).getHeight();
		// Roll spreads 90 degrees over the width and pitch 60 over the height, and 16 is half the
		// 32-pixel icon. With width 480, roll 20 gives (int) (20 × 5.33) = 106, so iconX = 240 -
		// 106 - 16 = 118.
		assertEquals(w / 2 - (int) (20 * (w / 90f)) - 16, canvas.iconX, 0);
		assertEquals(h / 2 + (int) (10 * (h / 60f)) - 16, canvas.iconY, 0);
	}

	@Test
	public void aShotSpendsOneAndAHitGivesItBack() {
		bbq11 a = play();
		okStartDialog();
		String score = a.getString(R.string.edr1), shots = a.getString(R.string.edr2);
		miss(a);
		// soundPool is read by reflection, by field name; the miss played the dd11 sound.
		assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(a, "soundPool")).wasResourcePlayed(R.raw.dd11));
		CanvasView canvas = a.findViewById(R.id.canvas_view);
		// After a shot the canvas is in mode 1 with iconX 0.
		assertEquals(1, canvas.mode);
		assertEquals(0, canvas.iconX, 0);
		// A game starts with 20 shots, so one miss leaves 19 and score 0.
		assertEquals(score + 0 + "   " + shots + 19, text(a, R.id.textView2));
		int x = a.targetX, y = a.targetY;
		hit(a);
		// The hit spends a shot and gives it back, so shots stay at 19 while the score rises to 1;
		// the target then moves and the canvas shows it at the new place.
		assertEquals(score + 1 + "   " + shots + 19, text(a, R.id.textView2));
		assertEquals(R.drawable.le1, shown(a.findViewById(R.id.imageView7)));
		assertTrue(a.targetX != x || a.targetY != y);
		assertEquals(1, canvas.targetShown);
		assertEquals(a.targetX, canvas.targetX);
	}

	@Test
	public void aHitBringsWindThatMovesTheAimAndShows() {
		bbq11 a = play();
		okStartDialog();
		hit(a);
		// A hit sets wind in exactly one of the four offsets, whose index is windDirection; the
		// canvas copies the direction and the force.
		int nonZero = 0;
		for (int i = 0; i < 4; i++) {
			if (a.windOffset[i] != 0) {
				nonZero++;
				assertEquals(i, a.windDirection);
			}
		}
		assertEquals(1, nonZero);
		CanvasView canvas = a.findViewById(R.id.canvas_view);
		assertEquals(1, canvas.windShown);
		assertEquals(a.windDirection, canvas.windDirection);
		assertEquals(a.windOffset[a.windDirection], canvas.windForce[a.windDirection]);
		// With a level tilt the icon's centre sits at the screen centre shifted by the horizontal
		// pair windOffset[0] + [1] and the vertical pair [2] + [3], with its corner kept within 0
		// to width - 32 and 0 to height - 32.
		tilt(a, 0, 0);
		int w = display(a).getWidth(), h = display(a).getHeight();
		assertEquals(Math.max(0, Math.min(w - 32, w / 2 + a.windOffset[0] + a.windOffset[1] - 16)), canvas.iconX, 0);
		assertEquals(Math.max(0, Math.min(h - 32, h / 2 + a.windOffset[2] + a.windOffset[3] - 16)), canvas.iconY, 0);
	}

	@Test
	public void helpButtonShowsHelpAndSwapsTheBar() {
		bbq11 a = play();
		okStartDialog();
		ImageView button = a.findViewById(R.id.imageView8);
		View bar = a.findViewById(R.id.imageView9);
		// The first click shows the help text and swaps the bar and button images; the second
		// click puts back kkl and ff1.
		button.performClick();
		assertEquals(a.getString(R.string.helps), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(R.drawable.help, shadowOf(bar.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ff2, shown(button));
		button.performClick();
		assertEquals(R.drawable.kkl, shadowOf(bar.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ff1, shown(button));
	}

	@Test
	public void anItemGivesLiveAimForOneShotOnceAGame() {
		bbq11 a = play();
		okStartDialog();
		View slot = a.findViewById(R.id.imageView4);
		CanvasView canvas = a.findViewById(R.id.canvas_view);
		// A click before any hit changes nothing visible: the slot stays scc.
		slot.performClick();
		assertEquals(R.drawable.scc, shown(slot));
		for (int i = 0; i < 3; i++) {
			hit(a);
		}
		// After shots, a tilt without the item leaves the canvas in mode 0.
		tilt(a, 0, 40);
		assertEquals(0, canvas.mode);
		// After three hits the click takes effect: the slot shows rrcc and a tilt puts the canvas
		// in mode 9, the aim following the tilt again.
		slot.performClick();
		assertEquals(R.drawable.rrcc, shown(slot));
		tilt(a, 0, 40);
		assertEquals(9, canvas.mode);
		// One shot uses the item up: a further click does nothing, the tilt leaves mode 1 and
		// liveAim is back to 0.
		miss(a);
		slot.performClick();
		tilt(a, 0, 40);
		assertEquals(1, canvas.mode);
		assertEquals(0, a.liveAim);
	}

	/** Opens the unlock dialog of a locked slot and taps one of its choices. */
	static void unlockBy(bbq11 a, int slot, int choice) {
		// A locked slot opens a custom dialog, read through ShadowDialog rather than
		// ShadowAlertDialog; in it, imageView2 posts to Facebook, imageView3 posts to Twitter and
		// imageView5 checks for an installed app.
		a.findViewById(slot).performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
	}

	@Test
	public void postingUnlocksASlotForThisAndLaterGames() throws InterruptedException {
		bbq11 a = play();
		okStartDialog();
		hit(a);
		unlockBy(a, R.id.imageView5, R.id.imageView2);
		assertEquals(a.getString(R.string.dx3), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Facebook.request refuses the main looper, so the post runs on another thread and its
		// toast arrives later; toastOnceShown waits for it.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("post complete", bbq1Test.toastOnceShown());
		assertEquals(R.drawable.scc, shown(a.findViewById(R.id.imageView5)));
		String message = a.getString(R.string.dx41) + a.getString(R.string.dw1) + a.getString(R.string.dx4);
		// Method, path and message are logged, so the log holds the exact text posted: dx41, the
		// rank name dw1 and dx4.
		assertEquals("POST me/feed: " + message, ShadowLog.getLogsForTag("Facebook").get(0).msg);
		// The Twitter class logs on the calling thread, so its line is there once the answer has
		// been idled.
		unlockBy(a, R.id.imageView6, R.id.imageView3);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(message, ShadowLog.getLogsForTag("Twitter").get(0).msg);
		assertEquals(R.drawable.scc, shown(a.findViewById(R.id.imageView6)));

		// Unlocks are stored, so a new game shows both slots as scc even before its start dialog
		// is closed, and after three hits an unlocked slot works as an item.
		bbq11 again = play();
		assertEquals(R.drawable.scc, shown(again.findViewById(R.id.imageView5)));
		assertEquals(R.drawable.scc, shown(again.findViewById(R.id.imageView6)));
		okStartDialog();
		for (int i = 0; i < 3; i++) {
			hit(again);
		}
		again.findViewById(R.id.imageView5).performClick();
		assertEquals(R.drawable.rrcc, shown(again.findViewById(R.id.imageView5)));
	}

	@Test
	public void anInstalledAppUnlocksAndAMissingOneOpensTheStore() {
		// For imageView5 the app checked is com.FA24, absent here: the dx6 dialog's neutral button
		// opens its market page and the slot stays locked as sscc.
		bbq11 a = play();
		okStartDialog();
		unlockBy(a, R.id.imageView5, R.id.imageView5);
		AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.dx6), shadowOf(store).getMessage().toString());
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.FA24", shadowOf(a).getNextStartedActivity().getDataString());
		assertEquals(R.drawable.sscc, shown(a.findViewById(R.id.imageView5)));

		// For imageView6 the app is com.FA13; once the shadow package manager has it, the slot
		// unlocks with no dialog and po1 is set to 1.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.FA13";
		shadowOf(a.getPackageManager()).installPackage(app);
		unlockBy(a, R.id.imageView6, R.id.imageView5);
		assertEquals(R.drawable.scc, shown(a.findViewById(R.id.imageView6)));
		assertEquals(1, a.getSharedPreferences("po1", Context.MODE_PRIVATE).getInt("po1", 0));
	}

	@Test
	public void withoutANetworkUnlockingShowsTheNetworkMessage() {
		// A null active network makes every unlock choice show d2 and keeps the slot locked.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		bbq11 a = play();
		okStartDialog();
		for (int choice : new int[] { R.id.imageView2, R.id.imageView3, R.id.imageView5 }) {
			unlockBy(a, R.id.imageView5, choice);
			assertEquals(a.getString(R.string.d2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		assertEquals(R.drawable.sscc, shown(a.findViewById(R.id.imageView5)));
	}

	@Test
	public void runningOutOfShotsEndsTheGame() {
		bbq11 a = play();
		okStartDialog();
		// The hit spends a shot and gives it back, so 20 remain and 20 misses end the game.
		hit(a);
		for (int i = 0; i < 20; i++) {
			miss(a);
		}
		// The end dialog shows edr3, the score and the rank, and score 1 is saved under wwu, the
		// key bbq1 reads.
		Dialog end = ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.edr3), text(end, R.id.textView1));
		assertEquals(a.getString(R.string.edr1) + 1, text(end, R.id.textView2));
		assertEquals(a.getString(R.string.edr4) + a.getString(R.string.dw1), text(end, R.id.textView3));
		assertEquals(1, a.getSharedPreferences("wwu", Context.MODE_PRIVATE).getInt("wwu", -1));
		// A shot after the end opens no second dialog.
		miss(a);
		assertEquals(end, ShadowDialog.getLatestDialog());
		// button1 finishes this game and starts a new bbq11; button3 on the same dialog goes home.
		end.findViewById(R.id.button1).performClick();
		assertTrue(a.isFinishing());
		assertEquals(bbq11.class.getName(), next(a));
		end.findViewById(R.id.button3).performClick();
		assertEquals(FA27Activity.class.getName(), next(a));
	}

	@Test
	public void backKeyGoesHome() {
		bbq11 a = play();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertEquals(FA27Activity.class.getName(), next(a));
	}

	@Test
	public void theHitTestCountsTheWidenedBoxAfterTheClamp() {
		bbq11 a = play();
		okStartDialog();
		a.targetX = 100;
		// With targetX 100, a shot centred exactly on targetX scores nothing and one pixel to the
		// right scores, so that edge of the box is exclusive.
		shoot(a, a.targetX, a.targetY + 20);
		assertEquals(0, a.score);
		shoot(a, a.targetX + 1, a.targetY + 20);
		assertEquals(1, a.score);
		// Each hit moves the target, so targetX is set again; a centre far left of the screen
		// still hits a target at 0, so the shot's x is limited to the screen before the box test.
		a.targetX = 0;
		shoot(a, -500, a.targetY + 20);
		assertEquals(2, a.score);
	}

	@Test
	public void levelImagesFollowTheScoreBounds() {
		bbq11 a = play();
		// These are the same bounds as bbq1's rank: le1 up to 10, negative scores included, le2
		// from 11, le5 from 46, and le19 from 421 with no upper limit.
		int[][] bounds = { { -5, R.drawable.le1 }, { 10, R.drawable.le1 }, { 11, R.drawable.le2 },
				{ 45, R.drawable.le4 }, { 46, R.drawable.le5 }, { 420, R.drawable.le18 }, { 421, R.drawable.le19 } };
		for (int[] b : bounds) {
			a.score = b[0];
			// showLevelImage reads score directly, so the score can be set without playing.
			a.showLevelImage();
			assertEquals("score " + b[0], b[1], shown(a.findViewById(R.id.imageView7)));
		}
	}
}
