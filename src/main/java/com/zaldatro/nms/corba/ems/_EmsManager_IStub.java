/*
 * Client-side proxy for the EMS manager interface. Each operation opens a request named after
 * itself with a reply expected, writes its arguments in the fixed order the server reads them,
 * sends it with _invoke and decodes the reply through a helper. A user exception with the
 * FailureException id is rebuilt and thrown; any other id becomes MARSHAL carrying that id. A
 * RemarshalException makes the method call itself again with the same arguments, and every path
 * ends by passing the reply stream, possibly null, to _releaseReply.
 */
package com.zaldatro.nms.corba.ems;

public class _EmsManager_IStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.corba.ems.EmsManager_I
{

  /**
   * Sends ip and then the filter list as a counted sequence of name/value pairs; the reply is
   * decoded as the active alarm list.
   */
  public com.zaldatro.nms.corba.ems.ActiveAlarm_T[] getActiveAlarms (String ip, NameValue_T[] filters) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getActiveAlarms", true);
       $out.write_string (ip);
       NameValueList_THelper.write ($out, filters);
       // _invoke sends the request and blocks for the reply. A user exception arrives as
       // ApplicationException and a forward or retry request arrives as RemarshalException; both
       // are handled below.
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.ActiveAlarm_T[] $result = ActiveAlarmList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       // For a user exception the reply body holds the exception data, so $in is reassigned both
       // for decoding and for the release in finally.
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // Only the FailureException id is recognised, and the match is exact, version suffix
       // included.
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // Retries from the top with the same arguments, building a new request.
       return getActiveAlarms (ip, filters);
    } finally {
        // Runs on success, failure and retry alike. $in is still null if _request or _invoke threw
        // before any reply stream existed.
        _releaseReply ($in);
    }
  } // getActiveAlarms

  /**
   * Wire order is ip, filters, start, count. start and count travel as 32-bit IDL longs, so the
   * server must read them in that sequence.
   */
  public com.zaldatro.nms.corba.ems.Alarm_T[] getAlarms (String ip, NameValue_T[] filters, int start, int count) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAlarms", true);
       $out.write_string (ip);
       NameValueList_THelper.write ($out, filters);
       $out.write_long (start);
       $out.write_long (count);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.Alarm_T[] $result = AlarmList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAlarms (ip, filters, start, count);
    } finally {
        _releaseReply ($in);
    }
  } // getAlarms

  /**
   * Uses the same filter encoding as getActiveAlarms but has no ip argument, so only the filter
   * list is written.
   */
  public com.zaldatro.nms.corba.ems.ActiveAlarm_T[] getAllActiveAlarms (NameValue_T[] filters) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getAllActiveAlarms", true);
       NameValueList_THelper.write ($out, filters);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.ActiveAlarm_T[] $result = ActiveAlarmList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getAllActiveAlarms (filters);
    } finally {
        _releaseReply ($in);
    }
  } // getAllActiveAlarms

  /**
   * Single-argument call. A FailureException from the server surfaces as the declared checked
   * exception, and any other user exception surfaces as MARSHAL.
   */
  public com.zaldatro.nms.corba.ems.Card_T[] getCards (String ip) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getCards", true);
       $out.write_string (ip);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.Card_T[] $result = CardList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getCards (ip);
    } finally {
        _releaseReply ($in);
    }
  } // getCards

  /**
   * Declares no user exception, so every ApplicationException, whatever its id, is turned into
   * MARSHAL carrying that id.
   */
  public com.zaldatro.nms.corba.ems.Device_T[] getDevices ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getDevices", true);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.Device_T[] $result = DeviceList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getDevices ();
    } finally {
        _releaseReply ($in);
    }
  } // getDevices

  /**
   * Returns a single Ems_T struct rather than a list. Like getDevices, it has no user exception to
   * decode.
   */
  public com.zaldatro.nms.corba.ems.Ems_T getEms ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getEms", true);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.Ems_T $result = com.zaldatro.nms.corba.ems.Ems_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getEms ();
    } finally {
        _releaseReply ($in);
    }
  } // getEms

  /**
   * The OID list goes out through StringList_THelper as a count followed by each string; an empty
   * array still sends a count of 0.
   */
  public com.zaldatro.nms.corba.ems.MibParameter_T[] getMibParameters (String ip, String[] oids) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getMibParameters", true);
       $out.write_string (ip);
       StringList_THelper.write ($out, oids);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.MibParameter_T[] $result = MibParameterList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getMibParameters (ip, oids);
    } finally {
        _releaseReply ($in);
    }
  } // getMibParameters

  /**
   * All four arguments are written directly: three strings in the order ip, oid, start, and then
   * count as a 32-bit long.
   */
  public com.zaldatro.nms.corba.ems.MibParameter_T[] getMibTableParameters (String ip, String oid, String start, int count) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getMibTableParameters", true);
       $out.write_string (ip);
       $out.write_string (oid);
       $out.write_string (start);
       $out.write_long (count);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.MibParameter_T[] $result = MibParameterList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getMibTableParameters (ip, oid, start, count);
    } finally {
        _releaseReply ($in);
    }
  } // getMibTableParameters

  /**
   * Same wire layout as getAlarms (ip, filters, start, count), but the reply is decoded as a trap
   * list.
   */
  public com.zaldatro.nms.corba.ems.Trap_T[] getTraps (String ip, NameValue_T[] filters, int start, int count) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getTraps", true);
       $out.write_string (ip);
       NameValueList_THelper.write ($out, filters);
       $out.write_long (start);
       $out.write_long (count);
       $in = _invoke ($out);
       com.zaldatro.nms.corba.ems.Trap_T[] $result = TrapList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getTraps (ip, filters, start, count);
    } finally {
        _releaseReply ($in);
    }
  } // getTraps

  /**
   * Void call with no arguments. The reply carries no payload, so on success the method returns
   * right after _invoke.
   */
  public void logout ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("logout", true);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // The retry's outcome becomes the method's outcome; control then leaves the catch and
       // returns normally after finally.
       logout ();
    } finally {
        _releaseReply ($in);
    }
  } // logout

  /**
   * Same shape as logout: the only result is that a reply arrives, or else an exception is thrown.
   */
  public void ping ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("ping", true);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       ping ();
    } finally {
        _releaseReply ($in);
    }
  } // ping

  /**
   * Sends ip, then the name/value pairs to set, then timeout as a 32-bit long; nothing is read
   * from a normal reply.
   */
  public void setMibParameters (String ip, NameValue_T[] parameters, int timeout) throws com.zaldatro.nms.corba.ems.FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setMibParameters", true);
       $out.write_string (ip);
       NameValueList_THelper.write ($out, parameters);
       $out.write_long (timeout);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw com.zaldatro.nms.corba.ems.FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // In this void retry, a FailureException from the retried call propagates out unchanged.
       setMibParameters (ip, parameters, timeout);
    } finally {
        _releaseReply ($in);
    }
  } // setMibParameters

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:ems/EmsManager_I:1.0"};

  /**
   * Returns a copy so that callers cannot alter the shared static id array.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

  /**
   * Restores the stub from the stringified object reference that writeObject wrote. A temporary
   * ORB turns the string back into a reference, and only its delegate is kept, so the connection
   * comes from that reference.
   */
  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     String str = s.readUTF ();
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       org.omg.CORBA.Object obj = orb.string_to_object (str);
       org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
       _set_delegate (delegate);
     } finally {
       // The temporary ORB is destroyed even when string_to_object or the cast throws.
       orb.destroy() ;
     }
  }

  /**
   * Serialises the stub as the ORB's string form of this reference rather than as Java fields.
   */
  private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException
  {
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       String str = orb.object_to_string (this);
       s.writeUTF (str);
     } finally {
       orb.destroy() ;
     }
  }
} // class _EmsManager_IStub
