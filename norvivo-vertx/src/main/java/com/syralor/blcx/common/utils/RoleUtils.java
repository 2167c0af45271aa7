/*
 * Builds a role display name as prefix:roleId, with the prefix chosen by game key and a default
 * prefix for unknown games.
 */
package com.syralor.blcx.common.utils;

import java.util.HashMap;
import java.util.Map;

public class RoleUtils {
    private static final Map<String, String> ROLE_NAME_PREFIX_MAP = new HashMap<>();
    private static final String DEFAULT_ROLE_NAME_PREFIX = "修真者";
    private static final String ROLE_NAME_SPLIT = ":";
    static {
        ROLE_NAME_PREFIX_MAP.put("blcx", "修真者");
        ROLE_NAME_PREFIX_MAP.put("fruit", "特工");
    }

    public static String buildRoleName(String game, long roleId){
        String prefix = ROLE_NAME_PREFIX_MAP.get(game);
        // An unknown or null game falls back to the default; for example, game "fruit" with roleId
        // 42 gives the fruit prefix followed by ":42".
        prefix = prefix == null ? DEFAULT_ROLE_NAME_PREFIX : prefix;

        return prefix + ROLE_NAME_SPLIT + roleId;
    }
}
