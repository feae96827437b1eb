/*
 * Drives the ShadowLinks plugin through StandInServer: each test feeds commands as text lines and
 * compares the coloured messages printed back. writeConfig may seed ShadowLinks/config.yml first,
 * and a second run on the same folder acts as a restart, since each run enables the plugin, runs
 * all input and disables it.
 */
package com.galvolio.shadowlinks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShadowLinksTest {
	/**
	 * Each name X gives keys Enable-X and X, command /x and permission ShadowLinks.link.x; the
	 * order matches the expected output below.
	 */
	private static final String[] LINKS = {"Vote", "Donate", "Teamspeak", "Website", "Contest", "Instagram", "Facebook", "Twitter", "Youtube"};

	@TempDir
	File plugins;

	private String run(String input, String... permissions) throws Exception {
		return runAs("Steve", input, permissions);
	}

	private String runAs(String name, String input, String... permissions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The name CONSOLE makes the sender the server console rather than a player.
		StandInServer.run(plugins, new BufferedReader(new StringReader(input)), new PrintStream(out, true, StandardCharsets.UTF_8), name, permissions);
		return out.toString(StandardCharsets.UTF_8);
	}

	private File writeConfig(String text) throws Exception {
		// Must be the data folder StandInServer builds from the plugin.yml name.
		File config = new File(plugins, "ShadowLinks/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), text);
		return config;
	}

	@Test
	void enablingWritesTheDefaultConfigAndRegistersEveryCommand() throws Exception {
		String output = run("/vote\n/donate\n/teamspeak\n/website\n/contest\n/instagram\n/facebook\n/twitter\n/youtube\n/notesave a\n/noteread\n/notedelete 1\n");
		// Must match the bundled resource byte for byte, so enabling copies it as is.
		assertArrayEquals(ShadowLinks.class.getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(new File(plugins, "ShadowLinks/config.yml").toPath()));
		// Without permissions the nine link commands and /notesave give the capitalised message,
		// while /noteread and /notedelete give the lower-case one.
		assertEquals("\u00A74You do not have permission to use this ShadowLinks command.\n".repeat(10)
				+ "\u00A74You do not have permission to use this shadowlinks command.\n".repeat(2), output);
	}

	@Test
	void linkCommandsShowTheAdminsValues() throws Exception {
		StringBuilder config = new StringBuilder();
		StringBuilder input = new StringBuilder();
		String[] permissions = new String[LINKS.length];
		for (int i = 0; i < LINKS.length; i++) {
			config.append("Enable-" + LINKS[i] + ": true\n" + LINKS[i] + ": my-" + LINKS[i] + "\n");
			input.append("/" + LINKS[i].toLowerCase() + "\n");
			permissions[i] = "ShadowLinks.link." + LINKS[i].toLowerCase();
		}
		File file = writeConfig(config.toString());
		assertEquals("\u00A76You can vote for the server here: my-Vote\n"
				+ "\u00A76You can donate for the server here: my-Donate\n"
				+ "\u00A76The servers Teamspeak IP: my-Teamspeak\n"
				+ "\u00A76You can find the server's website link here: my-Website\n"
				+ "\u00A76Find out more about what competitions are happening here: my-Contest\n"
				+ "\u00A76You can find the server's Instagram link here: my-Instagram\n"
				+ "\u00A76You can find the server's Facebook link here: my-Facebook\n"
				+ "\u00A76You can find the server's Twitter link here: my-Twitter\n"
				+ "\u00A76You can find the server's Youtube link here: my-Youtube\n", run(input.toString(), permissions));
		// Running the commands must leave the seeded config text unchanged.
		assertEquals(config.toString(), Files.readString(file.toPath()));
		assertEquals("\u00A76You can vote for the server here: my-Vote\n", runAs("CONSOLE", "/vote\n", permissions));
	}

	@Test
	void disabledCommandsSaySo() throws Exception {
		writeConfig("Enable-Vote: false\nEnable-Notes: false\n");
		// Even with the permissions granted, Enable-Vote and Enable-Notes set to false make both
		// commands report disabled, and Enable-Notes covers /notesave.
		assertEquals("\u00A74This ShadowLinks command is disabled.\n".repeat(2), run("/vote\n/notesave a\n", "ShadowLinks.link.vote", "shadowlinks.note.save"));
	}

	@Test
	void notesAreSavedReadDeletedAndKeptOverARestart() throws Exception {
		String[] permissions = {"shadowlinks.note.save", "shadowlinks.note.read", "shadowlinks.note.delete"};
		// Notes are numbered from 1 in save order, 42 is kept as text, and /notedelete x adds no
		// output line.
		assertEquals("\u00A7aYour note number 1 has been saved.\n\u00A7aYour note number 2 has been saved.\n\u00A7aYour note number 3 has been saved.\n"
				+ "\u00A76Note 1: \u00A77buy bread\n\u00A76Note 2: \u00A77feed the cat\n\u00A76Note 3: \u00A7742\n\u00A7aThe note has been deleted.\n",
				run("/notesave buy bread\n/notesave feed the cat\n/notesave 42\n/noteread\n/notedelete 1\n/notedelete x\n", permissions));
		// A second run on the same folder finds the saved notes, and with note 1 deleted the rest
		// are renumbered 1 and 2.
		assertEquals("\u00A76Note 1: \u00A77feed the cat\n\u00A76Note 2: \u00A7742\n", run("/noteread\n", permissions));
	}
}
