// Stand-in for the Bukkit API's Egg.
package org.bukkit.entity;

public class Egg extends Projectile {
}
