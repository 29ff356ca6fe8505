// Stand-in for the interface common::Common_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package common;

public interface Common_I extends Common_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
