// Stand-in for the Bukkit API's BlockState: what a block holds beside its position.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class BlockState {
	final World world;
	final Location location;

	BlockState(World world, Location location) {
		this.world = world;
		this.location = location;
	}
}
