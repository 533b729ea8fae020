/*
 * Initialises the Scoreloop manager singleton when the application object is created, and keeps
 * the current play session's status and mode in static fields that the rest of the process reads
 * and sets through the static accessors.
 */
package com.beltetra.android.golf;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * 程序入口：建立 Scoreloop 管理器，保存当前游戏会话的状态和模式
 */
public class SLDemoUIApplication extends Application {

	public enum GamePlaySessionStatus {
		NORMAL, CHALLENGE
	}

	private static GamePlaySessionStatus gamePlaySessionStatus;
	/**
	 * Null until setGamePlaySessionMode runs, since nothing here gives it a default.
	 */
	private static Integer gamePlaySessionMode;

	@Override
	public void onCreate() {
		super.onCreate();
		ScoreloopManagerSingleton.init(this);
	}

	public static GamePlaySessionStatus getGamePlaySessionStatus() {
		return gamePlaySessionStatus;
	}

	public static void setGamePlaySessionStatus(GamePlaySessionStatus status) {
		gamePlaySessionStatus = status;
	}

	public static Integer getGamePlaySessionMode() {
		return gamePlaySessionMode;
	}

	public static void setGamePlaySessionMode(Integer mode) {
		gamePlaySessionMode = mode;
	}
}
