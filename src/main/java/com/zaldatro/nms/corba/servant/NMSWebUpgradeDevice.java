/*
 * Defines the NMSWebUpgradeDevice value type as fourteen public fields, together with the code
 * that moves them to and from CORBA streams. _read and _write handle the fields in one fixed
 * order, which matches the member order in NMSWebUpgradeDeviceHelper.type(). The TypeCode and
 * repository id come from that helper. paramFile goes through ByteListHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSWebUpgradeDevice implements org.omg.CORBA.portable.StreamableValue 
{

  
  /** 设备号*/
  public int agentId = 0;
  /** 设备IP地址*/
  public String agentIP = null;
  /** 设备类型*/
  public int deviceType = 0;  
  /** 用户名*/
  public String webUserName = null;
  /** 密码*/
  public String webUserPwd = null;
  /** 机柜号*/
  public int rack = 0;
  /** 槽位*/
  public int slot = 0;  
  /** 机号*/
  public int side = 0;  
  /** 升级类型*/
  public int fwType = 0;
  /** 卡类型*/ 
  public int cardType = 0;
  /** 原版本*/
  public String oldVersion = null;
  /** 新版本*/
  public String newVersion = null;  
  /** 是否为HTTPS协议*/
  public boolean isHTTPS = false;
  /** 升级文件*/
  public byte paramFile[] = null;
  /**
   * Holds this type's own repository id, as returned by NMSWebUpgradeDeviceHelper.id().
   */
  private static String[] __ids = {
    NMSWebUpgradeDeviceHelper.id ()
  };

  /**
   * Returns the shared array itself, so a caller that changed it would change what every instance
   * reports.
   */
  public String[] _truncatable_ids ()
  {
    return __ids;
  }

  /**
   * The read order must mirror _write exactly, because fields are taken from the stream by
   * position and not by name.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    agentId = istream.read_long ();
    agentIP = istream.read_wstring ();
    deviceType = istream.read_long ();
    webUserName = istream.read_wstring ();
    webUserPwd = istream.read_wstring ();
    rack = istream.read_long ();
    slot = istream.read_long ();
    side = istream.read_long ();    
    fwType = istream.read_long ();
    cardType = istream.read_long ();    
    oldVersion = istream.read_wstring ();
    newVersion = istream.read_wstring ();
    isHTTPS = istream.read_boolean ();
    // The upgrade file is the last item in the encoding and is read as a ByteList sequence.
    paramFile = ByteListHelper.read (istream);
  }

  /**
   * Writes the fields in the same order that _read expects and that the TypeCode members list.
   */
  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {  	
    ostream.write_long (agentId);
    ostream.write_wstring (agentIP);
    ostream.write_long (deviceType);
    ostream.write_wstring (webUserName);    
    ostream.write_wstring (webUserPwd);
    ostream.write_long (rack);
    ostream.write_long (slot);
    ostream.write_long (side);
    ostream.write_long (fwType);
    ostream.write_long (cardType);    
    ostream.write_wstring (oldVersion);
    ostream.write_wstring (newVersion);
    ostream.write_boolean (isHTTPS);
    ByteListHelper.write (ostream, paramFile);
  }


  /**
   * Delegates to the helper, so every instance reports the same cached TypeCode.
   */
  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSWebUpgradeDeviceHelper.type ();
  }


}   // class NMSWebUpgradeDevice
