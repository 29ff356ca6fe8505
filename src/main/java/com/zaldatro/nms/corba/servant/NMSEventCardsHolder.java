/*
 * Holds a single NMSEventCards for CORBA out and inout parameters. All marshalling and the type
 * code come from NMSEventCardsHelper, while the holder only stores what was read or is about to be
 * written.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventCardsHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEventCards value = null;

  public NMSEventCardsHolder ()
  {
  }

  public NMSEventCardsHolder (com.zaldatro.nms.corba.servant.NMSEventCards initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSEventCardsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventCardsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventCardsHelper.type ();
  }

}
