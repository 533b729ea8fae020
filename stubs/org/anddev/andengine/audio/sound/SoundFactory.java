/* Stand-in for the AndEngine game engine (see README): no GL, draws nothing, runs the game code. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The asset is copied once to the cache folder, and SoundPool loads that file. */
public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final File file = new File(pContext.getCacheDir(), pAssetPath);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = pContext.getAssets().open(pAssetPath); OutputStream out = new FileOutputStream(file)) {
				final byte[] buffer = new byte[8192];
				for (int read; (read = in.read(buffer)) > 0;) {
					out.write(buffer, 0, read);
				}
			}
		}
		return new Sound(pSoundManager, pSoundManager.getSoundPool().load(file.getPath(), 1));
	}
}
