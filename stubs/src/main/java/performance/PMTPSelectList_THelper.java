// Stand-in for the Helper of the sequence typedef performance::PMTPSelectList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

abstract public class PMTPSelectList_THelper
{
  private static String  _id = "IDL:performance/PMTPSelectList_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static performance.PMTPSelect_T[] read (org.omg.CORBA.portable.InputStream istream)
  {
    performance.PMTPSelect_T[] value = null;
    value = new performance.PMTPSelect_T[istream.read_long ()];
    for (int _o = 0; _o < value.length; ++_o)
      value[_o] = performance.PMTPSelect_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, performance.PMTPSelect_T[] value)
  {
    ostream.write_long (value.length);
    for (int _i = 0; _i < value.length; ++_i)
      performance.PMTPSelect_THelper.write (ostream, value[_i]);
  }
}
