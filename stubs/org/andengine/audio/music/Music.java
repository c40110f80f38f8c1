// Stand-in for AndEngine's audio (not its code): a piece of music on a MediaPlayer.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

	private final MediaPlayer mediaPlayer;

	Music(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void play() {
		mediaPlayer.start();
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
}
