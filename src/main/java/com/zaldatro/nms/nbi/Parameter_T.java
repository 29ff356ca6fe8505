package com.zaldatro.nms.nbi;

/**
 * One card parameter: its name, current value, the values it may take and whether it is read-only.
 */
public final class Parameter_T implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;
  /**
   * Sent as a StringList_T, so it must be non-null when written; an empty array encodes as count
   * 0.
   */
  public String[] options = null;
  public boolean isReadOnly = false;

  /**
   * Parameter_THelper.read creates the value with this constructor and then assigns each field.
   */
  public Parameter_T ()
  {
  } // ctor

  public Parameter_T (String _name, String _value, String[] _options, boolean _isReadOnly)
  {
    name = _name;
    value = _value;
    options = _options;
    isReadOnly = _isReadOnly;
  } // ctor

} // class Parameter_T
