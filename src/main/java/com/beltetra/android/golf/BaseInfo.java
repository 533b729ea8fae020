/*
 * Holds the seven column anchors, keyed 1 to 7, and their touch rectangles in static maps. init
 * must run before onCreateTouchArea, and clearAnchorList empties the columns but keeps their
 * positions.
 */
package com.beltetra.android.golf;

import java.util.HashMap;

public class BaseInfo {
	
	//所有锚的集合
	public static HashMap<Integer, Anchor> mAnchorList;

	//所有锚的可触摸区域
	public static HashMap<Integer, AnchorRange> touchedAreaList;
	
	//锚初始化
	public static void init (float mCameraWidth, float mCardWidth, float mAnchorBeginY){
		mAnchorList = new HashMap<Integer, Anchor>();
		// Seven cards leave eight equal gaps, one before each column and one after the last; e.g.
		// camera width 800 and card width 80 give (800 - 560) / 8 = 30.
		float mAnchorSpacing = (mCameraWidth - 7 * mCardWidth) / 8;
		GolfAnchor currentAnchor;
		for (int i = 1; i < 8; i++){
			currentAnchor = new GolfAnchor();
			// This works out to i gaps plus i - 1 card widths, so with the numbers above column 1
			// starts at 30, column 2 at 140 and column 7 at 690, ending at 770.
			currentAnchor.setmAnchorX((i - 1) * mAnchorSpacing + mAnchorSpacing + (i - 1) * mCardWidth);
			currentAnchor.setmAnchorY(mAnchorBeginY);
			mAnchorList.put(i, currentAnchor);
		}
	}
	
	//创建可触摸区域
	public static void onCreateTouchArea(){
		touchedAreaList = new HashMap<Integer, BaseInfo.AnchorRange>();
		Anchor mGolfAnchor;
		AnchorRange anchorRange;
		for (int i = 1; i < 8; i++) {
			mGolfAnchor = mAnchorList.get(i);
			// Each rectangle is one card wide and runs down to the bottom of the column's last
			// card, so every column must hold at least one card when this runs.
			anchorRange = new AnchorRange(mGolfAnchor.getmAnchorX(),
					mGolfAnchor.getmAnchorX() + GameActivity.CARDWIDTH,
					mGolfAnchor.getmAnchorY(),
					mGolfAnchor.getLastCard().getY() + GameActivity.CARDHEIGHT);
			touchedAreaList.put(i, anchorRange);
		}
	}
	
	//清空anchor区域
	public static void clearAnchorList(){
		// This relies on the keys being exactly 1 to size(), as init creates them.
		for (int i = 0; i < BaseInfo.mAnchorList.size(); i++){
			BaseInfo.mAnchorList.get(i+1).clear();
		}
	}
	
	//创建可触摸区域类
	public static class AnchorRange{
		private float startX;
		private float endX;
		private float startY;
		private float endY;
		
		public AnchorRange(float sX, float eX, float sY, float eY){
			this.startX = sX;
			this.endX = eX;
			this.startY = sY;
			this.endY = eY;
		}

		public float getStartX() {
			return startX;
		}

		public void setStartX(float startX) {
			this.startX = startX;
		}

		public float getEndX() {
			return endX;
		}

		public void setEndX(float endX) {
			this.endX = endX;
		}

		public float getStartY() {
			return startY;
		}

		public void setStartY(float startY) {
			this.startY = startY;
		}

		public float getEndY() {
			return endY;
		}

		public void setEndY(float endY) {
			this.endY = endY;
		}
	}	
}
