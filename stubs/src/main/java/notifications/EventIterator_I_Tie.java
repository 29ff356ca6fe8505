// Stand-in for the skeleton of the interface notifications::EventIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package notifications;

public abstract class EventIterator_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements notifications.EventIterator_I, org.omg.CORBA.portable.InvokeHandler
{
  public EventIterator_I_Tie ()
  {
  }

  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("next_n", 0);
    _methods.put ("getLength", 1);
    _methods.put ("destroy", 2);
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
       case 0:  // next_n
       {
         try {
           int how_many;
           how_many = in.read_long ();
           notifications.EventList_THolder list = new notifications.EventList_THolder ();
           boolean $result = this.next_n (how_many, list);
           out = $rh.createReply();
           out.write_boolean ($result);
           notifications.EventList_THelper.write (out, list.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // getLength
       {
         try {
           int $result = this.getLength ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // destroy
       {
         try {
           this.destroy ();
           out = $rh.createReply();
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }

  private static String[] __ids = {
    "IDL:notifications/EventIterator_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
