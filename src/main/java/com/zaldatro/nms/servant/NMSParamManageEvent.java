/*
 * An NMSEvent value type that adds a message, a parameter file as bytes and a switch configuration
 * type; _read and _write both handle the base event fields first, then these three in the same
 * order.
 */
package com.zaldatro.nms.servant;

abstract public class NMSParamManageEvent extends com.zaldatro.nms.servant.NMSEvent
{
  public String message = null;
  public byte[] paramFile = null;
  public String switchConfigType = null;

  private static String[] _truncatable_ids = {
    NMSParamManageEventHelper.id ()
  };

  public NMSParamManageEvent ()
  {
  } // ctor

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream _input)
  {
    super._read(_input);
    message = _input.read_wstring();
    // The byte array goes through ByteListHelper, between the two wide strings.
    paramFile = ByteListHelper.read(_input);
    switchConfigType = _input.read_wstring();

  }

  public void _write (org.omg.CORBA.portable.OutputStream _output)
  {
    super._write(_output);
    _output.write_wstring(message);
    ByteListHelper.write(_output, paramFile);
    _output.write_wstring(switchConfigType);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSParamManageEventHelper.type ();
  }

} // class NMSParamManageEvent
