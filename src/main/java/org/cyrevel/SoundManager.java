package org.cyrevel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Sound manager.
 * Multiplies sounds up to MAX_SOUNDS of simultaneously played sounds.
 * i.e. when playSound("Hello") is called twice, it's not played on top of each other,
 * but spawns second sound unit to play on top.
 * Also it spawns new sound to play new sound on top of old one.
 */
public class SoundManager implements Runnable {

	private static SoundManager instance;
	
	private Thread thread;

	private boolean running = false;

	private Queue<String> soundsToPlay;

	private ArrayList<Sound> sounds = new ArrayList<Sound>();
	
	private SoundManager() {

		soundsToPlay = new LinkedList<String>();
		
		thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		running = true;
		thread.start();

	}
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}
		
	public synchronized void playSound(String soundId) {
		// Only the latest request is kept; older unplayed ids are dropped.
		while(soundsToPlay.poll() != null){ }//clear what not played
		soundsToPlay.add(soundId);
		// Wakes the worker from its one-second sleep so the sound starts at once.
		thread.interrupt();
	}

	public synchronized String poll(){
		return soundsToPlay.poll();
	}
	
	@Override
	public void run() {
		while(running){
			String soundId = poll();
			if(soundId != null){
				boolean found = false;
				Sound idleSound = null; 
				// Prefers an idle unit already holding this id so its buffer needs no reload;
				// otherwise remembers the last idle unit of any id.
				for(int i = 0; i < sounds.size(); i++){
					Sound sound = sounds.get(i);
					if(!sound.isPlaying()){
						if(soundId.equals(sound.getId())){
							sound.play();
							found = true;
							break;
						}
						idleSound = sound;
					}
				}
				if(!found){
					if(idleSound != null){
						idleSound.play(soundId);
					}else if(sounds.size() < Commons.MAX_SOUNDS){
						Sound sound = new Sound(soundId);
						// A unit whose id has no loaded sound is kept idle, so its thread is
						// reused for the next id and no more than MAX_SOUNDS threads run.
						sounds.add(sound);
						if(sound.load()){
							sound.play();
						}
					}
				}
			}else{
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {}
			}
		}
	}
}
