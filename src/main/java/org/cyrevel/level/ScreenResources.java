/*
 * Plain holder of one screen's colors, optional background image and the objects to spawn on it.
 */
package org.cyrevel.level;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;

/**
 * Resources, needed for screen(i.e. game panel).
 */
public class ScreenResources {

	public Color backgroundColor;
	public Image backgroundImage;

	public Color menuColor;

	public ArrayList<Something> objects = new ArrayList<Something>();

}
