// Stand-in for the client stub of the interface globaldefs::NamingAttributesIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
package globaldefs;

/**
 * Unlike the stub idlj generates, this class has no private readObject or writeObject, so Java
 * serialization of an instance does not go through the ORB's string form of the object reference.
 */
public class _NamingAttributesIterator_IStub extends org.omg.CORBA.portable.ObjectImpl implements globaldefs.NamingAttributesIterator_I
{

  public boolean next_n (int how_many, globaldefs.NamingAttributesList_THolder list) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("next_n", true);
      $out.write_long (how_many);
      $in = _invoke ($out);
      boolean $result;
      $result = $in.read_boolean ();
      list.value = globaldefs.NamingAttributesList_THelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return next_n (how_many, list);
    } finally {
      _releaseReply ($in);
    }
  }

  public int getLength () throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getLength", true);
      $in = _invoke ($out);
      int $result;
      $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getLength ();
    } finally {
      _releaseReply ($in);
    }
  }

  public void destroy () throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      destroy ();
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  private static String[] __ids = {
    "IDL:globaldefs/NamingAttributesIterator_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
