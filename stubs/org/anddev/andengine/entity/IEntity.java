/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.entity;

import org.anddev.andengine.util.modifier.IModifier;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);

	void setRotation(float pRotation);

	int getZIndex();

	void setZIndex(int pZIndex);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void registerEntityModifier(IModifier<IEntity> pEntityModifier);

	void onUpdate(float pSecondsElapsed);
}
