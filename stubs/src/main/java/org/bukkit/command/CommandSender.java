// Stand-in for the Bukkit API's CommandSender: a player, the console or another sender of commands.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	Server getServer();

	boolean hasPermission(String node);
}
