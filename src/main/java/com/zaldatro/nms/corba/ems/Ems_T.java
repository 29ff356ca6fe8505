/*
 * The record returned by getEms, holding only a version string that is null by default.
 */
package com.zaldatro.nms.corba.ems;

public final class Ems_T implements org.omg.CORBA.portable.IDLEntity
{
  public String version = null;

  public Ems_T ()
  {
  } // ctor

  public Ems_T (String _version)
  {
    version = _version;
  } // ctor

} // class Ems_T
