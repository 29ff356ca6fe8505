/*
 * Carries an NMSEventData array through CORBA out and inout parameters. NMSEventDataListHelper
 * does all marshalling of the sequence and supplies its type code.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventDataListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEventData value[] = null;

  public NMSEventDataListHolder ()
  {
  }

  public NMSEventDataListHolder (com.zaldatro.nms.corba.servant.NMSEventData[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the whole array reference, so any array passed to the constructor is no longer
    // held.
    value = com.zaldatro.nms.corba.servant.NMSEventDataListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventDataListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventDataListHelper.type ();
  }

}
