// Stand-in for the interface emsMgr::EMSMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsMgr;

public interface EMSMgr_I extends EMSMgr_IOperations, common.Common_I, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
