// Stand-in for the Bukkit API, which no registry serves: only the members that ShadowLinks calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String name);
}
