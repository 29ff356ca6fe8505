/*
 * Streamable holder for an NMSRole array; reading, writing and the type code go through
 * NMSRoleListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRoleListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces the array, and the second constructor keeps the caller's array
   * itself, not a copy.
   */
  public com.zaldatro.nms.corba.servant.NMSRole value[] = null;

  public NMSRoleListHolder ()
  {
  }

  public NMSRoleListHolder (com.zaldatro.nms.corba.servant.NMSRole[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSRoleListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSRoleListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRoleListHelper.type ();
  }

}
