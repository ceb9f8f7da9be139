// Stand-in for the Bukkit API's Block: a position in the world with a type and redstone power.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final Location location;
	public Material type = Material.AIR;
	public boolean powered;

	public Block(World world, Location location) {
		this.world = world;
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public boolean isBlockPowered() {
		return powered;
	}

	public BlockState getState() {
		return type == Material.DISPENSER ? new Dispenser(world, location) : new BlockState(world, location);
	}
}
