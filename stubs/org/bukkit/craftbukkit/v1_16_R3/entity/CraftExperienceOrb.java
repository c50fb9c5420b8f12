// Stand-in for CraftBukkit's CraftExperienceOrb: an orb with an amount of experience.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;

public class CraftExperienceOrb extends CraftEntity implements ExperienceOrb {
    private int experience;

    public CraftExperienceOrb(Location location) { super(location, EntityType.EXPERIENCE_ORB, UUID.randomUUID()); }

    public int getExperience() { return experience; }
    public void setExperience(int value) { experience = value; }
}
