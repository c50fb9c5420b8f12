package com.mirebex.customitems.util.classes;

import java.util.Collection;

public interface BiGetter<T,U> {
    boolean next();
    T getVal1();
    U getVal2();

    public default void close() {

    }

    public static <T,U> BiGetter<T,U> empty() {
        return new BiGetter<T, U>() {
            @Override
            public boolean next() {
                return false;
            }

            @Override
            public T getVal1() {
                return null;
            }

            @Override
            public U getVal2() {
                return null;
            }
        };
    }

    public static <T,U> BiGetter<T,U> empty(Class<T> tClazz, Class<U> uClazz) {
        return new BiGetter<T, U>() {
            @Override
            public boolean next() {
                return false;
            }

            @Override
            public T getVal1() {
                return null;
            }

            @Override
            public U getVal2() {
                return null;
            }
        };
    }

    public static <T,U> BiGetter<T,U> combine(Collection<BiGetter<T,U>> getters) {
        if (getters == null || getters.isEmpty()) return empty();
        return combine((BiGetter<T,U>[])getters.toArray(new BiGetter[] {}));
    }

    public static <T,U> BiGetter<T,U> combine(BiGetter<T,U>... getters) {
        return new BiGetter<T, U>() {

            int index = 0;
            BiGetter<T,U> getter = null;

            @Override
            public boolean next() {
                if (getters.length == 0) return false;
                if (getter == null) getter = getters[0];
                while (!getter.next()) {
                    index++;
                    if (getters.length <= index) return false;
                    getter = getters[index];
                }
                return true;
            }

            @Override
            public T getVal1() {
                return getter.getVal1();
            }

            @Override
            public U getVal2() {
                return getter.getVal2();
            }
        };
    }

}
