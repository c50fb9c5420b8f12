package com.mirebex.customitems.util.classes;

import java.util.Objects;

/**
 * No setters, so the values stay as they were constructed.
 */
public class TripleTuple<T1, T2, T3> implements Tuple {
    private T1 v1;
    private T2 v2;
    private T3 v3;

    public TripleTuple(T1 val1, T2 val2, T3 val3) {
        v1 = val1;
        v2 = val2;
        v3 = val3;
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

    @Override
    public int size() {
        return 3;
    }

    @Override
    public Object get(int i) {
        // Any index other than 0 and 1, negative ones included, gives val3.
        return i == 0 ? v1 : (i == 1 ? v2 : v3);
    }

    @Override
    public int hashCode() {
        return Objects.hash(v1, v2, v3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripleTuple)) return false;
        TripleTuple tt = (TripleTuple) o;
        return Objects.equals(v1, tt.v1) && Objects.equals(v2, tt.v2) && Objects.equals(v3, tt.v3);
    }

    @Override
    public String toString() {
        return "TripleTuple(" + v1 + "," + v2 + "," + v3 + ")";
    }
}
