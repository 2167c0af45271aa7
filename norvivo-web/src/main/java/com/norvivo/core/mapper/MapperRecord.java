/*
 * One record is a HashMap of values; the map constructor copies another map's entries.
 */
package com.norvivo.core.mapper;

import java.util.HashMap;

public class MapperRecord extends HashMap {

    public MapperRecord(HashMap map) {
        this.putAll(map);
    }

    public MapperRecord() {
    }
}
