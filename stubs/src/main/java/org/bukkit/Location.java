// Stand-in for the Bukkit API's Location: a block position, shown as x,y,z.
package org.bukkit;

public record Location(int x, int y, int z) {
	public double distance(Location other) {
		return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
