// Stand-in for the Holder of the sequence typedef managedElement::ManagedElementList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

public final class ManagedElementList_THolder
{
  public managedElement.ManagedElement_T[] value = null;

  public ManagedElementList_THolder ()
  {
  }

  /**
   * Unlike idlj's Holder, this is not Streamable: it has no _read, _write or _type.
   */
  public ManagedElementList_THolder (managedElement.ManagedElement_T[] initialValue)
  {
    value = initialValue;
  }
}
