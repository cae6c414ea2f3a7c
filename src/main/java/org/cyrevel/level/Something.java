/*
 * Describes one kind of game object as loaded from its properties file: type, image, layer, speed,
 * wrapping on each edge, and spawn count and area ranges. The generate methods draw a random
 * count, position and da within those ranges for each spawn.
 */
package org.cyrevel.level;

import java.awt.Image;
import java.awt.Point;

/**
 * Game objects. Game board consists from theses objects.
 * Not all objects need their interactive properties to be listed...
 */
public class Something {
	
	public static enum Type{
		NOTHING, GHOST, CRAFT, MISSILE, ALIEN, WALL
	}
	
	public static enum Wrap{
		TRUE, FALSE, STOP
	}

	public int minPopulation = 0;
	public int maxPopulation = 0;

	public Point spawnPositionMin = null;
	public Point spawnPositionMax = null;

	public Type type = Type.NOTHING;

	public int layer = 0;
	public Image image = null;
	public double dx = 0.0f;
	public double dy = 0.0f;
	public double da = 0.0f;
	public double minDA = 0.0f;
	public double maxDA = 0.0f;

	public Wrap wrapLeft = Wrap.FALSE;
	public Wrap wrapRight = Wrap.FALSE;
	public Wrap wrapTop = Wrap.FALSE;
	public Wrap wrapBottom = Wrap.FALSE;

	/**
	 * The draw covers min up to max minus one: min 2 and max 5 give 2, 3 or 4. With max not above
	 * min the result is min.
	 */
	public int generateSpawnCount(){
		int result = 0;
		if(maxPopulation > minPopulation)
			result = minPopulation + (int)(Math.random() * ((maxPopulation - minPopulation)));
		else
			result = minPopulation;
		return result;
	}
	
	/**
	 * Each axis is drawn the same way, from min up to max minus one, so min (0,10) and max
	 * (100,10) give x from 0 to 99 and y 10; spawnPositionMin and spawnPositionMax must be set
	 * before calling.
	 */
	public Point generateSpawnPosition(){
		int x = 0, y = 0;
		if(spawnPositionMin.x < spawnPositionMax.x)
			x = spawnPositionMin.x + (int)(Math.random() * (spawnPositionMax.x - spawnPositionMin.x));
		else
			x = spawnPositionMax.x;
		if(spawnPositionMin.y < spawnPositionMax.y)
			y = spawnPositionMin.y + (int)(Math.random() * (spawnPositionMax.y - spawnPositionMin.y));
		else
			y = spawnPositionMax.y;
		return new Point(x, y);
	}
	
	/**
	 * Returns a value from minDA up to below maxDA, or minDA when the range is empty or reversed.
	 */
	public double generateDA(){
		double da = 0.0f;
		if(minDA < maxDA)
			da = minDA + Math.random() * (maxDA - minDA);
		else
			da = minDA;
		return da;
	}
	
}
