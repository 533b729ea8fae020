/*
 * Keeps a pile of cards as an ordered list plus the pile's screen position; subclasses override
 * appendCard and removeCard to lay out cards and isCanAppendCard to decide which dropped cards a
 * pile takes.
 */
package com.beltetra.android.golf;

import java.util.ArrayList;

/**
 * 锚父类，保存不同类型锚的共有操作
 */
public abstract class Anchor extends ArrayList<Card> {
	/**
	 * 删除默认的序列化
	 */
	private static final long serialVersionUID = 1L;

	//锚的坐标
	protected float mAnchorX;
	protected float mAnchorY;
	
	protected void appendCard(Card card) {
		add(card);
	}
	
	//得到锚的最后一张牌
	protected Card getLastCard() {
		// An empty pile gives null, so callers must check before using the result.
		if (size() > 0) {
			return get(size() - 1);
		} else {
			return null;
		}
	}

	//删除指定的卡片
	protected void removeCard(Card card) {
		remove(card);
	}
	
	//判断是否可以放指定的卡片
	protected abstract boolean isCanAppendCard(Card card);
	
	public float getmAnchorX() {
		return mAnchorX;
	}

	public void setmAnchorX(float mAnchorX) {
		this.mAnchorX = mAnchorX;
	}

	public float getmAnchorY() {
		return mAnchorY;
	}

	public void setmAnchorY(float mAnchorY) {
		this.mAnchorY = mAnchorY;
	}
}
