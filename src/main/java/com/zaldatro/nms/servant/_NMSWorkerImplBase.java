/*
 * Server-side CORBA dispatch for the NMSWorker interface, built like the broker skeleton: a static
 * table maps each operation name to a case number. The case calls the abstract method and marshals
 * the result into a reply. The four getters take no arguments and each returns one wide string.
 * addMessage reads an NMSMessage and sends back an empty reply. Unknown names raise BAD_OPERATION.
 */
package com.zaldatro.nms.servant;

public abstract class _NMSWorkerImplBase extends org.omg.CORBA.portable.ObjectImpl
        implements NMSWorker, org.omg.CORBA.portable.InvokeHandler {
    /**
     * This table belongs only to this class and is independent of the broker's _methods, even
     * though both contain addMessage.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static {
        _methods.put("getIp", new java.lang.Integer(0));
        _methods.put("getId", new java.lang.Integer(1));
        _methods.put("getUsername", new java.lang.Integer(2));
        _methods.put("getPassword", new java.lang.Integer(3));

        // addMessage is number 4 here but number 3 in the broker table; each number only has to
        // match a case in this class's _invoke.
        _methods.put("addMessage", new Integer(4));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String __method,
                                                       org.omg.CORBA.portable.InputStream __is,
                                                       org.omg.CORBA.portable.ResponseHandler __rh) {
        org.omg.CORBA.portable.OutputStream __out = null;
        java.lang.Integer __method_obj = (java.lang.Integer) _methods.get(__method);
        if (__method_obj == null) {
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        switch (__method_obj.intValue()) {
            case 0:  // getIp
            {
                // None of the getter cases read from __is, because these operations take no
                // arguments.
                String __result;
                __result = this.getIp();
                __out = __rh.createReply();
                __out.write_wstring(__result);
                break;
            }

            case 1:  // getId
            {
                String __result;
                __result = this.getId();
                __out = __rh.createReply();
                __out.write_wstring(__result);
                break;
            }

            case 2:  // getUsername
            {
                String __result;
                __result = this.getUsername();
                __out = __rh.createReply();
                __out.write_wstring(__result);
                break;
            }

            case 3:  // getPassword
            {
                String __result;
                __result = this.getPassword();
                __out = __rh.createReply();
                __out.write_wstring(__result);
                break;
            }


            case 4:  //add messages
            {
                NMSMessage msg = NMSMessageHelper.read(__is);
                this.addMessage(msg);
                __out = __rh.createReply();
                break;
            }

            // Reached only if a table entry has no case; numbers 0 to 4 each have one.
            default: {
                throw new org.omg.CORBA.BAD_OPERATION(0,
                        org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
            }
        }

        return __out;
    } // _invoke

    // Type strings for this class and its superclases
    private static final java.lang.String[] __ids = {
            "IDL:com/zaldatro/nms/servant/NMSWorker:1.0"};

    /**
     * Clones the shared id array so callers cannot modify it.
     */
    public java.lang.String[] _ids() {
        return (java.lang.String[]) __ids.clone();
    }

} // class _NMSWorkerImplBase
