// Stand-in for the Holder of the interface globaldefs::NamingAttributesIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

/**
 * Unlike idlj Holders, this one does not implement Streamable.
 */
public final class NamingAttributesIterator_IHolder
{
  public globaldefs.NamingAttributesIterator_I value = null;

  public NamingAttributesIterator_IHolder ()
  {
  }

  public NamingAttributesIterator_IHolder (globaldefs.NamingAttributesIterator_I initialValue)
  {
    value = initialValue;
  }
}
