// Stand-in for the Bukkit 1.12 server API: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// The server's part: runs the command as the sender typed it
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission check or usage message, unlike Bukkit.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
