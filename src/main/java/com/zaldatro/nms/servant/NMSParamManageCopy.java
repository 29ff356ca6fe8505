/*
 * A CORBA value type for a parameter copy request: agent address, device type, web login, a source
 * rack, slot and side, and a destination rack, location, checked IDs and card string. Unlike the
 * event types it implements StreamableValue directly, so _read and _write cover every field with
 * no super call. Their order must match each other and the TypeCode from NMSParamManageCopyHelper.
 */
package com.zaldatro.nms.servant;

abstract public class NMSParamManageCopy
  implements org.omg.CORBA.portable.StreamableValue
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
   * Streamed through IntegerListHelper rather than as a single long.
   */
  public int[] destCheckedIds = null;
  public String destCards = null;

  private static String[] _truncatable_ids = {
    NMSParamManageCopyHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream _input)
  {
    agentIP = _input.read_wstring();
    deviceType = _input.read_long();
    webUserName = _input.read_wstring();
    webUserPwd = _input.read_wstring();
    
    srcRack = _input.read_long();
    srcSlot =  _input.read_long();
    srcSide =  _input.read_long();
    
    destRack = _input.read_long();
    destLocation = _input.read_long();
    // Read between destLocation and destCards, mirroring the write order.
    destCheckedIds = IntegerListHelper.read(_input);
    destCards = _input.read_wstring();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _output)
  {
    _output.write_wstring(agentIP);
    _output.write_long(deviceType);
    _output.write_wstring(webUserName);
    _output.write_wstring(webUserPwd);
    
    _output.write_long(srcRack);
    _output.write_long(srcSlot);
    _output.write_long(srcSide);
    
    _output.write_long(destRack);
    _output.write_long(destLocation);
    IntegerListHelper.write(_output, destCheckedIds);
    _output.write_wstring(destCards);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSParamManageCopyHelper.type ();
  }

} // class NMSParamManageCopy
