// Stand-in for the Bukkit API's Player: a joined player with the permission nodes given at join,
// a position and the block it faces.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> nodes;
	public Location location = new Location(0, 64, 0);
	public Block target;

	public Player(Server server, String name, Set<String> nodes) {
		this.server = server;
		this.name = name;
		this.nodes = nodes;
	}

	@Override
	public boolean hasPermission(String node) {
		return nodes.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		server.show("[to " + name + "] " + message);
	}

	@Override
	public Server getServer() {
		return server;
	}

	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		return Projectile.launch(type, server.getWorld(), location, this, name);
	}

	/** The faced block when it lies within maxDistance, else the air block maxDistance ahead along x. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		if (target != null && target.getLocation().distance(location) <= maxDistance) {
			return target;
		}
		return server.getWorld().getBlockAt(location.x() + maxDistance, location.y(), location.z());
	}
}
