/*
 * Concrete NMSParamManageRestore built by its default factory, starting with empty strings, -1
 * numbers and ids, and an empty parameter file.
 */
package com.zaldatro.nms.servant;

/**
 * 数据实现
 *
 */
public class NMSParamManageRestoreImpl
    extends NMSParamManageRestore
{
    public NMSParamManageRestoreImpl()
    {
    	agentIP = "" ;
    	deviceType = -1;
    	webUserName = "";
    	webUserPwd = "";
    	rack = -1;
    	location = -1;
    	checkedIds = new int[]{-1};
    	cards = "";
    	paramFile = new String("").getBytes();
    }

	public String toString() {
		return agentIP +
				"," + rack +
				"," + location;
	}
}
