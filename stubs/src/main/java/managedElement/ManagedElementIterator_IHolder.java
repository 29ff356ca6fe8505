// Stand-in for the Holder of the interface managedElement::ManagedElementIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

/**
 * Unlike idlj Holders, this one does not implement Streamable.
 */
public final class ManagedElementIterator_IHolder
{
  public managedElement.ManagedElementIterator_I value = null;

  public ManagedElementIterator_IHolder ()
  {
  }

  public ManagedElementIterator_IHolder (managedElement.ManagedElementIterator_I initialValue)
  {
    value = initialValue;
  }
}
