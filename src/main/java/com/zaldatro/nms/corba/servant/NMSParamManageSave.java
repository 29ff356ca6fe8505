/*
 * Holds the settings of a parameter-save request as a CORBA valuetype and moves them to and from a
 * stream. _write emits the nine fields in a fixed order and _read consumes them in that same
 * order, so the two methods together define the wire layout. Type information comes from
 * NMSParamManageSaveHelper, which describes the same members.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSParamManageSave implements StreamableValue
{
  public String agentIP = null;
  public int deviceType = 0;
  public String webUserName = null;
  public String webUserPwd = null;
  public int rack = 0;
  public int slot = 0;
  public int side = 0;
  public String switchConfigType = null;
  public boolean isHTTPS = false;
  private static String[] _truncatable_ids = { NMSParamManageSaveHelper.id() };

  public String[] _truncatable_ids()
  {
    return _truncatable_ids;
  }

  /**
   * Strings are read as wide strings and ints as CORBA longs; any change in order or kind must be
   * matched in _write and in the helper's member list.
   */
  public void _read(InputStream istream)
  {
    this.agentIP = istream.read_wstring();
    this.deviceType = istream.read_long();
    this.webUserName = istream.read_wstring();
    this.webUserPwd = istream.read_wstring();
    this.rack = istream.read_long();
    this.slot = istream.read_long();
    this.side = istream.read_long();
    this.switchConfigType = istream.read_wstring();
    this.isHTTPS = istream.read_boolean();
  }

  public void _write(OutputStream ostream)
  {
    ostream.write_wstring(this.agentIP);
    ostream.write_long(this.deviceType);
    ostream.write_wstring(this.webUserName);
    ostream.write_wstring(this.webUserPwd);
    ostream.write_long(this.rack);
    ostream.write_long(this.slot);
    ostream.write_long(this.side);
    ostream.write_wstring(this.switchConfigType);
    ostream.write_boolean(this.isHTTPS);
  }

  public TypeCode _type()
  {
    return NMSParamManageSaveHelper.type();
  }
}
