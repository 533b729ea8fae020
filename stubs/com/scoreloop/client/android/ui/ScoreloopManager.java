/* Stand-in for the Scoreloop score service (see README): scores and awards are kept in memory on the device. */
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** Answers come later on the main looper, as from a server. */
public class ScoreloopManager {
	public static final int STATUS_SUCCESS = 1;

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final HashMap<Integer, List<Double>> mScores = new HashMap<Integer, List<Double>>();
	private final LinkedHashMap<String, Achievement> mAchievements = new LinkedHashMap<String, Achievement>();
	private boolean mAchievementsLoaded;
	private Double mLastScore;
	private OnScoreSubmitObserver mOnScoreSubmitObserver;
	private OnStartGamePlayRequestObserver mOnStartGamePlayRequestObserver;

	ScoreloopManager(final Context pContext) {
		this.mContext = pContext;
	}

	public boolean hasLoadedAchievements() {
		return this.mAchievementsLoaded;
	}

	/**
	 * This stub ignores pForceInitialSync and loads nothing; on the next main-loop turn it marks
	 * the achievements loaded and runs the continuation. Scoreloop loads them from its service.
	 */
	public void loadAchievements(final boolean pForceInitialSync, final Runnable pContinuation) {
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				ScoreloopManager.this.mAchievementsLoaded = true;
				pContinuation.run();
			}
		});
	}

	public List<Achievement> getAchievements() {
		return new ArrayList<Achievement>(this.mAchievements.values());
	}

	/** An award the service has not seen yet starts out not achieved. */
	public Achievement getAchievement(final String pAwardId) {
		Achievement achievement = this.mAchievements.get(pAwardId);
		if (achievement == null) {
			achievement = new Achievement(new Award(pAwardId));
			this.mAchievements.put(pAwardId, achievement);
		}
		return achievement;
	}

	/**
	 * This stub ignores pSubmitNow and sends nothing, unlike Scoreloop, which submits the award to
	 * its service when asked to.
	 */
	public void achieveAward(final String pAwardId, final boolean pShowToast, final boolean pSubmitNow) {
		final Achievement achievement = this.getAchievement(pAwardId);
		if (!achievement.isAchieved()) {
			achievement.setAchieved();
			if (pShowToast) {
				Toast.makeText(this.mContext, "Award: " + pAwardId, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Records the score under its mode, then tells the submit observer. */
	public void onGamePlayEnded(final Double pScore, final Integer pMode) {
		List<Double> scores = this.mScores.get(pMode);
		if (scores == null) {
			scores = new ArrayList<Double>();
			this.mScores.put(pMode, scores);
		}
		scores.add(pScore);
		this.mLastScore = pScore;
		// The observer always hears STATUS_SUCCESS with no error in this stub, unlike Scoreloop,
		// whose submission can fail and is reported through the same call.
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (ScoreloopManager.this.mOnScoreSubmitObserver != null) {
					ScoreloopManager.this.mOnScoreSubmitObserver.onScoreSubmit(STATUS_SUCCESS, null);
				}
			}
		});
	}

	/** The scores of one mode, best first. */
	List<Double> getScores(final int pMode) {
		final List<Double> scores = this.mScores.containsKey(pMode) ? new ArrayList<Double>(this.mScores.get(pMode)) : new ArrayList<Double>();
		Collections.sort(scores, Collections.reverseOrder());
		return scores;
	}

	Double getLastScore() {
		return this.mLastScore;
	}

	public void setOnScoreSubmitObserver(final OnScoreSubmitObserver pObserver) {
		this.mOnScoreSubmitObserver = pObserver;
	}

	public void setOnStartGamePlayRequestObserver(final OnStartGamePlayRequestObserver pObserver) {
		this.mOnStartGamePlayRequestObserver = pObserver;
	}

	void startGamePlay(final int pMode) {
		if (this.mOnStartGamePlayRequestObserver != null) {
			this.mOnStartGamePlayRequestObserver.onStartGamePlayRequest(pMode);
		}
	}

	public void showWelcomeBackToast(final long pDelay) {
		this.mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ScoreloopManager.this.mContext, "Welcome back", Toast.LENGTH_SHORT).show();
			}
		}, pDelay);
	}
}
