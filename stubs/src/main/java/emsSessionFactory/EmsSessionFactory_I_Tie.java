// Stand-in for the skeleton of the interface emsSessionFactory::EmsSessionFactory_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package emsSessionFactory;

public abstract class EmsSessionFactory_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements emsSessionFactory.EmsSessionFactory_I, org.omg.CORBA.portable.InvokeHandler
{
  public EmsSessionFactory_I_Tie ()
  {
  }

  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("getEmsSession", 0);
    _methods.put ("getVersion", 1);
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
       case 0:  // getEmsSession
       {
         try {
           String user;
           user = in.read_string ();
           String password;
           password = in.read_string ();
           nmsSession.NmsSession_I client;
           client = nmsSession.NmsSession_IHelper.read (in);
           emsSession.EmsSession_IHolder emsSessionInterface = new emsSession.EmsSession_IHolder ();
           this.getEmsSession (user, password, client, emsSessionInterface);
           out = $rh.createReply();
           emsSession.EmsSession_IHelper.write (out, emsSessionInterface.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // getVersion
       {
         String $result = this.getVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }

  private static String[] __ids = {
    "IDL:emsSessionFactory/EmsSessionFactory_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
