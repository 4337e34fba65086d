// Stand-in: Bukkit API.
package org.bukkit.entity;

public class Enderman extends LivingEntity { }
