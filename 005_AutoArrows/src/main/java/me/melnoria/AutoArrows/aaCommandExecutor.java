package me.melnoria.AutoArrows;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Handles aa, af, ae, ad and as. With no argument, each toggles the sender's own mode. With the
 * single argument all, each flips the matching server-wide flag. Returning false makes Bukkit
 * print the command's usage text.
 */
public class aaCommandExecutor implements CommandExecutor, AAObjectHolder {
	
	//The plugin instance is passed in here but not stored; state is reached through aa.
	public aaCommandExecutor(AutoArrows plugin) {
	}

	@Override
	//This method is executed when one of the plugin's commands is entered.
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		//If the command was sent by a Player, keep a Player reference to it; otherwise it stays null.
		Player player = null;
		if (sender instanceof Player) {
			player = (Player)sender;
		}
		
		//Get the server object so we can easily send broadcast messages.
		Server server = Bukkit.getServer();
		
		//If a user enters /aa, do this stuff by default:
		if(cmd.getName().equalsIgnoreCase("aa")) {
			//If the command is /aa all, enable the admin mode so all users can shoot AA.
			if(args.length == 1 && args[0].equalsIgnoreCase("all")) {
				// The console needs no permission; any other sender, a player or not, is checked
				// itself. AutoArrows.* grants every mode.
				if((sender instanceof ConsoleCommandSender) || sender.hasPermission("AutoArrows.all") || sender.hasPermission("AutoArrows.*")) {
					// The broadcast is chosen from the old value, before the flip below. Swapping
					// the two steps would announce the opposite state.
					if(aa.autoarrows == false) {
						server.broadcastMessage("AutoArrows activated!");
					}
					else {
						server.broadcastMessage("AutoArrows deactivated!");
					}
					aa.autoarrows = !aa.autoarrows;
					return true;
				}
				else {
					// A denied request still returns true, so the usage text is not printed after
					// the permission message.
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
			//If the command is just /aa, toggle AA mode for the Player.
			else if(sender instanceof Player && args.length == 0) {
				if(player.hasPermission("AutoArrows.aa") || player.hasPermission("AutoArrows.*")) {
					toggleAA(player);
					return true;
				}
				else {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
		}
		//If a user enters /af, do this stuff by default:
		else if(cmd.getName().equalsIgnoreCase("af")) {
			//If the command is /af all, enable the admin mode so all users can shoot AF.
			if(args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if((sender instanceof ConsoleCommandSender) || sender.hasPermission("AutoArrows.allf") || sender.hasPermission("AutoArrows.*")) {
					if(aa.autofireballs == false) {
						server.broadcastMessage("AutoArrows fireball mode activated!");
					}
					else {
						server.broadcastMessage("AutoArrows fireball mode deactivated!");
					}
					aa.autofireballs = !aa.autofireballs;
					return true;
				}
				else {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
			//If the command is just /af, toggle AF mode for the Player.
			else if(sender instanceof Player && args.length == 0) {
				if(player.hasPermission("AutoArrows.af") || player.hasPermission("AutoArrows.*")) {
					toggleAF(player);
					return true;
				}
				else {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
		}
		//If a user enters /ae, do this stuff by default:
		else if(cmd.getName().equalsIgnoreCase("ae")) {
			//If the command is /ae all, enable the admin mode so all users can shoot AE.
			if(args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if((sender instanceof ConsoleCommandSender) || sender.hasPermission("AutoArrows.alle") || sender.hasPermission("AutoArrows.*")) {
					if(aa.autoeggs == false) {
						server.broadcastMessage("AutoArrows egg mode activated!");
					}
					else {
						server.broadcastMessage("AutoArrows egg mode deactivated!");
					}
					aa.autoeggs = !aa.autoeggs;
					return true;
				}
				else {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
			//If the command is just /ae, toggle AE mode for the Player.
			else if(sender instanceof Player && args.length == 0) {
				if(player.hasPermission("AutoArrows.ae") || player.hasPermission("AutoArrows.*")) {
					toggleAE(player);
					return true;
				}
				else {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
		}
		//If a user enters /ad, do this stuff by default:
		else if(cmd.getName().equalsIgnoreCase("ad")) {
			//If the command is /ad all, enable the admin mode so all dispensers will fire all the time.
			if(args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if((sender instanceof ConsoleCommandSender) || sender.hasPermission("AutoArrows.alld") || sender.hasPermission("AutoArrows.*")) {
					if(aa.autodispensers == false) {
						server.broadcastMessage("AutoArrows dispenser mode activated!");
					}
					else {
						server.broadcastMessage("AutoArrows dispenser mode deactivated!");
					}
					aa.autodispensers = !aa.autodispensers;
					return true;
				}
				else {
					sender.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
			//If the command is just /ad, toggle the dispenser's AA mode.
			else if(sender instanceof Player && args.length == 0) {
				if(player.hasPermission("AutoArrows.ad") || player.hasPermission("AutoArrows.*")) {
					//Using this, we can get the dispenser that the user was looking at within 50 blocks.
					if(player.getTargetBlock(null, 50) instanceof Block) {
						Block dispenser = player.getTargetBlock(null, 50);
						// If the target is not a dispenser, nothing changes, but the command still
						// counts as handled.
						if(dispenser.getType() == Material.DISPENSER) {
							toggleAD(dispenser, player);
						}
					}
					return true;
				}
				else {
					player.sendMessage(cmd.getPermissionMessage());
					return true;
				}
			}
		}
		//If a user enters /as, do this stuff by default:
				else if(cmd.getName().equalsIgnoreCase("as")) {
					//If the command is /as all, enable the admin mode so all users can shoot snowballs.
					if(args.length == 1 && args[0].equalsIgnoreCase("all")) {
						if((sender instanceof ConsoleCommandSender) || sender.hasPermission("AutoArrows.alls") || sender.hasPermission("AutoArrows.*")) {
							if(aa.autosnowballs == false) {
								server.broadcastMessage("AutoArrows snowball mode activated!");
							}
							else {
								server.broadcastMessage("AutoArrows snowball mode deactivated!");
							}
							aa.autosnowballs = !aa.autosnowballs;
							return true;
						}
						else {
							sender.sendMessage(cmd.getPermissionMessage());
							return true;
						}
					}
					//If the command is just /as, toggle AS mode for the Player.
					else if(sender instanceof Player && args.length == 0) {
						if(player.hasPermission("AutoArrows.as") || player.hasPermission("AutoArrows.*")) {
							toggleAS(player);
							return true;
						}
						else {
							player.sendMessage(cmd.getPermissionMessage());
							return true;
						}
					}
				}
		//If we get this far, we've either wrong command arguments or supplied no arguments, so print the usage.
		return false;
	}
	//This is what we call when we want to toggle AutoArrows.
	public void toggleAA(Player player) {
		// Each toggle adds the player if absent and removes them if present, so two calls restore
		// the earlier state. A set holds each player at most once.
		if(!aa.autoArrows.contains(player)) {
			aa.autoArrows.add(player);
			player.sendMessage("AutoArrows activated!");
		}
		else {
			aa.autoArrows.remove(player);
			player.sendMessage("AutoArrows deactivated!");
		}
	}
	
	//This is what we call when we want to turn AutoFireballs on or off.
	public void toggleAF(Player player) {
		if(!aa.autoFireballs.contains(player)) {
			aa.autoFireballs.add(player);
			player.sendMessage("AutoArrows fireball mode activated!");
		}
		else {
			aa.autoFireballs.remove(player);
			player.sendMessage("AutoArrows fireball mode deactivated!");
		}
	}
	
	public void toggleAE(Player player) {
		if(!aa.autoEggs.contains(player)) {
			aa.autoEggs.add(player);
			player.sendMessage("AutoArrows egg mode activated!");
		}
		else {
			aa.autoEggs.remove(player);
			player.sendMessage("AutoArrows egg mode deactivated!");
		}
	}
	
	/**
	 * Dispensers are matched by Block equality, so toggling the same dispenser again removes it.
	 */
	public void toggleAD(Block dispenser, Player player) {
		if(!aa.autoDispensers.contains(dispenser)) {
			aa.autoDispensers.add(dispenser);
			player.sendMessage("AutoArrows dispenser added!");
		}
		else if(aa.autoDispensers.contains(dispenser)) {
			aa.autoDispensers.remove(dispenser);
			player.sendMessage("AutoArrows dispenser removed!");
		}
	}
	
	public void toggleAS(Player player) {
		if(!aa.autoSnowballs.contains(player)) {
			aa.autoSnowballs.add(player);
			player.sendMessage("AutoArrows snowball mode activated!");
		}
		else {
			aa.autoSnowballs.remove(player);
			player.sendMessage("AutoArrows snowball mode deactivated!");
		}
	}
}
