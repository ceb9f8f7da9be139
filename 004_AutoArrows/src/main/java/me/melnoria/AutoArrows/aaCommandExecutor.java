/*
 * Handles the aa, af, ae and ad commands, and each one toggles one projectile or dispenser mode.
 * With the single argument all, a command flips a server-wide flag and broadcasts the change. With
 * no arguments, a player toggles their own entry in a shared set, or for ad the dispenser they are
 * looking at. Each branch checks permission first and returns early with the command's permission
 * message.
 */
package me.melnoria.AutoArrows;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class aaCommandExecutor implements CommandExecutor, AAObjectHolder {
	
	public aaCommandExecutor(AutoArrows plugin) {
		
	}
	
	/**
	 * Returns true whenever a branch was taken, even when permission is refused or the target is
	 * not a dispenser. Any other shape returns false so Bukkit shows the usage text, for example
	 * console with no arguments or a player with an unknown argument.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Stays null for non-player senders; it is only dereferenced in branches that first check
		// sender instanceof Player.
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		Server server = sender.getServer();
		
		if (cmd.getName().equalsIgnoreCase("aa")) {
			if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
				// Console skips the check, while any other sender needs the mode-specific all node
				// or the wildcard; af, ae and ad repeat this pattern.
				if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission("AutoArrows.all") && !sender.hasPermission("AutoArrows.*")) {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				// The broadcast reads the flag before it is flipped below, so a false value
				// announces activation.
				if (aa.autoarrows == false) {
					server.broadcastMessage("AutoArrows activated!");
				}
				else {
					server.broadcastMessage("AutoArrows deactivated!");
				}
				aa.autoarrows = !aa.autoarrows;
				return true;
			}
			else if (sender instanceof Player && args.length == 0) {
				if (!player.hasPermission("AutoArrows.aa") && !player.hasPermission("AutoArrows.*")) {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				toggleAA(player);
				return true;
			}
		}
		else if (cmd.getName().equalsIgnoreCase("af")) {
			if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission("AutoArrows.allf") && !sender.hasPermission("AutoArrows.*")) {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				if (aa.autofireballs == false) {
					server.broadcastMessage("AutoArrows fireball mode activated!");
				}
				else {
					server.broadcastMessage("AutoArrows fireball mode deactivated!");
				}
				aa.autofireballs = !aa.autofireballs;
				return true;
			}
			else if (sender instanceof Player && args.length == 0) {
				if (!player.hasPermission("AutoArrows.af") && !player.hasPermission("AutoArrows.*")) {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				toggleAF(player);
				return true;
			}
		}
		else if (cmd.getName().equalsIgnoreCase("ae")) {
			if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission("AutoArrows.alle") && !sender.hasPermission("AutoArrows.*")) {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				if (aa.autoeggs == false) {
					server.broadcastMessage("AutoArrows egg mode activated!");
				}
				else {
					server.broadcastMessage("AutoArrows egg mode deactivated!");
				}
				aa.autoeggs = !aa.autoeggs;
				return true;
			}
			else if (sender instanceof Player && args.length == 0) {
				if (!player.hasPermission("AutoArrows.ae") && !player.hasPermission("AutoArrows.*")) {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				toggleAE(player);
				return true;
			}	
		}
		else if (cmd.getName().equalsIgnoreCase("ad")) {
			if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission("AutoArrows.alld") && !sender.hasPermission("AutoArrows.*")) {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				if (aa.autodispensers == false) {
					server.broadcastMessage("AutoArrows dispenser mode activated!");
				}
				else {
					server.broadcastMessage("AutoArrows dispenser mode deactivated!");
				}
				aa.autodispensers = !aa.autodispensers;
				return true;
			}
			else if (sender instanceof Player && args.length == 0) {
				if (!player.hasPermission("AutoArrows.ad") && !player.hasPermission("AutoArrows.*")) {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
				// Looks up to 50 blocks along the player's line of sight. Anything but a dispenser
				// is ignored without a message, yet the command still returns true.
				if (player.getTargetBlock(null, 50) instanceof Block) {
					Block dispenser = player.getTargetBlock(null, 50);
					if (dispenser.getType() == Material.DISPENSER) {
						toggleAD(dispenser, player);
					}
				}
				return true;
			}
		}
		return false;

	}
	
	/**
	 * Membership in the set is the player's on state, so repeated calls alternate between adding
	 * and removing. toggleAF and toggleAE follow the same pattern with their own sets and
	 * messages.
	 */
	public void toggleAA(Player player) {
		if (!aa.autoArrows.contains(player)) {
			aa.autoArrows.add(player);
			player.sendMessage("AutoArrows activated!");
		}
		else {
			aa.autoArrows.remove(player);
			player.sendMessage("AutoArrows deactivated!");
		}
	}
	
	public void toggleAF(Player player) {
		if (!aa.autoFireballs.contains(player)) {
			aa.autoFireballs.add(player);
			player.sendMessage("AutoArrows fireball mode activated!");
		}
		else {
			aa.autoFireballs.remove(player);
			player.sendMessage("AutoArrows fireball mode deactivated!");
		}
	}

	public void toggleAE(Player player) {
		if (!aa.autoEggs.contains(player)) {
			aa.autoEggs.add(player);
			player.sendMessage("AutoArrows egg mode activated!");
		}
		else {
			aa.autoEggs.remove(player);
			player.sendMessage("AutoArrows egg mode deactivated!");
		}
	}

	/**
	 * Adds the dispenser to the block set the listener consults on dispense events, or removes it
	 * if already present, and tells the player which happened.
	 */
	public void toggleAD(Block dispenser, Player player) {
		if (!aa.autoDispensers.contains(dispenser)) {
			aa.autoDispensers.add(dispenser);
			player.sendMessage("AutoArrows dispenser added!");
		}
		else if (aa.autoDispensers.contains(dispenser)){
			aa.autoDispensers.remove(dispenser);
			player.sendMessage("AutoArrows dispenser removed!");
		}
	}
}
