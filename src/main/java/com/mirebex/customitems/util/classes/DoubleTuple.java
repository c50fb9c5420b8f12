package com.mirebex.customitems.util.classes;

import java.util.Objects;

public class DoubleTuple<T1, T2> implements Tuple{
    private T1 v1;
    private T2 v2;

    public DoubleTuple(T1 val1, T2 val2) {
        v1 = val1;
        v2 = val2;
    }

    @Override
    public T1 val1() {
        return v1;
    }

    @Override
    public T2 val2() {
        return v2;
    }

    public void setVal1(T1 val1) {
        v1 = val1;
    }

    public void setVal2(T2 val2) {
        v2 = val2;
    }

    @Override
    public int hashCode() {
        int i = Objects.hashCode(v1);
        return 31 * i + Objects.hashCode(v2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof DoubleTuple) {
            DoubleTuple dt = (DoubleTuple) o;
            return Objects.equals(v1, dt.v1) &&
                    Objects.equals(v2, dt.v2);
        }
        return false;
    }

    @Override
    public Object get(int i) {
        return (i == 0) ? v1 : v2;
    }

    @Override
    public String toString() {
        return "DoubleTuple(" + v1 + "," + v2 + ")";
    }
}
