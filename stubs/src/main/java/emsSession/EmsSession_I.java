// Stand-in for the interface emsSession::EmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSession;

public interface EmsSession_I extends EmsSession_IOperations, session.Session_I, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
