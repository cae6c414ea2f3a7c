/*
 * Player ship steered by key events: presses set a time-scaled velocity per axis, releases zero
 * it, and space fires missiles into a list capped at Commons.MAX_MISSILES that callers read
 * through getMissiles.
 */
package org.cyrevel.space;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.cyrevel.Commons;
import org.cyrevel.SoundManager;
import org.cyrevel.level.Settings;
import org.cyrevel.level.Something;

public class Craft extends UMO
{
	Something missileResources;
	private ArrayList<Missile> missiles; 

	public Craft(Something obj, int x, int y, Something missile)
	{
		super(obj.image, x, y);
		dx = 0;
		dy = 0;
		da = 0;
		wrapLeft = obj.wrapLeft;
		wrapRight = obj.wrapRight;
		wrapTop = obj.wrapTop;
		wrapBottom = obj.wrapBottom;
		layer = obj.layer;
		missileResources = missile;
		missiles = new ArrayList<Missile>();
	}
	
	/**
	 * Returns the field itself, so callers that remove spent missiles free room for further
	 * firing.
	 */
	public ArrayList<Missile> getMissiles() { return missiles; }
	
	public void fire()
	{
		if (missileResources != null)
		{
			if (missiles.size() < Commons.MAX_MISSILES)	{
				// A new missile starts at the ship's right edge, vertically centred; a full list
				// plays the misfire sound instead.
				missiles.add(new Missile (missileResources, (int)this.x + this.width, (int)this.y + this.height / 2));
				SoundManager.getInstance().playSound("fire.wav");
			}
			else
			{
				SoundManager.getInstance().playSound("misfire.wav");
			}
		}
	}

	public void keyPressed(KeyEvent e)
	{
		int key = e.getKeyCode();
		
		if (key == KeyEvent.VK_SPACE) fire();

		if (key == KeyEvent.VK_LEFT)
			dx = -1 * Settings.getInstance().getTimeFactor();
		if (key == KeyEvent.VK_RIGHT)
			dx = 1* Settings.getInstance().getTimeFactor();
		if (key == KeyEvent.VK_UP)
			dy = -1* Settings.getInstance().getTimeFactor();
		if (key == KeyEvent.VK_DOWN)
			dy = 1* Settings.getInstance().getTimeFactor();
	}

	public void keyReleased(KeyEvent e)
	{
		int key = e.getKeyCode();
		
		// Releasing either horizontal key stops horizontal motion, even if the opposite key is
		// still held.
		if (key == KeyEvent.VK_LEFT)
			dx = 0;
		if (key == KeyEvent.VK_RIGHT)
			dx = 0;
		if (key == KeyEvent.VK_UP)
			dy = 0;
		if (key == KeyEvent.VK_DOWN)
			dy = 0;
	}

}
