// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class HumanEntity extends org.bukkit.command.CommandSender {
}
