/*
 * Builds an undecorated, fixed-size 200 by 200 window centred on screen holding a ScreenManager,
 * shows the splash, then hands the main thread to the manager's game loop.
 */
package org.cyrevel;

import javax.swing.JFrame;

import org.cyrevel.screen.ScreenManager;

/**
 * Main class. Starts game and game loop.
 */
public class SpaceBattle extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	ScreenManager manager;
	
	public SpaceBattle(){
		
		setUndecorated(true);

		setSize(200, 200);
		
		setLocationRelativeTo(null);
		
		setTitle("Space Battle");
		setResizable(false);

		manager = new ScreenManager();
		
		manager.setPreferredSize(getSize());
		add(manager);
		pack();

		setVisible(true);
		
		// The main thread, which later runs gameLoop, gets top priority, while the sound threads
		// run at the lowest.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		manager.showSplash();
	}
	
	public static void main(String[] args){

		SpaceBattle space = new SpaceBattle();
		space.manager.gameLoop();
		
	}
	
}
