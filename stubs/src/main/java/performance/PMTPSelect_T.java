// Stand-in for the struct performance::PMTPSelect_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

public final class PMTPSelect_T implements org.omg.CORBA.portable.IDLEntity
{
  public globaldefs.NameAndStringValue_T[] name = null;
  public short[] layerRateList = null;
  public String[] pMLocationList = null;
  public String[] granularityList = null;

  public PMTPSelect_T ()
  {
  }

  public PMTPSelect_T (globaldefs.NameAndStringValue_T[] _name, short[] _layerRateList, String[] _pMLocationList, String[] _granularityList)
  {
    name = _name;
    layerRateList = _layerRateList;
    pMLocationList = _pMLocationList;
    granularityList = _granularityList;
  }
}
