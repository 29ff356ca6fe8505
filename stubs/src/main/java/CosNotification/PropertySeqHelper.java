// Stand-in for the Helper of the sequence typedef CosNotification::PropertySeq of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

abstract public class PropertySeqHelper
{
  private static String  _id = "IDL:CosNotification/PropertySeq:1.0";

  public static String id ()
  {
    return _id;
  }

  public static CosNotification.Property[] read (org.omg.CORBA.portable.InputStream istream)
  {
    CosNotification.Property[] value = null;
    value = new CosNotification.Property[istream.read_long ()];
    for (int _o = 0; _o < value.length; ++_o)
      value[_o] = CosNotification.PropertyHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CosNotification.Property[] value)
  {
    ostream.write_long (value.length);
    for (int _i = 0; _i < value.length; ++_i)
      CosNotification.PropertyHelper.write (ostream, value[_i]);
  }
}
