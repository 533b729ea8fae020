/*
 * Runs a solitaire game on the AndEngine framework. The top card of a column may move onto a
 * foundation pile when the pile accepts it, and a face-down deck feeds that pile one card at a
 * time. The activity sizes cards and scales from the screen, loads textures, fonts and sounds,
 * builds the table with its score, time and run counters, and deals one or two decks into numbered
 * columns, the deck and the foundation. Each scene touch is tested against the deck area, the top
 * card of a touched column and the on-screen buttons, and each legal move updates the score and
 * becomes the single undo step. Mode and deck count come from preferences or the mode list
 * activity, and a win submits the score and awards achievements through Scoreloop. Much of the
 * table state is static, which lets the static checkGameOver, getHintList and lose reach it
 * without an activity instance.
 */
package com.beltetra.android.golf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.beltetra.android.advertisement.BeltetraAdView;
import com.beltetra.android.advertisement.BeltetraAdvertisement;
import com.beltetra.android.advertisement.BeltetraLocalAdView;
import com.beltetra.android.gamebox.Box;
import com.beltetra.android.util.Stopwatch;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.OnStartGamePlayRequestObserver;
import com.scoreloop.client.android.ui.ScoreloopManager;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Serves at once as engine activity, scene touch listener, menu click listener, stopwatch listener
 * and Scoreloop observer, so this one instance receives every input that changes the game.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener, Stopwatch.OnIntervalListener, OnStartGamePlayRequestObserver, OnScoreSubmitObserver {
	/**
	 * Screen size in pixels, filled by onLoadEngine before any other method reads it.
	 */
	private static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Card size in pixels; onLoadEngine replaces the defaults with one of three sizes chosen by
	 * screen width, and these must match the card sheet picked in onLoadResources, because faces
	 * are cut from it at multiples of these sizes.
	 */
	public static int CARDWIDTH = 30;
	public static int CARDHEIGHT = 41;
	/**
	 * Cards in one deck without jokers; initAllCard restarts suit and value after this many cards,
	 * so a second deck reuses the same faces.
	 */
	private static final int CARDCOUNT = 52;
	/**
	 * Ratio of the screen to a 320 by 240 base; the X ratio picks SCALE and the Y ratio places the
	 * column row.
	 */
	private static float SPRITE_X_SCALE;
	public static float SPRITE_Y_SCALE;
	/**
	 * Factor that scaleSprite applies to texts, buttons and menu items: 1.5 by default, 1 below
	 * 1.6 times the base width, and 0.5 at or below the base width.
	 */
	private float SCALE = 1.5f;
	private static final int WELCOME_BACK_TOAST_DELAY = 2000;
	/**
	 * Request code for the result overlay that onScoreSubmit starts.
	 */
	private static final int SHOW_RESULT = 0;

	/**
	 * Menu item IDs, numbered in sequence from 1; onMenuItemClicked switches on them, and both
	 * close items share MENU_CLOSE.
	 */
	private static final int MENU_CLOSE = 1;
	private static final int MENU_NEWGAME = MENU_CLOSE + 1;
	private static final int MENU_CHOOSEPUZZLE = MENU_NEWGAME + 1;
	private static final int MENU_REPLACE = MENU_CHOOSEPUZZLE + 1;
	private static final int MENU_OPTIONS = MENU_REPLACE + 1;
	private static final int MENU_EXIT = MENU_OPTIONS + 1;
	private static final int MENU_SOUND = MENU_EXIT + 1;
	private static final int MENU_HOWTOPLAY = MENU_SOUND + 1;
	private static final int MENU_ACHIVEMENT = MENU_HOWTOPLAY + 1;
	private static final int MENU_LEADERBOARD = MENU_ACHIVEMENT + 1;
	private static final int MENU_COLLECTION = MENU_LEADERBOARD + 1;

	/**
	 * Name of the preferences file that holds mode, vice and isNeedSound; it is also handed to the
	 * advertisement helper.
	 */
	public static final String PREFERENCE_NAME = "golf";
	/**
	 * Sound switch read from preferences and toggled from the options menu; every play call checks
	 * it first.
	 */
	private static boolean isNeedSound;
	/**
	 * Card back and joker faces, cut from the card texture in onLoadResources; both joker regions
	 * come from the same image at the same place.
	 */
	public static TextureRegion mCardGroundTextureRegion;
	public static TextureRegion mJokerTextureRegion1;
	public static TextureRegion mJokerTextureRegion2;
	private MenuScene menu;
	private MenuScene options;
	private Camera mCamera;
	private Scene mMainScene;
	/**
	 * Layer holding every card and the transient texts; it is static and created once, and each
	 * restart empties it with detachChildren before dealing.
	 */
	public static Layer mGameLayer = new Layer();
	private TextureRegion mMainSceneBackgroundTextureRegion;
	private TextureRegion mMenuBackgroundTextureRegion;
	private TextureRegion mMainSceneMenuButtonTextureRegion;
	private TextureRegion mMainSceneUndoButtonTextureRegion;
	private TextureRegion mMainSceneHintButtonTextureRegion;
	private TiledTextureRegion mMenuCloseTextureRegion;
	private TiledTextureRegion mMenuNewgameTextureRegion;
	private TiledTextureRegion mMenuChooseGameTextureRegion;
	private TiledTextureRegion mMenuReplaceTextureRegion;
	private TiledTextureRegion mMenuOptionsTextureRegion;
	private TiledTextureRegion mMenuExitTextureRegion;
	private TiledTextureRegion mOptionsSoundTextureRegion;
	private TiledTextureRegion mOptionsHowToPlayTextureRegion;
	private TiledTextureRegion mOptionsAchivementTextureRegion;
	private TiledTextureRegion mLeaderboardTextureRegion;
	private TiledTextureRegion collectionTextureRegion;

	private Sprite mMenuButton;
	private Sprite mUndoButton;
	private Sprite mHintButton;
	private Texture mCardTexture;
	/**
	 * Set when every column is empty; it blocks deck draws and undo, and it keeps onResume from
	 * restarting the clock.
	 */
	public static boolean isFinished = false;
	/**
	 * Top cards the foundation accepts, as collected by the last getHintList call; hintCount is
	 * the cursor that hint walks down from the end.
	 */
	private static ArrayList<Card> mHintList = new ArrayList<Card>();
	private static int hintCount = 0;
	/**
	 * Game variant 1 to 3 and deck count 1 or 2, loaded from preferences and replaced by
	 * onActivityResult; mode 3 deals every column face-down except its top card, and the pair
	 * selects the leaderboard and achievement set.
	 */
	public static int mode = 1;
	public static int vice = 1;
	/**
	 * Filled from Scoreloop once its achievements are loaded, and null until then.
	 */
	private List<Achievement> achievements;
	private ScoreloopManager manager;
	/**
	 * Sound toggle of the options menu, kept so that its icon can follow isNeedSound.
	 */
	private SoundClickStates sound;

	@Override
	public Engine onLoadEngine() {

		// Reads the full display size; the camera, the card size band and the scales below all
		// derive from it.
		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);
		CAMERA_WIDTH = mDM.widthPixels;
		CAMERA_HEIGHT = mDM.heightPixels;
		SPRITE_X_SCALE = (float) CAMERA_WIDTH / 320;
		SPRITE_Y_SCALE = (float) CAMERA_HEIGHT / 240;
		// Three width bands pick the card size: under 480 gives 22 by 31, 480 to 853 gives 39 by
		// 54, and 854 and up gives 58 by 81. onLoadResources picks the card sheet with the same
		// bands.
		if (CAMERA_WIDTH < 480) {
			CARDWIDTH = 22;
			CARDHEIGHT = 31;
		} else if (CAMERA_WIDTH < 854 && CAMERA_WIDTH >= 480) {
			CARDWIDTH = 39;
			CARDHEIGHT = 54;
		} else if (CAMERA_WIDTH >= 854) {
			CARDWIDTH = 58;
			CARDHEIGHT = 81;
		}

		// The second test overrides the first: an 800-wide screen (ratio 2.5) keeps 1.5, a
		// 480-wide screen (1.5) gets 1, and a 320-wide screen (1.0) gets 0.5.
		if (SPRITE_X_SCALE < 1.6) {
			SCALE = 1f;
		}
		if (SPRITE_X_SCALE <= 1) {
			SCALE = 0.5f;
		}

		// Top of the column row, 48 base units down; on a 480-high screen the ratio is 2, so the
		// row starts at 96.
		mAnchorY = 48 * SPRITE_Y_SCALE;
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Landscape, with a ratio policy matching the screen size; sound must be enabled in these
		// options for the engine's sound manager, which onLoadResources uses, to be available.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera)
				.setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
		// With nothing saved yet, the game defaults to one deck in mode 1.
		mode = pref.getInt("mode",1);
		vice = pref.getInt("vice",1);
		// Vertical step between cards in a column, in whole pixels by integer division: with
		// 54-pixel cards, one deck gives 27, and two decks on a screen under 800 high give 13, so
		// twice as many cards fit. A vice outside 1 and 2 leaves the previous value.
		if(GameActivity.vice == 1){//单副
			mAnchorSpacing = CARDHEIGHT / 2;
		}else if(GameActivity.vice == 2){//双副
			if (GameActivity.CAMERA_HEIGHT >= 800) {
				mAnchorSpacing = CARDHEIGHT / 2;
			} else {
				mAnchorSpacing = CARDHEIGHT / 4;
			}
		}
		// BaseInfo takes the layout values from here, so onLoadEngine must already have set the
		// card size and mAnchorY.
		BaseInfo.init(CAMERA_WIDTH, CARDWIDTH, mAnchorY);
		isNeedSound = pref.getBoolean("isNeedSound", true);
		String cardBackgroundName = "";
		String cardJokerName = "";
		int fontSize = 12;

		// One atlas for all cards: the face sheet sits at the origin, four suit rows high, and the
		// back and joker images sit on the row just below, at y = 4 * CARDHEIGHT.
		this.mCardTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
		// Same width bands as onLoadEngine, so the sheet's cell size matches CARDWIDTH and
		// CARDHEIGHT; only the largest band raises the font size to 16.
		if (CAMERA_WIDTH < 480) {
			TextureRegionFactory.createFromAsset(this.mCardTexture, this, "gfx/card320.png", 0, 0);
			cardBackgroundName = "gfx/card_background320.png";
			cardJokerName = "gfx/joker320.png";
		} else if (CAMERA_WIDTH < 854 && CAMERA_WIDTH >= 480) {
			TextureRegionFactory.createFromAsset(this.mCardTexture, this, "gfx/card480.png", 0, 0);
			cardBackgroundName = "gfx/card_background480.png";
			cardJokerName = "gfx/joker480.png";
		} else if (CAMERA_WIDTH >= 854) {
			TextureRegionFactory.createFromAsset(this.mCardTexture, this, "gfx/card854.png", 0, 0);
			cardBackgroundName = "gfx/card_background854.png";
			cardJokerName = "gfx/joker854.png";
			fontSize = 16;
		}

		mCardGroundTextureRegion = TextureRegionFactory.createFromAsset(this.mCardTexture, this, cardBackgroundName, 0, CARDHEIGHT * 4);
		mJokerTextureRegion1 = TextureRegionFactory.createFromAsset(this.mCardTexture, this, cardJokerName, CARDWIDTH, CARDHEIGHT * 4);
		// Same image and place as the first joker region; initAllCard uses only the first.
		mJokerTextureRegion2 = TextureRegionFactory.createFromAsset(this.mCardTexture, this, cardJokerName, CARDWIDTH, CARDHEIGHT * 4);

		final Texture mBackgroundTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMainSceneBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture, this, "gfx/background.png", 0, 0);

		final Texture mMenuBackgroundTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mMenuBackgroundTexture, this, "gfx/menu.png", 0, 0);

		// The menu items, the three table buttons and the leaderboard item share one atlas at
		// fixed pixel offsets, while the collection item gets its own texture; each tiled region
		// holds two frames side by side.
		final Texture mMenuIconTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Texture mCollectionTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuCloseTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/close.png", 160, 234, 2, 1);
		this.mMenuNewgameTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/newgame.png", 0, 0, 2, 1);
		this.mMenuChooseGameTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/choosepuzzle.png", 156, 0, 2, 1);
		this.mMenuReplaceTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/replace.png", 312, 0, 2, 1);
		this.mMenuOptionsTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/options.png", 0, 78, 2, 1);
		this.mMenuExitTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/exit.png", 156, 78, 2, 1);
		this.mOptionsSoundTextureRegion = TextureRegionFactory
				.createTiledFromAsset(mMenuIconTexture, this, "gfx/sound.png", 312, 78, 2, 1);
		this.mOptionsAchivementTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/achivement.png", 156, 156, 2, 1);
		this.mOptionsHowToPlayTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/howtoplay.png", 312, 156, 2, 1);

		collectionTextureRegion = TextureRegionFactory.createTiledFromAsset(mCollectionTexture, this, "gfx/collection.png", 0, 0, 2, 1);
		this.mMainSceneMenuButtonTextureRegion = TextureRegionFactory.createFromAsset(mMenuIconTexture, this, "gfx/menubutton.png", 0, 234);
		this.mMainSceneUndoButtonTextureRegion = TextureRegionFactory.createFromAsset(mMenuIconTexture, this, "gfx/undobutton.png", 41, 234);
		this.mMainSceneHintButtonTextureRegion = TextureRegionFactory.createFromAsset(mMenuIconTexture, this, "gfx/hintbutton.png", 82, 234);
		this.mLeaderboardTextureRegion = TextureRegionFactory.createTiledFromAsset(mMenuIconTexture, this, "gfx/leaderboard.png", 248, 234, 2, 1);

		final Texture mFontTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(mFontTexture, this, "font/amrtypeb.ttf", fontSize, true, 0xFFFFFFFF);
		// All sounds load in one try block: if one file fails, the error is logged, and that sound
		// and every sound after it stay null.
		try {
			this.mComboSound0 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/combo0.mp3");
			this.mComboSound1 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/combo1.mp3");
			this.winSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/win.mp3");
			this.moveSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/move.mp3");
			this.undoSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/undo.mp3");
			this.hintSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/hint.wav");
			this.newgameSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/gamenew.mp3");
			this.menuclickSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/menuclick.mp3");
			this.mForbidenSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/forbiden.mp3");
			noMoreMovesSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mfx/nomoremoves.mp3");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
		// The regions above are only placements until their textures are loaded here; the font
		// likewise needs loadFont.
		mEngine.getTextureManager().loadTextures(mCardTexture, mBackgroundTexture, mFontTexture, mMenuIconTexture, mMenuBackgroundTexture,
				mCollectionTexture);
		mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {
		this.mMainScene = new Scene(2);
		final Sprite mMainSceneBackgroundSprite = new Sprite(0f, 0f, this.mMainSceneBackgroundTextureRegion.clone());
		mMainSceneBackgroundSprite.setWidth(CAMERA_WIDTH);
		mMainSceneBackgroundSprite.setHeight(CAMERA_HEIGHT);
		Layer mBottomLayer = new Layer();
		mBottomLayer.attachChild(mMainSceneBackgroundSprite);
		// Attached before mGameLayer, which is added last, so cards draw over the background,
		// counters and buttons.
		mMainScene.attachChild(mBottomLayer);

		// The last argument is the label's character capacity, taken from the length of a template
		// string, 14 characters here.
		this.mScoreText = new ChangeableText(0, 0, this.mFont, "Score: 0", "Score: XXXXXXX".length());
		scaleSprite(this.mScoreText);
		// Placed just above the foundation row, whose top startNewgame sets at CAMERA_HEIGHT -
		// CARDHEIGHT - CARDHEIGHT / 3.
		this.mScoreText.setPosition(CAMERA_WIDTH - 2 * this.mScoreText.getWidth(), CAMERA_HEIGHT - CARDHEIGHT - CARDHEIGHT / 3
				- this.mScoreText.getHeight());
		mBottomLayer.attachChild(this.mScoreText);

		this.mTimeText = new ChangeableText(0, 0, this.mFont, "Time: 00:00", "Time: XXXXXXX".length());
		scaleSprite(this.mTimeText);
		this.mTimeText.setPosition(10, CAMERA_HEIGHT - CARDHEIGHT - CARDHEIGHT / 3 - this.mTimeText.getHeight());
		mBottomLayer.attachChild(this.mTimeText);

		mRunsText = new ChangeableText(0, 0, this.mFont, "Runs: 0", "Runs: XX".length());
		scaleSprite(mRunsText);
		mRunsText.setPosition(this.mScoreText.getX(), this.mScoreText.getY() + mRunsText.getHeight());
		mBottomLayer.attachChild(mRunsText);

		// The combo, no-more-moves and congratulation texts are centred but not attached here;
		// combo, lose and win attach them to mGameLayer when needed.
		this.mComboText = new ChangeableText(0, 0, this.mFont, "Combo ", "Combo XX".length());
		this.mComboText.setPosition(CAMERA_WIDTH / 2 - this.mComboText.getWidth() / 2, CAMERA_HEIGHT / 2 - this.mComboText.getHeight() / 2);

		mNoMoreText = new ChangeableText(0, 0, this.mFont, "No More Moves!", "No More Moves!".length());
		mNoMoreText.setPosition(CAMERA_WIDTH / 2 - mNoMoreText.getWidth() / 2, CAMERA_HEIGHT / 2 - mNoMoreText.getHeight() / 2);

		this.mCongratulationsText = new ChangeableText(0, 0, this.mFont, "Congratulations!", "Congratulations!".length());
		this.mCongratulationsText.setPosition(CAMERA_WIDTH / 2 - this.mCongratulationsText.getWidth() / 2, CAMERA_HEIGHT / 2
				- this.mCongratulationsText.getHeight() / 2);
		mMenuButton = new Sprite(0, 0, mMainSceneMenuButtonTextureRegion);
		scaleSprite(mMenuButton);
		mMenuButton.setPosition(10, CAMERA_HEIGHT - mMenuButton.getHeight());

		mHintButton = new Sprite(0, 0, mMainSceneHintButtonTextureRegion);
		scaleSprite(mHintButton);
		mHintButton.setPosition(CAMERA_WIDTH - mHintButton.getWidth() - 10, CAMERA_HEIGHT - mHintButton.getHeight());

		mUndoButton = new Sprite(0, 0, mMainSceneUndoButtonTextureRegion);
		scaleSprite(mUndoButton);
		mUndoButton.setPosition(mHintButton.getX() - mUndoButton.getWidth() - 10, CAMERA_HEIGHT - mUndoButton.getHeight());
		// The buttons are shown only on screens at least 480 wide; on narrower screens the MENU
		// and BACK keys open the menu and undo.
		if (CAMERA_WIDTH >= 480) {
			mBottomLayer.attachChild(mMenuButton);
			mBottomLayer.attachChild(mUndoButton);
			mBottomLayer.attachChild(mHintButton);
		}

		// Menus are built before the deal, and the score and runs texts must already exist because
		// startNewgame writes to them.
		createMenu();

		startNewgame();
		// The clock starts with the first deal; later restarts call resetWatch again.
		resetWatch();
		mMainScene.attachChild(mGameLayer);
		mMainScene.setOnSceneTouchListener(this);

		return mMainScene;
	}

	private void createMenu() {
		// Main menu: a background sprite on the menu scene's first layer, and six items in two
		// rows of three around the screen centre, with close near the background's top right
		// corner.
		this.menu = new MenuScene(this.mCamera);
		final Sprite mMenuBackgroundSprite = new Sprite(0, 0, this.mMenuBackgroundTextureRegion.clone());
		scaleSprite(mMenuBackgroundSprite);
		mMenuBackgroundSprite.setPosition(CAMERA_WIDTH / 2 - mMenuBackgroundSprite.getWidth() / 2, CAMERA_HEIGHT / 2
				- mMenuBackgroundSprite.getHeight() / 2);
		this.menu.getFirstChild().attachChild(mMenuBackgroundSprite);

		// The close region is cloned for each of the two close items, so they do not share one
		// region object.
		ButtonClickStates close = new ButtonClickStates(MENU_CLOSE, this.mMenuCloseTextureRegion.clone());
		scaleSprite(close);
		close.setPosition(mMenuBackgroundSprite.getX() + mMenuBackgroundSprite.getWidth() - close.getWidth() - close.getWidth() / 2 - 20,
				mMenuBackgroundSprite.getY() + close.getHeight() / 2);
		this.menu.addMenuItem(close);
		ButtonClickStates newgame = new ButtonClickStates(MENU_NEWGAME, this.mMenuNewgameTextureRegion);
		scaleSprite(newgame);
		newgame.setPosition(CAMERA_WIDTH / 2 - newgame.getWidth() / 2 - newgame.getWidth(), CAMERA_HEIGHT / 2 - newgame.getHeight());
		this.menu.addMenuItem(newgame);
		
		ButtonClickStates choosePuzzle = new ButtonClickStates(MENU_CHOOSEPUZZLE, this.mMenuChooseGameTextureRegion);
		scaleSprite(choosePuzzle);
		choosePuzzle.setPosition(CAMERA_WIDTH / 2 - choosePuzzle.getWidth() / 2, CAMERA_HEIGHT / 2 - choosePuzzle.getHeight());
		this.menu.addMenuItem(choosePuzzle);

		ButtonClickStates reset = new ButtonClickStates(MENU_REPLACE, this.mMenuReplaceTextureRegion);
		scaleSprite(reset);
		reset.setPosition(CAMERA_WIDTH / 2 + reset.getWidth() / 2, CAMERA_HEIGHT / 2 - reset.getHeight());
		this.menu.addMenuItem(reset);

		ButtonClickStates options = new ButtonClickStates(MENU_OPTIONS, this.mMenuOptionsTextureRegion);
		scaleSprite(options);
		options.setPosition(CAMERA_WIDTH / 2 - options.getWidth() / 2 - options.getWidth(), CAMERA_HEIGHT / 2);
		this.menu.addMenuItem(options);

		ButtonClickStates exit = new ButtonClickStates(MENU_EXIT, this.mMenuExitTextureRegion);
		scaleSprite(exit);
		exit.setPosition(CAMERA_WIDTH / 2 - exit.getWidth() / 2, CAMERA_HEIGHT / 2);
		this.menu.addMenuItem(exit);
		
		ButtonClickStates collectionButton = new ButtonClickStates(MENU_COLLECTION, this.collectionTextureRegion);
		scaleSprite(collectionButton);
		collectionButton.setPosition(CAMERA_WIDTH / 2 + collectionButton.getWidth() / 2, CAMERA_HEIGHT / 2);
		this.menu.addMenuItem(collectionButton);

		this.menu.setOnMenuItemClickListener(this);
		// Background drawing is off, so the table stays visible around the menu art.
		this.menu.setBackgroundEnabled(false);

		this.options = new MenuScene(this.mCamera);
		final Sprite mOptionsBackgroundSprite = new Sprite(0, 0, this.mMenuBackgroundTextureRegion.clone());
		scaleSprite(mOptionsBackgroundSprite);
		mOptionsBackgroundSprite.setPosition(CAMERA_WIDTH / 2 - mOptionsBackgroundSprite.getWidth() / 2, CAMERA_HEIGHT / 2
				- mOptionsBackgroundSprite.getHeight() / 2);
		this.options.getFirstChild().attachChild(mOptionsBackgroundSprite);
		sound = new SoundClickStates(MENU_SOUND, this.mOptionsSoundTextureRegion);
		scaleSprite(sound);
		// The icon follows the stored sound setting before the menu is first shown.
		sound.setStatus(isNeedSound);
		sound.setPosition(CAMERA_WIDTH / 2 - sound.getWidth(), CAMERA_HEIGHT / 2 - sound.getHeight());
		this.options.addMenuItem(sound);
		
		ButtonClickStates optionsClose = new ButtonClickStates(MENU_CLOSE, this.mMenuCloseTextureRegion.clone());
		scaleSprite(optionsClose);
		// Placed from the main menu's background sprite, which sits where the options background
		// does, because both use the same region, scaling and centring.
		optionsClose.setPosition(mMenuBackgroundSprite.getX() + mMenuBackgroundSprite.getWidth() - optionsClose.getWidth() - optionsClose.getWidth()
				/ 2 - 20, mMenuBackgroundSprite.getY() + optionsClose.getHeight() / 2);
		this.options.addMenuItem(optionsClose);

		ButtonClickStates howtoplay = new ButtonClickStates(MENU_HOWTOPLAY, this.mOptionsHowToPlayTextureRegion);
		scaleSprite(howtoplay);
		howtoplay.setPosition(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - howtoplay.getHeight());
		this.options.addMenuItem(howtoplay);

		ButtonClickStates leaderboard = new ButtonClickStates(MENU_LEADERBOARD, this.mLeaderboardTextureRegion.clone());
		scaleSprite(leaderboard);
		leaderboard.setPosition(CAMERA_WIDTH / 2 - leaderboard.getWidth(), CAMERA_HEIGHT / 2);
		this.options.addMenuItem(leaderboard);
		
		ButtonClickStates achivement = new ButtonClickStates(MENU_ACHIVEMENT, this.mOptionsAchivementTextureRegion);
		scaleSprite(achivement);
		achivement.setPosition(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
		this.options.addMenuItem(achivement);

		this.options.setOnMenuItemClickListener(this);
		this.options.setBackgroundEnabled(false);
		
	}

	/**
	 * Scales size, not position, by SCALE; callers set the position afterwards from the scaled
	 * size, and a second call on the same shape would scale it again.
	 */
	private void scaleSprite(final RectangularShape sprite) {
		sprite.setWidth(sprite.getWidth() * SCALE);
		sprite.setHeight(sprite.getHeight() * SCALE);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	protected void onSetContentView() {
		// Uses a layout that holds the render view and the ad views in place of a bare surface;
		// the surface gets the engine as its renderer.
		this.setContentView(R.layout.main);
		this.mRenderSurfaceView = (RenderSurfaceView) this.findViewById(R.id.flip_render);
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		manager = ScoreloopManagerSingleton.get();
		// Achievements arrive asynchronously unless the manager has loaded them already. Until the
		// callback runs, the achievements field stays null and unlockAchievementsIntent awards
		// nothing.
		if (false == manager.hasLoadedAchievements()) {
			manager.loadAchievements(false, new Runnable() {
				@Override
				public void run() {
					achievements = manager.getAchievements();
				}
			});
		} else {
			achievements = manager.getAchievements();
		}
		// Observers are registered here, before win can submit any score.
		initScoreLoopInfo();
		BeltetraAdvertisement ad = new BeltetraAdvertisement(this, PREFERENCE_NAME);
		BeltetraAdView dView = (BeltetraAdView) findViewById(R.id.ad);
		BeltetraLocalAdView lView = (BeltetraLocalAdView) findViewById(R.id.lad);

		ad.setBeltetraAdView(this, dView, lView);
		// The ad request runs on its own thread, and only when SplashActivity.ISWIFI is set.
		if(SplashActivity.ISWIFI)
		new Thread(ad.requestRunnable).start();
		
	    
	}

	/**
	 * Rebuilds mAllCards in a fixed order: 52 or 104 faces followed by 4 or 8 jokers of value 14,
	 * giving 56 or 112 cards. Replay in shuffle depends on this order being the same every time.
	 */
	private void initAllCard() {
		mAllCards.clear();

		int cardColor = 1;
		int cardValue = 1;
		// The loop runs from 1 while i stays below this bound, so it makes 52 or 104 faces.
		int totalCardCount = vice == 1 ? 53 : 105;
		for (int i = 1; i < totalCardCount; i++) {
			// Each face is cut from the sheet at column value - 1 and row suit - 1.
			final TextureRegion t = TextureRegionFactory.extractFromTexture(mCardTexture, (cardValue - 1) * CARDWIDTH, (cardColor - 1) * CARDHEIGHT, CARDWIDTH,
					CARDHEIGHT);
			Card card = new Card(0, 0, CARDWIDTH, CARDHEIGHT, t);
			card.setmCardValue(cardValue);
			mAllCards.add(card);
			// After every thirteenth card the value wraps to 1 and the next suit row starts: i =
			// 13 adds column 12 of row 0 and then moves to row 1.
			if (i % 13 == 0) {
				cardValue = 1;
				cardColor++;
			} else {
				cardValue++;
			}
			// At i = 52 the suit counter has just become 5, so it is reset and the second deck
			// repeats the same 52 faces.
			if (i == CARDCOUNT) {
				cardColor = 1;
				cardValue = 1;
			}
		}
		// All jokers share one image; vice 2 adds eight and vice 1 adds four.
		if (GameActivity.vice == 2) {
			for (int i = 1; i < 9; i++) {
				Card card = new Card(0, 0, CARDWIDTH, CARDHEIGHT, mJokerTextureRegion1.clone());
				card.setmCardValue(14);
				mAllCards.add(card);
			}
		} else if (GameActivity.vice == 1) {
			for (int i = 1; i < 5; i++) {
				Card card = new Card(0, 0, CARDWIDTH, CARDHEIGHT, mJokerTextureRegion1.clone());
				card.setmCardValue(14);
				mAllCards.add(card);
			}
		}

	}

	/**
	 * Moves every card from a copy of mAllCards into shuffleListOver in random order. Each step
	 * draws an index into the cards that are left and records it in mRandomList. When isSame is
	 * set, the recorded indices are replayed instead, which gives the same order again because
	 * mAllCards is rebuilt the same way each time.
	 */
	private void shuffle() {
		shuffleList.clear();
		shuffleListOver.clear();
		// ArrayList.clone is shallow: the new list shares the Card objects and only the list
		// itself is new.
		shuffleList = (ArrayList<Card>) mAllCards.clone();
		Random random = new Random();

		int index = 0;
		if (!isSame)
			mRandomList.clear();
		if (GameActivity.vice == 2) {
			// 112 and 56 equal the deck sizes built by initAllCard, so the loop empties
			// shuffleList exactly.
			for (int i = 0; i < 112; i++) {
				if (isSame) {
					// Replay needs a full recording for the current deck count; onActivityResult
					// and MENU_NEWGAME clear isSame, so a new recording is made after a change.
					index = mRandomList.get(randomIndex++);
				} else {
					index = random.nextInt(shuffleList.size());
					mRandomList.add(index);
				}
				Card card = shuffleList.get(index);
				shuffleListOver.add(card);
				shuffleList.remove(card);
			}
		} else if (GameActivity.vice == 1) {
			for (int i = 0; i < 56; i++) {
				if (isSame) {
					index = mRandomList.get(randomIndex++);
				} else {
					index = random.nextInt(shuffleList.size());
					mRandomList.add(index);
				}
				Card card = shuffleList.get(index);
				shuffleListOver.add(card);
				shuffleList.remove(card);
			}
		}
		// Rewinds the replay cursor, so the next replay starts from the first recorded index.
		randomIndex = 0;
	}

	/**
	 * Apart from the first call in onLoadScene, callers detach the cards and clear the anchor list
	 * first. This method then resets the counters, deals the columns, sets out the deck and
	 * foundation, and turns over the first foundation card.
	 */
	private void startNewgame() {
		initAllCard();
		if (isNeedSound)
			this.newgameSound.play();

		// Re-arms the achievement award for this game and clears the single undo step.
		untieAchievementsFirst = true;
		isFinished = false;
		this.mScore = 0;
		runs = 0;
		maxCombo = 0;
		undoClickCount = 0;
		hintClickCount = 0;
		mUndo = null;
		this.mScoreText.setText("Score: " + this.mScore);
		mRunsText.setText("Runs: " + runs);
		shuffle();
		// Columns are looked up by i + 1, so they are numbered from 1.
		for (int i = 0; i < BaseInfo.mAnchorList.size(); i++) {
			Anchor mGolfAnchor = BaseInfo.mAnchorList.get(i + 1);
			// Five cards per column for one deck, ten for two. Each dealt card is removed before j
			// grows, so get(j) takes every other remaining card: with five cards, the picks are
			// the cards that stood at 0, 2, 4, 6 and 8.
			for (int j = 0; j < (vice == 1 ? 5 : 10); j++) {
				if (mode == 3) {
					final Card card = shuffleListOver.get(j);
					if (vice == 1) {
						// In mode 3 every card except the last one dealt, which becomes the
						// column's top card, is turned face-down.
						if (j != 4)
							card.onTurnOff();
					} else if (vice == 2) {
						if (j != 9)
							card.onTurnOff();
					}
					mGolfAnchor.appendCard(card);
					shuffleListOver.remove(card);
					mGameLayer.attachChild(card);
				} else {
					final Card card = shuffleListOver.get(j);
					mGolfAnchor.appendCard(card);
					shuffleListOver.remove(card);
					mGameLayer.attachChild(card);
				}
			}
		}

		// Touch areas for getTouchedLine are set up once the columns are dealt.
		BaseInfo.onCreateTouchArea();
		mDeckAnchor.clear();
		mFoundationAnchor.clear();
		if (GameActivity.vice == 1) {
			// One deck centres the foundation; two decks place it two card widths right of centre.
			mFoundationAnchor.setmAnchorX(CAMERA_WIDTH / 2 - CARDWIDTH / 2);
			mFoundationAnchor.setmAnchorY(CAMERA_HEIGHT - CARDHEIGHT - CARDHEIGHT / 3);
			// The deck sits to the left of the foundation, one eighth of a card wider per
			// remaining card: 21 cards of width 39 give 21 * 39 / 8 = 102 in integer arithmetic,
			// plus 39, so the deck starts 141 pixels left of the foundation.
			mDeckAnchor.setmAnchorX(mFoundationAnchor.getmAnchorX() - (shuffleListOver.size() * CARDWIDTH / 8 + CARDWIDTH));
			mDeckAnchor.setmAnchorY(mFoundationAnchor.getmAnchorY());

			// In that example the deck's touch strip runs from its start to 102 + 19 pixels
			// further right; the strip is fixed for the whole game and is not updated as the deck
			// shrinks.
			this.mDeckAnchorStartX = mDeckAnchor.getmAnchorX();
			this.mDeckAnchorEndX = mDeckAnchorStartX + (shuffleListOver.size() * CARDWIDTH / 8 + CARDWIDTH / 2);

		} else if (GameActivity.vice == 2) {
			// Two decks place the foundation two card widths right of centre; the deck and its
			// touch strip follow with the same arithmetic as for one deck.
			mFoundationAnchor.setmAnchorX(CAMERA_WIDTH / 2 + CARDWIDTH * 2);
			mFoundationAnchor.setmAnchorY(CAMERA_HEIGHT - CARDHEIGHT - CARDHEIGHT / 3);
			mDeckAnchor.setmAnchorX(mFoundationAnchor.getmAnchorX() - (shuffleListOver.size() * CARDWIDTH / 8 + CARDWIDTH));
			mDeckAnchor.setmAnchorY(mFoundationAnchor.getmAnchorY());

			this.mDeckAnchorStartX = mDeckAnchor.getmAnchorX();
			this.mDeckAnchorEndX = mDeckAnchorStartX + (shuffleListOver.size() * CARDWIDTH / 8 + CARDWIDTH / 2);
		}

		// The rest of the shuffled cards form the deck, face-down and in shuffled order.
		for (int i = 0; i < shuffleListOver.size(); i++) {
			final Card card = shuffleListOver.get(i);
			mDeckAnchor.appendCard(card);
			card.onTurnOff();
			mGameLayer.attachChild(card);
		}

		// The deck's last card starts the foundation pile.
		final Card card = mDeckAnchor.getLastCard();
		mFoundationAnchor.appendCard(card);
		mDeckAnchor.removeCard(card);
	}

	private void touchedCardMethod(Card card, int line) {
		Anchor mGolfAnchor = BaseInfo.mAnchorList.get(line);
		// Only the top card of the touched column can move; a touch on a covered card does
		// nothing.
		if(mGolfAnchor.getLastCard() == card){
			if (mFoundationAnchor.isCanAppendCard(card)) {
				if (isNeedSound)
					this.moveSound.play();
				
				// The n-th column play in a row scores n * SCORE: with runs at 2 this adds 30, and
				// the pre-increment in the next line makes runs 3, which combo and maxCombo then
				// see.
				mScore += (runs + 1) * SCORE;
				this.mScoreText.setText("Score: " + this.mScore);
				mRunsText.setText("Runs: " + ++runs);
				
				combo(runs);
				if (maxCombo < runs)
					maxCombo = runs;
				// Each move replaces the single undo record with the card and the column it left.
				mUndo = new Undo();
				mUndo.setCard(card);
				mUndo.setParentAnchor(mGolfAnchor);
				
				mFoundationAnchor.appendCard(card);
				mGolfAnchor.removeCard(card);
				
				// In mode 3 the card now on top of the column is kept, so undo can turn it
				// face-down again.
				if (mode == 3 && mGolfAnchor.getLastCard() != null) {
					mUndo.setOnTurnOnCard(mGolfAnchor.getLastCard());
				}
				// An empty table wins at once; win scores the deck cards that are left.
				if (checkIsAway()) {
					isFinished = true;
					win();
				}
			} else {
				if (isNeedSound)
					this.mForbidenSound.play();
				// Rejected move: the card wobbles 20 degrees each way over 0.3 seconds.
				final SequenceEntityModifier shapeModifier = new SequenceEntityModifier(new RotationModifier(0.1f, 0, 20),
						new RotationModifier(0.1f, 20, -20), new RotationModifier(0.1f, -20, 0));
				card.registerEntityModifier(shapeModifier);
			}
		}
	}

	/**
	 * Returns true only when no column's top card fits on the foundation, the deck is empty and at
	 * least one column still holds cards; an empty table gives false, and an empty anchor list
	 * gives true.
	 */
	public static boolean checkGameOver() {
		boolean isNotOver = true;
		for (int i = 0; i < BaseInfo.mAnchorList.size(); i++) {
			Anchor mAnchor = BaseInfo.mAnchorList.get(i + 1);
			Card lastCard = mAnchor.getLastCard();
			// checkIsAway gives the same answer on every pass; because it sits inside the loop, it
			// only takes effect when there is at least one column.
			if (checkIsAway()) {
				isNotOver = false;
				break;
			}
			if (lastCard != null) {
				if (mFoundationAnchor.isCanAppendCard(lastCard) || mDeckAnchor.size() > 0) {
					isNotOver = false;
					break;
				}
			}
		}
		return isNotOver;
	}

	/**
	 * 连击方法
	 */
	private void combo(int runs) {
		// From three plays in a row, one of two combo sounds is picked at random, and "Combo n"
		// zooms from 5 to 2 times its size over 0.3 seconds, then holds for 0.5 seconds.
		if (runs >= 3) {
			if (isNeedSound) {
				Random random = new Random();
				boolean rSound = random.nextBoolean();
				if (rSound) {
					this.mComboSound0.play();
				} else {
					this.mComboSound1.play();
				}
			}
			this.mComboText.setText("Combo " + runs);
			final SequenceEntityModifier shapeModifier = new SequenceEntityModifier(new ScaleModifier(0.3f, 5, 2), new AlphaModifier(.5f, 1, 1));
			mGameLayer.attachChild(this.mComboText);
			this.mComboText.registerEntityModifier(shapeModifier);
			// Removal is posted to the update thread and not done inside the modifier callback,
			// which the engine calls while it is updating the entity tree.
			shapeModifier.setModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					GameActivity.this.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							mGameLayer.detachChild(mComboText);
						}
					});
				}
			});
		}
	}

	private void touchedDeckAnchor(float x, float y) {
		float startY = mDeckAnchor.getmAnchorY();
		float endY = mDeckAnchor.getmAnchorY() + CARDHEIGHT;
		// The hit area is the strip from mDeckAnchorStartX to mDeckAnchorEndX, one card high at
		// the deck's row; draws are refused once the game is finished.
		if (!GameActivity.isFinished && x >= mDeckAnchorStartX && x <= mDeckAnchorEndX && y >= startY && y <= endY) {
			Card lastCard = mDeckAnchor.getLastCard();
			if (lastCard != null) {

				if (isNeedSound)
					this.moveSound.play();
				// A draw breaks the run, so the next column play scores SCORE again; the draw
				// itself gives no points.
				runs = 0;
				mRunsText.setText("Runs: " + runs);
				mUndo = new Undo();
				mUndo.setCard(lastCard);
				// A draw exposes no face-down card, so undo has nothing to turn back.
				mUndo.setOnTurnOnCard(null);
				mUndo.setParentAnchor(mDeckAnchor);
				mDeckAnchor.removeCard(lastCard);
				mFoundationAnchor.appendCard(lastCard);
			}

		}
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Only finger-down counts; the same point is tested against the deck, then the columns,
		// then the buttons, and each test checks only its own area.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			float downX = pSceneTouchEvent.getX();
			float downY = pSceneTouchEvent.getY();

			touchedDeckAnchor(downX, downY);
			final Card card = getTouchedCard(downX, downY);
			if (card != null) {
				int line = getTouchedLine(downX, downY);
				touchedCardMethod(card, line);
			}
			touchedMainSceneButton(downX, downY);
		}
		// Always true, so the scene consumes every touch.
		return true;
	}

	/**
	 * Returns the number, counted from 1, of the first touch area that contains the point, or 0
	 * when none does; callers treat 0 as no column.
	 */
	public int getTouchedLine(float pX, float pY) {
		int line = 0;
		for (int i = 1; i <= BaseInfo.touchedAreaList.size(); i++) {
			BaseInfo.AnchorRange p = BaseInfo.touchedAreaList.get(i);
			if (pX >= p.getStartX() && pX <= p.getEndX() && pY >= p.getStartY() && pY <= p.getEndY()) {
				line = i;
				break;
			}
		}
		return line;
	}

	private Card getTouchedCard(float pX, float pY) {
		int line = getTouchedLine(pX, pY);
		Card card = null;
		if (line != 0) {
			Anchor list = BaseInfo.mAnchorList.get(line);
			// Scans from the last card down, so where cards overlap, the one drawn on top wins;
			// the result is null when no card contains the point.
			for (int i = list.size() - 1; i >= 0; i--) {
				Card c = list.get(i);
				if (c.getX() <= pX && pX <= c.getX() + c.getWidth()) {
					if (c.getY() <= pY && pY <= c.getY() + c.getHeight()) {
						card = c;
						break;
					}
				}
			}
		}
		return card;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean handled;
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// BACK closes an open menu first; with no menu open, it undoes the last move unless
			// the game is won.
			if (this.mMainScene.hasChildScene()) {
				this.mMainScene.back();
			} else if (!isFinished) {
				undo();
			}
			handled = true;
		} else if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.mMainScene.hasChildScene()) {
				/* Remove the menu and reset it. */
				this.mMainScene.back();
			} else {
				/* Attach the menu. */
				this.mMainScene.setChildScene(menu);
			}
			handled = true;
		} else if (pKeyCode == KeyEvent.KEYCODE_R && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mGameLayer.detachChildren();
					BaseInfo.clearAnchorList();
					startNewgame();
				}
			});
			handled = true;
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any result other than RESULT_CANCELED, including one from
		// the result overlay, takes this path and starts a new game.
		if (resultCode != RESULT_CANCELED) {
			// A changed mode needs a fresh recording, so replay is turned off.
			isSame = false;
			// result codes 1-6 select the mode and the deck count
			if (resultCode == 1) {
				mode = 1;
				vice = 1;
			} else if (resultCode == 2) {
				mode = 2;
				vice = 1;
			} else if (resultCode == 3) {
				mode = 3;
				vice = 1;
			} else if (resultCode == 4) {
				mode = 1;
				vice = 2;
			} else if (resultCode == 5) {
				mode = 2;
				vice = 2;
			} else if (resultCode == 6) {
				mode = 3;
				vice = 2;
			}
			// Same spacing rule as in onLoadResources, applied again because vice may have
			// changed.
			if (GameActivity.vice == 1) {
				mAnchorSpacing = CARDHEIGHT / 2;
			} else if (GameActivity.vice == 2) {
				if (GameActivity.CAMERA_HEIGHT >= 800) {
					mAnchorSpacing = CARDHEIGHT / 2;
				} else {
					mAnchorSpacing = CARDHEIGHT / 4;
				}
			}
			SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("mode", mode);
			editor.putInt("vice", vice);
			// commit writes synchronously, so the choice is stored before the new deal starts.
			editor.commit();
			// Dealing changes the entity tree, so it runs on the update thread, and the menu is
			// closed there after the deal.
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mGameLayer.detachChildren();
					BaseInfo.clearAnchorList();
					startNewgame();
					mMainScene.back();
				}
			});
			resetWatch();
		}
	}

	/**
	 * True when every column is empty, and also when there are no columns.
	 */
	private static boolean checkIsAway() {
		boolean isAway = true;
		for (int i = 0; i < BaseInfo.mAnchorList.size(); i++) {
			Anchor mAnchor = BaseInfo.mAnchorList.get(i + 1);
			if (mAnchor.size() > 0) {
				isAway = false;
				break;
			}
		}
		return isAway;
	}

	private void win() {
		if (isNeedSound)
			this.winSound.play();

		// Each card left in the deck adds SCORE: 7 cards left add 70.
		mScore = mScore + mDeckAnchor.size() * SCORE;
		this.mScoreText.setText("Score: " + this.mScore);

		// The text grows in from 5 to 2 times its size and holds for 2 seconds; nothing detaches
		// it, so it stays until the next deal clears mGameLayer.
		final SequenceEntityModifier shapeModifier = new SequenceEntityModifier(new ScaleModifier(0.3f, 5, 2), new AlphaModifier(2, 1, 1));
		mCongratulationsText.registerEntityModifier(shapeModifier);
		mGameLayer.attachChild(mCongratulationsText);

		// Pausing here while isFinished is set keeps onResume from restarting the clock.
		if (stopwatch != null)
			stopwatch.pause();

		// Index of the six mode and deck combinations, equal to (mode - 1) + 3 * (vice - 1): mode
		// 2 with two decks gives 4. The leaderboard item builds the same index.
		int submitMode = 0;
		if(mode == 1&&vice == 1){
			submitMode = 0;
		}else if(mode == 2&&vice == 1){
			submitMode = 1;
		}else if(mode == 3&&vice == 1){
			submitMode = 2;
		}else if(mode == 1&&vice == 2){
			submitMode = 3;
		}else if(mode == 2&&vice == 2){
			submitMode = 4;
		}else if(mode == 3&&vice == 2){
			submitMode = 5;
		}
		SLDemoUIApplication.setGamePlaySessionMode(submitMode);
		// Submits the score under that index; when Scoreloop reports the submission, onScoreSubmit
		// opens the result overlay.
		ScoreloopManagerSingleton.get().onGamePlayEnded((double) mScore, submitMode);
		unlockAchievementsIntent();
	}

	/**
	 * Collects the top card of each column that the foundation accepts, and resets the hint cursor
	 * to the end of the list; within this class only undo calls it.
	 */
	public static void getHintList() {
		mHintList.clear();
		for (int i = 0; i < BaseInfo.mAnchorList.size(); i++) {
			Anchor mGolfAnchor = BaseInfo.mAnchorList.get(i + 1);
			Card card = mGolfAnchor.getLastCard();
			if (card != null) {
				if (mFoundationAnchor.isCanAppendCard(card)) {
					mHintList.add(card);
				}
			}

		}
		hintCount = mHintList.size();
	}

	/**
	 * Walks the hint list backwards: with three cards, presses pulse entries 2, 1 and 0, then 2
	 * again. Each pulse scales the card to 1.2 and back over 0.6 seconds and counts against the
	 * no-hint achievement.
	 */
	private void hint() {
		// With no playable card recorded, nothing happens and the press is not counted.
		if (hintCount > 0) {
			if (isNeedSound)
				hintSound.play();
			hintClickCount++;
			Card card = mHintList.get(hintCount - 1);
			final SequenceEntityModifier shapeModifier = new SequenceEntityModifier(new ScaleModifier(0.3f, 1, 1.2f, 1, 1.2f), new ScaleModifier(0.3f, 1.2f,
					1, 1.2f, 1));
			card.registerEntityModifier(shapeModifier);
			hintCount--;
			if (hintCount == 0) {
				hintCount = mHintList.size();
			}
		}
	}

	private void touchedMainSceneButton(float x, float y) {
		// Tests the menu, undo and hint rectangles using each button's scaled size.
		if (x >= this.mMenuButton.getX() && x <= this.mMenuButton.getX() + this.mMenuButton.getWidth() && y >= this.mMenuButton.getY()
				&& y <= this.mMenuButton.getY() + this.mMenuButton.getHeight()) {
			if (isNeedSound)
				menuclickSound.play();
			if (mMainScene.hasChildScene()) {
				/* Remove the menu and reset it. */
				this.mMainScene.back();
			} else {
				/* Attach the menu. */
				this.mMainScene.setChildScene(menu, false, true, true);
			}

		} else if (x >= this.mUndoButton.getX() && x <= this.mUndoButton.getX() + this.mUndoButton.getWidth() && y >= this.mUndoButton.getY()
				&& y <= this.mUndoButton.getY() + this.mUndoButton.getHeight()) {
			if (!isFinished)
				undo();
		} else if (x >= this.mHintButton.getX() && x <= this.mHintButton.getX() + this.mHintButton.getWidth() && y >= this.mHintButton.getY()
				&& y <= this.mHintButton.getY() + this.mHintButton.getHeight()) {

			hint();

		}
	}

	/**
	 * Stops the stopwatch, then ends the whole process and not only this activity.
	 */
	private void killMyProcess() {
		if (stopwatch != null)
			stopwatch.cancel();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The clock is paused while the activity is in the background and resumed on return, except
	 * after a win.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (stopwatch != null)
			stopwatch.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A won game keeps its clock stopped after the activity returns.
		if (stopwatch != null && !isFinished)
			stopwatch.resume();
	}

	/**
	 * Cancels any running clock before starting a new one that reports to onInterval, so only the
	 * new watch drives mTimeText.
	 */
	private void resetWatch() {
		if (stopwatch != null)
			stopwatch.cancel();
		stopwatch = new Stopwatch(1000, 0);
		stopwatch.setListerner(this);
		stopwatch.start();
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		boolean handled;
		switch (pMenuItem.getID()) {
		case MENU_CLOSE:
			if (isNeedSound)
				menuclickSound.play();
			if (mMainScene.hasChildScene()) {
				/* Remove the menu and reset it. */
				this.mMainScene.back();
			}
			handled = true;
			break;
		case MENU_NEWGAME:
			if (isNeedSound)
				menuclickSound.play();
			// New game: replay is off, so shuffle records a new random deal.
			isSame = false;
			// The deal and the closing of the menu run on the update thread; the clock is reset at
			// once on the calling thread.
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mGameLayer.detachChildren();
					BaseInfo.clearAnchorList();
					startNewgame();
					mMainScene.back();
				}
			});
			resetWatch();
			handled = true;
			break;
		case MENU_REPLACE:
			if (isNeedSound)
				menuclickSound.play();
			// Replay: shuffle reuses the recorded indices, so the same deal comes back.
			isSame = true;
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mGameLayer.detachChildren();
					BaseInfo.clearAnchorList();
					startNewgame();
					mMainScene.back();
				}
			});
			resetWatch();
			handled = true;
			break;
		case MENU_OPTIONS:
			if (isNeedSound)
				menuclickSound.play();
			// Closes the main menu before opening the options, so only one child scene is open.
			this.mMainScene.back();
			this.mMainScene.setChildScene(options, false, true, true);
			handled = true;
			break;
		case MENU_CHOOSEPUZZLE:
			if (isNeedSound)
				menuclickSound.play();
			this.mMainScene.back();
			// The current mode serves as the request code; onActivityResult reads only the result
			// code.
			startActivityForResult(new Intent(this, ModeListActivity.class), mode);
			handled = true;
			break;
		case MENU_EXIT:
			if (isNeedSound)
				menuclickSound.play();
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Do you want to exit?");
			alert.setPositiveButton("yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Yes kills the process through killMyProcess.
					killMyProcess();
				}
			});
			alert.setNegativeButton("no", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alert.show();
			
			handled = true;
			break;
		case MENU_SOUND:
			// The click plays only if sound was on before the toggle.
			if (isNeedSound)
				menuclickSound.play();
			isNeedSound = !isNeedSound;
			sound.setStatus(isNeedSound);
			SharedPreferences pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// Stored at once, so onResume and the next onLoadResources read the new setting.
			editor.putBoolean("isNeedSound", isNeedSound);
			editor.commit();
			handled = true;
			break;
		case MENU_HOWTOPLAY:
			if (isNeedSound)
				menuclickSound.play();
			Intent howtoplay = new Intent(this, HowToPlayActivity.class);
			startActivity(howtoplay);
			handled = true;
			break;
		case MENU_LEADERBOARD:
			if (isNeedSound)
				menuclickSound.play();
			Intent intent = new Intent(this, LeaderboardsScreenActivity.class);
			// Same six-way index as in win, sent as the leaderboard mode.
			int submitMode = 0;
			if(mode == 1&&vice == 1){
				submitMode = 0;
			}else if(mode == 2&&vice == 1){
				submitMode = 1;
			}else if(mode == 3&&vice == 1){
				submitMode = 2;
			}else if(mode == 1&&vice == 2){
				submitMode = 3;
			}else if(mode == 2&&vice == 2){
				submitMode = 4;
			}else if(mode == 3&&vice == 2){
				submitMode = 5;
			}
			intent.putExtra("mode", submitMode);
			intent.putExtra("leaderboard", 0);
			startActivity(intent);
			handled = true;
			break;
		case MENU_ACHIVEMENT:
			if (isNeedSound)
				menuclickSound.play();
			Intent achievementsIntent = new Intent(this, AchievementsScreenActivity.class);
			startActivity(achievementsIntent);
			handled = true;
			break;
		// Unlike the other items, this one plays no click sound; the package name is sent to the
		// collection activity in a bundle.
		case MENU_COLLECTION:
			Intent collection = new Intent(this, Box.class);  
			Bundle bundle = new Bundle();  
			bundle.putString("packageName",getPackageName());  
			collection.putExtras(bundle);   
			collection.addCategory(Intent.CATEGORY_HOME);
			startActivity(collection);  
			handled = true;
			break;
		default:
			// Unknown IDs are reported as unhandled.
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Moves the recorded card back to its source column or the deck and takes back the points that
	 * move scored (runs * SCORE, none for a deck draw). runs returns to 0, so the next move scores
	 * from the base again. mUndo is cleared, so a second undo does nothing until another move is
	 * made.
	 */
	private void undo() {
		if (mUndo != null) {
			if (isNeedSound)
				this.undoSound.play();
			undoClickCount++;
			// Example: after three column plays in a row runs is 3, the last play scored 30, and
			// 30 is taken back here.
			mScore += -runs * SCORE;
			this.mScoreText.setText("Score: " + this.mScore);
			runs = 0;
			mRunsText.setText("Runs: " + runs);

			Card card = mUndo.getCard();
			Anchor mAnchor = mUndo.getParentAnchor();
			Card turnOffCard = mUndo.getOnTurnOnCard();
			// In mode 3 the card exposed by the move is turned face-down again before the moved
			// card returns on top of it.
			if (turnOffCard != null) {
				turnOffCard.onTurnOff();
			}
			mAnchor.appendCard(card);
			// A card returned to the deck is turned face-down again.
			if (mAnchor instanceof DeckAnchor) {
				card.onTurnOff();
			}
			mFoundationAnchor.removeCard(card);
			// Refreshes the hint list, because the column tops have changed.
			getHintList();
			mUndo = null;
		}
	}

	@Override
	public void onInterval(final long gone, final long used, final long idle, final long remaining) {
		// Shows only the time used, formatted by Stopwatch.toMinuteStyle; the other values are not
		// read.
		this.mTimeText.setText("Time: " + Stopwatch.toMinuteStyle(used));
	}

	/**
	 * Static and using only static fields, so it needs no activity instance; it attaches the text
	 * again on each call.
	 */
	public static void lose() {
		if (isNeedSound)
			noMoreMovesSound.play();
		// Zooms in from 5 to 2 times size, holds for 2 seconds, then shrinks to nothing in 0.1
		// seconds; the text stays attached until the next deal clears the layer.
		final SequenceEntityModifier shapeModifier = new SequenceEntityModifier(new ScaleModifier(0.3f, 5, 2), new AlphaModifier(2, 1, 1), new ScaleModifier(
				0.1f, 2, 0));
		mNoMoreText.registerEntityModifier(shapeModifier);
		mGameLayer.attachChild(mNoMoreText);
	}

	private static ChangeableText mNoMoreText;
	private static ChangeableText mRunsText;
	private ChangeableText mComboText;
	private Font mFont;
	private ChangeableText mTimeText;
	private ChangeableText mCongratulationsText;
	private ChangeableText mScoreText;
	private Sound mComboSound0;
	private Sound mComboSound1;
	private static Sound noMoreMovesSound;
	private Sound winSound;
	private Sound undoSound;
	private Sound moveSound;
	private Sound newgameSound;
	private Sound menuclickSound;
	private Sound mForbidenSound;
	private Sound hintSound;
	/**
	 * Public and static for other classes: the vertical step between cards in a column and the top
	 * of the column row, set in onLoadResources, onActivityResult and onLoadEngine.
	 */
	public static float mAnchorSpacing;
	public static float mAnchorY;
	/**
	 * Base points per play; a play scores SCORE times its place in the run, and undo and win use
	 * the same unit.
	 */
	private final int SCORE = 10;
	/**
	 * Deck and foundation are static and reused across games; startNewgame clears and repositions
	 * them.
	 */
	private static DeckAnchor mDeckAnchor = new DeckAnchor();
	private static FoundationAnchor mFoundationAnchor = new FoundationAnchor();
	private int mScore = 0;
	/**
	 * Horizontal range of the deck's touch strip, fixed at deal time.
	 */
	private float mDeckAnchorStartX;
	private float mDeckAnchorEndX;
	/**
	 * Longest run of the current game, used for the run achievements.
	 */
	private int maxCombo = 0;
	private int runs = 0;
	/**
	 * True from each new deal until the first award call, so one game awards only once.
	 */
	private boolean untieAchievementsFirst = true;
	/**
	 * Counts for the no-undo, no-hint achievement, reset for each game.
	 */
	private int undoClickCount;
	private int hintClickCount;
	private Stopwatch stopwatch = null;
	/**
	 * The one move that undo can take back, or null.
	 */
	private Undo mUndo;

	/**
	 * 点击开始游戏的观察者
	 */
	@Override
	public void onStartGamePlayRequest(Integer mode) {
		// Marks the session as a challenge in the requested mode.
		SLDemoUIApplication.setGamePlaySessionStatus(SLDemoUIApplication.GamePlaySessionStatus.CHALLENGE);
		SLDemoUIApplication.setGamePlaySessionMode(mode);
	}

	/**
	 * 游戏结束的观察者
	 */
	@Override
	public void onScoreSubmit(int status, Exception error) {
		// status and error are not read; the session returns to normal, and the result overlay
		// opens with SHOW_RESULT as request code, its result coming back through onActivityResult.
		SLDemoUIApplication.setGamePlaySessionStatus(SLDemoUIApplication.GamePlaySessionStatus.NORMAL);
		Intent showResult = new Intent(this, ShowResultOverlayActivity.class);
		startActivityForResult(showResult, SHOW_RESULT);
	}

	/**
	 * 初始化Score信息
	 */
	private void initScoreLoopInfo() {
		// Whenever a game play has been requested, we receive a callback via the
		// observer interface
		ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(this);
		// The score submit observer opens the result overlay once a score is submitted
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);

		// Show the welcome back toast after a delay
		ScoreloopManagerSingleton.get().showWelcomeBackToast(WELCOME_BACK_TOAST_DELAY);

		// Start as a normal game play without a challenge
		SLDemoUIApplication.setGamePlaySessionStatus(SLDemoUIApplication.GamePlaySessionStatus.NORMAL);
		SLDemoUIApplication.setGamePlaySessionMode(0);

		// Logs the session status to standard output.
		if (SLDemoUIApplication.getGamePlaySessionStatus() == SLDemoUIApplication.GamePlaySessionStatus.NORMAL) {
			System.out.println("NORMAL");
		} else {
			System.out.println("NOT NORMAL");
		}

		if (SLDemoUIApplication.getGamePlaySessionMode() == null) {
			throw new IllegalStateException("no mode received");
		}
	}

	private void unlockAchievementsIntent() {
		// Runs only once achievements are loaded, and only on the first call in a game. Each of
		// the six mode and deck combinations has five awards: one for winning, one for winning
		// with no undo and no hint, one for a score threshold, and two for the longest run, split
		// at a bound so that at most one of those two applies.
		if ((achievements != null) && untieAchievementsFirst) {
			if(mode == 1&&vice == 1){
				ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id0").getAward().getIdentifier(), true, true);
				untieAchievementsFirst = false;
				if (undoClickCount == 0 && hintClickCount == 0) {

					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id1").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (mScore >= 3000) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id2").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				// Example: a longest run of 12 gives only the lower run award here, and 25 gives
				// only the upper one.
				if (maxCombo >= 10 && maxCombo < 20) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id3").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 20) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id4").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				
			}else if(mode == 2&&vice == 1){
				ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id5").getAward().getIdentifier(), true, true);
				untieAchievementsFirst = false;
				if (undoClickCount == 0 && hintClickCount == 0) {

					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id6").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				// Thresholds for this combination: score 1800, and runs of 10 to 14 or of 15 and
				// up.
				if (mScore >= 1800) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id7").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 10 && maxCombo < 15) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id8").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 15) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id9").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				
			}else if(mode == 3&&vice == 1){
				ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id10").getAward().getIdentifier(), true, true);
				untieAchievementsFirst = false;
				if (undoClickCount == 0 && hintClickCount == 0) {

					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id11").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (mScore >= 1000) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id12").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 6 && maxCombo < 12) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id13").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 12) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id14").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				
			}else if(mode == 1&&vice == 2){
				ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id15").getAward().getIdentifier(), true, true);
				untieAchievementsFirst = false;
				if (undoClickCount == 0 && hintClickCount == 0) {

					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id16").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				// Thresholds for two decks in mode 1: score 4000, and runs of 15 to 29 or of 30
				// and up.
				if (mScore >= 4000) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id17").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 15 && maxCombo < 30) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id18").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 30) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id19").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				
			}else if(mode == 2&&vice == 2){
				ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id20").getAward().getIdentifier(), true, true);
				untieAchievementsFirst = false;
				if (undoClickCount == 0 && hintClickCount == 0) {

					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id21").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (mScore >= 3600) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id22").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 12 && maxCombo < 24) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id23").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 24) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id24").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				
			}else if(mode == 3&&vice == 2){
				ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id25").getAward().getIdentifier(), true, true);
				untieAchievementsFirst = false;
				if (undoClickCount == 0 && hintClickCount == 0) {

					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id26").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (mScore >= 1000) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id27").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 8 && maxCombo < 16) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id28").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				if (maxCombo >= 16) {
					ScoreloopManagerSingleton.get().achieveAward(manager.getAchievement("id29").getAward().getIdentifier(), true, true);
					untieAchievementsFirst = false;
				}
				
			}
		}

	}

	/**
	 * Menu item whose two frames show sound on (frame 0) and off (frame 1); selecting or releasing
	 * it always ends on the frame for the stored state, so a press does not change the icon and
	 * only setStatus does.
	 */
	class SoundClickStates extends AnimatedSpriteMenuItem {

		private boolean isPlay;

		public SoundClickStates(final int pID, final TiledTextureRegion pTextureRegion) {
			super(pID, pTextureRegion);
		}

		@Override
		public void onSelected() {
			this.setCurrentTileIndex(1);
			if (isPlay) {
				setCurrentTileIndex(0);
			} else {
				setCurrentTileIndex(1);
			}
		}

		@Override
		public void onUnselected() {
			this.setCurrentTileIndex(0);
			if (isPlay) {
				setCurrentTileIndex(0);
			} else {
				setCurrentTileIndex(1);
			}
		}

		public void setStatus(boolean play) {
			isPlay = play;
			if (isPlay)
				setCurrentTileIndex(0);
			else
				setCurrentTileIndex(1);
		}
	}

	/**
	 * Single-step undo record: the moved card, the column or deck it came from, and in mode 3 the
	 * card the move exposed, otherwise null.
	 */
	static class Undo {
		private Card card;
		private Card onTurnOnCard;
		private Anchor parentAnchor;

		/**
		 * @return the card
		 */
		public Card getCard() {
			return card;
		}

		/**
		 * @param card
		 *            the card to set
		 */
		public void setCard(Card card) {
			this.card = card;
		}

		/**
		 * @return the parentAnchor
		 */
		public Anchor getParentAnchor() {
			return parentAnchor;
		}

		/**
		 * @param parentAnchor
		 *            the parentAnchor to set
		 */
		public void setParentAnchor(Anchor parentAnchor) {
			this.parentAnchor = parentAnchor;
		}

		/**
		 * @return the onTurnOnCard
		 */
		public Card getOnTurnOnCard() {
			return onTurnOnCard;
		}

		/**
		 * @param onTurnOnCard
		 *            the onTurnOnCard to set
		 */
		public void setOnTurnOnCard(Card onTurnOnCard) {
			this.onTurnOnCard = onTurnOnCard;
		}
	}

	/**
	 * Card lists for dealing: mAllCards in fixed build order, shuffleList as the copy being drawn
	 * from, and shuffleListOver as the shuffled result that startNewgame deals out and empties.
	 */
	private ArrayList<Card> mAllCards = new ArrayList<Card>();
	private ArrayList<Card> shuffleList = new ArrayList<Card>();
	private ArrayList<Card> shuffleListOver = new ArrayList<Card>();
	/**
	 * Indices drawn by the last random shuffle, replayed when isSame is set; randomIndex is the
	 * replay cursor.
	 */
	private ArrayList<Integer> mRandomList = new ArrayList<Integer>();
	private boolean isSame = false;
	private int randomIndex = 0;
}
