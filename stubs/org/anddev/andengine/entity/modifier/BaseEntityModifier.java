/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** Moves a value from its start to its end over the duration; the listener hears when it ends. */
public abstract class BaseEntityModifier implements IModifier<IEntity> {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;
	private IModifierListener<IEntity> mModifierListener;

	protected BaseEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	protected abstract void onSetValue(IEntity pEntity, float pPercentageDone);

	protected static float lerp(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}

	public float getDuration() {
		return this.mDuration;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void setModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		this.mSecondsElapsed = used == remaining ? this.mDuration : this.mSecondsElapsed + used;
		this.onSetValue(pEntity, this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierFinished(this, pEntity);
			}
		}
		return used;
	}
}
