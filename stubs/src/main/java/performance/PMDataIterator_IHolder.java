// Stand-in for the Holder of the interface performance::PMDataIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Unlike idlj's, not Streamable.
 */
public final class PMDataIterator_IHolder
{
  public performance.PMDataIterator_I value = null;

  public PMDataIterator_IHolder ()
  {
  }

  public PMDataIterator_IHolder (performance.PMDataIterator_I initialValue)
  {
    value = initialValue;
  }
}
