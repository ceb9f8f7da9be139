// Stand-in for the Bukkit API's World: its blocks, one object for each position, the entities in
// it, and the explosions made in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;

public class World {
	private final Map<Location, Block> blocks = new HashMap<>();
	public final List<Projectile> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(x, y, z), at -> new Block(this, at));
	}

	public void createExplosion(Location location, float power) {
		Bukkit.getServer().show("explosion at " + location + " power " + power);
	}
}
