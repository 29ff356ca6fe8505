// Stand-in for the operations of the interface emsMgr::EMSMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsMgr;

public interface EMSMgr_IOperations extends common.Common_IOperations
{
  void getEMS (emsMgr.EMS_THolder emsInfo) throws globaldefs.ProcessingFailureException;
}
