// Stand-in for the struct performance::PMData_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

public final class PMData_T implements org.omg.CORBA.portable.IDLEntity
{
  public globaldefs.NameAndStringValue_T[] tpName = null;
  public short layerRate = 0;
  public String granularity = null;
  public String retrievalTime = null;
  public performance.PMMeasurement_T[] pmMeasurementList = null;

  public PMData_T ()
  {
  }

  public PMData_T (globaldefs.NameAndStringValue_T[] _tpName, short _layerRate, String _granularity, String _retrievalTime, performance.PMMeasurement_T[] _pmMeasurementList)
  {
    tpName = _tpName;
    layerRate = _layerRate;
    granularity = _granularity;
    retrievalTime = _retrievalTime;
    pmMeasurementList = _pmMeasurementList;
  }
}
