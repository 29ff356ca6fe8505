/*
 * Plain record for one trap, which Trap_THelper copies field by field to and from CORBA streams;
 * the strings start null and acknowledged starts false until set.
 */
package com.zaldatro.nms.corba.ems;

/**
 * *
 * Struct Trap
 */
public final class Trap_T implements org.omg.CORBA.portable.IDLEntity
{

  /**
   * 响应主机IP
   */
  public String ip = null;

  /**
   * 响应时间
   */
  public String time = null;

  /**
   * 描述
   */
  public String description = null;

  /**
   * 是否被响应
   */
  public boolean acknowledged = false;

  /**
   * 响应时间
   */
  public String ackTime = null;
  /**
   * Last member on the wire, after ackTime, in the order Trap_THelper reads and writes.
   */
  public String user = null;

  public Trap_T ()
  {
  } // ctor

  public Trap_T (String _ip, String _time, String _description, boolean _acknowledged, String _ackTime, String _user)
  {
    ip = _ip;
    time = _time;
    description = _description;
    acknowledged = _acknowledged;
    ackTime = _ackTime;
    user = _user;
  } // ctor

} // class Trap_T
