/*
 * Checks the shared Loader against the shipped map and against a map with only its size, and walks
 * the title and options menus with synthetic keys. The Loader and Settings are shared with the
 * other tests, so the tests that change them put them back in finally blocks.
 */
package org.cyrevel.screen;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.prefs.Preferences;

import org.cyrevel.SpaceBattle;
import org.cyrevel.level.Loader;
import org.cyrevel.level.Settings;
import org.cyrevel.level.Something;
import org.cyrevel.space.Ghost;
import org.junit.Test;

public class MenuTest {

    @Test
    public void shippedMapLoadsWhole() throws Exception {
        Game.start();
        Loader loader = Loader.getInstance();

        assertTrue( loader.loaded );
        assertEquals( 640, loader.mapSize.x );
        assertEquals( 480, loader.mapSize.y );
        assertNotNull( loader.title.backgroundColor );
        assertNotNull( loader.pause.backgroundColor );
        assertNotNull( loader.options.backgroundColor );
        assertNotNull( loader.gameover.backgroundColor );
        assertNotNull( loader.nextlevel.backgroundColor );
        assertTrue( loader.sounds.keySet().containsAll( java.util.Arrays.asList( "fire.wav", "misfire.wav", "boom.wav" ) ) );

        // missile first, then the three forms of level.properties: craft, alien and ghost in two areas
        Something.Type[] types = { Something.Type.MISSILE, Something.Type.CRAFT, Something.Type.ALIEN,
                Something.Type.GHOST, Something.Type.GHOST };
        assertEquals( types.length, loader.board.objects.size() );
        for( int i = 0; i < types.length; i ++ ) {
            Something obj = loader.board.objects.get( i );
            assertEquals( types[ i ], obj.type );
            assertNotNull( obj.image );
            // Index 0 is the missile template, which Board never spawns, so only the others must
            // have a spawn area and a positive population.
            if( i > 0 ) {
                assertNotNull( obj.spawnPositionMax );
                assertTrue( obj.maxPopulation > 0 );
            }
        }
        // The two ghost areas meet at y 240, half of the 480 map height.
        assertEquals( 240, loader.board.objects.get( 3 ).spawnPositionMax.y );
        assertEquals( 240, loader.board.objects.get( 4 ).spawnPositionMin.y );
    }

    @Test
    public void missingFilesLeaveDefaultsAndLoadingEnds() throws Exception {
        Loader loader = Loader.getInstance();
        // a map with only map.properties: no sounds, screens, level or objects anywhere up to maps/
        Path bare = Files.createDirectories( Paths.get( "target", "bare" ) );
        // Only the size, 320 by 200, is given, so the check below shows it was read while every
        // other file is missing.
        Files.write( bare.resolve( "map.properties" ), "Map.Size_XY=320,200\n".getBytes() );
        try {
            load( "../target/bare", 0 );
            // Loading must still end with loaded set, or the wait in load would run out.
            assertTrue( loader.loaded );
            assertEquals( 320, loader.mapSize.x );
            assertTrue( loader.board.objects.isEmpty() );
        } finally {
            // Reloading the shipped map keeps the shared Loader right for the tests that follow.
            load( "default", 0 );
        }
    }

    private static void load( String map, int level ) throws Exception {
        // loaded is cleared first so the poll waits for this load instead of seeing the flag left
        // by an earlier one.
        Loader.getInstance().loaded = false;
        Loader.getInstance().load( map, level );
        // Waits up to 100 × 50 ms; the callers then assert on loaded themselves.
        for( int i = 0; i < 100 && !Loader.getInstance().loaded; i ++ ) {
            Thread.sleep( 50 );
        }
    }

    @Test
    public void titleMenuSwitchesScreens() throws Exception {
        ScreenManager manager = Game.start();
        manager.showTitle();
        Screen title = Game.active( manager );

        // Down then Enter picks the title's second entry.
        Game.press( manager, KeyEvent.VK_DOWN );
        Game.press( manager, KeyEvent.VK_ENTER );
        assertTrue( Game.active( manager ) instanceof Options );

        Game.press( manager, KeyEvent.VK_ESCAPE );
        // Getting back the same instance means the title kept its selection, so Up below moves
        // back to the first entry.
        assertSame( title, Game.active( manager ) );

        Game.press( manager, KeyEvent.VK_UP );
        Game.press( manager, KeyEvent.VK_ENTER );
        Screen board = Game.active( manager );
        assertTrue( board instanceof Board );
        // The new Board takes its background colour from the loaded board screen.
        assertEquals( Loader.getInstance().board.backgroundColor, board.backgroundColor );
        assertTrue( board.objects.stream().anyMatch( o -> o instanceof Ghost ) );
    }

    @Test
    public void optionsSaveThePlayerLevelOnlyFromMainMenu() throws Exception {
        Settings settings = Settings.getInstance();
        // The stored level is put back in finally, since user Preferences outlive the test run.
        String saved = settings.getPlayerLevel();
        ScreenManager manager = Game.start();
        try {
            settings.setPlayerLevel( "normal" );
            manager.showOptions();
            Game.press( manager, KeyEvent.VK_ENTER );
            // Escape after Enter leaves without saving, so the level must still be normal.
            Game.press( manager, KeyEvent.VK_ESCAPE );
            assertTrue( Game.active( manager ) instanceof Title );
            assertEquals( "normal", settings.getPlayerLevel() );

            manager.showOptions();
            Game.press( manager, KeyEvent.VK_ENTER );
            // Down then Enter selects the entry after normal, stored as hard both in Settings and
            // under player_level in the user Preferences node of SpaceBattle's package.
            Game.press( manager, KeyEvent.VK_DOWN );
            Game.press( manager, KeyEvent.VK_ENTER );
            assertTrue( Game.active( manager ) instanceof Title );
            assertEquals( "hard", settings.getPlayerLevel() );
            assertEquals( "hard", Preferences.userNodeForPackage( SpaceBattle.class ).get( "player_level", null ) );
        } finally {
            settings.setPlayerLevel( saved );
            settings.save();
        }
    }

}
