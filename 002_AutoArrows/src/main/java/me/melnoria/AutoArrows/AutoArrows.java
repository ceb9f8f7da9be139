/*
 * Bukkit plugin that registers a move listener on enable and handles the aa command. The command
 * lets a player holding either permission flip a shared on/off flag reached through aa and
 * broadcasts the new state. The listener reads that same flag on each player move, so the command
 * switches arrow launching on and off.
 */
package me.melnoria.AutoArrows;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoArrows extends JavaPlugin implements AAObjectHolder {

	boolean autoarrows = false;
	/**
	 * Built at construction with this plugin passed in, so the listener exists before onEnable
	 * registers it.
	 */
	private final aaPlayerListener pListener = new aaPlayerListener(this);
	Logger log = Logger.getLogger("Minecraft");

	@Override
	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this.pListener, this);
		log.info("[AutoArrows] AutoArrows has been enabled!");

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// A sender that is not a player, such as the console, gets false and so the usage.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("aa")) {
			if (player.hasPermission("AutoArrows.aa")
					|| player.hasPermission("AutoArrows.*")) {
				Server server = player.getServer();
				// The shared toggle lives on the holder's instance, not on this plugin
				if (aa.autoarrows == false) {
					server.broadcastMessage("AutoArrows activated!");
					aa.autoarrows = true;
				} else if (aa.autoarrows == true) {
					server.broadcastMessage("AutoArrows deactivated!");
					aa.autoarrows = false;
				}
				return true;
			} else {
				return false;
			}
		}
		// Reached only for commands other than aa; returning the flag means such commands show
		// their usage while the flag is off.
		return aa.autoarrows;
	}

	@Override
	public void onDisable() {
		log.info("[AutoArrows] AutoArrows has been disabled!");
	}

}
