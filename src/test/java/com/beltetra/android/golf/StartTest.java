/*
 * Runs the app under Robolectric the way the home screen would: it finds the MAIN/LAUNCHER
 * activity in the manifest and lets that screen run until it finishes and starts GameActivity. It
 * then starts GameActivity from the recorded intent and checks the first deal and the zeroed score
 * and runs labels. GameHelper does the idling, the activity start and the lookups of cards and
 * label text.
 */
package com.beltetra.android.golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give an 800x480 dp landscape configuration, so layouts load from their landscape
 * resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {

	/** Starts the launcher activity that the manifest declares, follows it to the game and prints the screen. */
	@Test
	public void launcherGoesOnToADealtGame() throws Exception {
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is looked up rather than named, so the test follows whatever the manifest
		// declares; with no matching activity, launcher is null and the next line throws.
		final ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// setup() drives create, start, post-create, resume and visible, so the splash has begun
		// its work before the clock advances.
		final Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		// If the launcher is built on GradualSplashActivity, it starts its next intent once 2 *
		// FADE_MS = 2000 ms have passed, so 2500 ms leaves room for the last fade step.
		GameHelper.idle(2500);
		// The shadow records intents passed to startActivity; this gives null if none was started.
		final Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());

		final GameActivity game = GameHelper.start(next).get();
		for (int line = 1; line <= 7; line++) {
			assertEquals(5, GameHelper.column(line).size());
		}
		assertEquals(1, GameHelper.foundation().size());
		assertEquals(20, GameHelper.deck().size());
		assertEquals("Score: 0", GameHelper.text(game, "mScoreText"));
		assertEquals("Runs: 0", GameHelper.text(game, "mRunsText"));
		System.out.print(GameHelper.describe(game));
	}
}
