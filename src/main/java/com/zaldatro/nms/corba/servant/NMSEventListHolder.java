/*
 * Carries an NMSEvent array through CORBA out and inout parameters. NMSEventListHelper marshals
 * the whole sequence and supplies its type code.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEvent value[] = null;

  public NMSEventListHolder ()
  {
  }

  public NMSEventListHolder (com.zaldatro.nms.corba.servant.NMSEvent[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Swaps in the decoded array; no elements of the previous array are reused.
    value = com.zaldatro.nms.corba.servant.NMSEventListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventListHelper.type ();
  }

}
