// Stand-in for the Bukkit API: org.bukkit.entity.ExperienceOrb (an experience orb).
package org.bukkit.entity;

/**
 * Empty here; Bukkit's ExperienceOrb has getExperience and setExperience.
 */
public interface ExperienceOrb extends Entity {
}
