/*
 * Sprite for one playing card that stores its value and swaps its texture between its own face
 * image and the back image held statically by GameActivity, with isFace recording which one is
 * showing.
 */
package com.beltetra.android.golf;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 一张牌：记录牌值，正面显示自己的图，背面显示牌背
 */
public class Card extends RegionChangableSprite {

	//牌的正面
	private final TextureRegion mFaceTextureRegion;
	//牌值，1-13，王为14
	private int mCardValue;
	private boolean isFace = true;

	public Card(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		// Kept separately so onTurnOn can put the face back after onTurnOff has replaced the
		// region with the back.
		this.mFaceTextureRegion = pTextureRegion;
	}

	public int getmCardValue() {
		return mCardValue;
	}

	public void setmCardValue(int mCardValue) {
		this.mCardValue = mCardValue;
	}

	public boolean isFace() {
		return isFace;
	}

	//翻到正面
	public void onTurnOn() {
		isFace = true;
		setTextureRegion(mFaceTextureRegion);
	}

	//翻到背面
	public void onTurnOff() {
		isFace = false;
		setTextureRegion(GameActivity.mCardGroundTextureRegion);
	}
}
