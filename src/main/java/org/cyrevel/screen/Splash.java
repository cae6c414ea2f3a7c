/*
 * Shows a loading screen with the latest message from the loader. actionPerformed stores the
 * event's action command, and paint draws it under a centered Loading label once a message has
 * arrived.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.cyrevel.level.ScreenResources;

public class Splash extends Screen implements ActionListener {

    private String message;

    public Splash( ManagerInterface manager, ScreenResources screen ) {
        // The given resources are ignored and null is passed up, so the base uses a black
        // background and no objects.
        super( manager, null );
    }

    public void paint(Graphics g) {
        super.paint( g );

        if( message != null ) {
            String str;
            Font small = new Font( "Helvetica", Font.PLAIN, 14 );
            FontMetrics metr = manager.getFontMetrics( small );

            g.setColor( Color.white );
            g.setFont( small );

            str = "Loading";

            g.drawString( str, ( manager.getWidth() - metr.stringWidth( str ) ) / 2, manager.getHeight() / 2 );

            g.drawString( message, 2, manager.getHeight() - 16 );

            Toolkit.getDefaultToolkit().sync();
            g.dispose();
        }

    }

    public void actionPerformed(ActionEvent e) {
        message = e.getActionCommand();
    }

}
