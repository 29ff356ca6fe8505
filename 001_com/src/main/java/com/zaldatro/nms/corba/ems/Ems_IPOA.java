/*
 * Serves Ems_I calls. _invoke looks the operation name up in a two-entry table. It then either
 * reads a password string and replies with the EmsManager_I returned by getEmsManager, or calls
 * ping and sends an empty reply. A FailureException from getEmsManager becomes an exception reply,
 * and unknown names raise BAD_OPERATION.
 */
package com.zaldatro.nms.corba.ems;

public abstract class Ems_IPOA
    extends org.omg.PortableServer.Servant
    implements Ems_IOperations,
        org.omg.CORBA.portable.InvokeHandler {

    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static
    {
        _methods.put("getEmsManager", new java.lang.Integer(0));
        _methods.put("ping", new java.lang.Integer(1));
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get( method );
        if ( __method == null )
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch ( __method.intValue() )
        {
       case 0: {
            try {
                String password = null;
                password = (String) in.read_string();
                EmsManager_I __result = null;
                __result = this.getEmsManager(password);
                // The reply is started only after getEmsManager returns, so a FailureException is
                // answered with an exception reply alone.
                out = rh.createReply();
                EmsManager_IHelper.write(out,__result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
       case 1:

    {
        // ping takes no arguments and returns nothing; the empty reply only tells the caller the
        // call completed.
        this.ping(	);
        out = rh.createReply();
        break;
    }

    default:
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }

    /**
     * _all_interfaces hands out a clone, so this shared id array stays unchanged.
     */
    private static String[] ids = { "IDL:ems/Ems_I:1.0"};
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return (String[])ids.clone();
    }

    public Ems_I _this()
    {
        return Ems_IHelper.narrow(super._this_object());
    }

    public Ems_I _this(org.omg.CORBA.ORB orb)
    {
        return Ems_IHelper.narrow(super._this_object(orb));
    }
}
