/*
 * Enemy sprite built from a template with time-scaled speeds; avoid starts a vertical dodge that
 * move plays out step by step, and canAvoid reports when no dodge is running.
 */
package org.cyrevel.space;

import org.cyrevel.level.Settings;
import org.cyrevel.level.Something;

public class Alien extends UMO
{
	
	protected int radar = 0;

	public Alien(Something obj, int x, int y)
	{
		super (obj.image, x, y);
		dx = obj.dx * Settings.getInstance().getTimeFactor();
		dy = obj.dy * Settings.getInstance().getTimeFactor();
		da = obj.da * Settings.getInstance().getTimeFactor();
		wrapLeft = obj.wrapLeft;
		wrapRight = obj.wrapRight;
		wrapTop = obj.wrapTop;
		wrapBottom = obj.wrapBottom;
		layer = obj.layer;
	}
	
	@Override
	public void move(double delta)
	{
		// The sign of radar picks the dodge direction and overrides dy; each call moves radar one
		// step back toward zero.
		if (radar < 0)
		{
			dy = -1;
			radar++;
		}
		else if (radar > 0)
		{
			dy = 1;
			radar--;
		}
		else dy = 0;
		super.move(delta);
	}

	public boolean canAvoid() {
		if (radar == 0) return true;
		else return false;
	}
	
	public void avoid() {
		// A dodge lasts half the sprite height plus one moves in a random direction: a height of
		// 20 gives radar -11 or 11.
		if (Math.random() > 0.5) radar = -image.getHeight(null) / 2 - 1; else radar = image.getHeight(null) / 2 + 1;
	}
}
