/*
 * Extends NMSEvent with a message, a parameter file as bytes and a switch configuration type, as a
 * CORBA value type. _read and _write first hand the stream to NMSEvent for its own fields, then
 * move the three added fields in the same order, with the file going through ByteListHelper.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSParamManageEvent extends NMSEvent
{
  public String message = null;
  public byte[] paramFile = null;
  public String switchConfigType = null;

  private static String[] _truncatable_ids = {
    NMSParamManageEventHelper.id()
  };
  public String[] _truncatable_ids() { return _truncatable_ids; }

  public void _read (InputStream istream)
  {
    // Base fields come first on the wire because super._write runs first. Calling super later here
    // would misread the stream.
    super._read(istream);
    message = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
    paramFile = ByteListHelper.read ((org.omg.CORBA.portable.InputStream)istream);
    switchConfigType = ((org.omg.CORBA.portable.InputStream)istream).read_wstring();
  }

  public void _write (OutputStream ostream)
  {
    super._write (ostream);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(message);
    ByteListHelper.write ((org.omg.CORBA.portable.OutputStream)ostream, paramFile);
    ((org.omg.CORBA.portable.OutputStream)ostream).write_wstring(switchConfigType);
    
  }

  public TypeCode _type ()
  {
    return NMSParamManageEventHelper.type ();
  }

}
