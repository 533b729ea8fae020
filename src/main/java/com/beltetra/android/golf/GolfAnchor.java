/*
 * Column that stacks its cards downward and never accepts a dropped card; in mode 3, removing a
 * card turns the new last card face up.
 */
package com.beltetra.android.golf;

/**
 * 高尔夫游戏中的锚，高尔夫锚保存卡片
 */
public class GolfAnchor extends Anchor {

	/**
	 * 由于不会用到序列化，删除
	 */
	private static final long serialVersionUID = 1L;

	//将卡片放到指定的位置
	protected void appendCard(Card card) {
		//判断锚中是否有卡片

		if (size() > 0){
			//放置卡片
			card.setPosition(mAnchorX, get(size() - 1).getY() + GameActivity.mAnchorSpacing);
		}else if (size() == 0){
			//如果锚为空，则将其放置到第一张牌的位置
			card.setPosition(mAnchorX, GameActivity.mAnchorY);
		}

		super.appendCard(card);
	}
	
	//获得锚上的最后一张卡片
	protected Card getLastCard(){
		return super.getLastCard();
	}	
	
	//移除指定的卡片
	protected void removeCard(Card card){
		super.removeCard(card);
		//mode为3时，删除之后需要将现在的最后一张牌翻过来
		if(GameActivity.mode==3&&this.getLastCard()!=null)
				this.getLastCard().onTurnOn();
	}


	@Override
	protected boolean isCanAppendCard(Card card) {
		return false;
	}

}
