/*
 * Wraps a single NMSNodeItem so it can serve as an out or inout CORBA argument. Reading, writing
 * and the type code all go to NMSNodeItemHelper, and value stays null until it is assigned or
 * read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSNodeItemHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSNodeItem value = null;

  public NMSNodeItemHolder ()
  {
  }

  public NMSNodeItemHolder (NMSNodeItem initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSNodeItemHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSNodeItemHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSNodeItemHelper.type ();
  }

}
