// Stand-in for the enum globaldefs::ExceptionType_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

/**
 * One shared instance per code, found by from_int. Only codes 0 to 4 exist here, fewer than the
 * IDL enum defines, so from_int throws BAD_PARAM for the higher codes.
 */
public class ExceptionType_T implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 5;
  private static globaldefs.ExceptionType_T[] __array = new globaldefs.ExceptionType_T [__size];

  public static final int _EXCPT_NOT_IMPLEMENTED = 0;
  public static final globaldefs.ExceptionType_T EXCPT_NOT_IMPLEMENTED = new globaldefs.ExceptionType_T(_EXCPT_NOT_IMPLEMENTED);
  public static final int _EXCPT_INTERNAL_ERROR = 1;
  public static final globaldefs.ExceptionType_T EXCPT_INTERNAL_ERROR = new globaldefs.ExceptionType_T(_EXCPT_INTERNAL_ERROR);
  public static final int _EXCPT_INVALID_INPUT = 2;
  public static final globaldefs.ExceptionType_T EXCPT_INVALID_INPUT = new globaldefs.ExceptionType_T(_EXCPT_INVALID_INPUT);
  public static final int _EXCPT_NE_COMM_LOSS = 3;
  public static final globaldefs.ExceptionType_T EXCPT_NE_COMM_LOSS = new globaldefs.ExceptionType_T(_EXCPT_NE_COMM_LOSS);
  public static final int _EXCPT_ACCESS_DENIED = 4;
  public static final globaldefs.ExceptionType_T EXCPT_ACCESS_DENIED = new globaldefs.ExceptionType_T(_EXCPT_ACCESS_DENIED);

  public int value ()
  {
    return __value;
  }

  public static globaldefs.ExceptionType_T from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected ExceptionType_T (int value)
  {
    __value = value;
    __array[__value] = this;
  }
}
