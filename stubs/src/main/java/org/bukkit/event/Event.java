// Stand-in for the Bukkit API's Event: what a plug-in's listeners are called with.
package org.bukkit.event;

public abstract class Event {
}
