/*
 * Carries the parameters of a copy request as a CORBA value type: a source rack, slot and side,
 * plus a destination rack, location, checked ids and cards for the given agent and device type.
 * _read and _write move the twelve fields in one fixed order, with strings as wide strings,
 * integers as IDL longs and the id list through IntegerListHelper. That order matches the member
 * list NMSParamManageCopyHelper builds for the type code. The class is abstract, and the default
 * factory supplies NMSParamManageCopyImpl as the concrete instance.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSParamManageCopy implements StreamableValue
{
  public String agentIP = null;
  public int deviceType = 0;
  public String webUserName = null;
  public String webUserPwd = null;
  public int srcRack = 0;
  public int srcSlot = 0;
  public int srcSide = 0;
  public int destRack = 0;
  public int destLocation = 0;
  /**
   * Sent as the IntegerList sequence of longs.
   */
  public int[] destCheckedIds = null;
  public String destCards = null;
  public boolean isHTTPS = false;

  /**
   * Holds just this type's own repository id, taken from the helper.
   */
  private static String[] _truncatable_ids = {
    NMSParamManageCopyHelper.id()
  };
  public String[] _truncatable_ids() { return _truncatable_ids; }

  /**
   * Fields must be read in exactly the order _write emits them. Swapping two reads of the same
   * wire kind, such as srcRack and srcSlot, would put values in the wrong fields without any
   * error.
   */
  public void _read (InputStream istream)
  {
    agentIP = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    deviceType = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    webUserName = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    webUserPwd = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    srcRack = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    srcSlot = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    srcSide = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    destRack = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    destLocation = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    destCheckedIds = IntegerListHelper.read ((org.omg.CORBA.portable.InputStream)istream);
    destCards = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    isHTTPS = ((org.omg.CORBA.portable.InputStream)istream).read_boolean();
  }

  /**
   * Mirrors _read field for field. Any field added here needs a matching read and a matching
   * ValueMember at the same index in the helper.
   */
  public void _write (OutputStream ostream)
  {
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(agentIP);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(deviceType);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(webUserName);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(webUserPwd);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(srcRack);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(srcSlot);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(srcSide);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(destRack);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(destLocation);
    IntegerListHelper.write ((org.omg.CORBA.portable.OutputStream)ostream, destCheckedIds);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(destCards);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_boolean(isHTTPS);
  }

  public TypeCode _type ()
  {
    return NMSParamManageCopyHelper.type ();
  }

}
