// Stand-in for the Helper of the struct CosNotification::FixedEventHeader of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

abstract public class FixedEventHeaderHelper
{
  private static String  _id = "IDL:CosNotification/FixedEventHeader:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.FixedEventHeader read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.FixedEventHeader value = new CosNotification.FixedEventHeader ();
    value.event_type = CosNotification.EventTypeHelper.read (istream);
    value.event_name = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.FixedEventHeader value)
  {
    CosNotification.EventTypeHelper.write (ostream, value.event_type);
    ostream.write_string (value.event_name);
  }
}
