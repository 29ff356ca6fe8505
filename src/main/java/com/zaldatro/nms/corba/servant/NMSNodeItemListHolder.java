/*
 * Holds an NMSNodeItem array for out or inout CORBA arguments and hands reading, writing and the
 * type code to NMSNodeItemListHelper. value is null until it is assigned, and each _read replaces
 * the whole array.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSNodeItemListHolder implements org.omg.CORBA.portable.Streamable
{
  public NMSNodeItem value[] = null;

  public NMSNodeItemListHolder ()
  {
  }

  public NMSNodeItemListHolder (NMSNodeItem[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NMSNodeItemListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSNodeItemListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSNodeItemListHelper.type ();
  }

}
