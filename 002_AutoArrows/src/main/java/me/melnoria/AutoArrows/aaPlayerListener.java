/*
 * Fires an arrow from a moving player who holds either AutoArrows permission, but only while the
 * flag reached through aa is true.
 */
package me.melnoria.AutoArrows;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class aaPlayerListener implements Listener, AAObjectHolder {

	public AutoArrows plugin;

	public aaPlayerListener(AutoArrows instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();

		if (aa.autoarrows == true) {
			if (player.hasPermission("AutoArrows.aa")
					|| player.hasPermission("AutoArrows.*")) {
				// Runs once per move event, so a player who keeps moving launches arrows
				// continuously.
				player.launchProjectile(Arrow.class);
			}
		}

	}
}
