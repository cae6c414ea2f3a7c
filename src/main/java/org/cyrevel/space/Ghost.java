/*
 * Background sprite that copies a template's unscaled speeds and wrap flags, with its rotation
 * speed taken from a fresh generateDA call for each instance.
 */
package org.cyrevel.space;

import org.cyrevel.level.Something;

public class Ghost extends UMO
{

	public Ghost(Something obj, int x, int y)
	{
		super (obj.image, x, y);
		dx = obj.dx;
		dy = obj.dy;
		da = obj.generateDA();
		wrapLeft = obj.wrapLeft;
		wrapRight = obj.wrapRight;
		wrapTop = obj.wrapTop;
		wrapBottom = obj.wrapBottom;
		layer = obj.layer;
	}
		
	
}
