// Stand-in for the operations of the interface emsSession::EmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSession;

public interface EmsSession_IOperations extends session.Session_IOperations
{
  void getSupportedManagers (emsSession.EmsSession_IPackage.managerNames_THolder supportedManagerList) throws globaldefs.ProcessingFailureException;
  void getManager (String managerName, common.Common_IHolder managerInterface) throws globaldefs.ProcessingFailureException;
}
