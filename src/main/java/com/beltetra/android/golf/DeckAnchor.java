/*
 * Pool of remaining cards, fanned out to the right as they are added; it never accepts a dropped
 * card.
 */
package com.beltetra.android.golf;

/**
 * 牌池，记录剩余所有的牌
 */
public class DeckAnchor extends Anchor{

	private static final long serialVersionUID = 1L;

	@Override
	protected boolean isCanAppendCard(Card card) {
		return false;
	}
	
	protected void appendCard(Card card) {
		super.appendCard(card);
		//得到添加的卡片的序号
		int index = super.indexOf(card);
		//设置卡片位置
		card.setPosition(mAnchorX + GameActivity.CARDWIDTH / 8 * index, mAnchorY);
	}

	//移除指定的卡片
	protected void removeCard(Card card) {
		super.removeCard(card);
	}
	
}
