/*
 * Carries one NMSAgent through a CORBA out or inout parameter; NMSAgentHelper does the marshalling
 * and gives the type code, and value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSAgentHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSAgent value = null;

  public NMSAgentHolder ()
  {
  }

  public NMSAgentHolder (NMSAgent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSAgentHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSAgentHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSAgentHelper.type ();
  }

}
