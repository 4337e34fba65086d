// Stand-in: Bukkit API.
package org.bukkit.entity;

public class ExperienceOrb extends Entity {
    public int experience;

    public void setExperience(int experience) { this.experience = experience; }
}
