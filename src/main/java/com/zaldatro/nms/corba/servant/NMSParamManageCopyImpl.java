/*
 * Concrete copy request whose constructor presets strings to "" and integers to -1, with
 * destCheckedIds as the single element -1 and isHTTPS left false.
 */
package com.zaldatro.nms.corba.servant;

public class NMSParamManageCopyImpl extends NMSParamManageCopy
{
  public NMSParamManageCopyImpl()
  {
    agentIP = "";
    deviceType = -1;
    webUserName = "";
    webUserPwd = "";
    srcRack = -1;
    srcSlot = -1;
    srcSide = -1;
    destRack = -1;
    destLocation = -1;
    destCheckedIds = new int[1];
    destCheckedIds[0] = -1;
    destCards = "";
    
  }
  
  /**
   * Shows only agentIP and the source position; with the defaults it prints ",-1,-1,-1".
   */
  public String toString()
  {
    return this.agentIP + "," + this.srcRack + "," + this.srcSlot + "," + this.srcSide;
  }
}
