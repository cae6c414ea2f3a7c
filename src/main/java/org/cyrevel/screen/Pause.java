/*
 * Shows the pause menu with Continue and Main menu on top of the inherited background. The manager
 * calls resetState before showing it, so the highlight starts on Continue. keyPressed moves the
 * highlight with the arrow keys. Escape, or Enter on Continue, resumes the game, while Enter on
 * Main menu goes to the title.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import org.cyrevel.level.ScreenResources;

public class Pause extends Screen {

    private String mContinue = "Continue";
    private String mMenu = "Main menu";
    /**
     * Highlighted item: 0 Continue, 1 Main menu.
     */
    private int state = 0;

    public Pause( ManagerInterface manager, ScreenResources screen ) {
        super( manager, screen );
    }

    public void resetState() {
        state = 0;
    }

    public void paint(Graphics g) {
        super.paint( g );

        String str;
        Font small = new Font( "Helvetica", Font.BOLD, 14 );
        FontMetrics metr = manager.getFontMetrics( small );

        g.setColor( Color.white );
        g.setFont( small );

        // The chosen line is wrapped in angle markers, which widens it, so its centered x is
        // computed from the decorated string.
        if( state == 0 ) {
            str = "> " + mContinue + " <";
        } else {
            str = "" + mContinue;
        }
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
        // Escape acts like Continue, whichever item is highlighted.
        if( key == KeyEvent.VK_ESCAPE ) {
            manager.resumeGame();
        }
        if( key == KeyEvent.VK_ENTER ) {
            if( state == 0 ) {
                manager.resumeGame();
            }
            if( state == 1 ) {
                manager.showTitle();
            }
        }
    }

}
