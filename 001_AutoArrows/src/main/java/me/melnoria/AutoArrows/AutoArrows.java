/*
 * Registers the move listener when the plugin is enabled and handles the aa command. The command
 * flips a boolean on the shared holder instance and broadcasts the new state to the whole server.
 * The listener reads that same flag, so one toggle switches arrow firing on or off for every
 * player.
 */
package me.melnoria.AutoArrows;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoArrows extends JavaPlugin implements AAObjectHolder {

    boolean autoarrows = false;

    private final aaPlayerListener pListener = new aaPlayerListener(this);
    Logger log = Logger.getLogger("Minecraft");

    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        // Registering here, at enable time, ties the listener to this plugin so it receives move
        // events.
        pm.registerEvents(pListener, this);
        log.info("[AutoArrows] AutoArrows has been enabled!");


    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // A sender that is not a player, such as the console, gets false and so the usage.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("aa")) {
            // Either the specific node or the wildcard node grants the toggle.
            if (player.hasPermission("AutoArrows.aa") || (player.hasPermission("AutoArrows.*"))) {


                Server server = player.getServer();
                // The toggle lives on the shared holder instance so the listener sees it
                if (aa.autoarrows == false) {

                    server.broadcastMessage("AutoArrows activated!");
                    aa.autoarrows = true;

                } else if (aa.autoarrows == true) {


                    server.broadcastMessage("AutoArrows deactivated");
                    aa.autoarrows = false;

                }
                return true;
            } else {
                // Returning false for a player without permission makes Bukkit show the command's
                // usage text.
                return false;
            }
        } else {
            // Any other command name returns the current flag, so the usage text appears only
            // while firing is off.
            return aa.autoarrows;
        }

    }

    public void onDisable() {

        log.info("[AutoArrows] AutoArrows has been disabled!");
    }
}
