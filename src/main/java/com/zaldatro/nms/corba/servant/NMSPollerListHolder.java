/*
 * Streamable holder for an NMSPoller array, passing all stream and type code work to
 * NMSPollerListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPollerListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces the whole array rather than filling the existing one.
   */
  public com.zaldatro.nms.corba.servant.NMSPoller value[] = null;

  public NMSPollerListHolder ()
  {
  }

  /**
   * Keeps the given array itself, not a copy.
   */
  public NMSPollerListHolder (com.zaldatro.nms.corba.servant.NMSPoller[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSPollerListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSPollerListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSPollerListHelper.type ();
  }

}
