// Stand-in for AndEngine's audio (not its code): prepares a MediaPlayer on a file in assets/.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static Music createMusicFromAsset(MusicManager manager, Context context, String name)
			throws IOException {
		MediaPlayer player = new MediaPlayer();
		try (AssetFileDescriptor fd = context.getAssets().openFd(assetBasePath + name)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		player.prepare();
		return new Music(player);
	}
}
