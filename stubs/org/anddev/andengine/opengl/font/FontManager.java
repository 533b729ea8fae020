/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	/** Nothing is drawn, so there are no glyphs to upload. */
	public void loadFont(final Font pFont) {
	}
}
