// Stand-in for the enum notifications::ServiceAffecting_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

public class ServiceAffecting_T implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 3;
  private static notifications.ServiceAffecting_T[] __array = new notifications.ServiceAffecting_T [__size];

  public static final int _SA_UNKNOWN = 0;
  public static final notifications.ServiceAffecting_T SA_UNKNOWN = new notifications.ServiceAffecting_T(_SA_UNKNOWN);
  public static final int _SA_SERVICE_AFFECTING = 1;
  public static final notifications.ServiceAffecting_T SA_SERVICE_AFFECTING = new notifications.ServiceAffecting_T(_SA_SERVICE_AFFECTING);
  public static final int _SA_NON_SERVICE_AFFECTING = 2;
  public static final notifications.ServiceAffecting_T SA_NON_SERVICE_AFFECTING = new notifications.ServiceAffecting_T(_SA_NON_SERVICE_AFFECTING);

  public int value ()
  {
    return __value;
  }

  public static notifications.ServiceAffecting_T from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected ServiceAffecting_T (int value)
  {
    __value = value;
    __array[__value] = this;
  }
}
