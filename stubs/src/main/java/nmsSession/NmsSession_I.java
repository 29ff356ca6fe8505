// Stand-in for the interface nmsSession::NmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package nmsSession;

public interface NmsSession_I extends NmsSession_IOperations, session.Session_I, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
