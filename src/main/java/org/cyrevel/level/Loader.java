/*
 * Reads a map's resources from files under maps/ on a worker thread and exposes them in public
 * fields. load records the map name and level and starts run, which reads three sound files into
 * the shared sounds map, parses map.properties, builds five menu screens and the level board, and
 * sets loaded last. A registered listener gets an ActionEvent naming each file group before it is
 * read, for progress display. Every file is located by findFileRecursive, which walks from the
 * given folder up toward maps/, so a file placed higher up is shared by every deeper folder.
 */
package org.cyrevel.level;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.ImageIcon;

/**
 * Loads resources from directories.
 */
public class Loader implements Runnable {
	
	private static Loader instance;

	private String map;
	private int level;

	private ActionListener listener;

	/**
	 * Set only after run has filled every other resource field, so callers wait for it before
	 * reading them.
	 */
	public boolean loaded = false;
	
	public Point mapSize;
	
	public ScreenResources title;
	public ScreenResources pause;
	public ScreenResources options;
	public ScreenResources gameover;
	public ScreenResources nextlevel;
	
	public ScreenResources board;
	
	/**
	 * Keys are the bare file names such as "fire.wav", and each value holds that whole file's
	 * bytes; Sound units look their id up here.
	 */
	public TreeMap<String, ByteArrayOutputStream> sounds;
	
	
	private Loader(){
		sounds = new TreeMap<String, ByteArrayOutputStream>(); 
	}
	
	public static Loader getInstance(){
		if(instance == null)
			instance = new Loader();
		return instance;
	}
	
	public void addListener(ActionListener listener){
		this.listener = listener;
	}
	
	/**
	 * map and level are stored before the thread starts because run reads them; each call starts a
	 * new loading thread.
	 */
	public void load(String map, int level){
		this.map = map;
		this.level = level;
		Thread thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public void run() {
		// For map "space" and level 2 this is maps/space/levels/2, the start folder for the sound
		// and map.properties lookups.
		Path path = Paths.get("maps", map, "levels", "" + level);

		if(listener != null){
			listener.actionPerformed(new ActionEvent(this, 1, "sounds"));
		}
		loadSound(path, "fire.wav");
		loadSound(path, "misfire.wav");
		loadSound(path, "boom.wav");

		if(listener != null){
			listener.actionPerformed(new ActionEvent(this, 1, "map.properties"));
		}
		Properties prop = loadProperties(path, "map.properties");
		mapSize = Parser.parsePoint(prop.getProperty("Map.Size_XY"));

		title = loadScreenResources(map, "title", "Title");
		pause = loadScreenResources(map, "pause", "Pause");
		options = loadScreenResources(map, "options", "Options");
		gameover = loadScreenResources(map, "gameover", "GameOver");
		nextlevel = loadScreenResources(map, "nextlevel", "NextLevel");
		
		board = loadBoardResources(map, level, "Level");
	
		loaded = true;
	}
	
	private ScreenResources loadBoardResources(String map, int level, String tag){
		ScreenResources result = new ScreenResources();
		
		if(listener != null){
			listener.actionPerformed(new ActionEvent(this, 1, "level.properties"));
		}
		Path path = Paths.get("maps", map, "levels", "" + level);
		Properties prop = loadProperties(path, "level.properties");
		
		// A missing key falls back to black background and white menu text.
		result.backgroundColor = Parser.parseColor(prop.getProperty(tag + ".Background_Color_RGB", "0,0,0"));
		String str = prop.getProperty(tag + ".Background_Image", "");
		if(str != null && str.length() > 0) {
			// An image found in no folder up to maps/ is left out.
			Path fp = findFileRecursive(path, str);
			if(fp != null)
				result.backgroundImage = new ImageIcon(fp.toString()).getImage();
		}
		result.menuColor = Parser.parseColor(prop.getProperty(tag + ".Menu_Color_RGB", "255,255,255"));

		// The missile object is read from objects/missile even if the level never lists it, and
		// kept only if its file declares the missile type.
		Something missile = loadSomething(path, "missile"); 
		if(missile.type == Something.Type.MISSILE)
			result.objects.add(missile);

		String name;
		// Reading stops at the first missing index, so Object_Type_0, _1, _2 must run without
		// gaps; a gap hides every later entry.
		for(int i = 0; (str = prop.getProperty(tag + ".Object_Type_" + i)) != null; i++) { // loop thru object types
			String[] split = str.split(";");
			// Plain form: the value is just the object name, and the count and spawn box come from
			// the _Count and _Spawn_Position_XY keys; the entry is dropped if either is missing.
			if(split.length == 1){
				name = str;
				str = prop.getProperty(tag + ".Object_Type_" + i + "_Count");
				if(str != null){
					Something obj = new Something();
					Point population = Parser.parseRange(str);
					str = prop.getProperty(tag + ".Object_Type_" + i + "_Spawn_Position_XY");
					if(str != null){
						obj = loadSomething(path, name);
						obj.spawnPositionMin = Parser.parseMinPoint(str);
						obj.spawnPositionMax = Parser.parseMaxPoint(str);
						obj.minPopulation = population.x;
						obj.maxPopulation = population.y;
						result.objects.add(obj);
					}
				}
			}else if(split.length == 2){
				// Short form "name;count", such as "alien;3..5", still takes its spawn box from
				// the _Spawn_Position_XY key.
				name = split[0];
				str = split[1];
				Something obj = new Something();
				Point population = Parser.parseRange(str);
				str = prop.getProperty(tag + ".Object_Type_" + i + "_Spawn_Position_XY");
				if(str != null){
					obj = loadSomething(path, name);
					obj.spawnPositionMin = Parser.parseMinPoint(str);
					obj.spawnPositionMax = Parser.parseMaxPoint(str);
					obj.minPopulation = population.x;
					obj.maxPopulation = population.y;
					result.objects.add(obj);
				}
			}else {
				// Long form "name;count;box;box...": each box after the count adds its own object,
				// so "rock;2;0..100,0;200..300,0" yields two rocks entries, each with population 2
				// and its own spawn box; loadSomething runs per box so the entries are separate
				// objects.
				name = split[0];
				str = split[1];
				Something obj = new Something();
				Point population = Parser.parseRange(str);
				for(int j = 2; j < split.length; j++){
					str = split[j];
					obj = loadSomething(path, name);
					obj.spawnPositionMin = Parser.parseMinPoint(str);
					obj.spawnPositionMax = Parser.parseMaxPoint(str);
					obj.minPopulation = population.x;
					obj.maxPopulation = population.y;
					result.objects.add(obj);
				}
			}
		}

		return result;
	}
	
	/**
	 * Reads maps/<map>/<screen>/<screen>.properties, with keys prefixed by the tag, such as
	 * "Title.Background_Color_RGB"; objects are looked up from that screen folder.
	 */
	private ScreenResources loadScreenResources(String map, String screen, String tag){
		ScreenResources result = new ScreenResources();
		
		if(listener != null){
			listener.actionPerformed(new ActionEvent(this, 1, screen + ".properties"));
		}
		Path path = Paths.get("maps", map, screen);
		Properties prop = loadProperties(path, screen + ".properties");
		
		result.backgroundColor = Parser.parseColor(prop.getProperty(tag + ".Background_Color_RGB", "0,0,0"));
		String str = prop.getProperty(tag + ".Background_Image", "");
		if(str != null && str.length() > 0) {
			// An image found in no folder up to maps/ is left out.
			Path fp = findFileRecursive(path, str);
			if(fp != null)
				result.backgroundImage = new ImageIcon(fp.toString()).getImage();
		}
		result.menuColor = Parser.parseColor(prop.getProperty(tag + ".Menu_Color_RGB", "255,255,255"));

		String name;
		// Screens accept only the plain form, so a value with semicolons is taken whole as the
		// object name.
		for(int i = 0; (str = prop.getProperty(tag + ".Object_Type_" + i)) != null; i++) { // loop thru object types
			name = str;
			str = prop.getProperty(tag + ".Object_Type_" + i + "_Count");
			if(str != null){
				Something obj = new Something();
				Point population = Parser.parseRange(str);
				str = prop.getProperty(tag + ".Object_Type_" + i + "_Spawn_Position_XY");
				if(str != null){
					obj = loadSomething(path, name);
					obj.spawnPositionMin = Parser.parseMinPoint(str);
					obj.spawnPositionMax = Parser.parseMaxPoint(str);
					obj.minPopulation = population.x;
					obj.maxPopulation = population.y;
					result.objects.add(obj);
				}
			}
		}

		return result;
	}
	
	/**
	 * Reads objects/<name>/object.properties, found from path upward, and copies each key present
	 * into a new object; absent keys keep the defaults set in Something.
	 */
	private Something loadSomething(Path path, String name){
		
		Something obj = new Something();
			
		Properties objectProp = loadProperties(path, Paths.get("objects", name, "object.properties").toString());
		String str = objectProp.getProperty("Object.Type");
		if(str != null){
			// Any other type text gives NOTHING, as does a missing key through the default.
			if(str.equals("ghost")) {
				obj.type = Something.Type.GHOST;
			} else if(str.equals("craft")) {
				obj.type = Something.Type.CRAFT;
			} else if(str.equals("missile")) {
				obj.type = Something.Type.MISSILE;
			} else if(str.equals("alien")) {
				obj.type = Something.Type.ALIEN;
			} else if(str.equals("wall")) {
				obj.type = Something.Type.WALL;
			}else
				obj.type = Something.Type.NOTHING;
		}
		str = objectProp.getProperty("Object.Image");
		if(str != null){
			// The image is searched from the folder that holds object.properties, then its parents.
			Path fp = findFileRecursive(findFileRecursive(path, Paths.get("objects", name, "object.properties").toString()).getParent(), 
					Paths.get(str).toString());
			// An image found in no folder up to maps/ leaves image null.
			if(fp != null)
				obj.image = new ImageIcon(fp.toString()).getImage();
		}
		str = objectProp.getProperty("Object.dx");
		if(str != null)
			obj.dx = Parser.parseDouble(str);
		str = objectProp.getProperty("Object.dy");
		if(str != null)
			obj.dy = Parser.parseDouble(str);
		// Accepts a range "min..max" or a single value, which sets both ends, so "-0.5..0.5" gives
		// minDA -0.5 and maxDA 0.5.
		str = objectProp.getProperty("Object.da");
		if(str != null){
			obj.minDA = Parser.parseMinDouble(str);
			obj.maxDA = Parser.parseMaxDouble(str);
		}
		str = objectProp.getProperty("Object.Layer");
		if(str != null) {
			obj.layer = Parser.parseInt(str);
			// Layer is clamped into 0 to 9, so 12 becomes 9 and -3 becomes 0.
			if(obj.layer < 0) obj.layer = 0;
			else if(obj.layer > 9) obj.layer = 9;
		}
		// Values other than true, stop and false leave the default FALSE; the same holds for the
		// three sides below.
		str = objectProp.getProperty("Object.Wrap_Left");
		if(str != null) {
			if(str.equals("true")) {
				obj.wrapLeft = Something.Wrap.TRUE;
			} else if(str.equals("stop")) {
				obj.wrapLeft = Something.Wrap.STOP;
			} else if(str.equals("false")) {
				obj.wrapLeft = Something.Wrap.FALSE;
			}
		}
		str = objectProp.getProperty("Object.Wrap_Right");
		if(str != null) {
			if(str.equals("true")) {
				obj.wrapRight = Something.Wrap.TRUE;
			} else if(str.equals("stop")) {
				obj.wrapRight = Something.Wrap.STOP;
			} else if(str.equals("false")) {
				obj.wrapRight = Something.Wrap.FALSE;
			}
		}
		str = objectProp.getProperty("Object.Wrap_Top");
		if(str != null) {
			if(str.equals("true")) {
				obj.wrapTop = Something.Wrap.TRUE;
			} else if(str.equals("stop")) {
				obj.wrapTop = Something.Wrap.STOP;
			} else if(str.equals("false")) {
				obj.wrapTop = Something.Wrap.FALSE;
			}
		}
		str = objectProp.getProperty("Object.Wrap_Bottom");
		if(str != null) {
			if(str.equals("true")) {
				obj.wrapBottom = Something.Wrap.TRUE;
			} else if(str.equals("stop")) {
				obj.wrapBottom = Something.Wrap.STOP;
			} else if(str.equals("false")) {
				obj.wrapBottom = Something.Wrap.FALSE;
			}
		}
	
		return obj;
	}

	/**
	 * Copies the whole file into memory in chunks until read returns -1; on any IOException the
	 * error is printed and no entry is stored, so a Sound with that id fails to load and stays
	 * silent.
	 */
	private void loadSound(Path path, String file){
		try{
			Path fp = findFileRecursive(path, file);
			// A file found in no folder up to maps/ is reported like any other read error.
			if(fp == null)
				throw new FileNotFoundException(file);
			File f = new File(fp.toString());
			InputStream in = new FileInputStream(f.getPath());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096 * 25];
			int len;
			while ((len = in.read(buf)) > -1) {
				out.write(buf, 0, len);
			}
			in.close();
			out.flush();
			// The key is the name passed in, not the found path, so a file found in a parent
			// folder still registers as "fire.wav".
			sounds.put(file, out);
		}
		catch (IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * On any read failure the error is printed and an empty Properties is returned, so every
	 * lookup then yields its default or null.
	 */
	private Properties loadProperties(Path path, String file){
		Properties prop = new Properties();
		InputStream input = null;
		
		try {
			Path fp = findFileRecursive(path, file);
			if(fp == null)
				throw new FileNotFoundException(file);
			input = new FileInputStream(fp.toString());
			prop.load(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return prop;
	}
	
	/**
	 * For maps/space/levels/2 and "fire.wav" it checks maps/space/levels/2/fire.wav, then
	 * maps/space/levels, maps/space and maps; the parent of "maps" is null, so the search ends
	 * there and returns null.
	 */
	private Path findFileRecursive(Path path, String file){
		Path result = Paths.get(path.toString(), file);
		if(Files.exists(result)){
			return result;
		} else{
			Path parent = path.getParent();
			if(parent == null) 
				return null;
			else{
				return findFileRecursive(parent, file);
			}
		}
	}
	
}
