/*
 * Holds the shared name-to-cache HashMap that AcrossCache constructors fill.
 */
package com.norvivo.core.model.cache;

import java.util.HashMap;
import java.util.Map;

public abstract class AcrossCacheFactory {
    public static final Map<String, AcrossCache> cacheMap = new HashMap<String, AcrossCache>();
}
