/*
 * Holds an NMSTopologyLocation array for out and inout CORBA arguments, while
 * NMSTopologyLocationListHelper does the marshalling and provides the TypeCode.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyLocationListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.servant.NMSTopologyLocation value[] = null;

  public NMSTopologyLocationListHolder ()
  {
  }

  public NMSTopologyLocationListHolder (com.zaldatro.nms.servant.NMSTopologyLocation[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the array reference outright rather than filling the existing array.
    value = com.zaldatro.nms.servant.NMSTopologyLocationListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyLocationListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyLocationListHelper.type ();
  }

}
