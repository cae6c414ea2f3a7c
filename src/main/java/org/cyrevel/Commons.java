package org.cyrevel;

/**
 * Constants shared by the whole game.
 */
public interface Commons {

	// Kept equal to the version in pom.xml; drawn on the title screen.
	public static final String VERSION = "1.0";

	/**
	 * Frames per second the game loop aims to run at.
	 */
	public static final int TARGET_FPS = 60;

	// Sound units that may play at the same time.
	public static final int MAX_SOUNDS = 8;

	// Missiles a craft may have in flight at once.
	public static final int MAX_MISSILES = 5;

}
