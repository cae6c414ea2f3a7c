package org.cyrevel.space;

import java.awt.Image;
import java.awt.Rectangle;

import org.cyrevel.level.Something;

/**
 * Unidentified moving object: the base of everything that moves on a screen.
 */
public class UMO
{
	protected Image image;

	// Positions and speeds are fractional so that slow objects still move at small deltas.
	protected double x;
	protected double y;
	protected int width;
	protected int height;

	protected double dx;
	protected double dy;
	protected double da;
	/**
	 * Turned by da in move().
	 */
	protected double alpha = 0;

	protected boolean visible = true;

	public int layer = 0;

	public Something.Wrap wrapLeft = Something.Wrap.FALSE;
	public Something.Wrap wrapRight = Something.Wrap.FALSE;
	public Something.Wrap wrapTop = Something.Wrap.FALSE;
	public Something.Wrap wrapBottom = Something.Wrap.FALSE;

	/**
	 * With a null image, width and height stay 0 until setImage is called.
	 */
	public UMO(Image image, int x, int y)
	{
		this.x = x;
		this.y = y;
		// Star passes no image and sets its own later.
		if (image != null) setImage(image);
	}

	/**
	 * Moves by dx, dy and turns by da, each scaled by delta.
	 */
	public void move(double delta)
	{
		x += dx * delta;
		y += dy * delta;
		alpha += da * delta;
	}

	public double getAlpha() { return alpha; }

	public boolean isVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }

	/**
	 * The cast truncates toward zero: 3.9 reads as 3 and -0.7 as 0.
	 */
	public int getX() { return (int)x; }
	public int getY() { return (int)y; }
	/**
	 * Setting a position drops any fractional part built up by move().
	 */
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }

	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public double getDX() { return dx; }
	public double getDY() { return dy; }

	/**
	 * Built from the truncated position, as a new Rectangle on each call.
	 */
	public Rectangle getBounds() { return new Rectangle(getX(), getY(), width, height); }

	public Image getImage() { return image; }

	public void setImage(Image image)
	{
		this.image = image;
		// Image.getWidth and getHeight return -1 while the size is not yet known.
		width = image.getWidth(null);
		height = image.getHeight(null);
	}

}
