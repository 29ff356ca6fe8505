// Stand-in for the Helper of the sequence typedef notifications::EventList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

/**
 * Lacks idlj's type, insert and extract.
 */
abstract public class EventList_THelper
{
  private static String  _id = "IDL:notifications/EventList_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.StructuredEvent[] read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.StructuredEvent[] value = null;
    value = new CosNotification.StructuredEvent[istream.read_long ()];
    for (int _o = 0; _o < value.length; ++_o)
      value[_o] = CosNotification.StructuredEventHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.StructuredEvent[] value)
  {
    ostream.write_long (value.length);
    for (int _i = 0; _i < value.length; ++_i)
      CosNotification.StructuredEventHelper.write (ostream, value[_i]);
  }
}
