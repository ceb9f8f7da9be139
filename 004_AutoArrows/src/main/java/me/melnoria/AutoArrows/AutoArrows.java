/*
 * Plugin entry point: on enable it routes the aa, af, ae and ad commands to one shared executor
 * and registers the event listener. It logs each enable and disable. It also holds four global
 * on/off flags, three player sets and one block set, for the arrow, fireball, egg and dispenser
 * modes.
 */
package me.melnoria.AutoArrows;

import java.util.HashSet;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoArrows extends JavaPlugin implements AAObjectHolder {

	boolean autoarrows = false;
	boolean autofireballs = false;
	boolean autoeggs = false;
	boolean autodispensers = false;
    
	public HashSet<Player> autoArrows = new HashSet<Player>();
	public HashSet<Player> autoFireballs = new HashSet<Player>();
	public HashSet<Player> autoEggs = new HashSet<Player>();
	public HashSet<Block> autoDispensers = new HashSet<Block>();
	/**
	 * Built during field initialisation with this plugin, so it already exists when onEnable
	 * registers it.
	 */
	private final aaListener pListener = new aaListener(this);
	Logger log = Logger.getLogger("Minecraft");

	@Override
	public void onEnable() {
		aaCommandExecutor commandExecutor = new aaCommandExecutor(this);
		getCommand("aa").setExecutor(commandExecutor);
		getCommand("af").setExecutor(commandExecutor);
		getCommand("ae").setExecutor(commandExecutor);
		getCommand("ad").setExecutor(commandExecutor);
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this.pListener, this);
		
		log.info("[AutoArrows] AutoArrows has been enabled!");
	}
		
	@Override
	public void onDisable() {
		log.info("[AutoArrows] AutoArrows has been disabled!");
	}

}
