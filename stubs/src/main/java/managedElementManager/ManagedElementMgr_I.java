// Stand-in for the interface managedElementManager::ManagedElementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElementManager;

public interface ManagedElementMgr_I extends ManagedElementMgr_IOperations, common.Common_I, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
