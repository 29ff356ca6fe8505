/*
 * Holds one FailureException so it can travel as a CORBA out or inout parameter. _read replaces
 * value with what FailureExceptionHelper decodes, and _write encodes the current value.
 */
package com.zaldatro.nms.corba.ems;

public final class FailureExceptionHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.ems.FailureException value = null;

  public FailureExceptionHolder ()
  {
  }

  public FailureExceptionHolder (com.zaldatro.nms.corba.ems.FailureException initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.ems.FailureExceptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.ems.FailureExceptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.ems.FailureExceptionHelper.type ();
  }

}
