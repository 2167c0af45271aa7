/*
 * Enumerates the actuator's configuration keys, each carrying a readable description and two
 * hooks. isValueLegal checks a raw string from a request and, on rejection, ends the response with
 * an error message. setConfigValue converts the raw value and stores it through ActuatorConfigs
 * under the enum name. By default every value is legal and is stored as given, overwriting any
 * existing entry. Constants override these hooks to parse JSON or booleans, to require
 * placeholders, or to store only when no entry exists yet.
 */
package com.norvivo.actuator.config;

import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.Map;

public enum ActuatorConfigType {

    accounts("账号密码")
            {
                public void setConfigValue(Object value) {
                    // onlyInit true: the value is stored only if no accounts entry exists, so
                    // later calls leave existing accounts untouched.
                    ActuatorConfigs.setConfigValue(this, value, true);
                }
            }
    ,
    isIpWhiteList("是否开启IP白名单")
    {

        public void setConfigValue(Object value) {
            // Boolean.valueOf gives true only for the string true, in any letter case; anything
            // else, including null, stores false.
            super.setConfigValue(Boolean.valueOf((String) value));
        }
    }

    ,
    ipWhiteList("IP白名单") {

        // noinspection unchecked
        public void setConfigValue(Object value) {
            try {
                // Expects a JSON array of strings; on a parse error the trace is printed and
                // nothing is stored, so the previous list stays.
                List<String> list = JsonHelper.readValue((String) value, new TypeReference<List<String>>() {
                });
                super.setConfigValue(list);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    ,
    serverRootPath("服所在路径, 必须/开头") {
        public boolean isValueLegal(RoutingContext context, String val) {
            // Rejection ends the response here, so a caller only needs to stop when false comes
            // back.
            if (!val.startsWith("/")) {
                context.response().end(MsgResponse.error("必须以/开头"));
                return false;
            }
            return true;
        }
    }
    ,

    serverFormat("服目录格式") {
        public boolean isValueLegal(RoutingContext context, String val) {
            // Requires the literal placeholder ${serverId} anywhere in the value.
            if (val.indexOf("${serverId}") > -1) {
            } else {
                context.response().end(MsgResponse.error("必须含有${serverId}"));
                return false;
            }
            return true;
        }
    }

    ,

    eventBusAddressFormat("总线地址格式")

    ,
    javaOptions("java启动参数") {

        // noinspection unchecked
        public void setConfigValue(Object value) {
            try {
                // Parses a JSON object into a map; a parse failure stores nothing.
                Map<String, Object> map = JsonHelper.readValue((String) value, new TypeReference<Map<String, Object>>() {
                });
                super.setConfigValue(map);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    ,

    dbUri("数据库连接"),

    // 服模板
    startupSh("启动脚本") {


        public boolean isValueLegal(RoutingContext context, String startupSh) {

            String[] m = {
                    "${Xmx}",
                    "${Xms}",
                    "${Xmn}",
                    "${Xss}",
            };
            int len = m.length;
            // Checks placeholders in the listed order and reports only the first missing one, e.g.
            // a script with ${Xmx} and ${Xms} but no ${Xmn} is rejected naming ${Xmn}.
            for (int i = 0; i < len; i++) {
                if (startupSh.indexOf(m[i]) == -1) {
                    context.response().end(MsgResponse.error("错误：必须含有 " + m[i] + " 参数"));
                    return false;
                }
            }
            return true;
        }
    },
    shutdownSh("关闭脚本");


    private final String description;

    public String getDescription() {
        return description;
    }

    ActuatorConfigType(String description) {
        this.description = description;
    }

    /**
     * Default accepts any value; only constants that override it can reject.
     */
    public boolean isValueLegal(RoutingContext context, String val) {
        return true;
    }

    public void setConfigValue(Object value) {
        // onlyInit false: creates the entry if absent, otherwise overwrites and updates it.
        ActuatorConfigs.setConfigValue(this, value, false);
    }


}
