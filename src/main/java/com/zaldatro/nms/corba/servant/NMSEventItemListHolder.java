package com.zaldatro.nms.corba.servant;

/**
 * Carries an NMSEventItem array for CORBA out and inout parameters. NMSEventItemListHelper
 * marshals the whole sequence and supplies its type code.
 */
public final class NMSEventItemListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSEventItem value[] = null;

  public NMSEventItemListHolder ()
  {
  }

  public NMSEventItemListHolder (com.zaldatro.nms.corba.servant.NMSEventItem[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the array reference wholesale with what the helper decodes; the old array is not
    // modified.
    value = com.zaldatro.nms.corba.servant.NMSEventItemListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSEventItemListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventItemListHelper.type ();
  }

}
