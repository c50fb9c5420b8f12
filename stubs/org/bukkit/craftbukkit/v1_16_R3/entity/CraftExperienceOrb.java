// Stand-in for CraftBukkit's CraftExperienceOrb: an experience orb.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;

public class CraftExperienceOrb extends CraftEntity implements ExperienceOrb {
    public CraftExperienceOrb(Location location) { super(location, EntityType.EXPERIENCE_ORB, UUID.randomUUID()); }
}
