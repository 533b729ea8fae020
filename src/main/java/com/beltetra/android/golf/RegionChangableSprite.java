/*
 * Rectangle drawn with a texture region that can be swapped after it is created. The current
 * mTextureRegion is applied on every draw, so setTextureRegion takes effect on the next frame.
 * Both constructors choose the blend function from the region's texture.
 */
package com.beltetra.android.golf;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class RegionChangableSprite extends BaseRectangle {
	
	
	/**
	 * This value is only stored for callers; nothing here reads it while drawing.
	 */
	protected int layer;
	protected TextureRegion mTextureRegion;

	public RegionChangableSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegion = pTextureRegion;

		// The region must not be null, because initBlendFunction reads its texture options.
		this.initBlendFunction();
	}
	
	public RegionChangableSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBuffer);
		this.mTextureRegion = pTextureRegion;

		this.initBlendFunction();
	}
	
	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public void setTextureRegion(final TextureRegion pTextureRegion) {
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	public void reset() {
		super.reset();
		// Sets the premultiplied-alpha blend again after the base reset, so a reused sprite draws
		// the same way.
		this.initBlendFunction();
	}

	@Override
	protected void onInitDraw(final GL10 pGL) {
		super.onInitDraw(pGL);

		GLHelper.enableTextures(pGL);
		GLHelper.enableTexCoordArray(pGL);
	}

	@Override
	protected void onApplyTransformations(final GL10 pGL) {
		super.onApplyTransformations(pGL);

		mTextureRegion.onApply(pGL);
	}

	private void initBlendFunction() {
		if(this.mTextureRegion.getTexture().getTextureOptions().mPreMultipyAlpha) {
			// Premultiplied textures have colour already scaled by alpha, so the source is added
			// at full weight instead of being multiplied by alpha a second time.
			this.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	public void setLayer(int layer){
		this.layer = layer;
	}
	
	public int getLayer(){
		return layer;
	}
}
