// Stand-in for the skeleton of the interface emsMgr::EMSMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package emsMgr;

public abstract class EMSMgr_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements emsMgr.EMSMgr_I, org.omg.CORBA.portable.InvokeHandler
{
  public EMSMgr_I_Tie ()
  {
  }

  /**
   * The table holds only these five operations, so a request for any other operation of the IDL
   * interface reaches the BAD_OPERATION throw. The full skeleton idlj generates lists every
   * operation of the interface and would dispatch it.
   */
  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("getCapabilities", 0);
    _methods.put ("setNativeEMSName", 1);
    _methods.put ("setUserLabel", 2);
    _methods.put ("setOwner", 3);
    _methods.put ("getEMS", 4);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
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

       case 4:  // getEMS
       {
         try {
           emsMgr.EMS_THolder emsInfo = new emsMgr.EMS_THolder ();
           this.getEMS (emsInfo);
           out = $rh.createReply();
           emsMgr.EMS_THelper.write (out, emsInfo.value);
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
    "IDL:emsMgr/EMSMgr_I:1.0",
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
