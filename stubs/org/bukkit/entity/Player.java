// Stand-in for the Bukkit API, which no registry serves: a player is who sends the commands.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
