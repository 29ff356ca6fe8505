// Stand-in for the skeleton of the interface performance::PerformanceManagementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code subclasses it and connects the subclass to the ORB (orb.connect or by passing it
// in a request), so it is the ObjectImpl/InvokeHandler skeleton of idlj -oldImplBase; _invoke
// unmarshals a request, calls the operation on this object and marshals the reply.
package performance;

/**
 * Serves incoming requests: _invoke looks the operation name up in _methods, and the matching case
 * unmarshals the arguments in IDL order and calls the operation a subclass implements. It then
 * writes either a normal reply with any out values or an exception reply carrying a caught
 * ProcessingFailureException.
 */
public abstract class PerformanceManagementMgr_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements performance.PerformanceManagementMgr_I, org.omg.CORBA.portable.InvokeHandler
{
  public PerformanceManagementMgr_I_Tie ()
  {
  }

  /**
   * A request for getHoldingTime, getMEPMcapabilities, getTCATPParameter or setTCATPParameter
   * finds no entry here, so _invoke throws BAD_OPERATION with COMPLETED_MAYBE. The skeleton idlj
   * generates would instead unmarshal such a request and call the subclass.
   */
  private static java.util.Hashtable<String, Integer> _methods = new java.util.Hashtable<String, Integer> ();
  static
  {
    _methods.put ("getCapabilities", 0);
    _methods.put ("setNativeEMSName", 1);
    _methods.put ("setUserLabel", 2);
    _methods.put ("setOwner", 3);
    _methods.put ("enablePMData", 4);
    _methods.put ("disablePMData", 5);
    _methods.put ("clearPMData", 6);
    _methods.put ("enableTCA", 7);
    _methods.put ("disableTCA", 8);
    _methods.put ("getAllCurrentPMData", 9);
    _methods.put ("getHistoryPMData", 10);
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

       case 4:  // enablePMData
       {
         try {
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           performance.PMTPSelectList_THolder failedTPSelectList = new performance.PMTPSelectList_THolder ();
           this.enablePMData (pmTPSelectList, failedTPSelectList);
           out = $rh.createReply();
           performance.PMTPSelectList_THelper.write (out, failedTPSelectList.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // disablePMData
       {
         try {
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           performance.PMTPSelectList_THolder failedTPSelectList = new performance.PMTPSelectList_THolder ();
           this.disablePMData (pmTPSelectList, failedTPSelectList);
           out = $rh.createReply();
           performance.PMTPSelectList_THelper.write (out, failedTPSelectList.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // clearPMData
       {
         try {
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           performance.PMTPSelectList_THolder failedTPSelectList = new performance.PMTPSelectList_THolder ();
           this.clearPMData (pmTPSelectList, failedTPSelectList);
           out = $rh.createReply();
           performance.PMTPSelectList_THelper.write (out, failedTPSelectList.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // enableTCA
       {
         try {
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           performance.PMTPSelectList_THolder failedTPSelectList = new performance.PMTPSelectList_THolder ();
           this.enableTCA (pmTPSelectList, failedTPSelectList);
           out = $rh.createReply();
           performance.PMTPSelectList_THelper.write (out, failedTPSelectList.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // disableTCA
       {
         try {
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           performance.PMTPSelectList_THolder failedTPSelectList = new performance.PMTPSelectList_THolder ();
           this.disableTCA (pmTPSelectList, failedTPSelectList);
           out = $rh.createReply();
           performance.PMTPSelectList_THelper.write (out, failedTPSelectList.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // getAllCurrentPMData
       {
         try {
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           String[] pmParameters;
           pmParameters = new String[in.read_long ()];
           for (int _o = 0; _o < pmParameters.length; ++_o)
             pmParameters[_o] = in.read_string ();
           int how_many;
           how_many = in.read_long ();
           performance.PMDataList_THolder pmDataList = new performance.PMDataList_THolder ();
           performance.PMDataIterator_IHolder pmIt = new performance.PMDataIterator_IHolder ();
           this.getAllCurrentPMData (pmTPSelectList, pmParameters, how_many, pmDataList, pmIt);
           out = $rh.createReply();
           performance.PMDataList_THelper.write (out, pmDataList.value);
           performance.PMDataIterator_IHelper.write (out, pmIt.value);
         } catch (globaldefs.ProcessingFailureException $ex) {
           out = $rh.createExceptionReply ();
           globaldefs.ProcessingFailureExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // getHistoryPMData
       {
         try {
           String destination;
           destination = in.read_string ();
           String userName;
           userName = in.read_string ();
           String password;
           password = in.read_string ();
           performance.PMTPSelect_T[] pmTPSelectList;
           pmTPSelectList = performance.PMTPSelectList_THelper.read (in);
           String[] pmParameters;
           pmParameters = new String[in.read_long ()];
           for (int _o = 0; _o < pmParameters.length; ++_o)
             pmParameters[_o] = in.read_string ();
           String startTime;
           startTime = in.read_string ();
           String endTime;
           endTime = in.read_string ();
           boolean forceUpload;
           forceUpload = in.read_boolean ();
           this.getHistoryPMData (destination, userName, password, pmTPSelectList, pmParameters, startTime, endTime, forceUpload);
           out = $rh.createReply();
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
    "IDL:performance/PerformanceManagementMgr_I:1.0",
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
