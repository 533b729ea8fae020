/*
 * Robolectric checks of play on the board: moving column tops and deck cards to the foundation,
 * the foundation rules of each game mode, scoring and run counting, undo, hints, winning, running
 * out of moves, and the clock. Each case starts a game and sets the foundation top to 5, then
 * gives chosen cards the values it needs through top() before tapping them, so the results do not
 * depend on the random deal.
 */
package com.beltetra.android.golf;

import static com.beltetra.android.golf.GameHelper.column;
import static com.beltetra.android.golf.GameHelper.deck;
import static com.beltetra.android.golf.GameHelper.foundation;
import static com.beltetra.android.golf.GameHelper.get;
import static com.beltetra.android.golf.GameHelper.idle;
import static com.beltetra.android.golf.GameHelper.onScreen;
import static com.beltetra.android.golf.GameHelper.tap;
import static com.beltetra.android.golf.GameHelper.text;
import static com.beltetra.android.golf.GameHelper.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListAdapter;

import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void startGame() {
		controller = GameHelper.start(null);
		game = controller.get();
		foundation().getLastCard().setmCardValue(5);
	}

	@Test
	public void columnTopGoesToFoundationAndRunsScoreMore() {
		final Card six = top(1, 6);
		final Card seven = top(2, 7);
		final Card eight = top(3, 8);
		final Card nine = top(5, 9);
		// The bottom card of a column is not its top, so tapping it moves nothing and the column
		// keeps five cards.
		tap(game, column(4).get(0));
		assertEquals(5, column(4).size());

		tap(game, six);
		// 300 ms lets the card's move reach the foundation's position.
		idle(300);
		assertSame(six, foundation().getLastCard());
		assertTrue(six.isFace());
		assertEquals(foundation().getmAnchorX(), six.getX(), 0.01);
		assertEquals(foundation().getmAnchorY(), six.getY(), 0.01);
		assertEquals("Score: 10", text(game, "mScoreText"));
		assertEquals("Runs: 1", text(game, "mRunsText"));

		tap(game, seven);
		final ChangeableText combo = get(game, "mComboText");
		// The combo banner appears only from the third move of a run, not after the second.
		assertFalse(onScreen(game, combo));
		tap(game, eight);
		// Score 60 after three moves in one run, against 10 after the first.
		assertEquals("Score: 60", text(game, "mScoreText"));
		assertEquals("Runs: 3", text(game, "mRunsText"));
		assertEquals("Combo 3", combo.getText());
		assertTrue(onScreen(game, combo));
		// Every other column top becomes an ace, so only the 9 on column 5 fits the 8 now on the
		// foundation.
		for (final int line : new int[] { 1, 2, 3, 4, 6, 7 }) {
			top(line, 1);
		}
		idle(1000);
		// The combo banner is gone a second later.
		assertFalse(onScreen(game, combo));
		// mHintList is static, so it is read with a null target.
		assertEquals(List.of(nine), get(null, "mHintList"));

		final Card ace = column(4).getLastCard();
		tap(game, ace);
		idle(50);
		assertSame(ace, column(4).getLastCard());
		// An ace cannot go on the 8, so it stays and briefly rotates, coming back to rest within
		// about half a second.
		assertNotEquals(0, ace.getRotation(), 0.01);
		idle(500);
		assertEquals(0, ace.getRotation(), 0.01);
	}

	@Test
	public void foundationRulesFollowTheKindOfGame() {
		final Card top = foundation().getLastCard();
		final Card card = column(1).getLastCard();
		// As the table has it, mode 1 accepts a king and an ace on each other and a step down but
		// refuses a gap of two; mode 2 accepts a step up but no wrap; mode 3 accepts a step down
		// but refuses a gap or a wrap; and in modes 1 and 2 a joker goes either way.
		final int[][] cases = { // mode, foundation, card, allowed
				{ 1, 13, 1, 1 }, { 1, 1, 13, 1 }, { 1, 13, 12, 1 }, { 1, 5, 7, 0 }, { 1, 14, 9, 1 }, { 1, 9, 14, 1 },
				{ 2, 13, 1, 0 }, { 2, 1, 13, 0 }, { 2, 4, 5, 1 }, { 2, 14, 9, 1 }, { 2, 9, 14, 1 },
				{ 3, 13, 1, 0 }, { 3, 6, 5, 1 }, { 3, 6, 8, 0 } };
		for (final int[] c : cases) {
			GameActivity.mode = c[0];
			top.setmCardValue(c[1]);
			card.setmCardValue(c[2]);
			// The row itself is the assertion message, so a failure names its case.
			assertEquals(java.util.Arrays.toString(c), c[3] == 1, foundation().isCanAppendCard(card));
		}
		// Puts the static mode back to 1 after the loop changed it.
		GameActivity.mode = 1;
	}

	@Test
	public void deckTurnsUpItsTopCardAndEndsTheRun() {
		// A column move first, so runs is 1 before the deck is used.
		tap(game, top(1, 6));
		final Card drawn = deck().getLastCard();
		assertFalse(drawn.isFace());
		tap(game, drawn);
		idle(300);
		assertSame(drawn, foundation().getLastCard());
		assertTrue(drawn.isFace());
		// Drawing takes the deck from 20 cards to 19 and resets the run.
		assertEquals(19, deck().size());
		assertEquals("Runs: 0", text(game, "mRunsText"));
	}

	@Test
	public void undoPutsTheLastCardBackOnce() {
		final Card six = top(1, 6);
		tap(game, six);
		idle(300);
		final Card seven = top(2, 7);
		tap(game, seven);
		// Undo returns the 7 to column 2 and takes back its score and run.
		tap(game, "mUndoButton");
		assertSame(seven, column(2).getLastCard());
		assertEquals("Score: 10", text(game, "mScoreText"));
		assertEquals("Runs: 0", text(game, "mRunsText"));
		// A second undo straight after does nothing: the 6 stays and the score stays at 10.
		GameHelper.key(game, KeyEvent.KEYCODE_BACK);
		assertSame(six, foundation().getLastCard());
		assertEquals("Score: 10", text(game, "mScoreText"));

		final Card drawn = deck().getLastCard();
		tap(game, drawn);
		idle(300);
		// Undoing a draw puts the card back on the deck face down and leaves the score unchanged.
		GameHelper.key(game, KeyEvent.KEYCODE_BACK);
		assertSame(drawn, deck().getLastCard());
		assertFalse(drawn.isFace());
		assertEquals("Score: 10", text(game, "mScoreText"));

		// After a move and then a new deal with R, undo leaves the new deal untouched, compared as
		// the full text of the screen.
		tap(game, top(1, 5));
		GameHelper.key(game, KeyEvent.KEYCODE_R);
		idle(300);
		final String dealt = GameHelper.describe(game);
		tap(game, "mUndoButton");
		assertEquals(dealt, GameHelper.describe(game));
	}

	@Test
	public void undoInTheHiddenGameTurnsTheExposedCardDownAgain() {
		// Mode 3 is stored before the start, so the new activity deals the hidden game.
		RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt("mode", 3).commit();
		game = GameHelper.start(null).get();
		foundation().getLastCard().setmCardValue(5);
		// The card under the top of a five-card column starts face down and turns up when the top
		// leaves.
		final Card below = column(1).get(3);
		assertFalse(below.isFace());
		tap(game, top(1, 6));
		assertTrue(below.isFace());
		tap(game, "mUndoButton");
		assertFalse(below.isFace());
	}

	@Test
	public void hintMarksMovableTopsInTurn() {
		for (int line = 1; line <= 7; line++) {
			// Every top is a 10, so nothing fits the 5 except the two cards set next.
			top(line, 10);
		}
		final Card six = top(2, 6);
		final Card four = top(5, 4);
		// The hint list is rebuilt by hand after the values changed.
		GameActivity.getHintList();
		tap(game, "mHintButton");
		idle(100);
		// The first hint marks the 4 in column 5 by enlarging it, and the second, a second later,
		// marks the 6 in column 2.
		assertTrue(four.getScaleX() > 1);
		assertEquals(1, six.getScaleX(), 0);
		idle(1000);
		tap(game, "mHintButton");
		idle(100);
		assertTrue(six.getScaleX() > 1);

		idle(1000);
		// With no movable top, the hint enlarges nothing.
		top(2, 10);
		top(5, 10);
		GameActivity.getHintList();
		tap(game, "mHintButton");
		idle(100);
		for (int line = 1; line <= 7; line++) {
			assertEquals(1, column(line).getLastCard().getScaleX(), 0);
		}
	}

	@Test
	public void clearingTheLastColumnWins() {
		// 1.5 s of play before the win, so the clock has a value to freeze.
		idle(1500);
		GameHelper.win(game);
		assertTrue(onScreen(game, get(game, "mCongratulationsText")));
		// The winning move scores 210.
		assertEquals("Score: 210", text(game, "mScoreText"));
		final String time = text(game, "mTimeText");
		idle(3000);
		// The clock stops at the win.
		assertEquals(time, text(game, "mTimeText"));

		final Intent board = new Intent(game, LeaderboardsScreenActivity.class).putExtra("mode", 0);
		final ListAdapter scores = Robolectric.buildActivity(LeaderboardsScreenActivity.class, board).setup().get().getListAdapter();
		// The default game's leaderboard, mode extra 0, holds just this score.
		assertEquals(1, scores.getCount());
		assertEquals(210.0, scores.getItem(0));
	}

	@Test
	public void noMoreMovesShowsWhenTheLastDeckCardEndsThePlay() {
		final Card last = deck().getLastCard();
		// The deck keeps only its top card, made a 7, while every column top is an ace, so drawing
		// it leaves no move.
		deck().subList(0, deck().size() - 1).clear();
		last.setmCardValue(7);
		for (int line = 1; line <= 7; line++) {
			top(line, 1);
		}
		tap(game, last);
		final ChangeableText noMore = get(null, "mNoMoreText");
		assertFalse(onScreen(game, noMore));
		// The message appears only after 300 ms, not on the tap itself.
		idle(300);
		assertTrue(onScreen(game, noMore));
	}

	@Test
	public void clockRunsOnlyWhileTheGameIsShown() {
		idle(2000);
		assertEquals("Time: 00:02", text(game, "mTimeText"));
		// Pausing the activity freezes the clock, and resuming carries on from 00:02.
		controller.pause();
		idle(3000);
		assertEquals("Time: 00:02", text(game, "mTimeText"));
		controller.resume();
		idle(1000);
		assertEquals("Time: 00:03", text(game, "mTimeText"));
	}
}
