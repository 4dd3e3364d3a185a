// Stand-in for the installer runtime's wrapper of script results: returns the boxed value.
package com.install4j.runtime.util;

public class PrimitiveWrapper {
    public static Object wrap(boolean value) {
        return Boolean.valueOf(value);
    }

    public static Object wrap(Object value) {
        return value;
    }
}
