/*
 * Projectile that copies its template's image, speeds, wrap flags and layer unchanged, with no
 * time-factor scaling.
 */
package org.cyrevel.space;

import org.cyrevel.level.Something;

public class Missile extends UMO
{

	public Missile(Something obj, int x, int y)
	{
		super (obj.image, x, y);
		dx = obj.dx;
		dy = obj.dy;
		da = obj.da;
		wrapLeft = obj.wrapLeft;
		wrapRight = obj.wrapRight;
		wrapTop = obj.wrapTop;
		wrapBottom = obj.wrapBottom;
		layer = obj.layer;
	}
		
}
