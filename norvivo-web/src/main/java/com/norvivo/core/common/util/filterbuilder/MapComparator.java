/*
 * Orders Map records by the value stored under one key. Each constructor first resets to no key
 * and ascending order, then applies its own arguments. compare puts a null before any non-null
 * value, uses Comparable otherwise, and then applies the direction.
 */
package com.norvivo.core.common.util.filterbuilder;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

@SuppressWarnings("unchecked")
public class MapComparator implements Serializable, Comparator {

    private String property;

    /**
     * This multiplies every result: 1 keeps ascending order and -1 reverses it.
     */
    private int direction;

    /**initialize **/
    private void initFields() {
        property = null;
        direction = 1;
    }

    /**MapComparator.**/
    public MapComparator() {
        initFields();
    }

    /**
     * @param property input property
     */
    public MapComparator(String property) {
        initFields();
        this.property = property;
    }

    /**
     * @param property input property
     * @param ascending asending
     */
    public MapComparator(String property, boolean ascending) {
        initFields();
        this.property = property;
        direction = ascending ? 1 : -1;
    }

    /**generate MapComparator for grid sort filed.
     * @param property property
     * @param strDirection strDirection
     */
    public MapComparator(String property, String strDirection) {
        initFields();
        this.property = property;
        // Only the exact lowercase string "descending" reverses the order; null or any other text
        // stays ascending.
        if (strDirection != null && strDirection.equals("descending")) {
            direction = -1;
        } else {
            direction = 1;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        int compareValue = 0;
        Object value1 = ((Map) obj1).get(property);
        Object value2 = ((Map) obj2).get(property);

        try {
            if (value1 == null && value2 == null) {
                compareValue = 0;
            } else if (value1 == null && value2 != null) {
                compareValue = -1;
            } else if (value1 != null && value2 == null) {
                compareValue = 1;
            } else {
                compareValue = ((Comparable) value1).compareTo((Comparable) value2);
            }
            // The direction is applied after the null rules, so descending moves nulls to the end.
            // For example, values 3 and 5 give a negative result, which flips to positive, so 5
            // sorts first.
            compareValue *= direction;
        } catch (Exception e) {
            // If the values can't be compared with each other, compareTo throws before
            // compareValue is assigned, so the pair counts as equal (0) after the trace is
            // printed.
            e.printStackTrace();
        }

        return compareValue;
    }
}
