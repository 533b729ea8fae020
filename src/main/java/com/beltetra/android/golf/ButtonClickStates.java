/*
 * Menu item that shows tile 1 of its tiled texture while the menu reports it selected and tile 0
 * when it is unselected, so the texture needs at least two tiles.
 */
package com.beltetra.android.golf;

import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 菜单按钮：按下时显示第二格，松开显示第一格
 */
public class ButtonClickStates extends AnimatedSpriteMenuItem {

	public ButtonClickStates(final int pID, final TiledTextureRegion pTextureRegion) {
		super(pID, pTextureRegion);
	}

	@Override
	public void onSelected() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		this.setCurrentTileIndex(0);
	}
}
