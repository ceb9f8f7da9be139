/*
 * Fires projectiles and drives dispensers for the modes the commands switch on. Each player move
 * can launch arrows, burning snowballs and eggs, either from a permission-gated global flag or
 * from the player's own set membership. When those projectiles land, the snowballs explode and the
 * arrows are removed. A powered dispenser in dispenser mode gets a repeating task that keeps
 * dispensing until power or the mode is gone.
 */
package me.melnoria.AutoArrows;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class aaListener implements Listener, AAObjectHolder {
	
	public AutoArrows plugin;
	
	/**
	 * Blocks that already have a repeating task, so that another dispense event from the same
	 * block starts no second one.
	 */
	private final Set<Block> repeatingDispensers = Collections.synchronizedSet(new HashSet<Block>());
	
	public aaListener(AutoArrows instance) {
		plugin = instance;
	}
	
	Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Runs on every move event, so projectiles come as often as the server reports movement.
	 * Global and personal modes are checked separately, so a player in both gets two of each.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (aa.autoarrows && (player.hasPermission("AutoArrows.fire") || player.hasPermission("AutoArrows.*"))) {
			player.launchProjectile(Arrow.class);
		}
		if (aa.autofireballs && (player.hasPermission("AutoArrows.fireball") || player.hasPermission("AutoArrows.*"))) {
			// Set alight with its maximum fire ticks; the hit handler later turns it into an
			// explosion.
			Snowball fireball = player.launchProjectile(Snowball.class);
			fireball.setShooter(player);
			fireball.setFireTicks(fireball.getMaxFireTicks());
		}
		if (aa.autoArrows.contains(player)) {
			player.launchProjectile(Arrow.class);
		}
		if (aa.autoFireballs.contains(player)) {
			Snowball fireball = player.launchProjectile(Snowball.class);
			fireball.setShooter(player);
			fireball.setFireTicks(fireball.getMaxFireTicks());
		}
		if (aa.autoeggs && (player.hasPermission("AutoArrows.egg") || player.hasPermission("AutoArrows.*"))) {
			Egg egg = player.launchProjectile(Egg.class);
			egg.setShooter(player);
		}
		if (aa.autoEggs.contains(player)) {
			Egg egg = player.launchProjectile(Egg.class);
			egg.setShooter(player);
		}
	}
	
	@EventHandler (priority = EventPriority.NORMAL)
	public void onProjectileHit(ProjectileHitEvent event) {
		if (event.getEntityType() == EntityType.SNOWBALL) {
			Snowball snowball = (Snowball) event.getEntity();
			// Only player-shot snowballs explode, with power 2.0. When both the shooter's set
			// entry and the global flag match, two explosions happen at the same spot.
			if (snowball.getShooter() instanceof Player) {
				if (aa.autoFireballs.contains(snowball.getShooter())) {
					snowball.getWorld().createExplosion(snowball.getLocation(), 2.0F);
				}
				if (aa.autofireballs) {
					snowball.getWorld().createExplosion(snowball.getLocation(), 2.0F);
				}
			}
		}
		if (event.getEntityType() == EntityType.ARROW) {
			Arrow arrow = (Arrow) event.getEntity();
			if (arrow.getShooter() instanceof Player) {
			if (aa.autoArrows.contains(arrow.getShooter())) {
				arrow.remove();
				}
			if (aa.autoarrows) {
				arrow.remove();
				}
			}
		}
	}
	
	@EventHandler (priority = EventPriority.NORMAL)
	public void onBlockDispense(BlockDispenseEvent event) {
		if (event.getBlock().isBlockPowered() && (aa.autoDispensers.contains(event.getBlock()) || aa.autodispensers)) {  
			final Block block = event.getBlock();
			final Dispenser dispenser = (Dispenser) block.getState();
			if (!repeatingDispensers.add(block)) {
				return;
			}
			// A one-element array lets the runnable read the task id, which is only known after
			// scheduling returns.
			final int[] taskId = new int[1];
			taskId[0] = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                public void run() {
                	if (block.isBlockPowered() && (aa.autoDispensers.contains(block) || aa.autodispensers)) {
                		dispenser.dispense();
                	}
                	else {
                		// The task stops itself once the block loses power or leaves dispenser
                		// mode, and frees the block so a later event can start a new task.
                		plugin.getServer().getScheduler().cancelTask(taskId[0]);
                		repeatingDispensers.remove(block);
                	}
                }
			}, 60L, 200L);
			// Scheduling failed with -1, so the block is released and a later dispense event can
			// try again.
			if (taskId[0] == -1) {
				repeatingDispensers.remove(block);
			}
		}
	}
}
