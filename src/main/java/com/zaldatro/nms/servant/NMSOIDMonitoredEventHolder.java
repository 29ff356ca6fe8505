/*
 * Wraps one NMSOIDMonitoredEvent for CORBA out and inout parameters; _read, _write and _type all
 * go through NMSOIDMonitoredEventHelper, so the value is streamed as a full value type with its
 * repository ID.
 */
package com.zaldatro.nms.servant;

final public class NMSOIDMonitoredEventHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor, the caller or _read sets it.
   */
  public com.zaldatro.nms.servant.NMSOIDMonitoredEvent value = null;

  public NMSOIDMonitoredEventHolder ()
  {
  }

  public NMSOIDMonitoredEventHolder (com.zaldatro.nms.servant.NMSOIDMonitoredEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSOIDMonitoredEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSOIDMonitoredEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSOIDMonitoredEventHelper.type ();
  }

} // class NMSOIDMonitoredEventHolder
