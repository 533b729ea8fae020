/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.Entity;

public class Layer extends Entity {
}
