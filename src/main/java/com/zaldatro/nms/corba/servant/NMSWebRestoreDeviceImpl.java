/*
 * Concrete NMSWebRestoreDevice that gives its fields starting values, copies another instance, and
 * renders a short text label.
 */
package com.zaldatro.nms.corba.servant;

public class NMSWebRestoreDeviceImpl extends NMSWebRestoreDevice {


  /**
   * Strings start empty, the numeric fields start at -1, checkedIds starts as the single-element
   * array {-1}, and paramFile starts as an empty byte array.
   */
  public NMSWebRestoreDeviceImpl()
  {
    super.agentIP = "";
    super.deviceType = -1;
    super.webUserName = "";	
    super.webUserPwd = "";
    super.rack = -1;
    super.location = -1;
    super.checkedIds = new int[]{-1};
    super.cards = "";
    super.paramFile = new String("").getBytes();
  }
  
  /**
   * Arrays are assigned by reference, so checkedIds and paramFile are shared with copy, and a
   * change to either array shows in both objects.
   */
  public NMSWebRestoreDeviceImpl(NMSWebRestoreDeviceImpl copy)
  {
    
    // web配置iAgentIp
	super.agentIP = copy.agentIP;
    // web配置设备类型
    super.deviceType = copy.deviceType;
    
    // Web用户名
    super.webUserName = copy.webUserName;	
    // Web密码 
    super.webUserPwd = copy.webUserPwd;
    // 机架
    super.rack = copy.rack;
    // 槽位
    super.location = copy.location;
    
    // 配置线卡列表
    super.checkedIds = copy.checkedIds;
	
	// 配置线卡信息
	super.cards = copy.cards;
	
    // 配置文件
    super.paramFile = copy.paramFile;
    // 配置交换机类型
    super.switchConfigType = copy.switchConfigType;		
    // 是否合并
    super.isMerge = copy.isMerge;
    // 是否替换
    super.isReplaceIP = copy.isReplaceIP;	
  }
  
  /**
   * Joins agentIP, rack and location with commas. An instance from the no-arg constructor gives
   * ",-1,-1".
   */
  public String toString()
  {
    String strDeviceInfo = rack + "," + location;
    return this.agentIP + "," + strDeviceInfo;
  }  
}
