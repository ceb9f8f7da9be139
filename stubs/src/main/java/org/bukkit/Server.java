// Stand-in for a Bukkit server and its API's Server: loads one plug-in from its jar or classes
// folder by its plugin.yml, dispatches commands, fires events, lets ticks pass, and takes console
// lines (see the README); every line it shows is printed and kept in shown.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** The server's log, which plug-ins write to; its lines are shown. */
	private static final Logger LOG = Logger.getLogger("Minecraft");

	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				Bukkit.getServer().show(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public final List<String> shown = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private JavaPlugin plugin;

	/** Starts a server with the plug-in in this jar or classes folder, through a loader of its own. */
	@SuppressWarnings("unchecked")
	public static Server start(Path pluginPath) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginPath.toUri().toURL() }, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		// Creates the main class by its no-argument constructor; Bukkit calls onLoad before
		// onEnable, but this stub never calls it.
		server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> server.commands.put(name,
				new PluginCommand(name, command.get("usage"), command.get("permission-message"), server.plugin)));
		server.plugin.onEnable();
		return server;
	}

	public void stop() {
		// Only onDisable runs; Bukkit's disabling also cancels the plug-in's scheduled tasks and
		// unregisters its listeners.
		plugin.onDisable();
	}

	public void show(String line) {
		System.out.println(line);
		shown.add(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Returns nothing, unlike Bukkit's broadcastMessage, which returns how many received the
	 * message.
	 */
	public void broadcastMessage(String message) {
		show("[broadcast] " + message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		// Only names declared under commands in plugin.yml match; aliases, which Bukkit also
		// resolves, are ignored.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		try {
			// Unlike Bukkit, no permission node from plugin.yml is tested before the executor
			// runs, so any check is the plug-in's own.
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			show(e.toString());
			return false;
		}
	}

	/** Carries out console lines, one action each, and gives the lines they showed. */
	public List<String> line(String... lines) {
		int from = shown.size();
		for (String line : lines) {
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
			case "join" -> players.put(words[1], new Player(this, words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length))));
			case "move" -> {
				Player player = players.get(words[1]);
				player.location = new Location(player.location.x() + 1, player.location.y(), player.location.z());
				pluginManager.callEvent(new PlayerMoveEvent(player));
			}
			case "look" -> players.get(words[1]).target = block(words, 2);
			case "dispenser" -> block(words, 1).type = Material.DISPENSER;
			case "power", "unpower" -> {
				Block block = block(words, 1);
				block.powered = words[0].equals("power");
				if (block.powered && block.getType() == Material.DISPENSER) {
					pluginManager.callEvent(new BlockDispenseEvent(block));
					((Dispenser) block.getState()).dispense();
				}
			}
			case "hit" -> {
				for (Projectile projectile : new ArrayList<>(world.entities)) {
					if (!projectile.landed) {
						projectile.landed = true;
						show(projectile.getClass().getSimpleName() + " hit at " + projectile.getLocation() + (projectile.fireTicks > 0 ? " burning" : ""));
						pluginManager.callEvent(new ProjectileHitEvent(projectile));
					}
				}
			}
			case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
			default -> {
				if (words.length > 1 && words[1].startsWith("/")) {
					dispatchCommand(players.get(words[0]), line.substring(line.indexOf('/') + 1));
				} else {
					dispatchCommand(console, line);
				}
			}
			}
		}
		return new ArrayList<>(shown.subList(from, shown.size()));
	}

	private Block block(String[] words, int at) {
		return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
	}

	/** Runs the plug-in at the given path, taking console lines from standard input until stop. */
	public static void main(String[] args) throws Exception {
		Server server = start(Path.of(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				server.show("Not understood: " + line);
			}
		}
		server.stop();
	}
}
