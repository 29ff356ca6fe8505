/*
 * Wraps one NMSOIDMonitoredEvent so it can serve as an out or inout CORBA argument. Reading,
 * writing and the type code go to NMSOIDMonitoredEventHelper, and value is null until it is
 * assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSOIDMonitoredEventHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSOIDMonitoredEvent value = null;

  public NMSOIDMonitoredEventHolder ()
  {
  }

  public NMSOIDMonitoredEventHolder (NMSOIDMonitoredEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSOIDMonitoredEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSOIDMonitoredEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSOIDMonitoredEventHelper.type ();
  }

}
