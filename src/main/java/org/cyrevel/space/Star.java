/*
 * Background star placed at a random position, whose brightness picks both its sprite frame and
 * its leftward speed.
 */
package org.cyrevel.space;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Random;

public class Star extends UMO {

	protected int brightness = 0;

	public Star(Image allStars, int maxX, int maxY)
	{	
		super(null, 0, 0);

		x = (int) (Math.random() * maxX);
		y = (int) (Math.random() * maxY);

		// The helper returns 1 to 7, so brightness ranges from 0 to 6.
		brightness = getLinnearRandomNumber(7) - 1;
		// Brightness 0 to 6 maps to dx from -3.5 to -0.5, so a higher brightness drifts slower.
		dx = (brightness - 7) / 2f ;
		BufferedImage sprite = new BufferedImage(5, 5, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g2d = sprite.createGraphics();
		// pick this star's 5-pixel-wide frame out of the strip of all stars
		g2d. drawImage(allStars, -brightness * 5, 0, null);
		this.setImage(sprite);
	}

	public int getBrightness() {
		return brightness;
	}
	public static int getLinnearRandomNumber(int maxSize)
	{
		// get a linearly multiplied random number
		int randomMultiplier = maxSize * (maxSize + 1) / 2;
		Random r = new Random();
		int randomInt = r.nextInt(randomMultiplier);
		
		//	  max:      i:
		//	   7        0         -7              
		//	   6        1         -13
		//	   5        2         -18
		//	   4        3         -22
		//	   3        4         -25
		//	   2        5         -27
		//	   1        6         -28

		int linearRandomNumber = 0;
		// Subtracting maxSize, maxSize-1, and so on until randomInt goes negative yields 1 to
		// maxSize weighted toward 1: for 7, randomInt 0 to 6 gives 1 and only 27 gives 7.
		for (int i = maxSize; randomInt >= 0; ++linearRandomNumber)
		    randomInt -= i--;

		return linearRandomNumber;
	}	
	
}
