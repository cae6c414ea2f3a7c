package org.cyrevel;

import static org.junit.Assert.*;

import org.cyrevel.screen.Game;
import org.junit.Test;

public class SoundTest {

    @Test
    public void loadedSoundPlaysAndGoesIdle() throws Exception {
        Game.start();
        Sound sound = new Sound( "fire.wav" );
        assertTrue( sound.load() );
        sound.play();
        assertTrue( sound.isPlaying() );
        for( int i = 0; i < 100 && sound.isPlaying(); i ++ ) {
            Thread.sleep( 50 );
        }
        assertFalse( sound.isPlaying() );

        assertFalse( new Sound( "nothing.wav" ).load() );
    }

}
