// Stand-in for the Helper of the enum globaldefs::ExceptionType_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

abstract public class ExceptionType_THelper
{
  private static String  _id = "IDL:globaldefs/ExceptionType_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static globaldefs.ExceptionType_T read (org.omg.CORBA.portable.InputStream istream)
  {
    return globaldefs.ExceptionType_T.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, globaldefs.ExceptionType_T value)
  {
    ostream.write_long (value.value ());
  }
}
