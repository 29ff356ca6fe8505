/*
 * Java mapping of a four-valued IDL enum. Each constant is a singleton registered under its int
 * value, from_int maps a wire value back to that singleton, and value returns the int used for
 * marshalling.
 */
package com.zaldatro.nms.corba.servant;

public class ExceptionType implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 4;
  /**
   * Must be declared before the constants below: static initialisers run in order, and each
   * constructor stores itself in this array.
   */
  private static com.zaldatro.nms.corba.servant.ExceptionType[] __array = new com.zaldatro.nms.corba.servant.ExceptionType [__size];

  public static final int _ACCESS_DENIED = 0;
  public static final com.zaldatro.nms.corba.servant.ExceptionType ACCESS_DENIED = new com.zaldatro.nms.corba.servant.ExceptionType(_ACCESS_DENIED);
  public static final int _ENTITY_NOT_FOUND = 1;
  public static final com.zaldatro.nms.corba.servant.ExceptionType ENTITY_NOT_FOUND = new com.zaldatro.nms.corba.servant.ExceptionType(_ENTITY_NOT_FOUND);
  public static final int _INVALID_INPUT = 2;
  public static final com.zaldatro.nms.corba.servant.ExceptionType INVALID_INPUT = new com.zaldatro.nms.corba.servant.ExceptionType(_INVALID_INPUT);
  public static final int _OPERATION_FAILED = 3;
  public static final com.zaldatro.nms.corba.servant.ExceptionType OPERATION_FAILED = new com.zaldatro.nms.corba.servant.ExceptionType(_OPERATION_FAILED);

  public int value ()
  {
    return __value;
  }

  public static com.zaldatro.nms.corba.servant.ExceptionType from_int (int value)
  {
    // Accepts only 0 to 3. For example, from_int(2) returns INVALID_INPUT and from_int(4) throws
    // BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected ExceptionType (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class ExceptionType
