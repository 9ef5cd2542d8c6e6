// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	public Set<String> permissions = new HashSet<>();
	public List<String> messages = new ArrayList<>();
	/**
	 * Checks only the listed names, unlike Bukkit, where operator status and permission defaults
	 * can also grant a permission.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}
}
