package com.mirebex.customitems.util.classes;

import java.util.Objects;

/**
 * Mutable, so one instance can be reused as a buffer and overwritten with setVal1..setVal4.
 */
public class QuadTuple<T1, T2, T3, T4> implements Tuple {
    private T1 v1;
    private T2 v2;
    private T3 v3;
    private T4 v4;

    public QuadTuple(T1 val1, T2 val2, T3 val3, T4 val4) {
        v1 = val1;
        v2 = val2;
        v3 = val3;
        v4 = val4;
    }

    @Override
    public T1 val1() {
        return v1;
    }

    @Override
    public T2 val2() {
        return v2;
    }

    public T3 val3() {
        return v3;
    }

    public T4 val4() {
        return v4;
    }

    public void setVal1(T1 val1) {
        v1 = val1;
    }

    public void setVal2(T2 val2) {
        v2 = val2;
    }

    public void setVal3(T3 val3) {
        v3 = val3;
    }

    public void setVal4(T4 val4) {
        v4 = val4;
    }

    @Override
    public int size() {
        return 4;
    }

    @Override
    public Object get(int i) {
        switch (i) {
            case 0: return v1;
            case 1: return v2;
            case 2: return v3;
            // Every index other than 0, 1 and 2, negative ones included, gives val4.
            default: return v4;
        }
    }

    @Override
    public int hashCode() {
        // The hash follows the current values, so a tuple changed while it is a hash set or map
        // key can no longer be found there.
        return Objects.hash(v1, v2, v3, v4);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A QuadTuple never equals a TripleTuple or DoubleTuple, even when the values match.
        if (!(o instanceof QuadTuple)) return false;
        QuadTuple qt = (QuadTuple) o;
        return Objects.equals(v1, qt.v1) && Objects.equals(v2, qt.v2)
                && Objects.equals(v3, qt.v3) && Objects.equals(v4, qt.v4);
    }

    @Override
    public String toString() {
        return "QuadTuple(" + v1 + "," + v2 + "," + v3 + "," + v4 + ")";
    }
}
