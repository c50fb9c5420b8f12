package com.mirebex.customitems.util.classes;

import java.util.function.Function;

public interface Tuple {
    Object val1();
    Object val2();
    Object get(int i);

    /**
     * Number of values held. DoubleTuple does not override it, so the default is a pair.
     */
    public default int size() {
        return 2;
    }

    /**
     * Returns a tuple of the same size with every value passed through f as a String. Null values
     * stay null.
     */
    public default Object apply(Function<String, String> f) {
        Object[] out = new Object[size()];
        for (int i = 0; i < out.length; i++) {
            Object v = get(i);
            // Values go through String.valueOf first, so QuadTuple(1, null, "a", 2.0) with
            // toUpperCase gives QuadTuple("1", null, "A", "2.0").
            out[i] = v == null ? null : f.apply(String.valueOf(v));
        }
        return makeFromArray(out);
    }

    /**
     * One or two values give a DoubleTuple (val2 null for one), three a TripleTuple and four a
     * QuadTuple. Values past the fourth are dropped.
     */
    public static Tuple makeFromArray(Object... a) {
        // At least two slots, so a null or empty array gives DoubleTuple(null, null).
        Object[] v = new Object[Math.max(2, a == null ? 0 : a.length)];
        if (a != null) System.arraycopy(a, 0, v, 0, a.length);
        switch (v.length) {
            case 2:
                return new DoubleTuple<>(v[0], v[1]);
            case 3:
                return new TripleTuple<>(v[0], v[1], v[2]);
            default:
                return new QuadTuple<>(v[0], v[1], v[2], v[3]);
        }
    }
}
