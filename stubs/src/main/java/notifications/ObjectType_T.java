// Stand-in for the enum notifications::ObjectType_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

public class ObjectType_T implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 1;
  private static notifications.ObjectType_T[] __array = new notifications.ObjectType_T [__size];

  public static final int _OT_MANAGED_ELEMENT = 0;
  public static final notifications.ObjectType_T OT_MANAGED_ELEMENT = new notifications.ObjectType_T(_OT_MANAGED_ELEMENT);

  public int value ()
  {
    return __value;
  }

  /**
   * Only 0 passes; the full enum accepts more.
   */
  public static notifications.ObjectType_T from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected ObjectType_T (int value)
  {
    __value = value;
    __array[__value] = this;
  }
}
