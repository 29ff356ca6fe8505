// Stand-in for the interface performance::PerformanceManagementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

public interface PerformanceManagementMgr_I extends PerformanceManagementMgr_IOperations, common.Common_I, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
