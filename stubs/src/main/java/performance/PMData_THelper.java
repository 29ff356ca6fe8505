// Stand-in for the Helper of the struct performance::PMData_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Lacks idlj's type, insert and extract; no Any support.
 */
abstract public class PMData_THelper
{
  private static String  _id = "IDL:performance/PMData_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static performance.PMData_T read (org.omg.CORBA.portable.InputStream istream)
  {
    performance.PMData_T value = new performance.PMData_T ();
    value.tpName = globaldefs.NVSList_THelper.read (istream);
    value.layerRate = istream.read_short ();
    value.granularity = istream.read_string ();
    value.retrievalTime = istream.read_string ();
    value.pmMeasurementList = new performance.PMMeasurement_T[istream.read_long ()];
    for (int _o = 0; _o < value.pmMeasurementList.length; ++_o)
      value.pmMeasurementList[_o] = performance.PMMeasurement_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, performance.PMData_T value)
  {
    globaldefs.NVSList_THelper.write (ostream, value.tpName);
    ostream.write_short (value.layerRate);
    ostream.write_string (value.granularity);
    ostream.write_string (value.retrievalTime);
    ostream.write_long (value.pmMeasurementList.length);
    for (int _i = 0; _i < value.pmMeasurementList.length; ++_i)
      performance.PMMeasurement_THelper.write (ostream, value.pmMeasurementList[_i]);
  }
}
