/*
 * Carries an NMSEventData array for CORBA out and inout parameters. Unlike NMSEventDataListHolder,
 * it marshals the array and takes its type code through NMSEventObjectListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSEventObjectListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEventData value[] = null;

  public NMSEventObjectListHolder ()
  {
  }

  public NMSEventObjectListHolder (com.zaldatro.nms.corba.servant.NMSEventData[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value wholesale with the array the helper decodes.
    value = com.zaldatro.nms.corba.servant.NMSEventObjectListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventObjectListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventObjectListHelper.type ();
  }

}
