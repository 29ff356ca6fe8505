// Stand-in for the client stub of the interface emsSessionFactory::EmsSessionFactory_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
package emsSessionFactory;

/**
 * Client proxy for the session factory over the ORB. Unlike idlj output, it has no readObject or
 * writeObject methods for serialization.
 */
public class _EmsSessionFactory_IStub extends org.omg.CORBA.portable.ObjectImpl implements emsSessionFactory.EmsSessionFactory_I
{

  public void getEmsSession (String user, String password, nmsSession.NmsSession_I client, emsSession.EmsSession_IHolder emsSessionInterface) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getEmsSession", true);
      $out.write_string (user);
      $out.write_string (password);
      nmsSession.NmsSession_IHelper.write ($out, client);
      $in = _invoke ($out);
      emsSessionInterface.value = emsSession.EmsSession_IHelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getEmsSession (user, password, client, emsSessionInterface);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public String getVersion ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getVersion", true);
      $in = _invoke ($out);
      String $result;
      $result = $in.read_string ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getVersion ();
    } finally {
      _releaseReply ($in);
    }
  }

  private static String[] __ids = {
    "IDL:emsSessionFactory/EmsSessionFactory_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
