/*
 * Role valuetype that marshals its own state by hand: seven scalar fields, then the users, devices
 * and nodes sequences through their list helpers. _read and _write must keep the same order, and
 * that order also matches the members listed in NMSRoleHelper.type().
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSRole implements org.omg.CORBA.portable.StreamableValue
{

    public int id = 0;
    public String name = null;
    public String description = null;
    public int privilege = (int)0;
    public int user = (int)0;
    public int device = (int)0;
    public int tree = (int)0;
    public com.zaldatro.nms.corba.servant.NMSUser1 users[] = null;
    public com.zaldatro.nms.corba.servant.NMSDevice1 devices[] = null;
    public com.zaldatro.nms.corba.servant.NMSRoleNode nodes[] = null;

  /**
   * Lists only this type's own repository id.
   */
  private static String [] __truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSRoleHelper.id ()
  };

  public String[] _truncatable_ids() {
    return __truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Reading begins directly with id, because this valuetype has no base state to read first.
    id = istream.read_long ();
    name = istream.read_wstring ();
    description = istream.read_wstring ();
    privilege = istream.read_long ();
    user = istream.read_long ();
    device = istream.read_long ();
    tree = istream.read_long ();
    users = com.zaldatro.nms.corba.servant.NMSUser1ListHelper.read (istream);
    devices = com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.read (istream);
    nodes = com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.read (istream);
  }

  /**
   * Field order here is the wire format; a new field must go at the same place in _read and in
   * NMSRoleHelper.type().
   */
  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (id);
    ostream.write_wstring (name);
    ostream.write_wstring (description);
    ostream.write_long (privilege);
    ostream.write_long (user);
    ostream.write_long (device);
    ostream.write_long (tree);
    com.zaldatro.nms.corba.servant.NMSUser1ListHelper.write (ostream, users);
    com.zaldatro.nms.corba.servant.NMSDevice1ListHelper.write (ostream, devices);
    com.zaldatro.nms.corba.servant.NMSRoleNodeListHelper.write (ostream, nodes);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSRoleHelper.type ();
  }
} // class NMSRole
