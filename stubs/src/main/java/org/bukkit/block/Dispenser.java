// Stand-in for the Bukkit API's Dispenser: the state of a dispenser block, which shoots arrows.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Projectile;

public class Dispenser extends BlockState {
	Dispenser(World world, Location location) {
		super(world, location);
	}

	public void dispense() {
		Projectile.launch(Arrow.class, world, location, null, "dispenser at " + location);
	}
}
