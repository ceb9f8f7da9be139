/*
 * Handles the aa, af and ae commands for arrows, fireballs and eggs, all in the same way. With the
 * single argument "all" it flips a server-wide flag and broadcasts the new state to everyone. With
 * no arguments it flips the sender's own entry in the matching map through toggleAA, toggleAF or
 * toggleAE. Each branch accepts its own permission node or the AutoArrows.* wildcard, and the
 * flags and maps are all reached through aa.
 */
package me.melnoria.AutoArrows;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class aaCommandExecutor implements CommandExecutor, AAObjectHolder {
	public aaCommandExecutor(AutoArrows plugin) {
	}

	/**
	 * Returning false makes Bukkit print the command's usage, so every rejected form shows it: a
	 * wrong argument, too many arguments or a missing permission.
	 */
	@Override
	public boolean onCommand(CommandSender sender , Command cmd , String commandLabel , String[] args) {
		// A sender that is not a player, such as the console, gets false and so the usage.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		Server server = player.getServer();
		if (cmd.getName().equalsIgnoreCase("aa")) { // If the player typed "/aa"
			// One argument other than "all" skips this block and the args.length == 0 check, and
			// ends at return false.
			if (args.length == 1) {
				if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
					if (player.hasPermission("AutoArrows.all") || player.hasPermission("AutoArrows.*")) {
						// The message is picked from the value before the flip: false broadcasts
						// "activated!" and then becomes true.
						if (aa.autoarrows == false) {
							server.broadcastMessage("AutoArrows activated!");
						} else if (aa.autoarrows == true) {
							server.broadcastMessage("AutoArrows deactivated!");
						}
						aa.autoarrows = !aa.autoarrows;
						return true;
					} else {
						// A denial sends the permission message and also returns false, so the
						// usage follows it.
						player.sendMessage(cmd.getPermissionMessage());
						return false;
					}
				}
			}
			if (args.length == 0) {
				if (player.hasPermission("AutoArrows.aa") || player.hasPermission("AutoArrows.*")) {
					toggleAA(player);
					return true;
				} else {
					player.sendMessage(cmd.getPermissionMessage());
					return false;
				}
			}
			return false;
		} else if (cmd.getName().equalsIgnoreCase("af")) {
			// Same layout as /aa, with AutoArrows.allf for the global fireball flag and
			// AutoArrows.af for the personal one.
			if (args.length == 1) {
				if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
					if (player.hasPermission("AutoArrows.allf") || player.hasPermission("AutoArrows.*")) {
						if (aa.autofireballs == false) {
							server.broadcastMessage("AutoArrows fireball mode activated!");
						} else if (aa.autofireballs == true) {
							server.broadcastMessage("AutoArrows fireball mode deactivated!");
						}
						aa.autofireballs = !aa.autofireballs;
						return true;
					} else {
						player.sendMessage(cmd.getPermissionMessage());
						return false;
					}
				}
			}
			if (args.length == 0) {
				if (player.hasPermission("AutoArrows.af") || player.hasPermission("AutoArrows.*")) {
					toggleAF(player);
					return true;
				} else {
					player.sendMessage(cmd.getPermissionMessage());
					return false;
				}
			}
			return false;
		} else if (cmd.getName().equalsIgnoreCase("ae")) {
			// Same layout again, with AutoArrows.alle and AutoArrows.ae.
			if (args.length == 1) {
				if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
					if (player.hasPermission("AutoArrows.alle") || player.hasPermission("AutoArrows.*")) {
						if (aa.autoeggs == false) {
							server.broadcastMessage("AutoArrows egg mode activated!");
						} else if (aa.autoeggs == true) {
							server.broadcastMessage("AutoArrows egg mode deactivated!");
						}
						aa.autoeggs = !aa.autoeggs;
						return true;
					} else {
						player.sendMessage(cmd.getPermissionMessage());
						return false;
					}
				}
			}
			if (args.length == 0) {
				if (player.hasPermission("AutoArrows.ae") || player.hasPermission("AutoArrows.*")) {
					toggleAE(player);
					return true;
				} else {
					player.sendMessage(cmd.getPermissionMessage());
					return false;
				}
			}
			return false;
		}
		return false; 
	}

	/**
	 * A player without an entry is switched on, and an existing entry is inverted. Three calls in
	 * a row give true, false, true, each with its own message to that player only.
	 */
	public void toggleAA(Player player) {
		if (aa.autoArrows.containsKey(player)) {
			// Comparing the Boolean with false unboxes it; these methods only ever store true or
			// false.
			if (aa.autoArrows.get(player) == false) {
				aa.autoArrows.put(player, true);
				player.sendMessage("AutoArrows activated!");
			} else if (aa.autoArrows.get(player) == true) {
				aa.autoArrows.put(player, false);
				player.sendMessage("AutoArrows deactivated!");
			}
		} else {
			aa.autoArrows.put(player, true);
			player.sendMessage("AutoArrows activated!");
		}
	}
	
	public void toggleAF(Player player) {
		if (aa.autoFireballs.containsKey(player)) {
			if (aa.autoFireballs.get(player) == false) {
				aa.autoFireballs.put(player, true);
				player.sendMessage("AutoArrows fireball mode activated!");
			} else if (aa.autoFireballs.get(player) == true) {
				aa.autoFireballs.put(player, false);
				player.sendMessage("AutoArrows fireball mode deactivated!");
			}
		} else {
			aa.autoFireballs.put(player, true);
			player.sendMessage("AutoArrows fireball mode activated!");
		}
	}
	
	public void toggleAE(Player player) {
		if (aa.autoEggs.containsKey(player)) {
			if (aa.autoEggs.get(player) == false) {
				aa.autoEggs.put(player, true);
				player.sendMessage("AutoArrows egg mode activated!");
			} else if (aa.autoEggs.get(player) == true) {
				aa.autoEggs.put(player, false);
				player.sendMessage("AutoArrows egg mode deactivated!");
			}
		} else {
			aa.autoEggs.put(player, true);
			player.sendMessage("AutoArrows egg mode activated!");
		}
	}
}
