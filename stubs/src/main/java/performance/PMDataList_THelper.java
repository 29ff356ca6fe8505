// Stand-in for the Helper of the sequence typedef performance::PMDataList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Lacks idlj's type, insert and extract.
 */
abstract public class PMDataList_THelper
{
  private static String  _id = "IDL:performance/PMDataList_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static performance.PMData_T[] read (org.omg.CORBA.portable.InputStream istream)
  {
    performance.PMData_T[] value = null;
    value = new performance.PMData_T[istream.read_long ()];
    for (int _o = 0; _o < value.length; ++_o)
      value[_o] = performance.PMData_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, performance.PMData_T[] value)
  {
    ostream.write_long (value.length);
    for (int _i = 0; _i < value.length; ++_i)
      performance.PMData_THelper.write (ostream, value[_i]);
  }
}
