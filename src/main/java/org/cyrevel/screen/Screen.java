/*
 * Base for every screen: it builds a background and a list of moving objects from level resources,
 * draws them, and moves them each tick. The manager calls setDelta then onTimer once per loop, and
 * paint on repaint. onTimer moves visible objects by delta and applies each edge's wrap rule, and
 * paint fills the background then draws objects layer by layer. Subclasses call super.paint first
 * and draw their text over it.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.ImageObserver;
import java.util.ArrayList;

import org.cyrevel.level.ScreenResources;
import org.cyrevel.level.Something;
import org.cyrevel.space.Ghost;
import org.cyrevel.space.UMO;

public class Screen {

    /**
     * Source of the drawing size and of the image observer used in paint.
     */
    protected ManagerInterface manager;

    /**
     * Elapsed time as a multiple of the target frame time; 1 until the first setDelta.
     */
    protected double delta;

    protected Color backgroundColor;
    protected Color menuColor;
    protected Image backgroundImage;

    /**
     * Objects drawn and moved by this screen; only ghosts are created here.
     */
    protected ArrayList<UMO> objects;

    /**
     * A null screen resource gives a black background, no image, a white menu color and an empty
     * object list.
     */
    public Screen( ManagerInterface manager, ScreenResources screen ) {
        this.manager = manager;
        delta = 1;

        //Background
        if( screen != null ) {
            backgroundColor = screen.backgroundColor;
        } else {
            backgroundColor = new Color( 0, 0, 0 );
        }
        if( screen != null ) {
            backgroundImage = screen.backgroundImage;
        } else {
            backgroundImage = null;
        }

        //Menu color
        if( screen != null ) {
            menuColor = screen.menuColor;
        } else {
            menuColor = new Color( 255, 255, 255 );
        }

        //Objects
        objects = new ArrayList<UMO>();
        if( screen != null ) {
            for( int i = 0; i < screen.objects.size(); i ++ ) {
                Something obj = screen.objects.get( i );
                // Only entries of type GHOST become objects; each produces generateSpawnCount
                // ghosts, each at its own generated position.
                if( obj.type == Something.Type.GHOST ) {
                    int spawnCount = obj.generateSpawnCount();
                    for( int j = 0; j < spawnCount; j ++ ) {
                        Point spawnPosition = obj.generateSpawnPosition();
                        objects.add( new Ghost( obj, spawnPosition.x, spawnPosition.y ) );
                    }
                }
            }
        }
    }

    public void setDelta( double delta ) {
        this.delta = delta;
    }

    public void paint( Graphics g ) {
        Graphics2D g2d = (Graphics2D) g;

        //Background color
        g.setColor( backgroundColor );
        g.fillRect( 0, 0, manager.getWidth(), manager.getHeight() );

        //Background image
        if( backgroundImage != null ) {
            g.drawImage( backgroundImage, 0, 0, null );
        }

        //Objects
        for( int layer = 0; layer < 10; layer ++ ){
            for( int i = 0; i < objects.size(); i ++ ) {
                UMO item = objects.get( i );
                if( ( item.layer == layer ) && ( item.isVisible() ) ){
                    // A nonzero alpha is used as a rotation angle, in radians, about the image
                    // center. The previous transform is saved and restored so later objects are
                    // drawn unrotated.
                    if( item.getAlpha() != 0 ) {
                        AffineTransform oldXForm = g2d.getTransform();
                        g2d.rotate( item.getAlpha(), item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2 );
                        // The manager is cast to ImageObserver, so a manager that does not
                        // implement it fails here with ClassCastException.
                        g2d.drawImage( item.getImage(), item.getX(), item.getY(), (ImageObserver) manager );
                        g2d.setTransform( oldXForm );
                    } else {
                        g2d.drawImage( item.getImage(), item.getX(), item.getY(), (ImageObserver) manager );
                    }
                }
            }
        }
    }

    public void onTimer() {

        //Move units
        int i = 0;
        for( i = 0; i < objects.size(); i ++ ) {
            UMO item = objects.get( i );

            // Hidden objects are neither moved nor checked, so one hidden by a FALSE rule stays
            // where it is.
            if( !item.isVisible() ) continue;
            item.move( delta );

            int x = item.getX();
            int y = item.getY();

            // Each edge rule applies only while the object moves toward that edge. TRUE wraps it
            // once it is fully off screen: with a width of 800, a 32-pixel object moving left that
            // reaches x = -33 is placed at x = 800. STOP clamps it to the edge, and FALSE hides it
            // once it is fully off.
            if( item.getDX() < 0 ) {
                if( item.wrapLeft == Something.Wrap.TRUE ) {
                    if( x < -item.getWidth() ) {
                        item.setX( manager.getWidth() );
                    }
                }else if( item.wrapLeft == Something.Wrap.STOP ) {
                    if( x < 0 ) {
                        item.setX( 0 );
                    }
                } else if( item.wrapLeft == Something.Wrap.FALSE ) {
                    if( x < -item.getWidth() ) {
                        item.setVisible( false );
                    }
                }
            }
            if( item.getDX() > 0 ) {
                if( item.wrapRight == Something.Wrap.TRUE ) {
                    if( x > manager.getWidth() ) {
                        item.setX( -item.getWidth() );
                    }
                }else if( item.wrapRight == Something.Wrap.STOP ) {
                    // STOP on the right keeps the object's right side on the edge: width 800 and
                    // object width 32 clamp x to 768.
                    if( x > manager.getWidth() - item.getWidth() ) {
                        item.setX( manager.getWidth() - item.getWidth() );
                    }
                } else if( item.wrapRight == Something.Wrap.FALSE ) {
                    if( x > manager.getWidth() ) {
                        item.setVisible( false );
                    }
                }
            }
            if( item.getDY() < 0 ) {
                if( item.wrapTop == Something.Wrap.TRUE ) {
                    if( y < -item.getHeight() ) {
                        item.setY( manager.getHeight() );
                    }
                }else if( item.wrapTop == Something.Wrap.STOP ) {
                    if( y < 0 ) {
                        item.setY( 0 );
                    }
                } else if( item.wrapTop == Something.Wrap.FALSE ) {
                    if( y < -item.getHeight() ) {
                        item.setVisible( false );
                    }
                }
            }
            if( item.getDY() > 0 ) {
                if( item.wrapBottom == Something.Wrap.TRUE ) {
                    if( y > manager.getHeight() ) {
                        item.setY( -item.getHeight() );
                    }
                }else if( item.wrapBottom == Something.Wrap.STOP ) {
                    if( y > manager.getHeight() - item.getHeight() ) {
                        item.setY( manager.getHeight() - item.getHeight() );
                    }
                } else if( item.wrapBottom == Something.Wrap.FALSE ) {
                    if( y > manager.getHeight() ) {
                        item.setVisible( false );
                    }
                }
            }

        }

    }

    public void keyPressed( KeyEvent e ) {
    }

    public void keyReleased( KeyEvent e ) {
    }

}
