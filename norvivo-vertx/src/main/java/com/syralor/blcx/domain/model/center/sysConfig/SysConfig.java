/*
 * Empty subclass of SysConfigImpl, so every member it has comes from that class.
 */
package com.syralor.blcx.domain.model.center.sysConfig;

public class SysConfig extends SysConfigImpl {
}
