/*
 * Holds an int id and a protobuf ByteString payload, given directly or produced by serializing a
 * message when the object is constructed.
 */
package com.norvivo.core.network.cmd;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

public class CmdInfo {

	private int id;
	
	private ByteString data;
	
	public CmdInfo(int id, ByteString data) {
		this.id = id;
		this.data = data;
	}
	
	@SuppressWarnings("rawtypes")
	public CmdInfo(int id, GeneratedMessage generatedMessage){
		this.id = id;
		this.data = generatedMessage.toByteString();
	}

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public ByteString getData() {
		return data;
	}


	public void setData(ByteString data) {
		this.data = data;
	}
}
