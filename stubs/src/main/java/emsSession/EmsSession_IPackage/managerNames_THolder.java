// Stand-in for the Holder of the sequence typedef emsSession.EmsSession_IPackage::managerNames_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSession.EmsSession_IPackage;

/**
 * Unlike the idlj Holder, this does not implement Streamable, so it has no _read, _write or _type.
 */
public final class managerNames_THolder
{
  public String[] value = null;

  public managerNames_THolder ()
  {
  }

  public managerNames_THolder (String[] initialValue)
  {
    value = initialValue;
  }
}
