// Stand-in for the Helper of the enum managedElement::CommunicationState_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

abstract public class CommunicationState_THelper
{
  private static String  _id = "IDL:managedElement/CommunicationState_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static managedElement.CommunicationState_T read (org.omg.CORBA.portable.InputStream istream)
  {
    return managedElement.CommunicationState_T.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, managedElement.CommunicationState_T value)
  {
    ostream.write_long (value.value ());
  }
}
