// Stand-in for the client stub of the interface common::Common_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
package common;

/**
 * Unlike the client stub idlj generates, this class has no readObject or writeObject methods, so
 * Java serialization of it does not go through a stringified object reference and the ORB.
 */
public class _Common_IStub extends org.omg.CORBA.portable.ObjectImpl implements common.Common_I
{

  public void getCapabilities (common.CapabilityList_THolder capabilities) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getCapabilities", true);
      $in = _invoke ($out);
      capabilities.value = new globaldefs.NameAndStringValue_T[$in.read_long ()];
      for (int _o = 0; _o < capabilities.value.length; ++_o)
        capabilities.value[_o] = globaldefs.NameAndStringValue_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getCapabilities (capabilities);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void setNativeEMSName (globaldefs.NameAndStringValue_T[] objectName, String nativeEMSName) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setNativeEMSName", true);
      globaldefs.NVSList_THelper.write ($out, objectName);
      $out.write_string (nativeEMSName);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setNativeEMSName (objectName, nativeEMSName);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void setUserLabel (globaldefs.NameAndStringValue_T[] objectName, String userLabel, boolean enforceUniqueness) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setUserLabel", true);
      globaldefs.NVSList_THelper.write ($out, objectName);
      $out.write_string (userLabel);
      $out.write_boolean (enforceUniqueness);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setUserLabel (objectName, userLabel, enforceUniqueness);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void setOwner (globaldefs.NameAndStringValue_T[] objectName, String owner) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setOwner", true);
      globaldefs.NVSList_THelper.write ($out, objectName);
      $out.write_string (owner);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      setOwner (objectName, owner);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  private static String[] __ids = {
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
