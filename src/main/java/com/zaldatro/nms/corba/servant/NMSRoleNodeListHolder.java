/*
 * Streamable holder for the NMSRoleNode array that NMSRole uses as its nodes list, passing stream
 * work to NMSRoleNodeListHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRoleNodeListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces the whole array, and the second constructor stores the caller's
   * array itself.
   */
  public com.zaldatro.nms.corba.servant.NMSRoleNode value[] = null;

  public NMSRoleNodeListHolder ()
  {
  }

  public NMSRoleNodeListHolder (com.zaldatro.nms.corba.servant.NMSRoleNode[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.type ();
  }

}
