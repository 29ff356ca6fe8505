// Stand-in for the skeleton of the interface nmsSession::NmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package nmsSession;

public abstract class NmsSession_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements nmsSession.NmsSession_I, org.omg.CORBA.portable.InvokeHandler
{
  public NmsSession_I_Tie ()
  {
  }

  /**
   * Any operation of the full MTNM interface that is not in this table gets BAD_OPERATION, where
   * idlj's skeleton would dispatch it.
   */
  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("ping", 0);
    _methods.put ("endSession", 1);
    _methods.put ("eventLossOccurred", 2);
    _methods.put ("eventLossCleared", 3);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    Integer __method = _methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // ping
       {
         this.ping ();
         out = $rh.createReply();
         break;
       }

       case 1:  // endSession
       {
         this.endSession ();
         out = $rh.createReply();
         break;
       }

       case 2:  // eventLossOccurred
       {
         String startTime;
         startTime = in.read_string ();
         String notificationId;
         notificationId = in.read_string ();
         this.eventLossOccurred (startTime, notificationId);
         out = $rh.createReply();
         break;
       }

       case 3:  // eventLossCleared
       {
         String endTime;
         endTime = in.read_string ();
         this.eventLossCleared (endTime);
         out = $rh.createReply();
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }

  private static String[] __ids = {
    "IDL:nmsSession/NmsSession_I:1.0",
    "IDL:session/Session_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
