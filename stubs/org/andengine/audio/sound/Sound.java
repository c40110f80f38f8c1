// Stand-in for AndEngine's audio (not its code): one effect in a SoundPool.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {

	private final SoundPool pool;
	private final int soundId;
	private int loopCount = 0;

	Sound(SoundPool pool, int soundId) {
		this.pool = pool;
		this.soundId = soundId;
	}

	/** Extra plays after the first; -1 loops for ever. */
	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void play() {
		pool.play(soundId, 1f, 1f, 1, loopCount, 1f);
	}
}
