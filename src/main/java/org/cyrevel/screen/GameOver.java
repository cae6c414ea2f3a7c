/*
 * Shows a two-item end-of-game menu over the inherited background and drives it from the keyboard.
 * The state field holds the highlighted item. keyPressed changes it or, on Enter, asks the manager
 * to start a new game or go to the title, and paint reads it to mark the chosen line.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import org.cyrevel.level.ScreenResources;

public class GameOver extends Screen {

    private String mContinue = "Retry";
    private String mMenu = "Main menu";
    /**
     * Highlighted item: 0 is Retry, 1 is Main menu; the wraparound in keyPressed keeps it in 0..1.
     */
    private int state = 0;

    public GameOver( ManagerInterface manager, ScreenResources screen ) {
        super( manager, screen );
    }

    public void paint(Graphics g) {
        super.paint( g );

        String str;
        Font small = new Font( "Helvetica", Font.BOLD, 14 );
        FontMetrics metr = manager.getFontMetrics( small );

        g.setColor( Color.white );
        g.setFont( small );

        if( state == 0 ) {
            str = "> " + mContinue + " <";
        } else {
            str = "" + mContinue;
        }
        // Centers the line horizontally from its measured width; the first item sits 28 pixels
        // above the vertical middle, the second exactly on it.
        g.drawString( str, ( manager.getWidth() - metr.stringWidth( str ) ) / 2, manager.getHeight() / 2 - 28 );

        if( state == 1 ) {
            str = "> " + mMenu + " <";
        } else {
            str = "" + mMenu;
        }
        g.drawString( str, ( manager.getWidth() - metr.stringWidth( str ) ) / 2, manager.getHeight() / 2 );

        Toolkit.getDefaultToolkit().sync();
        g.dispose();
    }

    public void keyPressed( KeyEvent e ) {
        int key = e.getKeyCode();
        if( key == KeyEvent.VK_DOWN ) {
            // Down and Up wrap around, so Down from item 1 goes back to 0 and Up from 0 goes to 1.
            state ++;
            if( state > 1 ) {
                state = 0;
            }
        }
        if( key == KeyEvent.VK_UP ) {
            state--;
            if( state < 0 ) {
                state = 1;
            }
        }
        if( key == KeyEvent.VK_ESCAPE ) {
            manager.showTitle();
        }
        if( key == KeyEvent.VK_ENTER ) {
            if( state == 0 ) {
                manager.startNewGame();
            }
            if( state == 1 ) {
                manager.showTitle();
            }
        }
    }

}
