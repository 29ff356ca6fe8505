// Stand-in for the client stub of the interface managedElementManager::ManagedElementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// Requests go over the ORB (org.omg.CORBA.portable.ObjectImpl._request/_invoke).
package managedElementManager;

/**
 * Unlike idlj's stub, this lacks the private readObject and writeObject that idlj adds to carry
 * the object reference through Java serialization.
 */
public class _ManagedElementMgr_IStub extends org.omg.CORBA.portable.ObjectImpl implements managedElementManager.ManagedElementMgr_I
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

  public void getManagedElement (globaldefs.NameAndStringValue_T[] managedElementName, managedElement.ManagedElement_THolder me) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getManagedElement", true);
      globaldefs.NVSList_THelper.write ($out, managedElementName);
      $in = _invoke ($out);
      me.value = managedElement.ManagedElement_THelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getManagedElement (managedElementName, me);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void getAllManagedElements (int how_many, managedElement.ManagedElementList_THolder meList, managedElement.ManagedElementIterator_IHolder meIt) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllManagedElements", true);
      $out.write_long (how_many);
      $in = _invoke ($out);
      meList.value = managedElement.ManagedElementList_THelper.read ($in);
      meIt.value = managedElement.ManagedElementIterator_IHelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getAllManagedElements (how_many, meList, meIt);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void getAllManagedElementNames (int how_many, globaldefs.NamingAttributesList_THolder nameList, globaldefs.NamingAttributesIterator_IHolder nameIt) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllManagedElementNames", true);
      $out.write_long (how_many);
      $in = _invoke ($out);
      nameList.value = globaldefs.NamingAttributesList_THelper.read ($in);
      nameIt.value = globaldefs.NamingAttributesIterator_IHelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getAllManagedElementNames (how_many, nameList, nameIt);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  public void getAllActiveAlarms (globaldefs.NameAndStringValue_T[] managedElementName, String[] excludeProbCauseList, notifications.PerceivedSeverity_T[] excludeSeverityList, int how_many, notifications.EventList_THolder eventList, notifications.EventIterator_IHolder eventIt) throws globaldefs.ProcessingFailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getAllActiveAlarms", true);
      globaldefs.NVSList_THelper.write ($out, managedElementName);
      $out.write_long (excludeProbCauseList.length);
      for (int _i = 0; _i < excludeProbCauseList.length; ++_i)
        $out.write_string (excludeProbCauseList[_i]);
      $out.write_long (excludeSeverityList.length);
      for (int _i = 0; _i < excludeSeverityList.length; ++_i)
        notifications.PerceivedSeverity_THelper.write ($out, excludeSeverityList[_i]);
      $out.write_long (how_many);
      $in = _invoke ($out);
      eventList.value = notifications.EventList_THelper.read ($in);
      eventIt.value = notifications.EventIterator_IHelper.read ($in);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:globaldefs/ProcessingFailureException:1.0"))
        throw globaldefs.ProcessingFailureExceptionHelper.read ($in);
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      getAllActiveAlarms (managedElementName, excludeProbCauseList, excludeSeverityList, how_many, eventList, eventIt);
      return;
    } finally {
      _releaseReply ($in);
    }
  }

  private static String[] __ids = {
    "IDL:managedElementManager/ManagedElementMgr_I:1.0",
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
