/*
 * Plain message carrying a role ID, a timestamp, a token and a server node address.
 */
package com.syralor.blcx.router.msg;

import com.syralor.blcx.domain.model.center.serverNode.SimpleServerNode;

public class InfoMsg {
	/** 角色ID */
	public long roleId;
	/** 当前时间 */
	public long time;
	
	public String token;
	
    public SimpleServerNode serverAddress;
}
