/*
 * Starts an NMSParameterConfig with empty strings and zero-length file and device arrays, so no
 * field begins as null.
 */
package com.zaldatro.nms.corba.servant;

public class NMSParameterConfigImpl extends NMSParameterConfig {

	public NMSParameterConfigImpl() {
		this.username = "";
		this.password = "";
		this.target1 = "";
		this.target2 = "";
		this.file = new byte[0];
		this.devices = new int[0];
	}
}
