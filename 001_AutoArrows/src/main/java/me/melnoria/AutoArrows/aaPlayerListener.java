/*
 * While the shared flag is on, each player move event launches one arrow from the player who
 * moved.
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
        // The flag is read from the shared holder instance, not from the stored plugin reference.
        if (aa.autoarrows == true){
            Player player = event.getPlayer();
            player.launchProjectile(Arrow.class);

            }
        }
    }
