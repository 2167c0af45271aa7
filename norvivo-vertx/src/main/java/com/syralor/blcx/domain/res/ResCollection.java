/*
 * Static tables that JsonDataManager fills by reflection when ResLoaderManager passes this class
 * to it, one annotated map per JSON table.
 */
package com.syralor.blcx.domain.res;

import com.norvivo.core.service.json.loader.JsonAnnotation;

import java.util.Map;

public class ResCollection {

    @JsonAnnotation(keys = "id", uncheckFields = {"type", "diamond", "vipExp"})
    public static Map<Integer, PayChannel> payChannelMap;

    @JsonAnnotation(keys = "key")
    public static Map<String, GameConfigRes> gameConfigMap;
}
