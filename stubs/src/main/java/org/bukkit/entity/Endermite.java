// Stand-in: Bukkit API.
package org.bukkit.entity;

public class Endermite extends LivingEntity { }
