/*
 * Defines the NMSAlarm valuetype with no state fields. _read and _write do nothing, and _type
 * returns the member-less TypeCode from NMSAlarmHelper.
 */
package com.zaldatro.nms.servant;

public abstract class NMSAlarm implements org.omg.CORBA.portable.StreamableValue
{

  public NMSAlarm ()
  {
  } // ctor


  private static String[] _truncatable_ids = {
      NMSAlarmHelper.id ()
  };

  public String[] _truncatable_ids() { return _truncatable_ids; }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSAlarmHelper.type ();
  }

} // class NMSAlarm
