package me.melnoria.AutoArrows;

import java.util.HashSet;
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

/**
 * Reacts to player movement, projectile hits and dispenses, using the server-wide flags and the
 * per-player and per-dispenser sets.
 */
public class aaListener implements Listener, AAObjectHolder {
	
	public AutoArrows plugin;
	
    public aaListener(AutoArrows instance) {
        plugin = instance;
    }
	
	//Logger for console output.
	Logger log = Logger.getLogger("Minecraft");
	
	//Dispensers that already have a repeating dispense task, so that each gets only one.
	private final HashSet<Block> repeatingDispensers = new HashSet<Block>();
	
	//This event is triggered whenever a player moves.
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent event) {
		
		//Obtain the player that this event has occured to.
		Player player = event.getPlayer();
		

		//If autoarrows (AA All), then fire an arrow.
		if(aa.autoarrows && ( player.hasPermission("AutoArrows.fire") || player.hasPermission("AutoArrows.*"))) {
			// This fires on every move event, so a moving player launches a steady stream.
			// Server-wide and per-player modes are checked separately, so a player in both gets
			// two projectiles per event.
			player.launchProjectile(Arrow.class);
		}
		//If autofireballs (AF All) then fire a fireball.
		if(aa.autofireballs && ( player.hasPermission("AutoArrows.fireball") || player.hasPermission("AutoArrows.*"))) {
			//We need to create the snowball for it to be a fireball.
			Snowball fireball = player.launchProjectile(Snowball.class);
			// The shooter recorded here is what onProjectileHit checks before making an explosion.
			fireball.setShooter(player);
			// At 999999 ticks, roughly 50000 seconds at 20 ticks per second, the snowball burns
			// for its whole flight.
			fireball.setFireTicks(999999);
		}
		//If it's a player-specific arrow (AA), then launch the arrow.
		if(aa.autoArrows.contains(player)) {
			player.launchProjectile(Arrow.class);
		}
		//If it's a player-specific fireball (AF), then launch the fireball.
		if(aa.autoFireballs.contains(player)) {
			//We need to create the snowball for it to be a fireball.
			Snowball fireball = player.launchProjectile(Snowball.class);
			fireball.setShooter(player);
			fireball.setFireTicks(999999);
		}
		//If autoeggs (AE All), then fire an egg.
		if(aa.autoeggs && ( player.hasPermission("AutoArrows.egg") || player.hasPermission("AutoArrows.*"))) {
			Egg egg = player.launchProjectile(Egg.class);
			egg.setShooter(player);
		}
		//If it's a player-specific egg (AE), then launch the egg.
		if(aa.autoEggs.contains(player)) {
			Egg egg = player.launchProjectile(Egg.class);
			egg.setShooter(player);
		}
		//If autosnowballs (AS All), then fire a snowball.
		if(aa.autosnowballs && ( player.hasPermission("AutoArrows.snowball") || player.hasPermission("AutoArrows.*"))) {
			player.launchProjectile(Snowball.class);
		}
		//If it's a player-specific snowball (AS), then launch the snowball.
		if(aa.autoSnowballs.contains(player)) {
			player.launchProjectile(Snowball.class);
		}
	}
	
	//This event will be trigged when any projectile in this server hits anything. We have to check/sort it so the only
	//projectiles that trigger explosions are those of fireballs and then we have to check who shot them.
	@EventHandler(priority=EventPriority.NORMAL)
	public void onProjectileHit(ProjectileHitEvent event) {
		//Check if it's a snowball (fireball) that hit something.
		if(event.getEntityType() == EntityType.SNOWBALL) {
			Snowball snowball = (Snowball)event.getEntity();
			//Only a burning snowball is a fireball; a plain one never explodes.
			if(snowball.getShooter() instanceof Player && snowball.getFireTicks() > 0) {
				//If the fireball was DEFINITIVELY shot by the Player, trigger an explosion at the location it hit.
				if(aa.autoFireballs.contains(snowball.getShooter())) {
					// The explosion has power 2.0 at the snowball's location when it hits.
					snowball.getWorld().createExplosion(snowball.getLocation(), 2.0f);
				}
				//Because autofireballs is on for everyone, trigger the explosion.
				if(aa.autofireballs) {
					snowball.getWorld().createExplosion(snowball.getLocation(), 2.0f);
				}
			}
		}
		//Check if it's an arrow that hit something.
		if(event.getEntityType() == EntityType.ARROW) {
			Arrow arrow = (Arrow)event.getEntity();
			if(arrow.getShooter() instanceof Player) {
				//If the arrow was DEFINITIVELY shot by the Player, kill the arrow so it desposits into thin air.
				if(aa.autoArrows.contains(arrow.getShooter())) {
					// Removing the arrow on impact keeps it from staying stuck where it landed.
					arrow.remove();
				}
				//Because autoarrows is on for everyone, just kill the arrow.
				if(aa.autoarrows) {
					arrow.remove();
				}
			}
		}
	}
		
	//Triggered when a dispenser dispenses; only registered autoArrows dispensers (or all, in admin mode) are handled.
	@EventHandler(priority=EventPriority.NORMAL)
	public void onBlockDispense(BlockDispenseEvent event) {	
		//Check if the dispenser is powered and also a registered autoArrows dispenser.
		if(event.getBlock().isBlockPowered() && (aa.autoDispensers.contains(event.getBlock()) || aa.autodispensers)) {
			final Dispenser dispenser = (Dispenser)event.getBlock().getState();
			//For the powered, registered dispenser, schedule a repeating dispense task, unless it has one.
			if(event.getBlock().isBlockPowered() && (aa.autoDispensers.contains(event.getBlock()) || aa.autodispensers) && repeatingDispensers.add(event.getBlock())) {
				// The task first runs after 60 ticks and then every 200 ticks: 3 seconds, then
				// every 10 seconds at 20 ticks per second. It ends once the dispenser loses power or
				// is no longer registered; its id is read from the array, as it is known only later.
				final int[] taskId = new int[1];
				taskId[0] = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					@Override
					public void run() {
						if(event.getBlock().isBlockPowered() && (aa.autoDispensers.contains(event.getBlock()) || aa.autodispensers)) {
							dispenser.dispense();
						}
						else {
							plugin.getServer().getScheduler().cancelTask(taskId[0]);
							repeatingDispensers.remove(event.getBlock());
						}
					}
				}, 60L, 200L);
			} 
	 	}
	}
}
