// Stand-in for the skeleton of the interface emsSession::EmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package emsSession;

public abstract class EmsSession_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements emsSession.EmsSession_I, org.omg.CORBA.portable.InvokeHandler
{
  public EmsSession_I_Tie ()
  {
  }

  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("ping", 0);
    _methods.put ("endSession", 1);
    _methods.put ("getSupportedManagers", 2);
    _methods.put ("getManager", 3);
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

       case 2:  // getSupportedManagers
       {
         try {
           emsSession.EmsSession_IPackage.managerNames_THolder supportedManagerList = new emsSession.EmsSession_IPackage.managerNames_THolder ();
           this.getSupportedManagers (supportedManagerList);
           out = $rh.createReply();
           out.write_long (supportedManagerList.value.length);
           for (int _i = 0; _i < supportedManagerList.value.length; ++_i)
             out.write_string (supportedManagerList.value[_i]);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // getManager
       {
         try {
           String managerName;
           managerName = in.read_string ();
           common.Common_IHolder managerInterface = new common.Common_IHolder ();
           this.getManager (managerName, managerInterface);
           out = $rh.createReply();
           common.Common_IHelper.write (out, managerInterface.value);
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
    "IDL:emsSession/EmsSession_I:1.0",
    "IDL:session/Session_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
