package com.zaldatro.nms.corba.servant;

/**
 * Holds one NMSImage for CORBA out and inout parameters. Reading, writing and the type code go
 * through NMSImageHelper, and the holder simply stores the value.
 */
public final class NMSImageHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public com.zaldatro.nms.corba.servant.NMSImage value = null;

  public NMSImageHolder ()
  {
  }

  public NMSImageHolder (com.zaldatro.nms.corba.servant.NMSImage initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSImageHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSImageHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSImageHelper.type ();
  }

}
