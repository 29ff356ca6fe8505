/*
 * Streamable holder for one NMSRole1; reading, writing and the type code all go through
 * NMSRole1Helper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRole1Holder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null and is replaced, not filled, each time _read runs; _write passes it on as it
   * stands.
   */
  public com.zaldatro.nms.corba.servant.NMSRole1 value = null;

  public NMSRole1Holder ()
  {
  }

  public NMSRole1Holder (com.zaldatro.nms.corba.servant.NMSRole1 initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSRole1Helper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSRole1Helper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRole1Helper.type ();
  }

}
