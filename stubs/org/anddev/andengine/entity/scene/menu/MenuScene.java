/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/** A touch on an item selects it; releasing it there clicks it. */
public class MenuScene extends Scene {
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		// The camera is ignored here, unlike AndEngine's MenuScene, which keeps it to lay out its
		// items.
		super(1);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		IMenuItem menuItem = null;
		for (int i = this.mMenuItems.size() - 1; i >= 0 && menuItem == null; i--) {
			if (this.mMenuItems.get(i).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				menuItem = this.mMenuItems.get(i);
			}
		}
		if (menuItem == null || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			this.unselect();
			return false;
		}
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (this.mSelectedMenuItem != menuItem) {
				this.unselect();
				this.mSelectedMenuItem = menuItem;
				menuItem.onSelected();
			}
			return true;
		case TouchEvent.ACTION_UP:
			this.unselect();
			return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem,
					pSceneTouchEvent.getX() - menuItem.getX(), pSceneTouchEvent.getY() - menuItem.getY());
		default:
			return true;
		}
	}

	private void unselect() {
		if (this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
			this.mSelectedMenuItem = null;
		}
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
