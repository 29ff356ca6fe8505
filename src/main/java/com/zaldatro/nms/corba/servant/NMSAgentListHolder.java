/*
 * Holds an NMSAgent array for CORBA out and inout parameters, passing reading, writing and the
 * type code to NMSAgentListHelper; value stays null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSAgentListHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSAgent value[] = null;

  public NMSAgentListHolder ()
  {
  }

  public NMSAgentListHolder (NMSAgent[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSAgentListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSAgentListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSAgentListHelper.type ();
  }

}
