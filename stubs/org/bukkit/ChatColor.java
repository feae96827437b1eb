// Stand-in for the Bukkit API, which no registry serves: the chat colours that ShadowLinks uses.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), DARK_RED('4'), GREEN('a'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
