// Stand-in for the Bukkit API's Command: a command as declared in plugin.yml.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String permissionMessage;

	public Command(String name, String permissionMessage) {
		this.name = name;
		this.permissionMessage = permissionMessage;
	}

	public String getName() {
		return name;
	}

	public String getPermissionMessage() {
		return permissionMessage;
	}
}
