/*
 * Contract for converting a domain object T into a protobuf message Msg.
 */
package com.norvivo.core.network.cmd;

import com.google.protobuf.GeneratedMessage;

public abstract class CmdModelBuild<T, Msg extends GeneratedMessage> {
	
	public abstract Msg build(T t);

}
