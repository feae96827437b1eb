/*
 * Serves chat commands that print configured server links and keep per-sender notes in YAML files.
 * onCommand matches the typed label (the command name for notesave) against each feature, then
 * checks an Enable- switch in the plugin config and a permission node before replying. Link
 * replies read one string key from the plugin config through getConfig. Note commands load, change
 * and save a file named after the sender under the plugin's notes folder, numbering entries Note1,
 * Note2 and so on without gaps. join builds a saved note's text from the arguments.
 */
package com.galvolio.shadowlinks;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShadowLinksCommandExecutor implements CommandExecutor {
	/**
	 * The owning plugin, used for its config and data folder on every call.
	 */
	private ShadowLinks plugin;

	public ShadowLinksCommandExecutor(ShadowLinks instance) {
		this.plugin = instance;
	}

	/**
	 * Joins the array after dropping the first skip elements, with the delimiter only between kept
	 * elements. For example, ["a","b","c"], " ", 1 consumes "a" while skip drops to 0, then
	 * appends "b", a space and "c", giving "b c". Any exception, such as from a null array, is
	 * printed and an empty string is returned.
	 */
	public static String join(String[] parts, String delimiter, Integer skip) {
		try {
			Collection<String> s = Arrays.asList(parts);
			StringBuffer sb = new StringBuffer();
			Iterator<String> iter = s.iterator();
			while (iter.hasNext()) {
				// skip is an Integer, so this compares its unboxed value; a null skip would throw
				// and end in the catch below.
				if (skip == 0) {
					sb.append(iter.next());
					if (iter.hasNext()) {
						sb.append(delimiter);
					}

				} else {
					// Each skipped element still advances the iterator, so skip counts elements,
					// not characters.
					skip--;
					iter.next();

				}
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Each feature is a separate if block on a distinct label, so at most one block handles a
	 * call; the method returns false on every path.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
			String[] args) {
		// The sender may be the console as well as a player; only permission checks, messages and
		// the name are used.
		CommandSender player = sender;

		if (commandLabel.equalsIgnoreCase("vote")) {
			// The feature switch is checked before the permission, so a disabled feature reports
			// "disabled" even to senders without the permission.
			if (plugin.getConfig().getBoolean("Enable-Vote")) {
				if (player.hasPermission("ShadowLinks.link.vote")) {

					// getString returns the raw configured value; a missing key is concatenated as
					// whatever getString returns for it.
					player.sendMessage(ChatColor.GOLD + "You can vote for the server here: " + getConfig().getString("Vote"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("donate")) {
			if (plugin.getConfig().getBoolean("Enable-Donate")) {
				if (player.hasPermission("ShadowLinks.link.donate")) {

					player.sendMessage(ChatColor.GOLD + "You can donate for the server here: " + getConfig().getString("Donate"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("teamspeak")) {
			if (plugin.getConfig().getBoolean("Enable-Teamspeak")) {
				if (player.hasPermission("ShadowLinks.link.teamspeak")) {

					player.sendMessage(ChatColor.GOLD + "The servers Teamspeak IP: " + getConfig().getString("Teamspeak"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("website")) {
			if (plugin.getConfig().getBoolean("Enable-Website")) {
				if (player.hasPermission("ShadowLinks.link.website")) {

					player.sendMessage(ChatColor.GOLD + "You can find the server's website link here: " + getConfig().getString("Website"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("contest")) {
			if (plugin.getConfig().getBoolean("Enable-Contest")) {
				if (player.hasPermission("ShadowLinks.link.contest")) {

					player.sendMessage(ChatColor.GOLD + "Find out more about what competitions are happening here: " + getConfig().getString("Contest"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("instagram")) {
			if (plugin.getConfig().getBoolean("Enable-Instagram")) {
				if (player.hasPermission("ShadowLinks.link.instagram")) {

					player.sendMessage(ChatColor.GOLD + "You can find the server's Instagram link here: " + getConfig().getString("Instagram"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("facebook")) {
			if (plugin.getConfig().getBoolean("Enable-Facebook")) {
				if (player.hasPermission("ShadowLinks.link.facebook")) {

					player.sendMessage(ChatColor.GOLD + "You can find the server's Facebook link here: " + getConfig().getString("Facebook"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("twitter")) {
			if (plugin.getConfig().getBoolean("Enable-Twitter")) {
				if (player.hasPermission("ShadowLinks.link.twitter")) {

					player.sendMessage(ChatColor.GOLD + "You can find the server's Twitter link here: " + getConfig().getString("Twitter"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}

		}
		if (commandLabel.equalsIgnoreCase("youtube")) {

			if (plugin.getConfig().getBoolean("Enable-Youtube")) {
				if (player.hasPermission("ShadowLinks.link.youtube")) {

					player.sendMessage(ChatColor.GOLD + "You can find the server's Youtube link here: " + getConfig().getString("Youtube"));
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		// Unlike the other blocks this matches the command's registered name, so any alias of
		// notesave also reaches it.
		if (cmd.getName().equalsIgnoreCase("notesave")) {
			if (plugin.getConfig().getBoolean("Enable-Notes")) {
				if (player.hasPermission("shadowlinks.note.save")) {
					// One YAML file per sender name holds all of that sender's notes.
					File NLC = new File(plugin.getDataFolder().getAbsolutePath() + "/notes/", player.getName() + ".yml");
					YamlConfiguration nlc = YamlConfiguration.loadConfiguration(NLC);
					// Scans upward from Note1 for the first free number. With Note1 and Note2
					// present, i reaches 3, Note3 is written and the loop ends.
					int i=1;
					boolean isSaved=false;
					// isSaved is set before saving, so the loop ends after one write even if the
					// save throws.
					while(isSaved==false){
						if(!nlc.contains("Note" + Integer.toString(i))) {
							// All arguments are kept (skip 0); with no arguments the note is an
							// empty string.
							nlc.set("Note" + i, join(args, " ", 0));
							isSaved = true;
							try {
								// The success message is sent only when the file write succeeds; a
								// failed write is only printed to the console.
								nlc.save(NLC);
								player.sendMessage(ChatColor.GREEN + "Your note number " + i + " has been saved.");
							} catch (IOException eg) {
								eg.printStackTrace();
							}
						}
						// Also runs after the write, but the loop condition then stops it.
						i++;
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this ShadowLinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("noteread")) {
			if (plugin.getConfig().getBoolean("Enable-Notes")) {
				if (player.hasPermission("shadowlinks.note.read")) {

					File NLC = new File(plugin.getDataFolder() + "/notes/", player.getName() + ".yml");
					// Without a notes file the command replies with nothing.
					if (NLC.exists()) {
						YamlConfiguration nlc = YamlConfiguration.loadConfiguration(NLC);
						int i = 1;
						// Listing stops at the first missing number, which relies on save and
						// delete keeping the numbers contiguous.
						while (nlc.contains("Note" + Integer.toString(i))) {
							player.sendMessage(ChatColor.GOLD + "Note " + Integer.toString(i) + ": " + ChatColor.GRAY + nlc.getString("Note" + i));
							i++;
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this shadowlinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		if (commandLabel.equalsIgnoreCase("notedelete")) {
			if (plugin.getConfig().getBoolean("Enable-Notes")) {
				if (player.hasPermission("shadowlinks.note.delete")) {

					File NLC = new File(plugin.getDataFolder() + "/notes/", player.getName() + ".yml");
					if (NLC.exists()) {
						YamlConfiguration nlc = YamlConfiguration.loadConfiguration(NLC);
						try {
							// Any argument count other than one does nothing and sends no message.
							if (args.length == 1) {
								// A non-numeric argument throws here and is caught below, so
								// nothing is saved.
								int deleteNoteNumber = Integer.parseInt(args[0]);
								int i=deleteNoteNumber+1;
								// Setting a key to null removes it from the configuration.
								nlc.set("Note"+ deleteNoteNumber, null);
								// shift every following note down by one to close the gap
								while(nlc.contains("Note"+Integer.toString(i))){
									// With Note1 to Note4 and note 2 deleted, Note3 moves to Note2
									// and Note4 to Note3, then Note4 is removed and the loop stops
									// at 5.
									nlc.set("Note" + Integer.toString(i-1), nlc.getString("Note" + Integer.toString(i)));
									nlc.set("Note"+ Integer.toString(i), null);
									i++;
								}
								// The shifted numbering is written in one save, after all moves
								// are done.
								nlc.save(NLC);
								player.sendMessage(ChatColor.GREEN + "The note has been deleted.");
								// Leaves early, skipping the shared return below; the result is
								// false either way.
								return false;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this shadowlinks command.");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "This ShadowLinks command is disabled.");
			}
		}
		return false;
	}

	/**
	 * Delegates to the plugin so link keys come from the same config the Enable- checks read.
	 */
	public FileConfiguration getConfig() {
		return plugin.getConfig();
	}
}
