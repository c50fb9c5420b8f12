// Stand-in for the Bukkit API: org.bukkit.Color (an immutable RGB colour).
package org.bukkit;

public final class Color {
    public static final Color GRAY = fromRGB(0x808080);

    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255)
            throw new IllegalArgumentException("Each of red, green and blue is 0 to 255: " + red + "," + green + "," + blue);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }

    public static Color fromRGB(int rgb) {
        if ((rgb >> 24) != 0) throw new IllegalArgumentException("More than 24 bits of colour: " + rgb);
        return new Color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
    }

    public int asRGB() { return red << 16 | green << 8 | blue; }

    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).asRGB() == asRGB(); }
    @Override public int hashCode() { return asRGB(); }
    @Override public String toString() { return String.format("#%06x", asRGB()); }
}
