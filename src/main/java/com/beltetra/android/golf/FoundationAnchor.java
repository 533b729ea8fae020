/*
 * Pile that receives played cards. isCanAppendCard checks the current mode's rule against the top
 * card. appendCard slides an accepted card onto the pile, and when the slide ends it turns the
 * card face up, refreshes the hints and checks whether the game is lost.
 */
package com.beltetra.android.golf;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 基础锚，放置发牌后翻起来的一张牌
 */
public class FoundationAnchor extends Anchor{

	/**
	 * 同样为了不用写特有的序列化
	 */
	private static final long serialVersionUID = 1L;

	//放置一张牌
	protected void appendCard(final Card card) {
		//调用ArrayList的方法，将卡片放到基础锚
		super.appendCard(card);

		//设置当前卡片的z坐标
		card.setZIndex(size() - 1);
		//对所有节点进行重新排序
		GameActivity.mGameLayer.sortChildren();

		//创建一个移动方法
		MoveModifier move = new MoveModifier(0.2f, card.getX(), this.getmAnchorX(), card.getY(), this.getmAnchorY());
		//注册移动方法
		card.registerEntityModifier(move);
		move.setModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				card.setPosition(FoundationAnchor.this.getmAnchorX(), FoundationAnchor.this.getmAnchorY());
				//卡片被翻过来
				if (!card.isFace()) {
					card.onTurnOn();
				}
				
				//重知道可走卡片
				GameActivity.getHintList();
				// Hints and game over are checked only once the card has landed, so the new top
				// card counts; lose is skipped when isFinished is already set.
				if (GameActivity.checkGameOver() && !GameActivity.isFinished) {
					System.out.println("lose");
					GameActivity.lose();
				}
			}
		});
	}

	@Override
	protected boolean isCanAppendCard(Card card) {
		//mode=1的规则
		boolean isCanAppend = false;
		// Mode 1 accepts any card on an empty pile, a card whose value differs from the top card's
		// by 1 or 12, any card of value 14, and anything on a top card of 14; e.g. a top card of 7
		// takes 6 or 8 but not 9.
		if (GameActivity.mode == 1) {
			if (size() == 0) {
				isCanAppend = true;//锚为空，直接放班
			} else if (size() > 0 && (Math.abs(this.getLastCard().getmCardValue() - card.getmCardValue()) == 1 
				|| Math.abs(this.getLastCard().getmCardValue() - card.getmCardValue()) ==12) || card.getmCardValue() == 14) {
				isCanAppend = true;//Math.abs(...)==12是实现规则｛A，K｝
			} else if (this.getLastCard().getmCardValue() == 14) {
				isCanAppend = true;//A上可以放任意一张牌
			}
		}
		//mode=2或3的规则,类似
		else if (GameActivity.mode == 2 || GameActivity.mode == 3) { 
			// Modes 2 and 3 work the same way, except that a difference of 12 is not accepted; any
			// other mode rejects every card.
			if (size() == 0) {
				isCanAppend = true;
			} else if (size() > 0 && Math.abs(this.getLastCard().getmCardValue() - card.getmCardValue()) == 1
				|| card.getmCardValue() == 14) {
				isCanAppend = true;
			} else if (this.getLastCard().getmCardValue() == 14) {
				isCanAppend = true;
			}
		}
		return isCanAppend;
	}
}
