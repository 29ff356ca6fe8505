/*
 * Sets all four response fields to non-null values, with paramFile starting as an empty byte
 * array; the no-argument form uses agentId -1 and empty strings.
 */
package com.zaldatro.nms.corba.servant;

public class NMSWebResponseImpl extends NMSWebResponse {
	public NMSWebResponseImpl(int agtId, String msg){
		agentId = agtId;
		message = msg;
		paramFile = (new String("")).getBytes();
		switchConfigType = "";
	}
	
	public NMSWebResponseImpl(){
		agentId = -1;
		message = "";
		paramFile = (new String("")).getBytes();
		switchConfigType = "";
	}
}
