/*
 * Drives the Board of a fresh game through ticks and synthetic key presses, checking edge
 * wrapping, the missile limit, hits, alien dodging, the crash that ends the game, the level change
 * and pausing. Every test starts from the setup below, which puts the craft and aliens at known
 * places so only what a test moves can meet.
 */
package org.cyrevel.screen;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.cyrevel.Commons;
import org.cyrevel.space.Alien;
import org.cyrevel.space.Craft;
import org.cyrevel.space.Ghost;
import org.cyrevel.space.Missile;
import org.cyrevel.space.UMO;
import org.junit.Before;
import org.junit.Test;

public class BoardTest {

    private ScreenManager manager;
    private Board board;
    private Craft craft;
    private Alien alien;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private ArrayList<Alien> aliens = new ArrayList<Alien>();

    @Before
    public void newGame() throws Exception {
        manager = Game.start();
        manager.startNewGame();
        board = ( Board ) Game.active( manager );
        for( UMO item : board.objects ) {
            if( item instanceof Craft ) craft = ( Craft ) item;
            if( item instanceof Alien ) aliens.add( ( Alien ) item );
        }
        // The craft on the left, the aliens in a row far below it; missiles fly along y 110.
        craft.setX( 20 );
        craft.setY( 100 );
        // At 400,400 the aliens are out of the way of the craft and its missiles until a test
        // moves one.
        for( Alien item : aliens ) {
            item.setX( 400 );
            item.setY( 400 );
        }
        alien = aliens.get( 0 );
    }

    @Test
    public void wrapRulesStopWrapAndHide() throws Exception {
        // stop: the craft halts at the right edge, but still moves left
        craft.setX( 640 - craft.getWidth() );
        // Game.start makes the screen 640 wide, so the craft's right side sits exactly on the
        // border.
        Game.press( manager, KeyEvent.VK_RIGHT );
        board.onTimer();
        assertEquals( 640 - craft.getWidth(), craft.getX() );
        Game.press( manager, KeyEvent.VK_LEFT );
        board.onTimer();
        assertTrue( craft.getX() < 640 - craft.getWidth() );

        // true: an alien fully off the left edge comes back on the right
        alien.setX( -alien.getWidth() );
        // At x equal to minus its width the alien is just fully off the left side; one tick puts
        // it at x 640.
        board.onTimer();
        assertEquals( 640, alien.getX() );

        // true: a ghost that drifts off the bottom comes back from above
        Ghost ghost = ( Ghost ) board.objects.stream().filter( o -> o instanceof Ghost ).findFirst().get();
        ghost.setX( 100 );
        // y 481 is past the 480 high screen, so the ghost comes back with its bottom at the top
        // edge.
        ghost.setY( 481 );
        board.onTimer();
        assertEquals( -ghost.getHeight(), ghost.getY() );
    }

    @Test
    public void fireUpToMaxMissilesAndAgainWhenOneHasGone() throws Exception {
        // Six presses with MAX_MISSILES at 5; the sixth must add nothing.
        for( int i = 0; i <= Commons.MAX_MISSILES; i ++ ) {
            Game.press( manager, KeyEvent.VK_SPACE );
        }
        ArrayList<Missile> missiles = craft.getMissiles();
        assertEquals( Commons.MAX_MISSILES, missiles.size() );
        // Fired missiles join the board's objects only on the next tick.
        board.onTimer();
        assertTrue( board.objects.containsAll( missiles ) );

        // false: a missile that leaves the right edge is hidden and frees its place
        Missile gone = missiles.get( 0 );
        gone.setX( 640 );
        board.onTimer();
        assertFalse( gone.isVisible() );
        assertFalse( board.objects.contains( gone ) );
        assertEquals( Commons.MAX_MISSILES - 1, missiles.size() );
        Game.press( manager, KeyEvent.VK_SPACE );
        assertEquals( Commons.MAX_MISSILES, missiles.size() );
    }

    @Test
    public void missileHitsAlien() throws Exception {
        // The alien sits 40 pixels ahead of the craft on its row, so the first missile reaches it
        // within one tick.
        alien.setX( 60 );
        alien.setY( 100 );
        Game.press( manager, KeyEvent.VK_SPACE );
        board.onTimer();
        assertFalse( alien.isVisible() );
        assertTrue( craft.getMissiles().isEmpty() );
        // The board stays active, so nextLevel was not called while the other aliens are still
        // visible.
        assertSame( board, Game.active( manager ) );
    }

    @Test
    public void alienAvoidsMissileAhead() throws Exception {
        alien.setX( 140 );
        alien.setY( 100 );
        Game.press( manager, KeyEvent.VK_SPACE );
        board.onTimer();
        // canAvoid turning false after the first tick shows avoid ran; the next five ticks let the
        // dodge take the alien off row 100.
        assertFalse( alien.canAvoid() );
        for( int i = 0; i < 5; i ++ ) {
            board.onTimer();
        }
        assertNotEquals( 100, alien.getY() );
        assertTrue( alien.isVisible() );
    }

    @Test
    public void alienHittingCraftEndsGame() throws Exception {
        // At 30,100 the alien overlaps the craft at 20,100, so the first tick ends the game.
        alien.setX( 30 );
        alien.setY( 100 );
        board.onTimer();
        assertTrue( Game.active( manager ) instanceof GameOver );

        Game.press( manager, KeyEvent.VK_ENTER );
        assertTrue( Game.active( manager ) instanceof Board );
        // Enter on the game over screen builds a new Board instead of reusing the old one.
        assertNotSame( board, Game.active( manager ) );
    }

    @Test
    public void lastAlienDownShowsNextLevel() throws Exception {
        for( Alien item : aliens ) {
            // With every alien hidden, the alive flag in onTimer stays false.
            item.setVisible( false );
        }
        board.onTimer();
        assertTrue( Game.active( manager ) instanceof NextLevel );

        Game.press( manager, KeyEvent.VK_ESCAPE );
        assertTrue( Game.active( manager ) instanceof Title );
    }

    @Test
    public void escapePausesAndResumesSameBoard() throws Exception {
        Game.press( manager, KeyEvent.VK_ESCAPE );
        assertTrue( Game.active( manager ) instanceof Pause );
        Game.press( manager, KeyEvent.VK_ESCAPE );
        assertSame( board, Game.active( manager ) );

        // Pausing again, Down then Enter picks the second pause entry.
        Game.press( manager, KeyEvent.VK_ESCAPE );
        Game.press( manager, KeyEvent.VK_DOWN );
        Game.press( manager, KeyEvent.VK_ENTER );
        assertTrue( Game.active( manager ) instanceof Title );
    }

}
