// Stand-in for the Helper of the struct CosNotification::EventHeader of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

abstract public class EventHeaderHelper
{
  private static String  _id = "IDL:CosNotification/EventHeader:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.EventHeader read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.EventHeader value = new CosNotification.EventHeader ();
    value.fixed_header = CosNotification.FixedEventHeaderHelper.read (istream);
    value.variable_header = CosNotification.PropertySeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.EventHeader value)
  {
    CosNotification.FixedEventHeaderHelper.write (ostream, value.fixed_header);
    CosNotification.PropertySeqHelper.write (ostream, value.variable_header);
  }
}
