// Stand-in for the Minecraft server, a host program that is not rebuilt here. It loads the plugin that
// plugin.yml names, enables it with its data folder under plugins/, runs each line of its input as a command
// of one player (or of the server console, when that name is CONSOLE) and prints what it is told, and disables
// the plugin at the end of the input. Arguments: the player's name, then the permissions granted to that player.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public static void main(String[] args) throws Exception {
		run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
				new PrintStream(System.out, true, StandardCharsets.UTF_8), args[0], Arrays.copyOfRange(args, 1, args.length));
	}

	public static void run(File pluginsFolder, BufferedReader in, PrintStream out, String name, String... permissions) throws Exception {
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile((String) yml.get("name"));
		plugin.dataFolder = new File(pluginsFolder, plugin.description.getName());
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			plugin.commands.put((String) command, new PluginCommand((String) command));
		}
		plugin.onEnable();
		Set<String> granted = new HashSet<>();
		for (String permission : permissions) {
			granted.add(permission.toLowerCase());
		}
		class Console implements CommandSender {
			public String getName() {
				return name;
			}

			public void sendMessage(String message) {
				out.println(message);
			}

			public boolean hasPermission(String permission) {
				return granted.contains(permission.toLowerCase());
			}
		}
		class OnePlayer extends Console implements Player {
		}
		CommandSender sender = name.equals("CONSOLE") ? new Console() : new OnePlayer();
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().replaceFirst("^/", "").split(" +");
			// Bukkit also matches aliases and plugin-prefixed names; here only the lowercased
			// names listed in plugin.yml match.
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if (command == null) {
				out.println("Unknown command: " + line.trim());
			} else {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}
}
