/*
 * Streamable holder for one NMSRoleNode, passing reading, writing and the type code to
 * NMSRoleNodeHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRoleNodeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces it with a newly read node, and _write passes the current value to
   * the helper unchanged.
   */
  public com.zaldatro.nms.corba.servant.NMSRoleNode value = null;

  public NMSRoleNodeHolder ()
  {
  }

  public NMSRoleNodeHolder (com.zaldatro.nms.corba.servant.NMSRoleNode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.zaldatro.nms.corba.servant.NMSRoleNodeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSRoleNodeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRoleNodeHelper.type ();
  }

}
