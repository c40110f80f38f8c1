/*
 * Keeps sound effects and background music in two static maps keyed by asset file name, which
 * loadResources fills from the sounds/ asset folder. playSound and playMusic look a name up and
 * play it only when the matching open flag is on and an entry exists. Calls made before loading,
 * or with a name that was never loaded, therefore do nothing. The maps are static, while the
 * AndEngine managers belong to the instance that does the loading.
 */
package com.valroto.dongwuxiao;

import android.app.Activity;
import android.util.Log;

import com.valroto.common.Config;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class SoundsResources {

	/** 是否开启音乐 **/
	public static boolean musicOpen = true;
	/** 是否开启音效 **/
	public static boolean soundOpen = true;
	public static Sound sound = null;
	public static Music music = null;
	
	public static HashMap<String,Sound> HashSound=new HashMap<String, Sound>();
	public static HashMap<String,Music> HashMusic=new HashMap<String, Music>();
	
	SoundManager soundManager;  
	MusicManager musicManager;  
	
	public SoundsResources(){
		soundManager = new SoundManager();  
	    musicManager = new MusicManager();  
	}

	public static void playSound(String name, int loop) {
		if (soundOpen) {
			// 加载音乐文件
			Sound soundToPlay = SoundsResources.getSound(name);
			if (soundToPlay != null) {
				// 根据参数，设置时候循环播放
				soundToPlay.setLoopCount(loop);
				soundToPlay.play();
			}
		}
	}
	/**
	 * Looping is set on every call, so calling again with false stops an earlier loop from
	 * repeating.
	 */
	public static void playMusic(String name, boolean isLoop) {
		if (musicOpen) {
			// 加载音乐文件
			Music musicToPlay =SoundsResources.getMusic(name);
			if (musicToPlay != null) {
				// 根据参数，设置时候循环播放
				musicToPlay.setLooping(isLoop);
				musicToPlay.play();
			}
		}
	}

	
	//加载音乐资源
	public void loadResources(Activity ac){
		//设置音乐音效的路径资源
		SoundFactory.setAssetBasePath("sounds/");
		MusicFactory.setAssetBasePath("sounds/");  
		Sound templateSong;
		// All loads share one try block, so the first IOException stops the rest. Files already
		// loaded stay registered, and the error is only logged.
		try { 
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac, "select.mp3");  
			SoundsResources.addSound("select.mp3",templateSong);
			
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac,"click.mp3");  
			SoundsResources.addSound("click.mp3",templateSong);
			
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac,"win.mp3");  
			SoundsResources.addSound("win.mp3",templateSong);
			
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac, "gameover.mp3");  
			SoundsResources.addSound("gameover.mp3",templateSong);
			
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac,"eatdia.ogg");  
			SoundsResources.addSound("eatdia.ogg",templateSong);
			
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac,"broken.mp3");  
			SoundsResources.addSound("broken.mp3",templateSong);
			
			//加载音效资源
			templateSong = SoundFactory.createSoundFromAsset(soundManager, ac,"kid_cheer.ogg");  
			SoundsResources.addSound("kid_cheer.ogg",templateSong);
			
			
			//加载音效资源
			for(int i=0;i<Config.AJiaoShengFile.length;i++){
				// Registers the five files listed in Config.AJiaoShengFile, each under its own
				// file name.
				templateSong = SoundFactory.createSoundFromAsset(soundManager, ac, Config.AJiaoShengFile[i]);  
				SoundsResources.addSound(Config.AJiaoShengFile[i],templateSong);
			}
			
			//加载音乐资源
			Music templateMusic = MusicFactory.createMusicFromAsset(musicManager, ac, "gamebg.mp3");  
			SoundsResources.addMusic("gamebg.mp3",templateMusic);
		
		} catch (IOException e) {  
			Log.e("Error", "sonnd", e);  
		}  
	}
	
	/**
	 * A name that is already present is replaced.
	 */
	public final static void addSound(String sname,Sound sc) { 
        HashSound.put(sname,sc); 
	}
	
	/**
	 * Names include the extension, for example click.mp3; a name that is not registered gives
	 * null.
	 */
	public final static Sound getSound(String sname) { 
		return HashSound.get(sname); 
	}

	public final static void addMusic(String sname,Music sc) { 
        HashMusic.put(sname,sc); 
	}
	
	public final static Music getMusic(String sname) { 
		return HashMusic.get(sname); 
	}
	
}
