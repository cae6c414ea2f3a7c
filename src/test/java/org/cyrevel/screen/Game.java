/*
 * Builds a ScreenManager the size of the shipped map and calls its key listeners directly, so a
 * key's effects are complete when press or release returns.
 */
package org.cyrevel.screen;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import org.cyrevel.level.Loader;

/**
 * Test helper: a ScreenManager with the shipped map loaded, and keys sent as Swing sends them.
 */
public class Game {

    public static ScreenManager start() throws Exception {
        ScreenManager manager = new ScreenManager();
        manager.setSize( 640, 480 );
        // The Loader is shared, so only the first call starts loading; it then waits up to 100 ×
        // 50 ms, 5 s, and returns without failing if loading takes longer.
        if( !Loader.getInstance().loaded ) {
            manager.showSplash();
            for( int i = 0; i < 100 && !Loader.getInstance().loaded; i ++ ) {
                Thread.sleep( 50 );
            }
        }
        return manager;
    }

    public static Screen active( ScreenManager manager ) throws Exception {
        // Reads the manager's active field by reflection to give tests the current screen.
        Field field = ScreenManager.class.getDeclaredField( "active" );
        field.setAccessible( true );
        return ( Screen ) field.get( manager );
    }

    public static void press( ScreenManager manager, int code ) {
        for( KeyListener listener : manager.getKeyListeners() ) {
            listener.keyPressed( new KeyEvent( manager, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED ) );
        }
    }

    public static void release( ScreenManager manager, int code ) {
        for( KeyListener listener : manager.getKeyListeners() ) {
            listener.keyReleased( new KeyEvent( manager, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED ) );
        }
    }

}
