/*
 * Carries the parameters of a restore request as a CORBA value type. These are agentIP,
 * deviceType, webUserName and webUserPwd, then rack, location, checkedIds and cards, the paramFile
 * bytes, switchConfigType, and the isMerge, isReplaceIP and isHTTPS flags. _read and _write move
 * these thirteen fields in one fixed order, with the ids going through IntegerListHelper and the
 * file through ByteListHelper. The default factory supplies NMSParamManageRestoreImpl as the
 * concrete instance.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSParamManageRestore implements StreamableValue
{
  public String agentIP = null;
  public int deviceType = 0;
  public String webUserName = null;
  public String webUserPwd = null;
  public int rack = 0;
  public int location = 0;
  /**
   * Sent as the IntegerList sequence of longs.
   */
  public int[] checkedIds = null;
  public String cards = null;
  /**
   * Sent as the ByteList sequence, after cards and before switchConfigType.
   */
  public byte[] paramFile = null;
  public String switchConfigType = null;
  public boolean isMerge = false;
  public boolean isReplaceIP = false;
  public boolean isHTTPS = false;

  /**
   * Holds just this type's own repository id, taken from the helper.
   */
  private static String[] _truncatable_ids = {
    NMSParamManageRestoreHelper.id()
  };
  public String[] _truncatable_ids() { return _truncatable_ids; }

  /**
   * Reads must follow _write exactly. The three booleans at the end are told apart only by
   * position, so swapping any two would flip their meanings without an error.
   */
  public void _read (InputStream istream)
  {
    agentIP = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    deviceType = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    webUserName = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    webUserPwd = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    rack = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    location = ((org.omg.CORBA.portable.InputStream)istream).read_long();
    checkedIds = IntegerListHelper.read ((org.omg.CORBA.portable.InputStream)istream);
    cards = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    paramFile = ByteListHelper.read ((org.omg.CORBA.portable.InputStream)istream);
    switchConfigType = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    isMerge = ((org.omg.CORBA.portable.InputStream)istream).read_boolean();
    isReplaceIP = ((org.omg.CORBA.portable.InputStream)istream).read_boolean();
    isHTTPS = ((org.omg.CORBA.portable.InputStream)istream).read_boolean();
  }

  /**
   * Same order as _read; a new field needs a matching read at the same position.
   */
  public void _write (OutputStream ostream)
  {
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(agentIP);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(deviceType);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(webUserName);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(webUserPwd);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(rack);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_long(location);
    IntegerListHelper.write ((org.omg.CORBA.portable.OutputStream)ostream, checkedIds);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(cards);
    ByteListHelper.write ((org.omg.CORBA.portable.OutputStream)ostream, paramFile);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(switchConfigType);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_boolean(isMerge);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_boolean(isReplaceIP);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_boolean(isHTTPS);
  }

  public TypeCode _type ()
  {
    return NMSParamManageRestoreHelper.type ();
  }

}
