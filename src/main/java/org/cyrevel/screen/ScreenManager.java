/*
 * Hosts the game as a Swing panel: it holds the current screen, runs a fixed-rate loop that
 * updates and repaints it, routes key events to it and switches screens on request. Each loop
 * calls setDelta and onTimer on active, then repaint, which paints active. While active is null,
 * paint shows the splash until the Loader reports it has loaded, then opens the title.
 */
package org.cyrevel.screen;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.ImageObserver;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.cyrevel.Commons;
import org.cyrevel.level.Loader;

public class ScreenManager extends JPanel implements ManagerInterface, ImageObserver {

	private static final long serialVersionUID = 1L;
	
    private int level;

    private Splash splash;
    private Title title;
    private Pause pause;
    private Board board;
    private Options options;

    /**
     * Screen that receives ticks, paints and key events; null until loading finishes.
     */
    private Screen active;

    private boolean gameRunning;

    private long lastFpsTime = 0;
    private int fps = 0;
    private int skipped = 0;

    public ScreenManager() {

        this.level = 0;

        addKeyListener( new TAdapter() );
        setFocusable( true );
        setBackground( Color.BLACK );
        setDoubleBuffered( true );

        gameRunning = true;
    }

    public void gameLoop() {
		long lastLoopTime = System.nanoTime();
		final long OPTIMAL_TIME = 1000000000 / Commons.TARGET_FPS;
		long behind = 0;

		while ( gameRunning == true) {
            //Delta
            long now = System.nanoTime();
            long updateLength = now - lastLoopTime;
            lastLoopTime = now;
            // Delta is elapsed time over the target frame time. A loop that took exactly
            // OPTIMAL_TIME gives 1.0, and one that took twice as long gives 2.0.
            double delta = updateLength / (( double )OPTIMAL_TIME );

            //FPS
            lastFpsTime += updateLength;
            fps ++;

            // Once a second of loop time has built up, prints the loops counted in it and how many
            // ended with a backlog, then resets both counters.
            if( lastFpsTime >= 1000000000 ) {
                System.out.println( "(FPS: "+fps+") (Skipped: "+ skipped +")" );
                lastFpsTime = 0;
                fps = 0;
                skipped = 0;
            }

            //Update
            if( active != null ) {
                active.setDelta( delta );
                active.onTimer();
            }

            //Repaint
            repaint();

            // time left in this frame; a negative value adds to the backlog
            long sleepTime = ( lastLoopTime - System.nanoTime() + OPTIMAL_TIME );

            // behind holds time owed from late frames and is paid back by skipping sleep. If
            // OPTIMAL_TIME were 20 ms and this frame used 5 ms, sleepTime would be 15 ms. With 4
            // ms owed, the thread sleeps 11 ms and the debt clears; with 20 ms owed, it does not
            // sleep and 5 ms stay owed.
            if( sleepTime > 0 ) {
                if( behind >= sleepTime ) {
                    behind -= sleepTime;
                    System.out.println( "behind - " + sleepTime + " = " + behind);
                } else {
                    if( behind > 0 ) {
                        sleepTime -= behind;
                        behind = 0;
                        System.out.println("behind = " + behind);
                    }
                    try {
                        // Thread.sleep takes milliseconds, so the nanosecond value is divided and
                        // any remainder below a millisecond is dropped.
                        Thread.sleep(sleepTime / 1000000);
                    } catch (Exception e) {
                    }
                }
            } else if( sleepTime < 0 ) {
                behind += -sleepTime;
                System.out.println("behind + " + ( -sleepTime ) + " = " + behind);
            }

            if( behind > 0 ) skipped++;
        }
    }

    public void showSplash() {
        title = null;
        pause = null;
        board = null;
        options = null;
        active = null;
        // Splash is registered as a loader listener so load progress messages appear on it.
        splash = new Splash( this, null );
        Loader loader = Loader.getInstance();
        loader.addListener( splash );
        loader.load( "default", level );
    }

    //Screen change requests
    public void startNewGame() {
        this.level = 0;
        board = new Board(this, Loader.getInstance().board);
        active = board;
        title = null;
    }

    public void showOptions() {
        if( options == null ) {
            options = new Options( this, Loader.getInstance().options );
        }
        // Options and Pause are built once and reset each time they are shown.
        options.resetState();
        active = options;
    }

    public void pauseGame() {
        if( pause == null ) {
            pause = new Pause(this, Loader.getInstance().pause);
        }
        pause.resetState();
        active = pause;
    }

    public void resumeGame() {
        active = board;
    }

    public void endGame() {
        active = new GameOver( this, Loader.getInstance().gameover );
    }

    public void nextLevel() {
        active = new NextLevel( this, Loader.getInstance().nextlevel );
    }

    public void showTitle() {
        if( title == null ) {
            title = new Title(this, Loader.getInstance().title);
        }
        active = title;
        board = null;
    }

    public void paint(Graphics g) {
        super.paint( g );

        if( active != null ) {
            active.paint(g);
        } else if( splash != null ) {
            splash.paint( g );
            // On the first paint after loading finishes, the splash is unhooked and dropped, and
            // the first frame is sized to the loader's map size and centered. The title then
            // becomes active, so later paints take the first branch.
            if( Loader.getInstance().loaded ) {
                Loader loader = Loader.getInstance();
                loader.addListener( null );
                splash = null;
                JFrame mainFrame = ( JFrame ) JFrame.getFrames()[ 0 ];
                mainFrame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
                mainFrame.setSize( loader.mapSize.x, loader.mapSize.y );
                mainFrame.setLocationRelativeTo( null );
                setPreferredSize( mainFrame.getSize() );
                mainFrame.pack();
                showTitle();
            }
        }
    }

    /**
     * Forwards key presses and releases to the active screen; they are ignored while none is
     * active.
     */
    private class TAdapter extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            if( active != null ) {
                active.keyPressed(e);
            }
        }

        @Override
        public void keyReleased(KeyEvent e) {
            if( active != null ) {
                active.keyReleased(e);
            }
        }
    }

}
