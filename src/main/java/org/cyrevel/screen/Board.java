/*
 * Runs one level: the constructor turns the loaded templates into a craft and spawned aliens, and
 * each timer tick adds newly fired missiles to the drawn objects, runs the base screen tick, then
 * tests missiles against aliens and aliens against the craft. The aliens list and objects hold the
 * same Alien instances, and pruning the craft's missile list here is what lets it fire again. A
 * crash ends the game, no visible alien left moves on to the next level, and Escape pauses.
 */
package org.cyrevel.screen;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.cyrevel.SoundManager;
import org.cyrevel.level.ScreenResources;
import org.cyrevel.level.Something;
import org.cyrevel.space.Alien;
import org.cyrevel.space.Craft;
import org.cyrevel.space.Missile;

/**
 * The game: the player's craft fires missiles at aliens that fly at it.
 */
public class Board extends Screen {

    /**
     * How far ahead an alien sees a missile coming, in pixels.
     */
    private static final int RADAR_RANGE = 100;

    /**
     * Each CRAFT template adds a craft to objects, but only the last one seen is kept in this
     * field.
     */
    private Craft craft;
    private ArrayList<Alien> aliens;

    public Board( ManagerInterface manager, ScreenResources screen ) {
        super( manager, screen );

        aliens = new ArrayList<Alien>();
        // Loader always puts the missile first, so the craft gets it as its template.
        Something missile = null;
        for( int i = 0; i < screen.objects.size(); i ++ ) {
            Something obj = screen.objects.get( i );
            // A MISSILE template is taken only while none is held yet, so later ones are ignored;
            // a CRAFT met before any MISSILE gets a null template.
            if( obj.type == Something.Type.MISSILE && missile == null ) {
                missile = obj;
            }
            if( obj.type == Something.Type.CRAFT ) {
                Point spawnPosition = obj.generateSpawnPosition();
                craft = new Craft( obj, spawnPosition.x, spawnPosition.y, missile );
                objects.add( craft );
            }
            if( obj.type == Something.Type.ALIEN ) {
                // Each ALIEN template spawns its own count, each alien at its own generated
                // position, and every alien goes into both lists so it is both tested and drawn.
                int spawnCount = obj.generateSpawnCount();
                for( int j = 0; j < spawnCount; j ++ ) {
                    Point spawnPosition = obj.generateSpawnPosition();
                    Alien alien = new Alien( obj, spawnPosition.x, spawnPosition.y );
                    aliens.add( alien );
                    objects.add( alien );
                }
            }
        }
    }

    public void onTimer() {
        ArrayList<Missile> missiles = craft.getMissiles();

        //Missiles fired since the last tick
        for( int i = 0; i < missiles.size(); i ++ ) {
            // The contains check keeps a missile from being added again on every later tick.
            if( !objects.contains( missiles.get( i ) ) ) {
                objects.add( missiles.get( i ) );
            }
        }

        // Runs after the new missiles are added, so they are already in objects for the base tick.
        super.onTimer();

        //Aliens
        boolean alive = false;
        for( int i = 0; i < aliens.size(); i ++ ) {
            Alien alien = aliens.get( i );
            if( !alien.isVisible() ) continue;

            for( int j = 0; j < missiles.size(); j ++ ) {
                Missile missile = missiles.get( j );
                if( !missile.isVisible() ) continue;

                // A missile ahead of the alien on its row is seen on the radar.
                int distance = alien.getX() - missile.getX();
                // Example: an alien at x 140 and a missile at x 60 give a distance of 80, under
                // 100; with the missile's y inside the alien's rows, the alien avoids, but only
                // while canAvoid allows it.
                if( alien.canAvoid() && distance > 0 && distance < RADAR_RANGE
                        && missile.getY() >= alien.getY() && missile.getY() < alien.getY() + alien.getHeight() ) {
                    alien.avoid();
                }

                if( missile.getBounds().intersects( alien.getBounds() ) ) {
                    missile.setVisible( false );
                    alien.setVisible( false );
                    SoundManager.getInstance().playSound( "boom.wav" );
                    // One missile takes one alien, and the now hidden alien also skips the craft
                    // check below.
                    break;
                }
            }

            if( alien.isVisible() && alien.getBounds().intersects( craft.getBounds() ) ) {
                SoundManager.getInstance().playSound( "boom.wav" );
                manager.endGame();
                // Returning skips this tick's missile cleanup and level check.
                return;
            }

            if( alien.isVisible() ) {
                alive = true;
            }
        }

        // Missiles that are gone make room for the craft to fire again.
        for( int i = missiles.size() - 1; i >= 0; i -- ) {
            // Walking backwards keeps the indices of missiles not yet checked valid as entries are
            // removed; the removed missile is also dropped from objects.
            if( !missiles.get( i ).isVisible() ) {
                objects.remove( missiles.remove( i ) );
            }
        }

        // Also true when no aliens were spawned at all, so an empty level advances on its first
        // tick.
        if( !alive ) {
            manager.nextLevel();
        }
    }

    public void keyPressed( KeyEvent e ) {
        // Escape never reaches the craft; every other key is passed on to it.
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
            manager.pauseGame();
        } else {
            craft.keyPressed( e );
        }
    }

    public void keyReleased( KeyEvent e ) {
        // Every release, Escape included, goes to the craft.
        craft.keyReleased( e );
    }

}
