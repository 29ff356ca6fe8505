// Stand-in for the interface session::Session_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package session;

public interface Session_I extends Session_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
