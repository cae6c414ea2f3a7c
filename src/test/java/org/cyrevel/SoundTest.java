package org.cyrevel;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.cyrevel.level.Loader;
import org.cyrevel.screen.Game;
import org.junit.Test;

public class SoundTest {

    @Test
    public void loadedSoundPlaysAndGoesIdle() throws Exception {
        // Loads the shipped map, which supplies the sound bytes.
        Game.start();
        Sound sound = new Sound( "fire.wav" );
        assertTrue( sound.load() );
        sound.play();
        assertTrue( sound.isPlaying() );
        // Waits at most 100 × 50 ms, about 5 seconds, for playback to end.
        for( int i = 0; i < 100 && sound.isPlaying(); i ++ ) {
            Thread.sleep( 50 );
        }
        assertFalse( sound.isPlaying() );

        // An id with no loaded bytes fails to load.
        assertFalse( new Sound( "nothing.wav" ).load() );
    }

    @Test
    public void failedSoundLeavesTheUnitIdle() throws Exception {
        Game.start();
        // switched to an id with no bytes, then asked again for that id, as SoundManager does
        Sound sound = new Sound( "fire.wav" );
        sound.play( "nothing.wav" );
        sound.play();
        assertFalse( sound.isPlaying() );

        // bytes that are no sound: the clip cannot open them
        Loader.getInstance().sounds.put( "broken.wav", new ByteArrayOutputStream() );
        sound.play( "broken.wav" );
        for( int i = 0; i < 100 && sound.isPlaying(); i ++ ) {
            Thread.sleep( 50 );
        }
        assertFalse( sound.isPlaying() );
    }

}
