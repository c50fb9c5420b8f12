// Stand-in for WorldGuard 7: com.sk89q.worldguard.protection.regions.ProtectedRegion (ID, members and owners; the subclass gives the shape).
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.domains.DefaultDomain;

public abstract class ProtectedRegion {
    private final String id;
    private final DefaultDomain members = new DefaultDomain();
    private final DefaultDomain owners = new DefaultDomain();

    /** WorldGuard keeps region IDs in lower case. */
    ProtectedRegion(String id) { this.id = id.toLowerCase(); }

    public String getId() { return id; }
    public DefaultDomain getMembers() { return members; }
    public DefaultDomain getOwners() { return owners; }

    public abstract boolean contains(BlockVector3 pt);
}
