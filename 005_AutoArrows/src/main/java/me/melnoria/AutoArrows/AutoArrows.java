package me.melnoria.AutoArrows;

import java.util.HashSet;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the server-wide flags and the per-player and per-dispenser sets. All start false or empty
 * when the plugin object is created, and nothing here is saved, so every toggle is lost on
 * restart.
 */
public class AutoArrows extends JavaPlugin implements AAObjectHolder {

	//Variables for a mode that can be enabled by admins for all Players.
	boolean autoarrows = false;
	boolean autofireballs = false;
	boolean autoeggs = false;
	boolean autodispensers = false;
	boolean autosnowballs = false;
	
	//Sets for every player's toggled AA, AF, AE, AS and the toggled dispensers.
	public HashSet<Player> autoArrows = new HashSet<Player>();
	public HashSet<Player> autoFireballs = new HashSet<Player>();
	public HashSet<Player> autoEggs = new HashSet<Player>();
	public HashSet<Block> autoDispensers = new HashSet<Block>();
	public HashSet<Player> autoSnowballs = new HashSet<Player>();
			
	//Create the plugin's listener for later use.
	private final aaListener pListener = new aaListener(this);
	
	//This logger is used to log to the console.
	Logger log = Logger.getLogger("Minecraft");
	
	@Override
	//Enable function for the plugin.
	public void onEnable() {
		
		//Enable the command executor that allows the plugin's commands to function.
		aaCommandExecutor commandExecutor = new aaCommandExecutor(this);
		// Each name must be declared as a command of this plugin. Bukkit returns null for an
		// undeclared name, and setExecutor would then throw.
		this.getCommand("aa").setExecutor(commandExecutor);
		this.getCommand("af").setExecutor(commandExecutor);
		this.getCommand("ae").setExecutor(commandExecutor);
		this.getCommand("ad").setExecutor(commandExecutor);
		this.getCommand("as").setExecutor(commandExecutor);
		
		//Enable the plugin's event listener.
		PluginManager pm = getServer().getPluginManager();
		
		// The listener is registered with this plugin as its owner, so its handlers are tied to
		// the plugin's lifetime.
		pm.registerEvents(this.pListener, this);
		
		//Output that our plugin is initialized.
		log.info("[AutoArrows] AutoArrows has been enabled!");
	}
	
	@Override
	//Disable function for the plugin. 
	public void onDisable() {
		log.info("[AutoArrows] AutoArrows has been disabled!");
	}
}
