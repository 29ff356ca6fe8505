// Stand-in for the Helper of the struct performance::PMMeasurement_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Unlike the idlj Helper, this one has no type, insert or extract, so the struct cannot go into an
 * Any.
 */
abstract public class PMMeasurement_THelper
{
  private static String  _id = "IDL:performance/PMMeasurement_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static performance.PMMeasurement_T read (org.omg.CORBA.portable.InputStream istream)
  {
    performance.PMMeasurement_T value = new performance.PMMeasurement_T ();
    value.pmParameterName = istream.read_string ();
    value.pmLocation = istream.read_string ();
    value.value = istream.read_float ();
    value.unit = istream.read_string ();
    value.intervalStatus = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, performance.PMMeasurement_T value)
  {
    ostream.write_string (value.pmParameterName);
    ostream.write_string (value.pmLocation);
    ostream.write_float (value.value);
    ostream.write_string (value.unit);
    ostream.write_string (value.intervalStatus);
  }
}
