// Stand-in for the Helper of the struct CosNotification::EventType of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

abstract public class EventTypeHelper
{
  private static String  _id = "IDL:CosNotification/EventType:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.EventType read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.EventType value = new CosNotification.EventType ();
    value.domain_name = istream.read_string ();
    value.type_name = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.EventType value)
  {
    ostream.write_string (value.domain_name);
    ostream.write_string (value.type_name);
  }
}
