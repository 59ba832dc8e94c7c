// Stand-in for the Bukkit 1.12 server API: whoever can type a command and be told something.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().log(name + ": " + message);
	}
}
