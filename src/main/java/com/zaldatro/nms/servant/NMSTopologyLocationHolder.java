/*
 * Holds one NMSTopologyLocation for out and inout CORBA arguments, with NMSTopologyLocationHelper
 * handling reading, writing and the TypeCode.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyLocationHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set by a constructor or by _read.
   */
  public com.zaldatro.nms.servant.NMSTopologyLocation value = null;

  public NMSTopologyLocationHolder ()
  {
  }

  public NMSTopologyLocationHolder (com.zaldatro.nms.servant.NMSTopologyLocation initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.servant.NMSTopologyLocationHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyLocationHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyLocationHelper.type ();
  }

}
