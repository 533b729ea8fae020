/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The surface is laid out by its layout; the ratio is not applied. */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
