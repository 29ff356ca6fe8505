// Stand-in for the operations of the interface performance::PerformanceManagementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Declares the performance-management operations that the client stub implements and the
 * server-side skeleton is built against, on top of the inherited common ones; out and inout values
 * travel through Holder arguments, and each call may end in ProcessingFailureException.
 */
public interface PerformanceManagementMgr_IOperations extends common.Common_IOperations
{
  void enablePMData (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException;
  void disablePMData (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException;
  void clearPMData (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException;
  void enableTCA (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException;
  void disableTCA (performance.PMTPSelect_T[] pmTPSelectList, performance.PMTPSelectList_THolder failedTPSelectList) throws globaldefs.ProcessingFailureException;
  void setTCATPParameter (globaldefs.NameAndStringValue_T[] tpName, performance.TCAParameters_THolder tcaParameters) throws globaldefs.ProcessingFailureException;
  void getTCATPParameter (globaldefs.NameAndStringValue_T[] tpName, short layerRate, String granularity, performance.TCAParameters_THolder tcaParameter) throws globaldefs.ProcessingFailureException;
  void getAllCurrentPMData (performance.PMTPSelect_T[] pmTPSelectList, String[] pmParameters, int how_many, performance.PMDataList_THolder pmDataList, performance.PMDataIterator_IHolder pmIt) throws globaldefs.ProcessingFailureException;
  void getHistoryPMData (String destination, String userName, String password, performance.PMTPSelect_T[] pmTPSelectList, String[] pmParameters, String startTime, String endTime, boolean forceUpload) throws globaldefs.ProcessingFailureException;
  void getHoldingTime (performance.HoldingTime_THolder holdingTime) throws globaldefs.ProcessingFailureException;
  void getMEPMcapabilities (globaldefs.NameAndStringValue_T[] meName, short layerRate, performance.PMParameterList_THolder pmParameterList) throws globaldefs.ProcessingFailureException;
}
