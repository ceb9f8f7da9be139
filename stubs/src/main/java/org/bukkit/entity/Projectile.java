// Stand-in for the Bukkit API's Projectile: an arrow, egg or snowball in the world, with its
// shooter and how long it burns.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public abstract class Projectile {
	World world;
	Location location;
	Player shooter;
	public int fireTicks;
	public boolean landed;

	public static <T extends Projectile> T launch(Class<? extends T> type, World world, Location location, Player shooter, String from) {
		T projectile;
		try {
			projectile = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type + " is not a projectile", e);
		}
		projectile.world = world;
		projectile.location = location;
		projectile.shooter = shooter;
		world.entities.add(projectile);
		Bukkit.getServer().show(from + " launched " + type.getSimpleName());
		return projectile;
	}

	public EntityType getType() {
		return EntityType.valueOf(getClass().getSimpleName().toUpperCase());
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public Player getShooter() {
		return shooter;
	}

	public void setShooter(Player shooter) {
		this.shooter = shooter;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public int getMaxFireTicks() {
		return 20;
	}

	public void remove() {
		if (world.entities.remove(this)) {
			// Bukkit's remove shows nothing; this stub shows a line so removals appear among the
			// shown lines.
			Bukkit.getServer().show(getClass().getSimpleName() + " removed");
		}
	}
}
