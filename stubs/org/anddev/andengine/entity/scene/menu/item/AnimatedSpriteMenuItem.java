/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Shows one tile of its region; selection changes nothing unless a subclass says so. */
public class AnimatedSpriteMenuItem extends Sprite implements IMenuItem {
	private final int mID;

	public AnimatedSpriteMenuItem(final int pID, final TiledTextureRegion pTiledTextureRegion) {
		super(0, 0, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}

	public void onSelected() {
	}

	public void onUnselected() {
	}

	public int getCurrentTileIndex() {
		return ((TiledTextureRegion) this.getTextureRegion()).getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		((TiledTextureRegion) this.getTextureRegion()).setCurrentTileIndex(pTileIndex);
	}
}
