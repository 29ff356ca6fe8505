// Stand-in for the Holder of the sequence typedef performance::PMTPSelectList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Unlike the idlj Holder, this one does not implement Streamable and has no _read, _write or
 * _type; only value is here.
 */
public final class PMTPSelectList_THolder
{
  public performance.PMTPSelect_T[] value = null;

  public PMTPSelectList_THolder ()
  {
  }

  public PMTPSelectList_THolder (performance.PMTPSelect_T[] initialValue)
  {
    value = initialValue;
  }
}
