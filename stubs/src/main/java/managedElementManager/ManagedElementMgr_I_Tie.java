// Stand-in for the skeleton of the interface managedElementManager::ManagedElementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package managedElementManager;

public abstract class ManagedElementMgr_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements managedElementManager.ManagedElementMgr_I, org.omg.CORBA.portable.InvokeHandler
{
  public ManagedElementMgr_I_Tie ()
  {
  }

  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("getCapabilities", 0);
    _methods.put ("setNativeEMSName", 1);
    _methods.put ("setUserLabel", 2);
    _methods.put ("setOwner", 3);
    _methods.put ("getManagedElement", 4);
    _methods.put ("getAllManagedElements", 5);
    _methods.put ("getAllManagedElementNames", 6);
    _methods.put ("getAllActiveAlarms", 7);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Only the eight operation names put into _methods above resolve, so a request for any other
    // operation that the TMF 814 ManagedElementMgr_I interface defines (getAllPTPs, for one) is
    // answered here with BAD_OPERATION. The full idlj skeleton would instead unmarshal that
    // request and dispatch it to the servant.
    Integer __method = _methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // getCapabilities
       {
         try {
           common.CapabilityList_THolder capabilities = new common.CapabilityList_THolder ();
           this.getCapabilities (capabilities);
           out = $rh.createReply();
           out.write_long (capabilities.value.length);
           for (int _i = 0; _i < capabilities.value.length; ++_i)
             globaldefs.NameAndStringValue_THelper.write (out, capabilities.value[_i]);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // setNativeEMSName
       {
         try {
           globaldefs.NameAndStringValue_T[] objectName;
           objectName = globaldefs.NVSList_THelper.read (in);
           String nativeEMSName;
           nativeEMSName = in.read_string ();
           this.setNativeEMSName (objectName, nativeEMSName);
           out = $rh.createReply();
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // setUserLabel
       {
         try {
           globaldefs.NameAndStringValue_T[] objectName;
           objectName = globaldefs.NVSList_THelper.read (in);
           String userLabel;
           userLabel = in.read_string ();
           boolean enforceUniqueness;
           enforceUniqueness = in.read_boolean ();
           this.setUserLabel (objectName, userLabel, enforceUniqueness);
           out = $rh.createReply();
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // setOwner
       {
         try {
           globaldefs.NameAndStringValue_T[] objectName;
           objectName = globaldefs.NVSList_THelper.read (in);
           String owner;
           owner = in.read_string ();
           this.setOwner (objectName, owner);
           out = $rh.createReply();
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // getManagedElement
       {
         try {
           globaldefs.NameAndStringValue_T[] managedElementName;
           managedElementName = globaldefs.NVSList_THelper.read (in);
           managedElement.ManagedElement_THolder me = new managedElement.ManagedElement_THolder ();
           this.getManagedElement (managedElementName, me);
           out = $rh.createReply();
           managedElement.ManagedElement_THelper.write (out, me.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // getAllManagedElements
       {
         try {
           int how_many;
           how_many = in.read_long ();
           managedElement.ManagedElementList_THolder meList = new managedElement.ManagedElementList_THolder ();
           managedElement.ManagedElementIterator_IHolder meIt = new managedElement.ManagedElementIterator_IHolder ();
           this.getAllManagedElements (how_many, meList, meIt);
           out = $rh.createReply();
           managedElement.ManagedElementList_THelper.write (out, meList.value);
           managedElement.ManagedElementIterator_IHelper.write (out, meIt.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // getAllManagedElementNames
       {
         try {
           int how_many;
           how_many = in.read_long ();
           globaldefs.NamingAttributesList_THolder nameList = new globaldefs.NamingAttributesList_THolder ();
           globaldefs.NamingAttributesIterator_IHolder nameIt = new globaldefs.NamingAttributesIterator_IHolder ();
           this.getAllManagedElementNames (how_many, nameList, nameIt);
           out = $rh.createReply();
           globaldefs.NamingAttributesList_THelper.write (out, nameList.value);
           globaldefs.NamingAttributesIterator_IHelper.write (out, nameIt.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // getAllActiveAlarms
       {
         try {
           globaldefs.NameAndStringValue_T[] managedElementName;
           managedElementName = globaldefs.NVSList_THelper.read (in);
           String[] excludeProbCauseList;
           excludeProbCauseList = new String[in.read_long ()];
           for (int _o = 0; _o < excludeProbCauseList.length; ++_o)
             excludeProbCauseList[_o] = in.read_string ();
           notifications.PerceivedSeverity_T[] excludeSeverityList;
           excludeSeverityList = new notifications.PerceivedSeverity_T[in.read_long ()];
           for (int _o = 0; _o < excludeSeverityList.length; ++_o)
             excludeSeverityList[_o] = notifications.PerceivedSeverity_THelper.read (in);
           int how_many;
           how_many = in.read_long ();
           notifications.EventList_THolder eventList = new notifications.EventList_THolder ();
           notifications.EventIterator_IHolder eventIt = new notifications.EventIterator_IHolder ();
           this.getAllActiveAlarms (managedElementName, excludeProbCauseList, excludeSeverityList, how_many, eventList, eventIt);
           out = $rh.createReply();
           notifications.EventList_THelper.write (out, eventList.value);
           notifications.EventIterator_IHelper.write (out, eventIt.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }

  private static String[] __ids = {
    "IDL:managedElementManager/ManagedElementMgr_I:1.0",
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
