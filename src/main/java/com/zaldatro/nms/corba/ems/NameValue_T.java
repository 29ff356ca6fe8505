/*
 * A pair of name and value strings, used as the filters of the trap and alarm queries and as the
 * settings passed to setMibParameters; both start null.
 */
package com.zaldatro.nms.corba.ems;

public final class NameValue_T implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;

  public NameValue_T ()
  {
  } // ctor

  public NameValue_T (String _name, String _value)
  {
    name = _name;
    value = _value;
  } // ctor

} // class NameValue_T
