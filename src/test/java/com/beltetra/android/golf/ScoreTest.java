/*
 * Robolectric checks of what happens around a score: the result overlay after a win, leaderboards
 * and challenges, achievements, the delayed welcome toast, and the splash screen that leads into
 * the game and asks for the game box and ads only on a Wi-Fi connection. Scoreloop screens are
 * started through intents and built with Robolectric so that what they list can be read.
 */
package com.beltetra.android.golf;

import static com.beltetra.android.golf.GameHelper.column;
import static com.beltetra.android.golf.GameHelper.get;
import static com.beltetra.android.golf.GameHelper.idle;
import static com.beltetra.android.golf.GameHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.beltetra.android.gamebox.GameBox;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ScoreTest {

	@Test
	public void submittedScoreOpensTheResultOverlay() {
		final GameActivity game = GameHelper.start(null).get();
		// The win submits the score and starts the overlay for a result.
		GameHelper.win(game);
		idle(100);
		final ShadowActivity.IntentForResult result = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(ShowResultOverlayActivity.class.getName(), result.intent.getComponent().getClassName());
		final Activity overlay = Robolectric.buildActivity(ShowResultOverlayActivity.class, result.intent).setup().get();
		assertEquals("Score submitted: 210", ((TextView) ((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0)).getText());
		// A score from an ordinary game belongs to a NORMAL session.
		assertEquals(SLDemoUIApplication.GamePlaySessionStatus.NORMAL, SLDemoUIApplication.getGamePlaySessionStatus());

		// Cancelling the overlay leaves the score and the emptied first column as they were.
		shadowOf(game).receiveResult(result.intent, Activity.RESULT_CANCELED, null);
		idle(100);
		assertEquals("Score: 210", text(game, "mScoreText"));
		assertEquals(0, column(1).size());
	}

	@Test
	public void leaderboardListsTheModeBestFirstAndStartsAChallenge() {
		GameHelper.start(null);
		// Two scores for mode 3 and one for mode 1; the mode 3 board lists only its two, highest
		// first.
		ScoreloopManagerSingleton.get().onGamePlayEnded(100.0, 3);
		ScoreloopManagerSingleton.get().onGamePlayEnded(250.0, 3);
		ScoreloopManagerSingleton.get().onGamePlayEnded(900.0, 1);
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardsScreenActivity.class).putExtra("mode", 3);
		final LeaderboardsScreenActivity board = Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get();
		final ListAdapter scores = board.getListAdapter();
		assertEquals(2, scores.getCount());
		assertEquals(250.0, scores.getItem(0));
		assertEquals(100.0, scores.getItem(1));

		((ViewGroup) board.getListView().getParent()).getChildAt(0).performClick();
		// Clicking the first view in the list's parent, as done just above, starts a challenge:
		// the session becomes CHALLENGE with the board's mode 3.
		assertEquals(SLDemoUIApplication.GamePlaySessionStatus.CHALLENGE, SLDemoUIApplication.getGamePlaySessionStatus());
		assertEquals(Integer.valueOf(3), SLDemoUIApplication.getGamePlaySessionMode());
	}

	@Test
	public void firstWinUnlocksTheAwardsOfItsGame() {
		// Achievements are set up on a first start and again on a second start in the same
		// process.
		assertNotNull(get(GameHelper.start(null).get(), "achievements"));
		final GameActivity game = GameHelper.start(null).get();
		assertNotNull(get(game, "achievements"));
		GameHelper.win(game);
		final ListAdapter awards = Robolectric.buildActivity(AchievementsScreenActivity.class).setup().get().getListAdapter();
		// The first win of the default game unlocks two awards, id0 and id1.
		assertEquals(2, awards.getCount());
		assertEquals("id0", awards.getItem(0));
		assertEquals("id1", awards.getItem(1));
	}

	@Test
	public void welcomeBackToastShowsAfterTheDelay() {
		GameHelper.start(null);
		assertNull(ShadowToast.getTextOfLatestToast());
		// The toast is posted with a delay: there is none at the start, and it is shown by 1.6 s.
		idle(1600);
		assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
	}

	private static boolean waitFor(final BooleanSupplier pCondition) throws InterruptedException {
		// Polls up to 100 times, sleeping 10 ms of real time each round so work on other threads
		// can progress, then runs any main-looper tasks already due; about a second in all before
		// it gives up.
		for (int i = 0; i < 100 && !pCondition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		// The last check decides, so a condition met on the final round still counts.
		return pCondition.getAsBoolean();
	}

	private static GameActivity splashToGame() {
		// The splash shows the logo on black and fades it: half alpha at 0.5 s, full at 1 s, half
		// again at 1.5 s, and it finishes between 1.5 s and 2.1 s.
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final ImageView logo = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals(Color.BLACK, ((ColorDrawable) logo.getBackground()).getColor());
		idle(500);
		assertEquals(0.5, logo.getAlpha(), 0.1);
		idle(500);
		assertEquals(1, logo.getAlpha(), 0.1);
		idle(500);
		assertEquals(0.5, logo.getAlpha(), 0.1);
		assertFalse(splash.isFinishing());
		idle(600);
		assertTrue(splash.isFinishing());
		// The game is started with the intent the splash launched.
		return GameHelper.start(shadowOf(splash).getNextStartedActivity()).get();
	}

	@Test
	public void splashRequestsTheGameBoxAndAdsOnlyOnWifi() throws InterruptedException {
		// ISWIFI is static; it is reset so the first splash sees no Wi-Fi.
		SplashActivity.ISWIFI = false;
		final BooleanSupplier boxRequested = () -> RuntimeEnvironment.getApplication().getSharedPreferences(GameBox.PREFERENCE_NAME, Context.MODE_PRIVATE).contains("golf");
		GameActivity game = splashToGame();
		assertFalse(SplashActivity.ISWIFI);
		// Without Wi-Fi, nothing requests the game box or shows the ad within the wait.
		assertFalse(waitFor(() -> boxRequested.getAsBoolean() || game.findViewById(R.id.ad).getVisibility() == View.VISIBLE));

		final ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A connected Wi-Fi network makes the splash set ISWIFI.
		shadowOf(connectivity).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		final GameActivity wifiGame = splashToGame();
		assertTrue(SplashActivity.ISWIFI);
		// On Wi-Fi the game box records a golf entry, the ad view shows the text Ad, and lad is
		// visible.
		assertTrue(waitFor(boxRequested));
		final TextView ad = wifiGame.findViewById(R.id.ad);
		assertTrue(waitFor(() -> ad.getVisibility() == View.VISIBLE));
		assertEquals("Ad", ad.getText().toString());
		assertEquals(View.VISIBLE, wifiGame.findViewById(R.id.lad).getVisibility());
	}
}
