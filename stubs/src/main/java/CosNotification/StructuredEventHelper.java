// Stand-in for the Helper of the struct CosNotification::StructuredEvent of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

abstract public class StructuredEventHelper
{
  private static String  _id = "IDL:CosNotification/StructuredEvent:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.StructuredEvent read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.StructuredEvent value = new CosNotification.StructuredEvent ();
    value.header = CosNotification.EventHeaderHelper.read (istream);
    value.filterable_data = CosNotification.PropertySeqHelper.read (istream);
    value.remainder_of_body = istream.read_any ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.StructuredEvent value)
  {
    CosNotification.EventHeaderHelper.write (ostream, value.header);
    CosNotification.PropertySeqHelper.write (ostream, value.filterable_data);
    ostream.write_any (value.remainder_of_body);
  }
}
