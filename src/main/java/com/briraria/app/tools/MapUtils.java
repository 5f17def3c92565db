/*
 * Copies a map into a TreeMap ordered by the numeric value of its string keys.
 */
package com.briraria.app.tools;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class MapUtils {

    /**
     * The same entries ordered by their keys read as numbers, e.g. "2", "11", "21".
     */
    public static Map sortMapByKey(Map map) {
        if (map == null) return null;
        Map sorted = new TreeMap(new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Every key must be a string holding an integer, or the cast or parse throws. Keys
                // with the same value, such as "1" and "01", collapse into one entry.
                return Integer.compare(Integer.parseInt((String) o1), Integer.parseInt((String) o2));
            }
        });
        sorted.putAll(map);
        return sorted;
    }
}
