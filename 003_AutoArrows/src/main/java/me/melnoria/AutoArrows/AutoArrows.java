/*
 * Bukkit plugin entry class that holds the mode switches: three server-wide booleans and three
 * per-player maps, for arrows, fireballs and eggs. Enabling binds the aa, af and ae commands to
 * one shared executor and registers the movement listener.
 */
package me.melnoria.AutoArrows;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoArrows extends JavaPlugin implements AAObjectHolder {
	/**
	 * Server-wide switches start false on each load, since nothing here saves them.
	 */
	boolean autoarrows = false;
	boolean autofireballs = false;
	boolean autoeggs = false;
	
	/**
	 * A player with no entry counts as off.
	 */
	public Map <Player, Boolean> autoArrows = new HashMap <Player, Boolean> ();
	public Map <Player, Boolean> autoFireballs = new HashMap <Player, Boolean> ();
	public Map <Player, Boolean> autoEggs = new HashMap <Player, Boolean> ();
	
	private final aaPlayerListener pListener = new aaPlayerListener(this);
	Logger log = Logger.getLogger("Minecraft");

	public void onEnable() {
		aaCommandExecutor commandExecutor = new aaCommandExecutor(this);
		getCommand("aa").setExecutor(commandExecutor);
		getCommand("af").setExecutor(commandExecutor);
		getCommand("ae").setExecutor(commandExecutor);
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(pListener, this);
		log.info("[AutoArrows] AutoArrows has been enabled!");
	}

	public void onDisable() {
		log.info("[AutoArrows] AutoArrows has been disabled!");
	}
}
