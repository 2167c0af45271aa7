/*
 * Maps each of three member attributes to the attribute name string returned by attrName.
 */
package com.norvivo.actuator.config;

public enum MemberAttrType {
    SERVER_ID("serverId"),
    PID("pid"),
    EVENT_BUS("eventBus");

    private final String attrName;

    MemberAttrType(String attrName) {
        this.attrName = attrName;
    }

    public String attrName() {
        return attrName;
    }


}
