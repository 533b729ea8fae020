/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** Runs its modifiers one after another; time left over by one goes to the next. */
public class SequenceEntityModifier extends BaseEntityModifier {
	private final IModifier<IEntity>[] mModifiers;
	private int mCurrentIndex;

	@SafeVarargs
	public SequenceEntityModifier(final IModifier<IEntity>... pModifiers) {
		super(totalDuration(pModifiers));
		this.mModifiers = pModifiers;
	}

	private static float totalDuration(final IModifier<IEntity>[] pModifiers) {
		float duration = 0;
		for (final IModifier<IEntity> modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float left = pSecondsElapsed;
		while (left > 0 && this.mCurrentIndex < this.mModifiers.length) {
			final IModifier<IEntity> modifier = this.mModifiers[this.mCurrentIndex];
			left -= modifier.onUpdate(left, pEntity);
			if (modifier.isFinished()) {
				this.mCurrentIndex++;
			}
		}
		// Once the last modifier is done, the sequence ends too, whatever rounding left over.
		return super.onUpdate(this.mCurrentIndex == this.mModifiers.length ? Float.MAX_VALUE : pSecondsElapsed - left, pEntity);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
	}
}
