/*
 * Concrete NMSWebUpgradeDevice with shared constants, a constructor that sets starting values, and
 * a partial copy constructor.
 */
package com.zaldatro.nms.corba.servant;

import java.io.File;

public class NMSWebUpgradeDeviceImpl extends NMSWebUpgradeDevice {
  /**
   * Values 100 and 101 are distinct codes, likely meant for fields such as fwType.
   */
  public static final int WEB_UPG_SWITCH = 100;
	public static final int WEB_UPG_LINE_CARD = 101;
	
  public static final int WEB_UPG_SLOTID_ALL = 200;

  /**
   * Relative path built with the platform separator, for example "backup/firmware" on Unix-like
   * systems.
   */
  public static final String PATH_FW = "backup" +File.separator + "firmware";
  
	/**
	 * Sets the string fields to empty and paramFile to an empty byte array. Numeric fields keep 0
	 * and isHTTPS keeps false from the superclass.
	 */
	public NMSWebUpgradeDeviceImpl()
    {
    super.agentIP = "";
    super.webUserName = "";	
    super.webUserPwd = "";
    super.oldVersion = "";
    super.newVersion = "";
    super.paramFile = new String("").getBytes();
  }
	
	
	/**
	 * Copies only the listed fields, and paramFile is shared by reference. Unlisted fields such as
	 * agentId and agentIP keep their declaration values, 0 and null.
	 */
	public NMSWebUpgradeDeviceImpl(NMSWebUpgradeDeviceImpl copy)
  {
    // 升级文件paramFile
	super.paramFile = copy.paramFile;
    // Web用户名
    super.webUserName = copy.webUserName;	
    // Web密码 
    super.webUserPwd = copy.webUserPwd;
    // 机架
    super.rack = copy.rack;
    // 升级类型
    super.fwType = copy.fwType;    
    // 卡类型
    super.cardType = copy.cardType;  
    // 槽位
    super.slot = copy.slot;
        
    // The version strings are reset to empty rather than copied.
    super.oldVersion = "";
    super.newVersion = "";
  }
}
