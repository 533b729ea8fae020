/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	/** Nothing is drawn, so there is nothing to upload. */
	public void loadTextures(final Texture... pTextures) {
	}
}
