// Stand-in for AndEngine's audio (not its code): owns the SoundPool that the game's effects play on.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {

	final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(5).build();
}
