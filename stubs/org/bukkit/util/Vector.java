// Stand-in for the Bukkit API: org.bukkit.util.Vector (a mutable 3D vector).
package org.bukkit.util;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public Vector normalize() { return multiply(1 / length()); }

    @Override public Vector clone() {
        try {
            return (Vector) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override public boolean equals(Object o) {
        // This compares exactly, while Bukkit allows differences below 1e-6.
        return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z;
    }
    @Override public int hashCode() { return Double.valueOf(x).hashCode() * 961 + Double.valueOf(y).hashCode() * 31 + Double.valueOf(z).hashCode(); }
    @Override public String toString() { return x + "," + y + "," + z; }
}
