/* Working replacement for the Beltetra stopwatch library (see README). */
package com.beltetra.android.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Ticks each interval on the main looper while running. gone is the time since start, used the
 * time spent running, idle the time spent paused, remaining what is left of the limit (0 for no
 * limit). With a limit the watch stops once used reaches it.
 */
public class Stopwatch {
	public interface OnIntervalListener {
		void onInterval(long gone, long used, long idle, long remaining);
	}

	private final long mInterval;
	private final long mLimit;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnIntervalListener mListener;
	private long mStartTime;
	private long mPausedAt;
	private long mIdle;
	private boolean mRunning;
	private boolean mPaused;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long used = Stopwatch.this.getUsed();
			final boolean over = Stopwatch.this.mLimit > 0 && used >= Stopwatch.this.mLimit;
			if (Stopwatch.this.mListener != null) {
				Stopwatch.this.mListener.onInterval(SystemClock.uptimeMillis() - Stopwatch.this.mStartTime, used, Stopwatch.this.mIdle,
						Stopwatch.this.mLimit > 0 ? Math.max(0, Stopwatch.this.mLimit - used) : 0);
			}
			if (over) {
				Stopwatch.this.cancel();
			} else {
				Stopwatch.this.scheduleTick();
			}
		}
	};

	public Stopwatch(final long pInterval, final long pLimit) {
		this.mInterval = pInterval;
		this.mLimit = pLimit;
	}

	public void setListerner(final OnIntervalListener pListener) {
		this.mListener = pListener;
	}

	public void start() {
		this.mStartTime = SystemClock.uptimeMillis();
		this.mIdle = 0;
		this.mRunning = true;
		this.mPaused = false;
		this.scheduleTick();
	}

	public void pause() {
		if (this.mRunning && !this.mPaused) {
			this.mPaused = true;
			this.mPausedAt = SystemClock.uptimeMillis();
			this.mHandler.removeCallbacks(this.mTick);
		}
	}

	public void resume() {
		if (this.mRunning && this.mPaused) {
			this.mPaused = false;
			this.mIdle += SystemClock.uptimeMillis() - this.mPausedAt;
			this.scheduleTick();
		}
	}

	public void cancel() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private long getUsed() {
		return SystemClock.uptimeMillis() - this.mStartTime - this.mIdle;
	}

	/** The next tick falls on the next whole interval of running time. */
	private void scheduleTick() {
		this.mHandler.postDelayed(this.mTick, this.mInterval - this.getUsed() % this.mInterval);
	}

	public static String toMinuteStyle(final long pMillis) {
		final long seconds = pMillis / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
