// Stand-in for the Bukkit API's ConsoleCommandSender: the server's console.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.show("[to console] " + message);
	}

	@Override
	public Server getServer() {
		return server;
	}

	/** The console holds every node. */
	@Override
	public boolean hasPermission(String node) {
		return true;
	}
}
