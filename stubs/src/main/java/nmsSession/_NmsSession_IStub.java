// Stand-in for the client stub of the interface nmsSession::NmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
package nmsSession;

/**
 * Lacks the readObject and writeObject of idlj's stub, which carry the object reference through
 * Java serialization.
 */
public class _NmsSession_IStub extends org.omg.CORBA.portable.ObjectImpl implements nmsSession.NmsSession_I
{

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
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void endSession ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("endSession", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      endSession ();
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void eventLossOccurred (String startTime, String notificationId)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("eventLossOccurred", true);
      $out.write_string (startTime);
      $out.write_string (notificationId);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      eventLossOccurred (startTime, notificationId);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void eventLossCleared (String endTime)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("eventLossCleared", true);
      $out.write_string (endTime);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      eventLossCleared (endTime);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  private static String[] __ids = {
    "IDL:nmsSession/NmsSession_I:1.0",
    "IDL:session/Session_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
