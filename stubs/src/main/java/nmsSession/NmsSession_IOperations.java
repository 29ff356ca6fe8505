// Stand-in for the operations of the interface nmsSession::NmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package nmsSession;

public interface NmsSession_IOperations extends session.Session_IOperations
{
  void eventLossOccurred (String startTime, String notificationId);
  void eventLossCleared (String endTime);
}
