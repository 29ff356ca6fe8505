/*
 * Streamable holder for an NMSRole1 array, passing stream and type code work to
 * NMSRole1ListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRole1ListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read swaps in a new array, and the constructor keeps the caller's array itself,
   * not a copy.
   */
  public com.zaldatro.nms.corba.servant.NMSRole1 value[] = null;

  public NMSRole1ListHolder ()
  {
  }

  public NMSRole1ListHolder (com.zaldatro.nms.corba.servant.NMSRole1[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSRole1ListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSRole1ListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRole1ListHelper.type ();
  }

}
