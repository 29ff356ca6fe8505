// Stand-in for the operations of the interface managedElement::ManagedElementIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

public interface ManagedElementIterator_IOperations
{
  boolean next_n (int how_many, managedElement.ManagedElementList_THolder list) throws globaldefs.ProcessingFailureException;
  int getLength () throws globaldefs.ProcessingFailureException;
  void destroy () throws globaldefs.ProcessingFailureException;
}
