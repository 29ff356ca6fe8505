/*
 * One MIB value, as returned by getMibParameters and getMibTableParameters: the ip, oid and value
 * strings, each null until set.
 */
package com.zaldatro.nms.corba.ems;

public final class MibParameter_T implements org.omg.CORBA.portable.IDLEntity
{
  public String ip = null;
  public String oid = null;
  public String value = null;

  public MibParameter_T ()
  {
  } // ctor

  public MibParameter_T (String _ip, String _oid, String _value)
  {
    ip = _ip;
    oid = _oid;
    value = _value;
  } // ctor

} // class MibParameter_T
