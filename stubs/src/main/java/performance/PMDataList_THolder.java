// Stand-in for the Holder of the sequence typedef performance::PMDataList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Unlike idlj's, not Streamable.
 */
public final class PMDataList_THolder
{
  public performance.PMData_T[] value = null;

  public PMDataList_THolder ()
  {
  }

  public PMDataList_THolder (performance.PMData_T[] initialValue)
  {
    value = initialValue;
  }
}
