// Stand-in for the Helper of the sequence typedef managedElement::ManagedElementList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

abstract public class ManagedElementList_THelper
{
  private static String  _id = "IDL:managedElement/ManagedElementList_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static managedElement.ManagedElement_T[] read (org.omg.CORBA.portable.InputStream istream)
  {
    managedElement.ManagedElement_T[] value = null;
    value = new managedElement.ManagedElement_T[istream.read_long ()];
    for (int _o = 0; _o < value.length; ++_o)
      value[_o] = managedElement.ManagedElement_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, managedElement.ManagedElement_T[] value)
  {
    ostream.write_long (value.length);
    for (int _i = 0; _i < value.length; ++_i)
      managedElement.ManagedElement_THelper.write (ostream, value[_i]);
  }
}
