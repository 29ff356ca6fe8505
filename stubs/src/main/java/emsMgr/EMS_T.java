// Stand-in for the struct emsMgr::EMS_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsMgr;

public final class EMS_T implements org.omg.CORBA.portable.IDLEntity
{
  public globaldefs.NameAndStringValue_T[] name = null;
  public String userLabel = null;
  public String nativeEMSName = null;
  public String owner = null;
  public String emsVersion = null;
  public String type = null;
  public globaldefs.NameAndStringValue_T[] additionalInfo = null;

  public EMS_T ()
  {
  }

  public EMS_T (globaldefs.NameAndStringValue_T[] _name, String _userLabel, String _nativeEMSName, String _owner, String _emsVersion, String _type, globaldefs.NameAndStringValue_T[] _additionalInfo)
  {
    name = _name;
    userLabel = _userLabel;
    nativeEMSName = _nativeEMSName;
    owner = _owner;
    emsVersion = _emsVersion;
    type = _type;
    additionalInfo = _additionalInfo;
  }
}
