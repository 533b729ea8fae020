/*
 * Plays GameActivity under Robolectric the way a user would, sending touch events to the render
 * view and key events to the activity, and letting main-looper time pass. It reads the game's
 * private fields by reflection on GameActivity, with a null target for static ones such as the
 * deck and the foundation, and reaches the columns through BaseInfo's anchor list. Callers usually
 * start the activity, give chosen cards new values through top(), tap them, and then read the
 * outcome back as on-screen texts or as a one-line-per-part summary of the board.
 */
package com.beltetra.android.golf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player would: touches on the render view, keys, and time passing. */
final class GameHelper {
	private GameHelper() {
	}

	/**
	 * Sets the activity up through its full start sequence, then lets 500 ms of main-looper time
	 * pass so that work the game posts during startup has run before the caller acts.
	 */
	static ActivityController<GameActivity> start(final Intent pIntent) {
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, pIntent).setup();
		idle(500);
		return controller;
	}

	static void idle(final long pMillis) {
		// Advances the paused main looper's clock and runs each task that falls due in that span;
		// idle(0) runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** A touch at a point of the camera (the render view fills the 800x480 screen). */
	static void touch(final GameActivity pActivity, final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		pActivity.findViewById(R.id.flip_render).dispatchTouchEvent(event);
		// Handed back to the pool once dispatch returns, since obtain took it from there.
		event.recycle();
	}

	static void tap(final GameActivity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		// Down then up with no looper time between them, so anything the game posts in response
		// runs only at the next idle.
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	static void tap(final GameActivity pActivity, final RectangularShape pShape) {
		// Aims at the shape's centre: a 100x50 shape at (10, 20) is tapped at (60, 45).
		tap(pActivity, pShape.getX() + pShape.getWidth() / 2, pShape.getY() + pShape.getHeight() / 2);
	}

	static void tap(final GameActivity pActivity, final String pFieldName) {
		tap(pActivity, (RectangularShape) get(pActivity, pFieldName));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(final Object pTarget, final String pFieldName) {
		try {
			// Fields are always looked up on GameActivity itself, whatever the target's class, and
			// static fields take a null target.
			final Field field = GameActivity.class.getDeclaredField(pFieldName);
			field.setAccessible(true);
			return (T) field.get(pTarget);
		} catch (final ReflectiveOperationException e) {
			// A misspelt or renamed field fails as an assertion rather than as a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	/** The item with the id in the menu now shown. */
	static IMenuItem item(final GameActivity pActivity, final int pID) {
		// Searches only the direct children of the scene's current child scene, which is the menu
		// that is open.
		for (final IEntity entity : pActivity.getEngine().getScene().getChildScene().getChildren()) {
			if (entity instanceof IMenuItem && ((IMenuItem) entity).getID() == pID) {
				return (IMenuItem) entity;
			}
		}
		throw new AssertionError("no menu item " + pID);
	}

	static void tapItem(final GameActivity pActivity, final int pID) {
		tap(pActivity, (RectangularShape) item(pActivity, pID));
	}

	static String text(final GameActivity pActivity, final String pFieldName) {
		return ((ChangeableText) get(pActivity, pFieldName)).getText();
	}

	static Anchor column(final int pLine) {
		// Columns are reached by their index in BaseInfo's anchor list; the callers use 1 to 7.
		return BaseInfo.mAnchorList.get(pLine);
	}

	/** Gives the top card of a column the value, and returns it. */
	static Card top(final int pLine, final int pValue) {
		// Changes only the value, not the texture, so the card looks the same while the rules
		// treat it as the new value.
		final Card card = column(pLine).getLastCard();
		card.setmCardValue(pValue);
		return card;
	}

	/** Leaves one card, a 6 on a 5, in the first column, and plays it: the game is won. */
	static void win(final GameActivity pActivity) {
		// Empties columns 2 to 7, then drops the first four cards of column 1, leaving only its
		// top card; this assumes column 1 holds five cards.
		for (int line = 2; line <= 7; line++) {
			column(line).clear();
		}
		column(1).subList(0, 4).clear();
		// With the foundation at 5 the 6 can be played, and playing it empties the last column.
		foundation().getLastCard().setmCardValue(5);
		tap(pActivity, top(1, 6));
	}

	static void key(final GameActivity pActivity, final int pKeyCode) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
	}

	static DeckAnchor deck() {
		// mDeckAnchor is static, so the target is null; the same holds for the foundation below.
		return get(null, "mDeckAnchor");
	}

	static FoundationAnchor foundation() {
		return get(null, "mFoundationAnchor");
	}

	static boolean onScreen(final GameActivity pActivity, final IEntity pEntity) {
		return contains(pActivity.getEngine().getScene(), pEntity);
	}

	private static boolean contains(final Entity pParent, final IEntity pEntity) {
		for (final IEntity child : pParent.getChildren()) {
			// Depth-first through every nested entity, so an entity attached under another one
			// still counts as shown.
			if (child == pEntity || child instanceof Entity && contains((Entity) child, pEntity)) {
				return true;
			}
		}
		return false;
	}

	static String name(final Card pCard) {
		// Indexed by card value: 0 for a value never set, 1 for ace up to 13 for king, and 14 for
		// the joker.
		final String[] names = { "?", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "Joker" };
		// A face-down card prints as ## whatever its value.
		return pCard.isFace() ? names[pCard.getmCardValue()] : "##";
	}

	/** What the game screen holds, one line each. */
	static String describe(final GameActivity pActivity) {
		final StringBuilder out = new StringBuilder();
		for (int line = 1; line <= 7; line++) {
			out.append("Column ").append(line).append(':');
			for (final Card card : column(line)) {
				out.append(' ').append(name(card));
			}
			out.append('\n');
		}
		final Card top = foundation().getLastCard();
		// An empty foundation prints as -.
		out.append("Foundation: ").append(top == null ? "-" : name(top)).append('\n');
		out.append("Deck: ").append(deck().size()).append(" cards\n");
		out.append(text(pActivity, "mScoreText")).append(" | ").append(text(pActivity, "mTimeText")).append(" | ")
				.append(text(pActivity, "mRunsText")).append('\n');
		return out.toString();
	}
}
