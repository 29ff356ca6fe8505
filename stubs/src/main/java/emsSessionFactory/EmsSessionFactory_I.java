// Stand-in for the interface emsSessionFactory::EmsSessionFactory_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSessionFactory;

public interface EmsSessionFactory_I extends EmsSessionFactory_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
