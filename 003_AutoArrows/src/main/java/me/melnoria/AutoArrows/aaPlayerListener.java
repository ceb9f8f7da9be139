/*
 * Fires projectiles from players as they move. Each PlayerMoveEvent checks three server-wide
 * flags, each needing a permission, and three per-player toggles, which need none here; a player
 * matching both for one type launches two per event. Fireballs are burning snowballs, and a
 * snowball hit explodes while the global fireball flag or the shooter's toggle is on.
 */
package me.melnoria.AutoArrows;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class aaPlayerListener implements Listener, AAObjectHolder {
	public AutoArrows plugin;
	
	public aaPlayerListener(AutoArrows instance) {
        plugin = instance;
    }
			
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent event) { 
		Player player = event.getPlayer();
		// Move events fire repeatedly while a player walks or looks around, so this launches a
		// stream of arrows.
		if (aa.autoarrows == true && (player.hasPermission("AutoArrows.fire") || player.hasPermission("AutoArrows.*"))) {
			player.launchProjectile(Arrow.class);
		}
		if (aa.autofireballs == true && (player.hasPermission("AutoArrows.fireball") || player.hasPermission("AutoArrows.*"))) {
			Snowball fireball = player.launchProjectile(Snowball.class);
			fireball.setShooter(player);
			fireball.setFireTicks(99999);
		}
		// containsKey runs first, so get never feeds null into the comparison.
		if (aa.autoArrows.containsKey(player) && aa.autoArrows.get(player) == true) {
			player.launchProjectile(Arrow.class);
		}
		if (aa.autoFireballs.containsKey(player) && aa.autoFireballs.get(player) == true) {
			Snowball fireball = player.launchProjectile(Snowball.class);
			fireball.setShooter(player);
			fireball.setFireTicks(99999);
		}
		if (aa.autoeggs == true && (player.hasPermission("AutoArrows.egg") || player.hasPermission("AutoArrows.*"))) {
			player.launchProjectile(Egg.class);
		}
		if (aa.autoEggs.containsKey(player) && aa.autoEggs.get(player) == true) {
			player.launchProjectile(Egg.class);
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onProjectileHit(ProjectileHitEvent event) {
		// The test covers any snowball, so one thrown by hand also explodes when the mode applies
		// to its shooter.
		if (event.getEntityType() == EntityType.SNOWBALL) {
			Snowball snowball = (Snowball) event.getEntity();
			// Burning snowballs stand in for fireballs and explode on impact
			if (aa.autofireballs == true || Boolean.TRUE.equals(aa.autoFireballs.get(snowball.getShooter()))) {
				snowball.getWorld().createExplosion(snowball.getLocation(), 2f);
			}
		}
	}
}
