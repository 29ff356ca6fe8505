// Stand-in for the Holder of the struct managedElement::ManagedElement_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

/**
 * Unlike idlj's Holder, this is not Streamable: it has no _read, _write or _type.
 */
public final class ManagedElement_THolder
{
  public managedElement.ManagedElement_T value = null;

  public ManagedElement_THolder ()
  {
  }

  public ManagedElement_THolder (managedElement.ManagedElement_T initialValue)
  {
    value = initialValue;
  }
}
