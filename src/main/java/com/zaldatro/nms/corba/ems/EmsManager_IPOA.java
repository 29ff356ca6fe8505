/*
 * Server-side skeleton for EmsManager_I: an implementation extends this class, and each request
 * reaches _invoke by operation name. _invoke looks the name up in a static table and decodes the
 * arguments from the request stream. It then calls the matching operation on this servant and
 * encodes either the result or a FailureException into a reply from the response handler.
 * _all_interfaces and _this tie the servant to its repository id and its object reference.
 */
package com.zaldatro.nms.corba.ems;

public abstract class EmsManager_IPOA extends org.omg.PortableServer.Servant
 implements com.zaldatro.nms.corba.ems.EmsManager_IOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps each operation name to a switch index, for example "getCards" to 3, which runs case 3.
   * The table is filled once in the static block and only read afterwards, and every index must
   * match a case label below.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("getActiveAlarms", new java.lang.Integer (0));
    _methods.put ("getAlarms", new java.lang.Integer (1));
    _methods.put ("getAllActiveAlarms", new java.lang.Integer (2));
    _methods.put ("getCards", new java.lang.Integer (3));
    _methods.put ("getDevices", new java.lang.Integer (4));
    _methods.put ("getEms", new java.lang.Integer (5));
    _methods.put ("getMibParameters", new java.lang.Integer (6));
    _methods.put ("getMibTableParameters", new java.lang.Integer (7));
    _methods.put ("getTraps", new java.lang.Integer (8));
    _methods.put ("logout", new java.lang.Integer (9));
    _methods.put ("ping", new java.lang.Integer (10));
    _methods.put ("setMibParameters", new java.lang.Integer (11));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Any name missing from the table is rejected with BAD_OPERATION, minor code 0 and status
    // COMPLETED_MAYBE, before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // ems/EmsManager_I/getActiveAlarms
       {
         try {
           // Arguments must be read in the same order the client writes them, here the IP string
           // and then the filter list; reading them in another order would misparse the stream.
           String ip = in.read_string ();
           NameValue_T[] filters = NameValueList_THelper.read (in);
           com.zaldatro.nms.corba.ems.ActiveAlarm_T[] $result = null;
           $result = this.getActiveAlarms (ip, filters);
           // The normal reply is created only after the operation returns, so a FailureException
           // thrown by it produces an exception reply instead of a half-written result.
           out = $rh.createReply();
           ActiveAlarmList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // ems/EmsManager_I/getAlarms
       {
         try {
           String ip = in.read_string ();
           NameValue_T[] filters = NameValueList_THelper.read (in);
           // An IDL long is 32 bits, so read_long yields a Java int. start and then count follow
           // the filter list.
           int start = in.read_long ();
           int count = in.read_long ();
           com.zaldatro.nms.corba.ems.Alarm_T[] $result = null;
           $result = this.getAlarms (ip, filters, start, count);
           out = $rh.createReply();
           AlarmList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // ems/EmsManager_I/getAllActiveAlarms
       {
         try {
           NameValue_T[] filters = NameValueList_THelper.read (in);
           com.zaldatro.nms.corba.ems.ActiveAlarm_T[] $result = null;
           $result = this.getAllActiveAlarms (filters);
           out = $rh.createReply();
           ActiveAlarmList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // ems/EmsManager_I/getCards
       {
         try {
           String ip = in.read_string ();
           com.zaldatro.nms.corba.ems.Card_T[] $result = null;
           $result = this.getCards (ip);
           out = $rh.createReply();
           CardList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // ems/EmsManager_I/getDevices
       {
         // Takes no arguments and declares no user exception, so nothing is read and no try block
         // is needed.
         com.zaldatro.nms.corba.ems.Device_T[] $result = null;
         $result = this.getDevices ();
         out = $rh.createReply();
         DeviceList_THelper.write (out, $result);
         break;
       }

       case 5:  // ems/EmsManager_I/getEms
       {
         com.zaldatro.nms.corba.ems.Ems_T $result = null;
         $result = this.getEms ();
         out = $rh.createReply();
         com.zaldatro.nms.corba.ems.Ems_THelper.write (out, $result);
         break;
       }

       case 6:  // ems/EmsManager_I/getMibParameters
       {
         try {
           String ip = in.read_string ();
           String[] oids = StringList_THelper.read (in);
           com.zaldatro.nms.corba.ems.MibParameter_T[] $result = null;
           $result = this.getMibParameters (ip, oids);
           out = $rh.createReply();
           MibParameterList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // ems/EmsManager_I/getMibTableParameters
       {
         try {
           String ip = in.read_string ();
           String oid = in.read_string ();
           // start is read as a string here, unlike the int start of getAlarms and getTraps.
           String start = in.read_string ();
           int count = in.read_long ();
           com.zaldatro.nms.corba.ems.MibParameter_T[] $result = null;
           $result = this.getMibTableParameters (ip, oid, start, count);
           out = $rh.createReply();
           MibParameterList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // ems/EmsManager_I/getTraps
       {
         try {
           String ip = in.read_string ();
           NameValue_T[] filters = NameValueList_THelper.read (in);
           int start = in.read_long ();
           int count = in.read_long ();
           com.zaldatro.nms.corba.ems.Trap_T[] $result = null;
           $result = this.getTraps (ip, filters, start, count);
           out = $rh.createReply();
           TrapList_THelper.write (out, $result);
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // ems/EmsManager_I/logout
       {
         // logout and ping return nothing, so an empty reply is created once the call completes.
         this.logout ();
         out = $rh.createReply();
         break;
       }

       case 10:  // ems/EmsManager_I/ping
       {
         this.ping ();
         out = $rh.createReply();
         break;
       }

       case 11:  // ems/EmsManager_I/setMibParameters
       {
         try {
           String ip = in.read_string ();
           NameValue_T[] parameters = NameValueList_THelper.read (in);
           // timeout is read last, after the parameter list, matching the declared argument order.
           int timeout = in.read_long ();
           this.setMibParameters (ip, parameters, timeout);
           out = $rh.createReply();
         } catch (com.zaldatro.nms.corba.ems.FailureException $ex) {
           out = $rh.createExceptionReply ();
           FailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // This is unreachable with the current table, because each index from 0 to 11 has a case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every path that reaches this line has assigned out, either as a normal reply or as an
    // exception reply.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:ems/EmsManager_I:1.0"};

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so that callers cannot change the shared id array.
    return (String[])__ids.clone ();
  }

  public EmsManager_I _this() 
  {
    // Takes the servant's object reference from the Servant base and narrows it to EmsManager_I;
    // the overload below does the same with a given ORB.
    return EmsManager_IHelper.narrow(
    super._this_object());
  }

  public EmsManager_I _this(org.omg.CORBA.ORB orb) 
  {
    return EmsManager_IHelper.narrow(
    super._this_object(orb));
  }

} // class EmsManager_IPOA
