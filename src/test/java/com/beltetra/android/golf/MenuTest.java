/*
 * Robolectric checks of the in-game menu on an 800x480 landscape screen: opening and closing it by
 * button and keys, dealing a new or repeated game, choosing a game through ModeListActivity, the
 * sound option, the help, leaderboard, achievement and collection screens, and the exit dialog.
 * Each case starts a fresh GameActivity, opens the menu with the menu button, taps items by id,
 * and then checks the scene, the board, the intents started or the saved preferences.
 */
package com.beltetra.android.golf;

import static com.beltetra.android.golf.GameHelper.column;
import static com.beltetra.android.golf.GameHelper.deck;
import static com.beltetra.android.golf.GameHelper.foundation;
import static com.beltetra.android.golf.GameHelper.get;
import static com.beltetra.android.golf.GameHelper.idle;
import static com.beltetra.android.golf.GameHelper.item;
import static com.beltetra.android.golf.GameHelper.key;
import static com.beltetra.android.golf.GameHelper.tap;
import static com.beltetra.android.golf.GameHelper.tapItem;
import static com.beltetra.android.golf.GameHelper.text;
import static com.beltetra.android.golf.GameHelper.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.beltetra.android.gamebox.Box;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.io.File;
import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {
	/**
	 * Must match the ids the game gives its menu items, since item() finds them by id; CLOSE also
	 * closes the options menu.
	 */
	private static final int CLOSE = 1, NEWGAME = 2, CHOOSEPUZZLE = 3, REPLACE = 4, OPTIONS = 5, EXIT = 6, SOUND = 7, HOWTOPLAY = 8,
			ACHIVEMENT = 9, LEADERBOARD = 10, COLLECTION = 11;

	private GameActivity game;
	private Scene scene;

	@Before
	public void startGame() {
		game = GameHelper.start(null).get();
		// The main scene; an open menu is its child scene.
		scene = game.getEngine().getScene();
	}

	private Intent next() {
		// Takes the next intent the game started, so each call sees a later one.
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void menuOpensAndCloses() {
		tap(game, "mMenuButton");
		assertSame(get(game, "menu"), scene.getChildScene());
		final RectangularShape close = (RectangularShape) item(game, CLOSE);
		final float x = close.getX() + 5, y = close.getY() + 5;
		// The down touch only marks the item selected (tile 1) and leaves the menu open; the up
		// touch unselects it (tile 0) and closes the menu.
		GameHelper.touch(game, MotionEvent.ACTION_DOWN, x, y);
		assertEquals(1, ((ButtonClickStates) close).getCurrentTileIndex());
		assertTrue(scene.hasChildScene());
		GameHelper.touch(game, MotionEvent.ACTION_UP, x, y);
		assertEquals(0, ((ButtonClickStates) close).getCurrentTileIndex());
		assertFalse(scene.hasChildScene());

		// The menu key toggles the menu, the menu button closes an open one, and the back key
		// closes it as well.
		key(game, KeyEvent.KEYCODE_MENU);
		assertSame(get(game, "menu"), scene.getChildScene());
		tap(game, "mMenuButton");
		assertFalse(scene.hasChildScene());
		key(game, KeyEvent.KEYCODE_MENU);
		key(game, KeyEvent.KEYCODE_MENU);
		assertFalse(scene.hasChildScene());
		key(game, KeyEvent.KEYCODE_MENU);
		key(game, KeyEvent.KEYCODE_BACK);
		assertFalse(scene.hasChildScene());
	}

	@Test
	public void newGameDealsAfreshAndRestartsTheClock() {
		// Plays a 6 onto a 5 first, so that score, runs and the clock are all non-zero before the
		// new game.
		foundation().getLastCard().setmCardValue(5);
		tap(game, top(1, 6));
		idle(2000);
		final Card old = column(1).get(0);
		tap(game, "mMenuButton");
		tapItem(game, NEWGAME);
		idle(100);
		assertFalse(scene.hasChildScene());
		// A new deal builds new Card objects: five in each of the seven columns and twenty left in
		// the deck.
		assertNotSame(old, column(1).get(0));
		for (int line = 1; line <= 7; line++) {
			assertEquals(5, column(line).size());
		}
		assertEquals(20, deck().size());
		assertEquals("Score: 0", text(game, "mScoreText"));
		assertEquals("Runs: 0", text(game, "mRunsText"));
		// One second after the deal the clock shows 00:01, so it restarted at zero instead of
		// going on from the 2 s already played.
		idle(1000);
		assertEquals("Time: 00:01", text(game, "mTimeText"));

		final Card before = column(1).get(0);
		// The R key deals a new game just as the menu item does.
		key(game, KeyEvent.KEYCODE_R);
		idle(100);
		assertNotSame(before, column(1).get(0));
		assertEquals(5, column(1).size());
	}

	private static String deal() {
		// Fingerprint of a deal: each column's values from bottom to top, the deck's values, then
		// the foundation top, with | between the parts; object identity is left out, so a redeal
		// of the same cards compares equal.
		final StringBuilder values = new StringBuilder();
		for (int line = 1; line <= 7; line++) {
			for (final Card card : column(line)) {
				values.append(card.getmCardValue()).append(' ');
			}
			values.append('|');
		}
		for (final Card card : deck()) {
			values.append(card.getmCardValue()).append(' ');
		}
		return values.append('|').append(foundation().getLastCard().getmCardValue()).toString();
	}

	@Test
	public void replayDealsTheSameCardsAgain() {
		final String before = deal();
		final Card old = column(1).get(0);
		tap(game, "mMenuButton");
		tapItem(game, REPLACE);
		idle(100);
		// Replay builds new cards, yet their values and order match the earlier deal.
		assertNotSame(old, column(1).get(0));
		assertEquals(before, deal());
	}

	@Test
	public void chosenGameIsDealtAndKept() {
		tap(game, "mMenuButton");
		tapItem(game, CHOOSEPUZZLE);
		assertFalse(scene.hasChildScene());
		final ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		// The request is replayed on a separately built ModeListActivity, and its result code is
		// handed back to the game by hand.
		final ModeListActivity list = Robolectric.buildActivity(ModeListActivity.class, request.intent).setup().get();
		assertEquals(6, list.getListAdapter().getCount());
		// The sixth row gives result 6, which the game takes as mode 3 with two packs (vice 2).
		list.getListView().performItemClick(null, 5, 5);
		assertTrue(list.isFinishing());
		shadowOf(game).receiveResult(request.intent, shadowOf(list).getResultCode(), null);
		idle(100);
		assertEquals(3, GameActivity.mode);
		assertEquals(2, GameActivity.vice);
		final SharedPreferences pref = game.getSharedPreferences(GameActivity.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// The choice is also saved as the mode and vice preferences.
		assertEquals(3, pref.getInt("mode", 0));
		assertEquals(2, pref.getInt("vice", 0));
		// Gathers every card in the deck, the foundation and the columns, so the joker count
		// covers the whole two-pack deal; the assertion expects eight.
		final ArrayList<Card> all = new ArrayList<Card>(deck());
		all.addAll(foundation());
		for (int line = 1; line <= 7; line++) {
			// Mode 3 with two packs deals ten cards per column, with only the top one face up.
			assertEquals(10, column(line).size());
			for (int i = 0; i < 10; i++) {
				assertEquals(i == 9, column(line).get(i).isFace());
			}
			all.addAll(column(line));
		}
		assertEquals(8, all.stream().filter(card -> card.getmCardValue() == 14).count());

		final Card first = column(1).get(0);
		final ModeListActivity again = Robolectric.buildActivity(ModeListActivity.class, request.intent).setup().get();
		// Backing out of the list returns without a pick, and the board is left as it was: the
		// same first card and mode 3.
		again.onBackPressed();
		shadowOf(game).receiveResult(request.intent, shadowOf(again).getResultCode(), null);
		idle(100);
		assertSame(first, column(1).get(0));
		assertEquals(3, GameActivity.mode);

		// A later launch reads mode and vice back from the preferences, overriding the static
		// values set here.
		GameActivity.mode = 1;
		GameActivity.vice = 1;
		GameHelper.start(null);
		assertEquals(3, GameActivity.mode);
		assertEquals(10, column(1).size());
	}

	@Test
	public void soundOptionSilencesTheGame() {
		// Sound is checked on the engine's SoundPool through the path of the cached move effect.
		final SoundPool pool = game.getEngine().getSoundManager().getSoundPool();
		final String move = new File(game.getCacheDir(), "mfx/move.mp3").getPath();
		foundation().getLastCard().setmCardValue(5);
		tap(game, top(1, 6));
		assertTrue(shadowOf(pool).wasPathPlayed(move));

		tap(game, "mMenuButton");
		tapItem(game, OPTIONS);
		assertSame(get(game, "options"), scene.getChildScene());
		tapItem(game, SOUND);
		// Tapping SOUND switches the item to tile 1 and stores isNeedSound as false.
		assertEquals(1, ((GameActivity.SoundClickStates) item(game, SOUND)).getCurrentTileIndex());
		assertFalse(game.getSharedPreferences(GameActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean("isNeedSound", true));
		tapItem(game, CLOSE);
		shadowOf(pool).clearPlayed();
		// A 7 on the 6 still counts as a move (runs reach 2) but plays no move sound.
		tap(game, top(2, 7));
		assertEquals("Runs: 2", text(game, "mRunsText"));
		assertFalse(shadowOf(pool).wasPathPlayed(move));
	}

	@Test
	public void optionsOpenHelpLeaderboardAndAchievements() {
		// Mode 2 with two packs makes the leaderboard intent carry mode 4.
		GameActivity.mode = 2;
		GameActivity.vice = 2;
		tap(game, "mMenuButton");
		tapItem(game, OPTIONS);
		tapItem(game, HOWTOPLAY);
		final Intent help = next();
		final HowToPlayActivity howToPlay = Robolectric.buildActivity(HowToPlayActivity.class, help).setup().get();
		final WebView web = howToPlay.findViewById(R.id.webview);
		// Help loads the bundled help page from the assets.
		assertEquals("file:///android_asset/help/index.html", shadowOf(web).getLastLoadedUrl());

		tapItem(game, LEADERBOARD);
		final Intent board = next();
		assertEquals(LeaderboardsScreenActivity.class.getName(), board.getComponent().getClassName());
		assertEquals(4, board.getIntExtra("mode", -1));
		assertEquals(0, board.getIntExtra("leaderboard", -1));

		tapItem(game, ACHIVEMENT);
		assertEquals(AchievementsScreenActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void collectionOpensTheGameBox() {
		tap(game, "mMenuButton");
		tapItem(game, COLLECTION);
		final Intent box = next();
		assertEquals(Box.class.getName(), box.getComponent().getClassName());
		// The game box gets this game's package name as an extra.
		assertEquals("com.beltetra.android.golf", box.getStringExtra("packageName"));
	}

	@Test
	public void exitAsksFirst() {
		tap(game, "mMenuButton");
		tapItem(game, EXIT);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
		// No closes the dialog and keeps the process alive; Yes, further down, kills the process.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		tapItem(game, EXIT);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
