package com.zaldatro.nms.nbi;

/**
 * One managed device of the EMS: its name, address, type name and alarm status (EmsManager_IImpl.ALARMSTATUS_*).
 */
public final class Equipment_T implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Declaration order matches the wire order in Equipment_THelper.
   */
  public String name = null;
  public String ipAddress = null;
  public String typeName = null;
  public int alarmStatus = 0;

  /**
   * Equipment_THelper.read creates the value with this constructor and then assigns each field.
   */
  public Equipment_T ()
  {
  } // ctor

  public Equipment_T (String _name, String _ipAddress, String _typeName, int _alarmStatus)
  {
    name = _name;
    ipAddress = _ipAddress;
    typeName = _typeName;
    alarmStatus = _alarmStatus;
  } // ctor

} // class Equipment_T
