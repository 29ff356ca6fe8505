// Stand-in for the Helper of the struct managedElement::ManagedElement_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

/**
 * Unlike the Helper idlj generates, this one has no type, insert or extract, so it cannot give the
 * TypeCode of ManagedElement_T or put a value into or take one out of a CORBA Any.
 */
abstract public class ManagedElement_THelper
{
  private static String  _id = "IDL:managedElement/ManagedElement_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static managedElement.ManagedElement_T read (org.omg.CORBA.portable.InputStream istream)
  {
    managedElement.ManagedElement_T value = new managedElement.ManagedElement_T ();
    value.name = globaldefs.NVSList_THelper.read (istream);
    value.userLabel = istream.read_string ();
    value.nativeEMSName = istream.read_string ();
    value.owner = istream.read_string ();
    value.location = istream.read_string ();
    value.version = istream.read_string ();
    value.productName = istream.read_string ();
    value.communicationState = managedElement.CommunicationState_THelper.read (istream);
    value.emsInSyncState = istream.read_boolean ();
    value.supportedRates = new short[istream.read_long ()];
    istream.read_short_array (value.supportedRates, 0, value.supportedRates.length);
    value.additionalInfo = globaldefs.NVSList_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, managedElement.ManagedElement_T value)
  {
    globaldefs.NVSList_THelper.write (ostream, value.name);
    ostream.write_string (value.userLabel);
    ostream.write_string (value.nativeEMSName);
    ostream.write_string (value.owner);
    ostream.write_string (value.location);
    ostream.write_string (value.version);
    ostream.write_string (value.productName);
    managedElement.CommunicationState_THelper.write (ostream, value.communicationState);
    ostream.write_boolean (value.emsInSyncState);
    ostream.write_long (value.supportedRates.length);
    ostream.write_short_array (value.supportedRates, 0, value.supportedRates.length);
    globaldefs.NVSList_THelper.write (ostream, value.additionalInfo);
  }
}
