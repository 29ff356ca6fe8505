/*
 * Holds an array of NMSWorker references for CORBA out and inout parameters. Reading, writing and
 * the type code delegate to NMSWorkerListHelper, and the array starts as null.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWorkerListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSWorker value[] = null;

  public NMSWorkerListHolder ()
  {
  }

  public NMSWorkerListHolder (com.zaldatro.nms.corba.servant.NMSWorker[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSWorkerListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSWorkerListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSWorkerListHelper.type ();
  }

}
