/*
 * Serves EmsManager_I calls on the server side. The ORB hands _invoke an operation name and an
 * argument stream; _invoke looks the name up in a fixed table, decodes the arguments, calls the
 * matching abstract operation and writes the result into a reply. A concrete subclass supplies the
 * nine operations, while this class handles only the marshalling. A FailureException from an
 * operation becomes an exception reply, and an unknown name becomes BAD_OPERATION.
 */
package com.zaldatro.nms.corba.ems;

public abstract class EmsManager_IPOA
    extends org.omg.PortableServer.Servant
    implements EmsManager_IOperations,
        org.omg.CORBA.portable.InvokeHandler {

    /**
     * Maps each operation name to its case number in _invoke. A name and its case must change
     * together. The table is filled once in the static block and only read afterwards.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static {
        _methods.put("getEms", new java.lang.Integer(0));
        _methods.put("getDevices", new java.lang.Integer(1));
        _methods.put("getCards", new java.lang.Integer(2));
        _methods.put("getMibParameters", new java.lang.Integer(3));
        _methods.put("getMibTableParameters", new java.lang.Integer(4));
        _methods.put("setMibParameters", new java.lang.Integer(5));
        _methods.put("getActiveAlarms", new java.lang.Integer(6));
        _methods.put("getAlarms", new java.lang.Integer(7));
        _methods.put("getTraps", new java.lang.Integer(8));
    }

    @Override
    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                       org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // Any name not in the table is rejected here, before any argument is read from the stream.
        java.lang.Integer __method = (java.lang.Integer) _methods.get(method);
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue()) {
        case 0:
        {
            Ems_T __result = null;
            // getEms and getDevices have no try block, so an exception they throw is not turned
            // into an exception reply here.
            __result = this.getEms();
            out = rh.createReply();
            Ems_THelper.write(out, __result);
            break;
        }
        case 1: {
            Device_T[] __result = null;
            __result = this.getDevices();
            out = rh.createReply();
            DeviceList_THelper.write(out, __result);
            break;
        }
        case 2: {
            try {
                String ip = null;
                // Arguments are read in exactly the order the client wrote them; reading one out
                // of order would misread every value after it.
                ip = (String) in.read_string();
                Card_T[] __result = null;
                __result = this.getCards(ip);
                // The reply is created only after the operation returns, so a FailureException
                // leaves no partly written normal reply and the catch can start an exception reply
                // instead.
                out = rh.createReply();
                CardList_THelper.write(out, __result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        case 3:
        {
            try {
                String ip = null;
                ip = (String) in.read_string();
                String[] parameters = null;
                parameters = (String[]) StringList_THelper.read(in);
                NameValue_T[] __result = null;
                __result = this.getMibParameters(ip, parameters);
                out = rh.createReply();
                NameValueList_THelper.write(out, __result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        case 4:
        {
            try {
                String ip = null;
                ip = (String) in.read_string();
                String parameter = null;
                parameter = (String) in.read_string();
                String index = null;
                index=(String)in.read_string();
                int rows=0;
                // read_long yields an IDL long, a 32-bit value that fits a Java int.
                rows=in.read_long();
                NameValue_T[] __result = null;
                __result = this.getMibTableParameters(ip, parameter,index,rows);
                out = rh.createReply();
                NameValueList_THelper.write(out, __result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        case 5:
        {
            try {
                String ip = null;
                ip = (String) in.read_string();
                NameValue_T[] parameters = null;
                parameters = (NameValue_T[]) NameValueList_THelper.read(in);
                int timeout=0;
                timeout=in.read_long();
                this.setMibParameters(ip, parameters,timeout);
                // setMibParameters returns nothing, so the reply is created but nothing is written
                // into it.
                out = rh.createReply();
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        case 6:
        {
            try {
                String ip = null;
                ip = (String) in.read_string();
                NameValue_T[] filters=null;
                // The first string is passed as the first argument of getActiveAlarms, declared
                // there as parameter; getAlarms and getTraps treat their first string the same
                // way.
                filters=(NameValue_T[])NameValueList_THelper.read(in);
                ActiveAlarm_T[] __result = null;
                __result = this.getActiveAlarms(ip, filters);
                out = rh.createReply();
                ActiveAlarmList_THelper.write(out, __result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        case 7:
        {
            try {
                String ip = null;
                ip = (String) in.read_string();
                NameValue_T[] filters=null;
                filters=(NameValue_T[])NameValueList_THelper.read(in);
                int row=0;
                // For example, a call with row 0 and rows 50 arrives as the filter list followed
                // by two longs, 0 then 50, read in that order.
                row=in.read_long();
                int rows=0;
                rows=in.read_long();
                Alarm_T[] __result = null;
                __result = this.getAlarms(ip, filters, row, rows);
                out = rh.createReply();
                AlarmList_THelper.write(out, __result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        case 8:
        {
            try {
                String ip = null;
                ip = (String) in.read_string();
                NameValue_T[] filters=null;
                filters=(NameValue_T[])NameValueList_THelper.read(in);
                int row=0;
                row=in.read_long();
                int rows=0;
                rows=in.read_long();
                Trap_T[] __result = null;
                __result = this.getTraps(ip, filters, row, rows);
                out = rh.createReply();
                TrapList_THelper.write(out, __result);
            } catch (FailureException ex) {
                out = rh.createExceptionReply();
                FailureExceptionHelper.write(out, ex);
            }
            break;
        }
        default:
            // Every number stored in the table, 0 to 8, has a case, so this branch is reached only
            // if a table entry exists without a matching case.
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }

    /**
     * Repository ids this servant supports; _all_interfaces returns a clone so callers cannot
     * alter the shared array.
     */
    private static String[] ids=
    {
        "IDL:ems/EmsManager_I:1.0"
        };
        public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
        {
            return (String[])ids.clone();
        }

         /**
          * Both forms obtain the object reference for this servant from _this_object and narrow it
          * to EmsManager_I; the second form passes the given ORB.
          */
         public EmsManager_I _this()
        {
            return EmsManager_IHelper.narrow(super._this_object());
        }

        public EmsManager_I _this(org.omg.CORBA.ORB orb)
        {
            return EmsManager_IHelper.narrow(super._this_object(orb));
        }
}
