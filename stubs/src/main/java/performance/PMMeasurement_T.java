// Stand-in for the struct performance::PMMeasurement_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

public final class PMMeasurement_T implements org.omg.CORBA.portable.IDLEntity
{
  public String pmParameterName = null;
  public String pmLocation = null;
  public float value = 0;
  public String unit = null;
  public String intervalStatus = null;

  public PMMeasurement_T ()
  {
  }

  public PMMeasurement_T (String _pmParameterName, String _pmLocation, float _value, String _unit, String _intervalStatus)
  {
    pmParameterName = _pmParameterName;
    pmLocation = _pmLocation;
    value = _value;
    unit = _unit;
    intervalStatus = _intervalStatus;
  }
}
