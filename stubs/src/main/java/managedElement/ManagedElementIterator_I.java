// Stand-in for the interface managedElement::ManagedElementIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

public interface ManagedElementIterator_I extends ManagedElementIterator_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
