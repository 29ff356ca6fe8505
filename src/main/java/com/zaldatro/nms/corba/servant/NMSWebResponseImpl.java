/*
 * Three constructors that differ only in agentId (default -1) and message (default empty); each
 * leaves paramFile as a zero-length array and switchConfigType empty.
 */
package com.zaldatro.nms.corba.servant;

/**
 * Web设备响应数据的缺省实现类。
 */
public class NMSWebResponseImpl extends NMSWebResponse {

	public NMSWebResponseImpl() {
		this.agentId = -1;
		this.message = "";
		this.paramFile = new String("").getBytes();
		this.switchConfigType = "";
	}

	public NMSWebResponseImpl(int agentId) {
		this.agentId = agentId;
		this.message = "";
		this.paramFile = new String("").getBytes();
		this.switchConfigType = "";
	}

	public NMSWebResponseImpl(int agentId, String message) {
		this.agentId = agentId;
		this.message = message;
		this.paramFile = new String("").getBytes();
		this.switchConfigType = "";
	}

}
