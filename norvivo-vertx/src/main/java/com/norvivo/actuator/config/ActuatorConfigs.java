/*
 * Holds the actuator configuration in memory, keyed by enum name and loaded from SQLite when the
 * class is first initialized. Writes go through setConfigValue, which updates the in-memory map
 * first and then inserts or updates one row. Reads come straight from the map, with casts to the
 * type stored for that key. Login and the IP whitelist checks read from the same map, and
 * getConfigs hides the accounts entry from bulk reads.
 */
package com.norvivo.actuator.config;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.LoggerFactory;

public class ActuatorConfigs {
    public static final String actuator = "actuator";
    private static Map<String, ActuatorConfig> configs = new TreeMap<>();

    static {
        // Runs on class initialization, so the database has to be reachable before this class is
        // first used.
        initConfig();
    }

    public static void initConfig() {
        read();
    }

    public static List<ActuatorConfig> getConfigs(List<String> keys) {

        List<ActuatorConfig> list = new ArrayList<>(keys.size());
        int len = keys.size();
        for (int i = 0; i < len; i++) {
            ActuatorConfig actuatorConfig = configs.get(keys.get(i));
            // Unknown keys are skipped and the accounts entry is never returned, so passwords stay
            // out of bulk listings; the result can be shorter than keys.
            if (actuatorConfig != null && !actuatorConfig.getKey().equals(ActuatorConfigType.accounts.name())) {
                list.add(actuatorConfig);
            }
        }
        return list;
    }

    private static synchronized void read() {
        // Clears before reloading, so keys gone from the database disappear from memory; if rows
        // share a key, the last one wins.
        configs.clear();

        List<ActuatorConfig> list = SqliteHelper.queryAllData(ActuatorConfig.class);
        int len = list.size();
        for (int i = 0; i < len; i++) {
            ActuatorConfig config = list.get(i);
            configs.put(config.getKey(), config);
        }
        if (configs.get(ActuatorConfigType.accounts.name()) != null) {
            // Notes in the info log on every read that the accounts entry is present, without its values.
            LoggerFactory.getLogger(ActuatorConfigs.class).info("Accounts config loaded");
        }
    }

    public static void setConfigValue(ActuatorConfigType actuatorConfigType, Object value, boolean onlyInit) {
        String key = actuatorConfigType.name();
        ActuatorConfig config = configs.get(key);
        // With onlyInit, an existing entry is left as is and nothing is written.
        if (onlyInit && config != null) {
            return;
        }
        boolean isAdd = config == null;
        if (config == null) {
            config = new ActuatorConfig();
            config.setKey(key);
            config.setDescription(actuatorConfigType.getDescription());
            configs.put(key, config);
        }
        // The value is set in memory before persisting, so readers see it even if the database
        // call then throws.
        config.setValue(value);

        // Insert or update is chosen by whether the key was in the map before this call.
        if (isAdd) {
            SqliteHelper.insertData(ActuatorConfig.class, List.of(config));
        } else {
            SqliteHelper.updateData(ActuatorConfig.class, List.of(config));
        }
    }

    public static String getConfigStrValue(ActuatorConfigType actuatorConfigType) {
        String key = actuatorConfigType.name();
        ActuatorConfig config = configs.get(key);
        // Meant for keys stored as a String, since the value is cast to String.
        return config != null ?
                (String) config.getValue()
                : null;
    }

    public static String getConfigStrValue(ActuatorConfigType actuatorConfigType, Object initValue) {
        String key = actuatorConfigType.name();
        ActuatorConfig config = configs.get(key);
        if (config == null) {
            // A missing entry is created and persisted with initValue, so later calls find it; a
            // null initValue just yields null.
            if (initValue != null) {
                ActuatorConfigs.setConfigValue(actuatorConfigType, initValue, false);
                config = configs.get(key);
            }
        }
        return config != null ?
                (String) config.getValue()
                : null;
    }


    public static Map<String, Object> getConfigMapValue(ActuatorConfigType actuatorConfigType) {
        String key = actuatorConfigType.name();
        ActuatorConfig config = configs.get(key);
        return config != null ?
                (Map<String, Object>) config.getValue()
                : null;
    }


    public static boolean login(String account, String password) {
        ActuatorConfig config = configs.get(ActuatorConfigType.accounts.name());
        if (config != null) {
            // The accounts value must be a map of account to password; a missing entry, another
            // value type or an unknown account all give false. The comparison is plain equals, so
            // account actuator with the seeded password returns true.
            if (config.getValue() instanceof Map) {
                Map<Object, Object> map = (Map) config.getValue();
                // 登录密码  Map[String, String]
                Object pass = map.get(account);
                if (pass != null) {
                    return pass.equals(password);
                }
            }
        }
        return false;
    }

    public static boolean isIpWhiteList() {
        ActuatorConfig config = configs.get(ActuatorConfigType.isIpWhiteList.name());
        // True only when the stored value is the Boolean true; a missing entry or a String value
        // counts as disabled.
        return config != null
                && config.getValue() != null
                && config.getValue() instanceof Boolean
                && (Boolean) config.getValue()
                ;
    }

    /**
     * 判断ip是否在白名单中
     */
    public static boolean ipWhiteListContains(String ip) {
        ActuatorConfig config = configs.get(ActuatorConfigType.ipWhiteList.name());
        if (config != null
                && config.getValue() != null
                && config.getValue() instanceof List) {
            List ips = (List) config.getValue();
            int len = ips.size();
            for (int i = 0; i < len; i++) {
                // Exact, case-sensitive string match against each listed entry.
                if (ip.equals(ips.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

}
