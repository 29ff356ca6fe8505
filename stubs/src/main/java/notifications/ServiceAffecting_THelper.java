// Stand-in for the Helper of the enum notifications::ServiceAffecting_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

/**
 * Lacks idlj's type, insert and extract.
 */
abstract public class ServiceAffecting_THelper
{
  private static String  _id = "IDL:notifications/ServiceAffecting_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static notifications.ServiceAffecting_T read (org.omg.CORBA.portable.InputStream istream)
  {
    return notifications.ServiceAffecting_T.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, notifications.ServiceAffecting_T value)
  {
    ostream.write_long (value.value ());
  }
}
