// Stand-in for the LGame engine (not its code): an image read from the app's assets/.
package org.loon.framework.android.game.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.loon.framework.android.game.core.LSystem;

public class LImage {

	private final Bitmap bitmap;

	public LImage(String assetPath) {
		try (InputStream in = LSystem.getActivity().getAssets().open(assetPath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("no asset " + assetPath, e);
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void dispose() {
		bitmap.recycle();
	}
}
