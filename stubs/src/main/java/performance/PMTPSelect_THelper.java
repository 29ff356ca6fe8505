// Stand-in for the Helper of the struct performance::PMTPSelect_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Unlike the idlj Helper, this stub lacks type, insert and extract, so it offers no TypeCode and
 * cannot move a PMTPSelect_T into or out of a CORBA Any.
 */
abstract public class PMTPSelect_THelper
{
  private static String  _id = "IDL:performance/PMTPSelect_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static performance.PMTPSelect_T read (org.omg.CORBA.portable.InputStream istream)
  {
    performance.PMTPSelect_T value = new performance.PMTPSelect_T ();
    value.name = globaldefs.NVSList_THelper.read (istream);
    value.layerRateList = new short[istream.read_long ()];
    istream.read_short_array (value.layerRateList, 0, value.layerRateList.length);
    value.pMLocationList = new String[istream.read_long ()];
    for (int _o = 0; _o < value.pMLocationList.length; ++_o)
      value.pMLocationList[_o] = istream.read_string ();
    value.granularityList = new String[istream.read_long ()];
    for (int _o = 0; _o < value.granularityList.length; ++_o)
      value.granularityList[_o] = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, performance.PMTPSelect_T value)
  {
    globaldefs.NVSList_THelper.write (ostream, value.name);
    ostream.write_long (value.layerRateList.length);
    ostream.write_short_array (value.layerRateList, 0, value.layerRateList.length);
    ostream.write_long (value.pMLocationList.length);
    for (int _i = 0; _i < value.pMLocationList.length; ++_i)
      ostream.write_string (value.pMLocationList[_i]);
    ostream.write_long (value.granularityList.length);
    for (int _i = 0; _i < value.granularityList.length; ++_i)
      ostream.write_string (value.granularityList[_i]);
  }
}
