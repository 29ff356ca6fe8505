/*
 * Concrete NMSParamManageSave whose constructor sets empty strings and -1 numbers.
 */
package com.zaldatro.nms.servant;

/**
 * 数据实现
 *
 */
public class NMSParamManageSaveImpl
    extends NMSParamManageSave
{
    public NMSParamManageSaveImpl()
    {
    	agentIP = "" ;
    	deviceType = -1;
    	webUserName = "";
    	webUserPwd = "";
    	rack = -1;
    	slot = -1;
    	side = -1;
    }

	public String toString() {
		return agentIP +
				"," + rack +
				"," + slot +
				"," + side;
	}
}
