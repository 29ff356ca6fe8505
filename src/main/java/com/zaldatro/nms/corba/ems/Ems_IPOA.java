/*
 * Server-side skeleton for Ems_I with a single operation. _invoke maps "getEmsManager" to case 0,
 * reads the username and then the password, and calls the servant. It writes the returned
 * EmsManager_I reference, or a FailureException, into the reply.
 */
package com.zaldatro.nms.corba.ems;

public abstract class Ems_IPOA extends org.omg.PortableServer.Servant
 implements com.zaldatro.nms.corba.ems.Ems_IOperations, org.omg.CORBA.portable.InvokeHandler
{

  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getEmsManager", new java.lang.Integer (0));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Any other operation name fails with BAD_OPERATION before the stream is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // ems/Ems_I/getEmsManager
       {
         try {
           String username = in.read_string ();
           String password = in.read_string ();
           com.zaldatro.nms.corba.ems.EmsManager_I $result = null;
           $result = this.getEmsManager (username, password);
           out = $rh.createReply();
           // The reply carries an object reference through EmsManager_IHelper, so the client
           // receives a callable remote reference.
           com.zaldatro.nms.corba.ems.EmsManager_IHelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:ems/Ems_I:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, which keeps the shared id array unchanged.
    return (String[])__ids.clone ();
  }

  public Ems_I _this() 
  {
    // Narrows the servant's reference from the Servant base to Ems_I.
    return Ems_IHelper.narrow(
    super._this_object());
  }

  public Ems_I _this(org.omg.CORBA.ORB orb) 
  {
    return Ems_IHelper.narrow(
    super._this_object(orb));
  }

} // class Ems_IPOA
