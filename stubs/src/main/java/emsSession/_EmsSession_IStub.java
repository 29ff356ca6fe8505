// Stand-in for the client stub of the interface emsSession::EmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
package emsSession;

/**
 * Client proxy for EmsSession_I calls over the ORB. This stub has no getEventChannel operation,
 * which the IDL interface defines. Like the other stubs here, it lacks the readObject and
 * writeObject methods that idlj adds for serialization.
 */
public class _EmsSession_IStub extends org.omg.CORBA.portable.ObjectImpl implements emsSession.EmsSession_I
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

  public void getSupportedManagers (emsSession.EmsSession_IPackage.managerNames_THolder supportedManagerList) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSupportedManagers", true);
      $in = _invoke ($out);
      supportedManagerList.value = new String[$in.read_long ()];
      for (int _o = 0; _o < supportedManagerList.value.length; ++_o)
        supportedManagerList.value[_o] = $in.read_string ();
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getSupportedManagers (supportedManagerList);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void getManager (String managerName, common.Common_IHolder managerInterface) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getManager", true);
      $out.write_string (managerName);
      $in = _invoke ($out);
      managerInterface.value = common.Common_IHelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getManager (managerName, managerInterface);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  private static String[] __ids = {
    "IDL:emsSession/EmsSession_I:1.0",
    "IDL:session/Session_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
