/*
 * Plain IDL struct holding an id and a name, with no marshalling logic of its own.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSRole1 implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int)0;
  public String name = null;

  public NMSRole1 ()
  {
  } // ctor

  public NMSRole1 (int _id, String _name)
  {
    id = _id;
    name = _name;
  } // ctor

} // class NMSRole1
