/*
 * Carries an NMSTopologyDevice array in and out of CORBA calls, and the wire format lives in
 * NMSTopologyDeviceListHelper because reading, writing and the TypeCode all go through it.
 */
package com.zaldatro.nms.servant;

public final class NMSTopologyDeviceListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.servant.NMSTopologyDevice value[] = null;

  public NMSTopologyDeviceListHolder ()
  {
  }

  public NMSTopologyDeviceListHolder (com.zaldatro.nms.servant.NMSTopologyDevice[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Assigns a fresh array from the stream, so an array passed to the constructor is dropped, not
    // refilled.
    value = com.zaldatro.nms.servant.NMSTopologyDeviceListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.servant.NMSTopologyDeviceListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyDeviceListHelper.type ();
  }

}
