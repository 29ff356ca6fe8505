// Stand-in for the Helper of the struct CosNotification::Property of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

abstract public class PropertyHelper
{
  private static String  _id = "IDL:CosNotification/Property:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.Property read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.Property value = new CosNotification.Property ();
    value.name = istream.read_string ();
    value.value = istream.read_any ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.Property value)
  {
    ostream.write_string (value.name);
    ostream.write_any (value.value);
  }
}
