// Stand-in for the client stub of the interface performance::PerformanceManagementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
// getHoldingTime, getMEPMcapabilities, getTCATPParameter, setTCATPParameter carry types the code never fills (the server answers
// them EXCPT_NOT_IMPLEMENTED), so they are not sent: they raise NO_IMPLEMENT here and the skeleton
// does not dispatch them.
package performance;

/**
 * Acts as the client proxy for the performance manager: each operation that is sent opens a
 * request, marshals its arguments in IDL order, invokes it over the ORB and fills the Holder
 * arguments from the reply. A ProcessingFailureException reply is rethrown as that exception, any
 * other user exception becomes MARSHAL, and a RemarshalException makes the method call itself
 * again with the same arguments.
 */
public class _PerformanceManagementMgr_IStub extends org.omg.CORBA.portable.ObjectImpl implements performance.PerformanceManagementMgr_I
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

  public void enablePMData (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("enablePMData", true);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $in = _invoke ($out);
      failedTPSelectList.value = performance.PMTPSelectList_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      enablePMData (pmTPSelectList, failedTPSelectList);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void disablePMData (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("disablePMData", true);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $in = _invoke ($out);
      failedTPSelectList.value = performance.PMTPSelectList_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      disablePMData (pmTPSelectList, failedTPSelectList);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void clearPMData (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("clearPMData", true);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $in = _invoke ($out);
      failedTPSelectList.value = performance.PMTPSelectList_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      clearPMData (pmTPSelectList, failedTPSelectList);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void enableTCA (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("enableTCA", true);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $in = _invoke ($out);
      failedTPSelectList.value = performance.PMTPSelectList_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      enableTCA (pmTPSelectList, failedTPSelectList);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void disableTCA (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("disableTCA", true);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $in = _invoke ($out);
      failedTPSelectList.value = performance.PMTPSelectList_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      disableTCA (pmTPSelectList, failedTPSelectList);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  /**
   * Unlike the stub idlj generates, which marshals the arguments and sends the request, this
   * method ignores its arguments and contacts no server. NO_IMPLEMENT is an unchecked CORBA system
   * exception, so a caller's catch of ProcessingFailureException does not catch it.
   */
  public void setTCATPParameter (globaldefs.NameAndStringValue_T[] tpName, performance.TCAParameters_THolder tcaParameters) throws globaldefs.ProcessingFailureException
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ("setTCATPParameter");
  }

  /**
   * Ignores its arguments and leaves tcaParameter untouched, failing with the unchecked
   * NO_IMPLEMENT before any request is made.
   */
  public void getTCATPParameter (globaldefs.NameAndStringValue_T[] tpName, short layerRate, String granularity, performance.TCAParameters_THolder tcaParameter) throws globaldefs.ProcessingFailureException
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ("getTCATPParameter");
  }

  public void getAllCurrentPMData (performance.PMTPSelect_T[] pmTPSelectList, String[] pmParameters, int how_many, performance.PMDataList_THolder pmDataList, performance.PMDataIterator_IHolder pmIt) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllCurrentPMData", true);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $out.write_long (pmParameters.length);
      for (int _i = 0; _i < pmParameters.length; ++_i)
        $out.write_string (pmParameters[_i]);
      $out.write_long (how_many);
      $in = _invoke ($out);
      pmDataList.value = performance.PMDataList_THelper.read ($in);
      pmIt.value = performance.PMDataIterator_IHelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getAllCurrentPMData (pmTPSelectList, pmParameters, how_many, pmDataList, pmIt);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void getHistoryPMData (String destination, String userName, String password, performance.PMTPSelect_T[] pmTPSelectList, String[] pmParameters, String startTime, String endTime, boolean forceUpload) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getHistoryPMData", true);
      $out.write_string (destination);
      $out.write_string (userName);
      $out.write_string (password);
      performance.PMTPSelectList_THelper.write ($out, pmTPSelectList);
      $out.write_long (pmParameters.length);
      for (int _i = 0; _i < pmParameters.length; ++_i)
        $out.write_string (pmParameters[_i]);
      $out.write_string (startTime);
      $out.write_string (endTime);
      $out.write_boolean (forceUpload);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getHistoryPMData (destination, userName, password, pmTPSelectList, pmParameters, startTime, endTime, forceUpload);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  /**
   * Leaves holdingTime unfilled and sends nothing, so callers get NO_IMPLEMENT instead of the
   * server's answer.
   */
  public void getHoldingTime (performance.HoldingTime_THolder holdingTime) throws globaldefs.ProcessingFailureException
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ("getHoldingTime");
  }

  /**
   * Sends nothing and leaves pmParameterList unfilled; the unchecked NO_IMPLEMENT escapes any
   * handler written only for ProcessingFailureException.
   */
  public void getMEPMcapabilities (globaldefs.NameAndStringValue_T[] meName, short layerRate, performance.PMParameterList_THolder pmParameterList) throws globaldefs.ProcessingFailureException
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ("getMEPMcapabilities");
  }

  private static String[] __ids = {
    "IDL:performance/PerformanceManagementMgr_I:1.0",
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
