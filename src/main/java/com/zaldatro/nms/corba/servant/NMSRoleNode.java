/*
 * Plain IDL struct of an id, a name and a path, used in NMSRole's nodes sequence; it holds no
 * logic.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRoleNode implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int)0;
  public String name = null;
  public String path = null;

  public NMSRoleNode ()
  {
  } // ctor

  public NMSRoleNode (int _id, String _name, String _path)
  {
    id = _id;
    name = _name;
    path = _path;
  } // ctor

} // class NMSRoleNode
