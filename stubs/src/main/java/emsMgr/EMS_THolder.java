// Stand-in for the Holder of the struct emsMgr::EMS_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsMgr;

/**
 * Unlike the idlj Holder, this does not implement Streamable, so it has no _read, _write or _type.
 */
public final class EMS_THolder
{
  public emsMgr.EMS_T value = null;

  public EMS_THolder ()
  {
  }

  public EMS_THolder (emsMgr.EMS_T initialValue)
  {
    value = initialValue;
  }
}
