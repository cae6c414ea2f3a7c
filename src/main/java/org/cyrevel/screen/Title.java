/*
 * Shows the main menu with New game, Options and Quit plus a version line, in the menu color from
 * the level resources. keyPressed moves the highlight through the three items with wraparound. On
 * Enter it starts a game, opens options or exits the JVM. paint draws the items centered, 28
 * pixels apart around the vertical middle.
 */
package org.cyrevel.screen;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import org.cyrevel.Commons;
import org.cyrevel.level.ScreenResources;

public class Title extends Screen {

    private String mNew = "New game";
    private String mOptions = "Options";
    private String mQuit = "Quit";
    /**
     * Highlighted item: 0 New game, 1 Options, 2 Quit; kept in 0..2.
     */
    private int state = 0;

    public Title( ManagerInterface manager, ScreenResources screen ) {
        super( manager, screen );
    }

    public void paint(Graphics g) {
        super.paint( g );

        String str;
        Font small = new Font( "Helvetica", Font.BOLD, 14 );
        FontMetrics metr = manager.getFontMetrics( small );

        // Unlike the other menus, the text uses menuColor, which is white when no resources were
        // given.
        g.setColor( menuColor );
        g.setFont( small );

        if( state == 0 ) {
            str = "> " + mNew + " <";
        } else {
            str = "" + mNew;
        }
        g.drawString( str, ( manager.getWidth() - metr.stringWidth( str ) ) / 2, manager.getHeight() / 2 - 28 );

        if( state == 1 ) {
            str = "> " + mOptions + " <";
        } else {
            str = "" + mOptions;
        }
        g.drawString( str, ( manager.getWidth() - metr.stringWidth( str ) ) / 2, manager.getHeight() / 2 );

        if( state == 2 ) {
            str = "> " + mQuit + " <";
        } else {
            str = "" + mQuit;
        }
        g.drawString( str, ( manager.getWidth() - metr.stringWidth( str ) ) / 2, manager.getHeight() / 2 + 28 );

        str = "Version: " + Commons.VERSION;
        // Drawn at the left edge, 28 pixels above the bottom.
        g.drawString( str, 0, manager.getHeight() - 28 );

        Toolkit.getDefaultToolkit().sync();
        g.dispose();
    }

    public void keyPressed( KeyEvent e ) {
        int key = e.getKeyCode();
        if( key == KeyEvent.VK_DOWN ) {
            state ++;
            if( state > 2 ) {
                state = 0;
            }
        }
        if( key == KeyEvent.VK_UP ) {
            state--;
            if( state < 0 ) {
                state = 2;
            }
        }
        // Escape exits the process with status 0, the same as choosing Quit.
        if( key == KeyEvent.VK_ESCAPE ) {
            System.exit( 0 );
        }
        if( key == KeyEvent.VK_ENTER ) {
            if( state == 0 ) {
                manager.startNewGame();
            }
            if( state == 1 ) {
                manager.showOptions();
            }
            if( state == 2 ) {
                System.exit( 0 );
            }
        }
    }

}
