// Stand-in for the Bukkit API's PluginCommand: a plug-in's command, answered by its executor or,
// with none set, by the plug-in's own onCommand; a false answer shows the sender the usage.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, String permissionMessage, JavaPlugin owner) {
		super(name, permissionMessage);
		this.usage = usage;
		executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args)) {
			return true;
		}
		for (String line : usage.replace("<command>", label).split("\n")) {
			sender.sendMessage(line);
		}
		return false;
	}
}
