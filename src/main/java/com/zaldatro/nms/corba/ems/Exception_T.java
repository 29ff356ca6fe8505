/*
 * Enumerates the four Exception_T categories as singleton instances. Each instance registers
 * itself in a static array under its integer code, so from_int can map a wire value back to the
 * same instance.
 */
package com.zaldatro.nms.corba.ems;

public class Exception_T implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  /**
   * __size and __array are declared before the constants so the array already exists when each
   * constant's constructor stores itself; declared after them, the array would still be null.
   */
  private static int __size = 4;
  private static Exception_T[] __array = new Exception_T [__size];

  public static final int _EXCEPTION_ACCESS_DEINED = 0;
  public static final Exception_T EXCEPTION_ACCESS_DEINED = new Exception_T(_EXCEPTION_ACCESS_DEINED);
  public static final int _EXCEPTION_ENTITY_NOT_FOUND = 1;
  public static final Exception_T EXCEPTION_ENTITY_NOT_FOUND = new Exception_T(_EXCEPTION_ENTITY_NOT_FOUND);
  public static final int _EXCEPTION_INVALID_INPUT = 2;
  public static final Exception_T EXCEPTION_INVALID_INPUT = new Exception_T(_EXCEPTION_INVALID_INPUT);
  public static final int _EXCEPTION_OPERATION_FAILED = 3;
  public static final Exception_T EXCEPTION_OPERATION_FAILED = new Exception_T(_EXCEPTION_OPERATION_FAILED);

  public int value ()
  {
    return __value;
  }

  public static Exception_T from_int (int value)
  {
    // Codes 0 to 3 return the shared instance, so from_int(2) gives EXCEPTION_INVALID_INPUT, while
    // 4 or -1 throws BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected Exception_T (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class Exception_T
