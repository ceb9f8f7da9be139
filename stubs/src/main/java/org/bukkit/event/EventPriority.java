// Stand-in for the Bukkit API's EventPriority: the one priority the plug-in's handlers use.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
