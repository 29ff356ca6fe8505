// Stand-in for the operations of the interface emsSessionFactory::EmsSessionFactory_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSessionFactory;

public interface EmsSessionFactory_IOperations
{
  void getEmsSession (String user, String password, nmsSession.NmsSession_I client, emsSession.EmsSession_IHolder emsSessionInterface) throws globaldefs.ProcessingFailureException;
  String getVersion ();
}
