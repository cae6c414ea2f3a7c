/*
 * Shows a two-item menu with Next level and Main menu over the inherited background. The state
 * field records which item is highlighted. keyPressed moves it with the arrow keys and on Enter
 * calls startNewGame for item 0 or showTitle for item 1, while paint draws both lines centered and
 * brackets the chosen one.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import org.cyrevel.level.ScreenResources;

public class NextLevel extends Screen {

    private String mContinue = "Next level";
    private String mMenu = "Main menu";
    /**
     * Highlighted item index, kept in 0..1 by the wraparound in keyPressed.
     */
    private int state = 0;

    public NextLevel( ManagerInterface manager, ScreenResources screen ) {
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
        // x is half the leftover width, so a 100-pixel string on an 800-pixel panel starts at 350.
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
        // Escape goes to the title whichever item is highlighted.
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
