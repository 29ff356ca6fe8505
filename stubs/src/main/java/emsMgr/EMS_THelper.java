// Stand-in for the Helper of the struct emsMgr::EMS_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsMgr;

abstract public class EMS_THelper
{
  private static String  _id = "IDL:emsMgr/EMS_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static emsMgr.EMS_T read (org.omg.CORBA.portable.InputStream istream)
  {
    emsMgr.EMS_T value = new emsMgr.EMS_T ();
    value.name = globaldefs.NVSList_THelper.read (istream);
    value.userLabel = istream.read_string ();
    value.nativeEMSName = istream.read_string ();
    value.owner = istream.read_string ();
    value.emsVersion = istream.read_string ();
    value.type = istream.read_string ();
    value.additionalInfo = globaldefs.NVSList_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, emsMgr.EMS_T value)
  {
    globaldefs.NVSList_THelper.write (ostream, value.name);
    ostream.write_string (value.userLabel);
    ostream.write_string (value.nativeEMSName);
    ostream.write_string (value.owner);
    ostream.write_string (value.emsVersion);
    ostream.write_string (value.type);
    globaldefs.NVSList_THelper.write (ostream, value.additionalInfo);
  }
}
