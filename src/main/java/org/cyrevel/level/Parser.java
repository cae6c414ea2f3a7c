/*
 * Static helpers turning property text into points, colors and numbers. A range is written
 * "min..max" or as one value, and a point joins two such parts with a comma. Text with the wrong
 * number of comma parts gives null, while bad digits throw NumberFormatException.
 */
package org.cyrevel.level;

import java.awt.Color;
import java.awt.Point;

/**
 * Converts Strings to different objects.
 */
public class Parser {
	
	/**
	 * For "10..20,5" the comma split gives "10..20" and "5"; x takes the upper end 20 and y,
	 * having no range, is 5, giving (20,5).
	 */
	public static Point parseMaxPoint(String str){
		Point result = null;
		int x1,y1;
		String[] split = str.split(",");
		if(split.length == 2){
			// The dots are escaped because split takes a regular expression, where a bare dot
			// matches any character.
			String[] splitX = split[0].split("\\.\\.");
			if(splitX.length == 2){
				x1 = Integer.parseInt(splitX[1]);
			}else{
				x1 = Integer.parseInt(split[0]);
			}
			String[] splitY = split[1].split("\\.\\.");
			if(splitY.length == 2){
				y1 = Integer.parseInt(splitY[1]);
			}else{
				y1 = Integer.parseInt(split[1]);
			}
			result = new Point(x1, y1);
		}
		return result;
	}
	
	/**
	 * Mirror of parseMaxPoint taking lower ends, so "10..20,5" gives (10,5).
	 */
	public static Point parseMinPoint(String str){
		Point result = null;
		int x0,y0;
		String[] split = str.split(",");
		if(split.length == 2){
			String[] splitX = split[0].split("\\.\\.");
			if(splitX.length == 2){
				x0 = Integer.parseInt(splitX[0]);
			}else{
				x0 = Integer.parseInt(split[0]);
			}
			String[] splitY = split[1].split("\\.\\.");
			if(splitY.length == 2){
				y0 = Integer.parseInt(splitY[0]);
			}else{
				y0 = Integer.parseInt(split[1]);
			}
			result = new Point(x0, y0);
		}
		return result;
	}
	
	/**
	 * "3..5" gives (3,5) with x as minimum and y as maximum; "4" gives (4,4).
	 */
	public static Point parseRange(String str){
		String[] split = str.split("\\.\\.");
		int x,y;
		if(split.length == 2){
			x = Integer.parseInt(split[0]);
			y = Integer.parseInt(split[1]);
		}else{
			x = y = Integer.parseInt(str);
		}
		return new Point(x, y);
	}
	
	public static Point parsePoint(String str){
		Point result = null;
		int x,y;
		String[] split = str.split(",");
		if(split.length == 2){
			x = Integer.parseInt(split[0]);
			y = Integer.parseInt(split[1]);
			result = new Point(x, y);
		}
		return result;
	}
	
	/**
	 * Needs exactly three comma parts, so "255,0,0" is red and "255,0" gives null; Color rejects
	 * parts outside 0 to 255.
	 */
	public static Color parseColor(String str){
		Color result = null;
		int r,g,b;
		String[] split = str.split(",");
		if(split.length == 3){
			r = Integer.parseInt(split[0]);
			g = Integer.parseInt(split[1]);
			b = Integer.parseInt(split[2]);
			result = new Color(r, g, b);
		}
		return result;
	}
	
	public static int parseInt(String str){
		return Integer.parseInt(str);
	}
	
	public static double parseDouble(String str){
		return Double.parseDouble(str);
	}
	
	/**
	 * "-0.5..0.5" gives -0.5 and "2" gives 2; parseMaxDouble below takes the other end in the same
	 * way.
	 */
	public static double parseMinDouble(String str){
		double result = 0;
		String[] split = str.split("\\.\\.");
		if(split.length == 2){
			result = Double.parseDouble(split[0]);
		}else{
			result = Double.parseDouble(str);
		}
		return result;
	}
	
	public static double parseMaxDouble(String str){
		double result = 0;
		String[] split = str.split("\\.\\.");
		if(split.length == 2){
			result = Double.parseDouble(split[1]);
		}else{
			result = Double.parseDouble(str);
		}
		return result;
	}
}
