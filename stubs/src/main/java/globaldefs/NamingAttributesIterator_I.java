// Stand-in for the interface globaldefs::NamingAttributesIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

public interface NamingAttributesIterator_I extends NamingAttributesIterator_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
