/*
 * Streamable holder for one NMSRole, passing reading, writing and the type code to NMSRoleHelper.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRoleHolder implements org.omg.CORBA.portable.Streamable
{
  public com.zaldatro.nms.corba.servant.NMSRole value = null;

  public NMSRoleHolder ()
  {
  }

  public NMSRoleHolder (com.zaldatro.nms.corba.servant.NMSRole initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // This read goes through the value machinery, so the result is whatever concrete role class
    // the ORB creates for the id.
    value = com.zaldatro.nms.corba.servant.NMSRoleHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.zaldatro.nms.corba.servant.NMSRoleHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRoleHelper.type ();
  }

}
