package org.cyrevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import org.cyrevel.level.Loader;

/**
 * The sound unit. Plays a loaded sound on its own thread.
 */
public class Sound implements Runnable, LineListener {
	
	private String id;

	private boolean running = false;
	private volatile boolean playing = false;

	private Thread thread;
	
	private volatile boolean playSong = false;
	
	private volatile AudioInputStream inputStream;
	private ByteArrayOutputStream buffer;
	private volatile InputStream stream;
	
	private Clip clip;
	
	public Sound(String id) {
		this.id = id;
		thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		running = true;
		thread.start();
	}
	
	public String getId() {
		return id;
	}
	
	public boolean isPlaying() {
		return playing;
	}
	
	@Override
	public void update(LineEvent evt) {
		// Closing on STOP frees the line and marks the unit idle so SoundManager may reuse it.
		if(evt.getType() == LineEvent.Type.STOP) {
			clip.close();
			playing = false;
		}
	}

	@Override
	public void run() {
		while(running){
			// Only starts a new clip when a request is pending and the previous stream was cleared
			// by playBackGround; the flag is reset first so one request plays once.
			if(inputStream == null && playSong){
				playSong = false;
				try {
					// The clip is created once and reused; the STOP listener closes it so it can
					// be opened again for the next sound.
					if(clip == null){
						clip = AudioSystem.getClip();
						clip.addLineListener(this);
					}
					inputStream = AudioSystem.getAudioInputStream(stream);
					clip.open(inputStream);
					// loop(0) plays the clip once with no repeats.
					clip.loop(0);
				} catch (Exception e) {
					e.printStackTrace();
					// Nothing plays, so the unit is idle again and may be reused.
					playing = false;
				}
			}else{
				if(!playing)
					try {
						// Sleeps while idle; playBackGround interrupts the sleep so a new request
						// starts without waiting up to a second.
						Thread.sleep(1000);
					} catch (InterruptedException e) {}
			}
		}
	}
	
	private void playBackGround(InputStream in){
		// playing is set before the thread wakes so SoundManager does not pick this unit again in
		// the meantime.
		playing = true;
		stream = in;
		playSong = true;
		inputStream = null;
		thread.interrupt();
	}

	public synchronized boolean load() {
		buffer = Loader.getInstance().sounds.get(id);
		if (buffer != null) {
			return true;
		}
		return false;
	}
	
	public void play() {
		// Each play reads a fresh stream over the cached bytes, so the same buffer can be replayed
		// any number of times. Nothing plays while the loader has no bytes for this unit's id.
		if(buffer == null)
			return;
		playBackGround(new ByteArrayInputStream(buffer.toByteArray()));
	}

	/**
	 * Switches this unit to another sound id; nothing plays if the loader has no bytes for it.
	 */
	public void play(String id) {
		this.id = id;
		if(load()) {
			play();
		}
	}
	
}
