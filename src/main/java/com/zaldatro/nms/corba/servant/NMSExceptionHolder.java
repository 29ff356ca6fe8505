/*
 * Boxes an NMSException for CORBA out and inout parameters and for stream transfer, with
 * NMSExceptionHelper doing the reading, writing and TypeCode lookup.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSException value = null;

  public NMSExceptionHolder ()
  {
  }

  public NMSExceptionHolder (com.zaldatro.nms.corba.servant.NMSException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with an exception built from the stream.
    value = com.zaldatro.nms.corba.servant.NMSExceptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSExceptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSExceptionHelper.type ();
  }

}
