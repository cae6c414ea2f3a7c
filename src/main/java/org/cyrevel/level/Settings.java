/*
 * Keeps the player's difficulty string, read from user Preferences under "player_level" when first
 * created and written back only by save.
 */
package org.cyrevel.level;

import java.util.prefs.Preferences;

import org.cyrevel.SpaceBattle;

/**
 * Player settings. Saves and loads.
 * Now playerLevel property is the only one.
 * playerLevel is "easy", "normal", "hard".
 */
public class Settings {
	
	private static Settings instance;
	
	Preferences prefs = Preferences.userNodeForPackage(SpaceBattle.class);
	
	private String playerLevel = prefs.get("player_level", "normal");
	
	private Settings(){ }
	
	public static Settings getInstance(){
		if(instance == null)
			instance = new Settings();
		return instance;
	}
	
	public void save(){
		prefs.put("player_level", playerLevel);
	}
	
	public String getPlayerLevel(){
		return playerLevel;
	}

	/**
	 * Cycles normal to hard to easy to normal, and any other text to normal; it returns the next
	 * value without storing it, so callers pass it to setPlayerLevel.
	 */
	public String nextPlayerLevel(String playerLevel){
		if(playerLevel.equals("normal"))
			playerLevel = "hard";
		else if(playerLevel.equals("hard"))
			playerLevel = "easy";
		else
			playerLevel = "normal";
		return playerLevel;
	}
	
	public void setPlayerLevel(String level){
		this.playerLevel = level;
	}
	
	/**
	 * Speed multiplier for the level: hard 1.7, easy 0.7, and 1.0 for normal or any other value.
	 */
	public double getTimeFactor(){
		if(playerLevel.equals("hard"))
			return 1.7f;
		else if(playerLevel.equals("easy"))
			return 0.7f;
		else
			return 1.0f;
	}
	
}
