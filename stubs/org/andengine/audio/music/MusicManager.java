// Stand-in for AndEngine's audio (not its code): the game only makes one to pass to MusicFactory.
package org.andengine.audio.music;

public class MusicManager {
}
