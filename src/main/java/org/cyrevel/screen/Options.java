/*
 * Lets the player cycle the player level setting and store it. The constructor and resetState copy
 * the current value from the Settings singleton into playerLevel. Enter on the first item replaces
 * that copy with nextPlayerLevel's result, and only choosing Main menu writes it back and saves.
 * paint shows the copy, so the displayed value is the pending one.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import org.cyrevel.level.ScreenResources;
import org.cyrevel.level.Settings;

public class Options extends Screen {

    private String mPlayerLevel = "Player level";
    private String mMenu = "Main menu";
    private int state = 0;
    /**
     * Pending value shown on screen; it may differ from Settings until Main menu is chosen.
     */
    private String playerLevel;

    public Options( ManagerInterface manager, ScreenResources screen ) {
        super( manager, screen );

        playerLevel = Settings.getInstance().getPlayerLevel();
    }

    /**
     * The manager calls this each time the screen is shown. The highlight returns to the first
     * item, and an unsaved change from a visit left with Escape is discarded.
     */
    public void resetState() {
        state = 0;
        playerLevel = Settings.getInstance().getPlayerLevel();
    }

    public void paint(Graphics g) {
        super.paint( g );

        String str;
        Font small = new Font( "Helvetica", Font.BOLD, 14 );
        FontMetrics metr = manager.getFontMetrics( small );

        g.setColor( Color.white );
        g.setFont( small );

        if( state == 0 ) {
            str = "> " + mPlayerLevel + ": " + playerLevel + " <";
        } else {
            str = "" + mPlayerLevel + ": " + playerLevel;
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
        // Escape leaves without writing playerLevel to Settings.
        if( key == KeyEvent.VK_ESCAPE ) {
            manager.showTitle();
        }
        if( key == KeyEvent.VK_ENTER ) {
            if( state == 0 ) {
                playerLevel = Settings.getInstance().nextPlayerLevel( playerLevel );
            }
            if( state == 1 ) {
                Settings.getInstance().setPlayerLevel( playerLevel );
                Settings.getInstance().save();
                manager.showTitle();
            }
        }
    }
}
