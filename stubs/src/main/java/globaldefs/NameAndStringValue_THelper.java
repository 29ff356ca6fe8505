// Stand-in for the Helper of the struct globaldefs::NameAndStringValue_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

abstract public class NameAndStringValue_THelper
{
  private static String  _id = "IDL:globaldefs/NameAndStringValue_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static globaldefs.NameAndStringValue_T read (org.omg.CORBA.portable.InputStream istream)
  {
    globaldefs.NameAndStringValue_T value = new globaldefs.NameAndStringValue_T ();
    value.name = istream.read_string ();
    value.value = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, globaldefs.NameAndStringValue_T value)
  {
    ostream.write_string (value.name);
    ostream.write_string (value.value);
  }
}
