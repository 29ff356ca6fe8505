package com.zaldatro.nms.corba.servant;

/**
 * Carries an NMSImage array for CORBA out and inout arguments. NMSImageListHelper marshals the
 * sequence and supplies its type code.
 */
public final class NMSImageListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSImage value[] = null;

  public NMSImageListHolder ()
  {
  }

  public NMSImageListHolder (com.zaldatro.nms.corba.servant.NMSImage[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the array reference with the decoded one.
    value = com.zaldatro.nms.corba.servant.NMSImageListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSImageListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSImageListHelper.type ();
  }

}
