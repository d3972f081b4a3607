// Stand-in for the analytics SDK's collection helpers, written for ll in this project.
package com.yandex.metrica.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class bv {

    public static boolean a(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean a(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean a(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** The first n items of the list, or all of them when it is shorter. */
    public static <T> List<T> a(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }
}
