/*
 * Serves the CORBA performance-management interface for managed elements, with current and history
 * PM as the only data-returning operations. Current PM is read live over SNMP: getCurrentPM turns
 * each reply into per-port string rows, and getAllCurrentPMData filters them by TP, layer rate,
 * granularity, parameter and location into PMData_T records, returned as a first batch plus an
 * iterator. History PM is read from the pmLog table by getHistoryPM and written by
 * getHistoryPMData as CSV rows under Reports/PMHistory. Both paths resolve names, agent ids and
 * layer rates through the shared EmsSessionFactory_I_TieImp, and most other operations throw
 * EXCPT_NOT_IMPLEMENTED.
 */
package com.zaldatro.nms.tmf.impl;

import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tmf.impl.iterator.PMDataIterator_I_TieImpl;

import common.CapabilityList_THolder;

import globaldefs.ExceptionType_T;
import globaldefs.NameAndStringValue_T;
import globaldefs.ProcessingFailureException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import managedElement.ManagedElement_T;

import performance.HoldingTime_THolder;
import performance.PMDataIterator_IHolder;
import performance.PMDataIterator_I_Tie;
import performance.PMDataList_THolder;
import performance.PMData_T;
import performance.PMMeasurement_T;
import performance.PMParameterList_THolder;
import performance.PMTPSelectList_THolder;
import performance.PMTPSelect_T;
import performance.PerformanceManagementMgr_I_Tie;
import performance.TCAParameters_THolder;

public class PerformanceManagementMgr_I_TieImpl extends PerformanceManagementMgr_I_Tie{
	
	private EmsSessionFactory_I_TieImp factory;
	/**
	 * One SnmpTarget is shared by every call on this instance; getCurrentPM sets its host,
	 * community and OID list again before each request.
	 */
	private SnmpTarget   snmpTarget;
	private PMDataIterator_I_TieImpl pmDataIterator = new PMDataIterator_I_TieImpl();
	
	public PerformanceManagementMgr_I_TieImpl(EmsSessionFactory_I_TieImp factory){
		this.factory = factory;
		// Community "public" and port 161 are defaults; getCurrentPM replaces the community with
		// the agent's read community, while the port stays 161.
		this.snmpTarget = new SnmpTarget();
		snmpTarget.setCommunity("public");
		snmpTarget.setTargetPort(161);
	}
	
	/**
	 * Polls all 17 OIDs in batches of bulk and returns one row per reporting port: the port name
	 * followed by the value strings parsed from its reply, or null if any batch gets no reply.
	 */
	private String[][] getCurrentPM(String nameME){
		int bulk = 10;
		NMSAgentImpl agent = factory.getCurrentAgent(nameME);
		
		// Each OID pairs with the portName entry at the same index, so the two arrays must stay
		// the same length and order.
		String[] polloids = new String[]{
				".1.3.6.1.4.1.4756.10.1.8.1",".1.3.6.1.4.1.4756.10.1.8.2",".1.3.6.1.4.1.4756.10.1.8.3",
				".1.3.6.1.4.1.4756.10.1.8.4",".1.3.6.1.4.1.4756.10.1.8.5",".1.3.6.1.4.1.4756.10.1.8.6",
				".1.3.6.1.4.1.4756.10.1.8.7",".1.3.6.1.4.1.4756.10.1.8.8",".1.3.6.1.4.1.4756.10.1.8.9",
				".1.3.6.1.4.1.4756.10.1.8.10",".1.3.6.1.4.1.4756.10.1.8.11",".1.3.6.1.4.1.4756.10.1.8.12",
				".1.3.6.1.4.1.4756.10.1.8.13",".1.3.6.1.4.1.4756.10.1.8.14",".1.3.6.1.4.1.4756.10.1.8.15",
				".1.3.6.1.4.1.4756.10.1.8.16",".1.3.6.1.4.1.4756.10.1.8.17"};
		String[] portName = new String[]{
				"Optical","P1-ChA","P1-ChB","P1-ChC","P1-ChD",
				"P2-ChA","P2-ChB","P2-ChC","P2-ChD",
				"P3-ChA","P3-ChB","P3-ChC","P3-ChD",
				"P4-ChA","P4-ChB","P4-ChC","P4-ChD"};
		
		// With 17 OIDs and bulk 10, times is 17/10+1 = 2, so the OIDs are split into a batch of 10
		// and a batch of 7.
		int times = polloids.length/bulk+1;
		String[][] oidlist = new String[times][bulk];
		// The last batch is replaced by an array of polloids.length%bulk entries (7 here), so the
		// second request carries only the leftover OIDs; OID 13 lands in oidlist[1][3].
		oidlist[times - 1] = new String[polloids.length%bulk];
		for(int i = 0; i < polloids.length; i++){
			oidlist[i/bulk][i % bulk] = polloids[i];
		}
		
		Vector<Vector> vtPM = new Vector<Vector>();
		for(int t = 0; t < times; t ++){
			// Host and community come from the agent found for nameME and are set again for every
			// batch.
			snmpTarget.setTargetHost(agent.ipAddress);
			snmpTarget.setCommunity(agent.readCommunity);
			snmpTarget.setObjectIDList(oidlist[t]);
		
			String[] result = snmpTarget.snmpGetList();
			// A failed batch drops all rows already gathered, and getAllCurrentPMData reports the
			// null as communication loss.
			if(result == null) return null;
			for(int i=0;i<result.length;i++){
				// A skipped entry still uses index i for naming, so later ports keep their own
				// names.
				if(result[i].contains("Nocard")) continue;
				
				Vector<String> vt = new Vector<String>();
				// The global index is i+t*bulk; for t=1, i=3 it is 13, which names "P4-ChA".
				vt.add(portName[i+t*bulk]);
				// The reply is split on '[' and ']', and each piece containing ':' adds the text
				// after its first ':'; a reply "[CV:5][ES:2]" adds "5" and "2".
				StringTokenizer tokens = new StringTokenizer(result[i],"[]");
				while(tokens.hasMoreTokens()){
					String token = tokens.nextToken();
					if(!token.contains(":")) continue;
					vt.add(token.substring(token.indexOf(((int)':'))+1));
				}
				vtPM.add(vt);
			}
		}
		// Rows may differ in length, because each holds as many values as its reply had colon
		// pieces.
		String[][] records = new String[vtPM.size()][];
		for(int i=0;i<vtPM.size();i++){
			Vector<String> vt = vtPM.get(i);
			
			records[i] = new String[vt.size()];
			vt.toArray(records[i]);
		}
		return records;
	}
	
	// Escapes a value for use inside a quoted SQL string literal
	private static String escapeSql(String value){
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Reads 15-minute history rows for one managed element from pmLog. Returns null when the
	 * element has no agent id or the query fails or returns null.
	 */
	private Vector<PMData_T> getHistoryPM(ManagedElement_T element,String startTime,String endTime){

		String meName = factory.getObjectName("ManagedElement", element.name);
		int idME = factory.getAgentId(meName);
		// -1 means the factory has no agent id for this element, which the caller turns into an
		// exception.
		if(idME == -1) return null;
		
		// Any fractional part is cut off, and a 14-digit compact time such as 20200102030405 is
		// turned into "2020-01-02 03:04:05" before it is compared with time.
		if(startTime.contains(".")){
			startTime = startTime.substring(0,startTime.indexOf("."));
		}
		if(endTime.contains(".")){
			endTime   =   endTime.substring(0,endTime.indexOf("."));	
		}
		
		// Only a value of exactly 14 characters is reformatted; any other length is used in the
		// query as given.
		if(startTime.length() == 14){
			startTime   =   startTime.substring(0,4)+"-"+
							startTime.substring(4,6)+"-"+
							startTime.substring(6,8)+" "+
							startTime.substring(8,10)+":"+
							startTime.substring(10,12)+":"+
							startTime.substring(12,14);
		}
		if(endTime.length() == 14){
			endTime	=	endTime.substring(0,4)+"-"+
						endTime.substring(4,6)+"-"+
						endTime.substring(6,8)+" "+
						endTime.substring(8,10)+":"+
						endTime.substring(10,12)+":"+
						endTime.substring(12,14);
		}
		
		// Rows are matched on the half-open range start <= time < end for this agent's id and
		// joined with nodes on that id.
		String sqlstr = "select t.time, t.body as body ";
		sqlstr +=	" from (select * from pmLog";
		sqlstr +=     	 " where time >='" + escapeSql(startTime) + "' and time <'" + escapeSql(endTime) + "' ";
		sqlstr +=     	 " and agent_id =" + idME + ") t, nodes n";
		sqlstr +=     " where t.agent_id=n.id";
		
		Object[][] rs = null;
		try{
			rs = factory.getBroker().dbQuery(sqlstr);
			// Both a null result and a query exception return null, which getHistoryPMData reports
			// as EXCPT_INVALID_INPUT.
			if(rs == null) return null;
		}catch(Exception e){
			e.getStackTrace();
			return null;
		}
		
		Vector<PMData_T> vtPM = new Vector<PMData_T>();
		for(int i=0;i<rs.length;i++){
			// Row 0 of the result is always skipped; data rows are read from index 1 on.
			if(i==0) continue;	
			String time = rs[i][0].toString();
				
			// The time text is expected to carry a '.' part; it is cut there, then '-', ' ' and
			// ':' are removed, so "yyyy-MM-dd HH:mm:ss.f" becomes "yyyyMMddHHmmss".
			time = time.substring(0,time.indexOf("."));
			time = time.replace("-", "");
			time = time.replace(" ", "");
			time = time.replace(":", "");
			
			String body = rs[i][1].toString();
			// For a body "local_P1-ChA:[a:1][b:2]", the text before the first ':' gives port
			// "P1-ChA" after its last '_', and the text before the first '_' gives location
			// "local".
			String portName = body.substring(0,body.indexOf(":"));
			portName = portName.substring(portName.lastIndexOf("_")+1);
			String location = body.substring(0,body.indexOf("_"));
			// Rows whose location prefix is anything other than "local" are dropped.
			if(!location.equals("local")) continue;
			
			location = "PML_NEAR_END_Rx";
			String values = body.substring(body.indexOf(":")+1);
			// Values carrying any of these three markers produce no record.
			if(values.contains("Nocard") || values.contains("Unlink") || values.contains("Disconnect")) continue;
			
			Vector<PMMeasurement_T> vtMeasure = new Vector<PMMeasurement_T>();
			String[] paraNames = new String[]{
				"PMP_CV_Line",
				"PMP_ES_Line",
				"PMP_CV_Path",
				"PMP_ES_Path",
				"PMP_SES_Path",
				"PMP_UAS_Path",
				"PMP_EFS_Path"};
			// A values string without brackets is only printed; tokenizing still runs and may
			// yield no measurements.
			if(!values.contains("[") || !values.contains("]")){
				System.out.println("values:"+values);
			}
			
			StringTokenizer tokens = new StringTokenizer(values,"[]");
			int k = 0;
			while(tokens.hasMoreTokens()){
				PMMeasurement_T measure = new PMMeasurement_T();
				
				String token = tokens.nextToken();
				// Pieces without ':' do not advance k, so the k-th colon piece gets the k-th name;
				// a values string may hold at most seven such pieces.
				if(!token.contains(":")) continue;
				
				measure.pmLocation  = location;
				measure.pmParameterName = paraNames[k++];
				// In the example body this gives PMP_CV_Line = 1.0 and PMP_ES_Line = 2.0; a
				// non-numeric value throws NumberFormatException, which is not caught here.
				measure.value   = Float.parseFloat(token.substring(token.indexOf(((int)':'))+1));
				measure.unit  = "seconds";
				measure.intervalStatus = "Valid";
				
				vtMeasure.add(measure);
			}
			
			PMData_T pmdata = new PMData_T();
			pmdata.retrievalTime = time;
			pmdata.tpName = new NameAndStringValue_T[]{
					new NameAndStringValue_T("EMS","EXAMPLE/EMS"),
					new NameAndStringValue_T("ManagedElement",meName),
					new NameAndStringValue_T("PTP",portName)	
			};
			// Every history record gets the same granularity and layer rate, whatever the row
			// holds.
			pmdata.granularity = "15min";
			pmdata.layerRate = 2;
			
			// The array is sized to the number of measurements actually parsed.
			pmdata.pmMeasurementList = new PMMeasurement_T[vtMeasure.size()];
			vtMeasure.toArray(pmdata.pmMeasurementList);

			vtPM.add(pmdata);
		}
	
		return vtPM;
	}
	
	/**
	 * Each of these TCA and enable/disable/clear operations rejects the call with
	 * EXCPT_NOT_IMPLEMENTED.
	 */
	@Override
	public void enablePMData(PMTPSelect_T[] pmTPSelectList,
			PMTPSelectList_THolder failedTPSelectList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");
		

	}

	@Override
	public void disablePMData(PMTPSelect_T[] pmTPSelectList,
			PMTPSelectList_THolder failedTPSelectList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");
	}

	@Override
	public void clearPMData(PMTPSelect_T[] pmTPSelectList,
			PMTPSelectList_THolder failedTPSelectList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void enableTCA(PMTPSelect_T[] pmTPSelectList,
			PMTPSelectList_THolder failedTPSelectList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void disableTCA(PMTPSelect_T[] pmTPSelectList,
			PMTPSelectList_THolder failedTPSelectList)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void setTCATPParameter(NameAndStringValue_T[] tpName,
			TCAParameters_THolder tcaParameters)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void getTCATPParameter(NameAndStringValue_T[] tpName,
			short layerRate, String granularity,
			TCAParameters_THolder tcaParameter)
			throws ProcessingFailureException {
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void getAllCurrentPMData(PMTPSelect_T[] pmTPSelectList,
			String[] pmParameters, int how_many, PMDataList_THolder pmDataList,
			PMDataIterator_IHolder pmIt) throws ProcessingFailureException {

		// One timestamp is taken before polling and stamped on every record this call returns.
		String nowTime = factory.getCurrentTime();
		
		Vector<PMData_T> vtData = new Vector<PMData_T>();
		for(PMTPSelect_T pmTPSelect : pmTPSelectList){
			ManagedElement_T element = factory.getElement(pmTPSelect.name);
			Hashtable htPortType = factory.getPortType(element);
			// A null port-type table, like a null SNMP result below, aborts the whole call, so
			// records gathered for earlier selects are not returned.
			if(htPortType == null) 
				throw new ProcessingFailureException(ExceptionType_T.EXCPT_NE_COMM_LOSS, "managed element communication loss.");
			
			String nameME = factory.getObjectName("ManagedElement", element.name);
			String[][] records = getCurrentPM(nameME);
			if(records == null) 
				throw new ProcessingFailureException(ExceptionType_T.EXCPT_NE_COMM_LOSS, "managed element communication loss.");

			//filter
			PMData_T[] pmData = new PMData_T[records.length];
			for(int pmIndex = 0; pmIndex < pmData.length; pmIndex++){
				pmData[pmIndex] = new PMData_T();
				
				pmData[pmIndex].tpName = new NameAndStringValue_T[]{
						new NameAndStringValue_T("EMS","EXAMPLE/EMS"),
						new NameAndStringValue_T("ManagedElement",nameME),
						new NameAndStringValue_T("PTP",records[pmIndex][0])	
				};
				
				// When the select names no PTP, nameTP is null and every port of the element is
				// kept; otherwise only the port whose name matches survives.
				String nameTP = factory.getObjectName("PTP", pmTPSelect.name);
				if(nameTP != null){
					String dataNameTP = factory.getObjectName("PTP", pmData[pmIndex].tpName);
					if(!dataNameTP.equals(nameTP)) continue;
				}
				
				// Records skipped by any filter are simply not added to vtData, so pmData is used
				// only as scratch space.
				pmData[pmIndex].layerRate = factory.getLayerRate(records[pmIndex][0],htPortType);
				boolean isExclude = true;
				
				if(pmTPSelect.layerRateList.length != 0) {
					short[] layerRateList = pmTPSelect.layerRateList;
					for(short rate : layerRateList) {
						if(pmData[pmIndex].layerRate == rate) {
							isExclude = false;
							break;
						}
					}
				}else {
					isExclude = false;
				}
				if(isExclude) continue;

				// Granularity is always "NA", so a non-empty granularityList keeps a record only
				// if it contains "NA".
				pmData[pmIndex].granularity = "NA";
				isExclude = true;
				if(pmTPSelect.granularityList.length != 0) {
					String[] granularityList = pmTPSelect.granularityList;
					for(String granularity : granularityList) {
						if(pmData[pmIndex].granularity.equals(granularity)) {
							isExclude = false;
							break;
						}
					}
				}else {
					isExclude = false;
				}
				if(isExclude) continue;
				
				pmData[pmIndex].retrievalTime = nowTime;
				
				String[] paraNames = new String[]{
						"PMP_CV_Line",
						"PMP_ES_Line",
						"PMP_CV_Path",
						"PMP_ES_Path",
						"PMP_SES_Path",
						"PMP_UAS_Path",
						"PMP_EFS_Path"};
				
				Vector<PMMeasurement_T> measures = new Vector<PMMeasurement_T>();
				// k indexes paraNames and the record column k+1, because column 0 of each row is
				// the port name.
				for(int k=0;k<paraNames.length;k++){
					PMMeasurement_T measure = new PMMeasurement_T();
					measure.pmParameterName = paraNames[k];
					
					isExclude = true;
					// An empty pmParameters array keeps all seven parameters, the same
					// empty-means-all rule used for the layer-rate and location lists.
					if(pmParameters.length != 0) {
						for(String parameter : pmParameters) {
							if(measure.pmParameterName.equals(parameter)) {
								isExclude = false;
								break;
							}
						}
					}else {
						isExclude = false;
					}
					if(isExclude) continue;
					
					measure.pmLocation  = "PML_NEAR_END_Rx";
					isExclude = true;
					if(pmTPSelect.pMLocationList.length != 0) {
						for(String location : pmTPSelect.pMLocationList) {
							if(measure.pmLocation.equals(location)) {
								isExclude = false;
								break;
							}
						}
					}else {
						isExclude = false;
					}
					if(isExclude) continue;
					
					// For a row {"P1-ChA","5","2"}, k=0 reads "5" into PMP_CV_Line; the row must
					// hold a parsable value for every parameter that passes the filters.
					measure.value   = Float.parseFloat(records[pmIndex][k+1]);
					measure.unit  = "second";
					measure.intervalStatus = "Incomplete";
					
					measures.add(measure);
				}
				pmData[pmIndex].pmMeasurementList = new PMMeasurement_T[measures.size()];
				measures.toArray(pmData[pmIndex].pmMeasurementList);
				
				vtData.add(pmData[pmIndex]);
			}
		}
		
		// Records keep the order of pmTPSelectList, then the port order of each SNMP reply.
		PMData_T[] pmData  = new PMData_T[vtData.size()];
		vtData.toArray(pmData);
		
		// Export part of data at the first time 
		PMData_T[] list = null;
		PMDataIterator_I_Tie it = null;
		// When how_many is at most the total, the first how_many records are returned directly and
		// a new iterator is loaded with the full array, starting at how_many. Otherwise
		// everything is returned and the iterator is null.
		if(how_many <= pmData.length) {
			list = new PMData_T[how_many];

			for(int k = 0; k< how_many; k++){
				list[k] = pmData[k];
			}
			
			// Each call gets its own iterator, so a later call leaves the data a previous caller
			// is iterating.
			PMDataIterator_I_TieImpl callIterator = new PMDataIterator_I_TieImpl();
			callIterator.createElements(pmData,how_many);
			it  = callIterator;
		}else {
			list = pmData;
		}
		
		pmDataList.value = list;
		pmIt.value = it;

	}

	@Override
	public void getHistoryPMData(String destination, String userName,
			String password, PMTPSelect_T[] pmTPSelectList,
			String[] pmParameters, String startTime, String endTime,
			boolean forceUpload) throws ProcessingFailureException {
		// A plain file named "Reports" or "Reports/PMHistory" is deleted first so that mkdirs can
		// create the directory path.
		File reportsDir = new File("Reports");
		if(reportsDir.isFile()){
			reportsDir.delete();
		}
		File pmHistoryDir = new File("Reports/PMHistory");
		if(pmHistoryDir.isFile()){
			pmHistoryDir.delete();
		}
		if(!pmHistoryDir.exists()){
			pmHistoryDir.mkdirs();
		}
		
		// Each call writes a new file named from the factory's current time.
		File file = new File("Reports/PMHistory/PMHistory_"+factory.getCurrentTime()+".csv");
		
        PrintWriter writer= null;
		for(PMTPSelect_T pmTP : pmTPSelectList){
			ManagedElement_T element = factory.getElement(pmTP.name);

            // Elements are processed in select order, and one failed query stops the whole export
            // with an exception.
            Vector<PMData_T> pmDatas = getHistoryPM(element,startTime,endTime);
            if(pmDatas == null) 
            	throw new ProcessingFailureException(ExceptionType_T.EXCPT_INVALID_INPUT, "Query data failed !!");
            
            String userLable;
            String emsName;
            String emsNative;
            String meName;
            String meNativeName;
            String ptpName;
            String ptpNativeName;
            String ctpName;
            String ctpNativeName;

            for(PMData_T pmdata : pmDatas){
                userLable = "EMS";
                emsName = "EXAMPLE/EMS";
                emsNative = "EMS";
    			// The ME name is the same for every record of this element, since all come from
    			// one query.
    			meName = factory.getObjectName("ManagedElement", element.name);
                meNativeName = "ManagedElement";
                ptpName = factory.getObjectName("PTP", pmdata.tpName);
                ptpNativeName = "PTP";
                ctpName = "";
                ctpNativeName = "";
                
                
                // The layer-rate column comes from the factory's name for the record's layer rate,
                // which getHistoryPM always sets to 2.
                String LayerName = factory.getLayerRateName(pmdata.layerRate);
                String granularity = pmdata.granularity;
                String pmEndTime = pmdata.retrievalTime;
                String monitorTime = "";

    			for(PMMeasurement_T measure : pmdata.pmMeasurementList){
    				String pmPara = measure.pmParameterName;
    				String location = measure.pmLocation;
    				String value = ""+measure.value;
    				String unit = measure.unit;
    				String status = measure.intervalStatus;
                    String numOfPeriods = "";
                    // The file is opened and the 19-column header written only when the first
                    // measurement is reached, so a call with no measurements creates no file.
                    if(writer == null) {
                    	try {
	                        writer = new PrintWriter(file);
	                        writer.println("User Label, EMS Name, EMS Native Name, ME Name, ME Native Name, PTP Name, PTP Native Name, CTP Name, CTP Native Name, Layer Rate, Granularity, Period End Time, Monitored Time, PM Parameter, Location, Value, Unit, Status, Nr Of Periods");
                    	}catch(IOException e) {
                    		e.printStackTrace();
                    		throw new ProcessingFailureException(ExceptionType_T.EXCPT_INTERNAL_ERROR,"System can not create file " + file.getName());
                    	}
                    }
                    
                    // Each measurement becomes one line with the same 19 fields, in header order;
                    // CTP, monitored time and period count are left empty.
                    writer.println(
                    		userLable + "," + 
                    		emsName + "," +
                    		emsNative + "," +
                    		meName + "," +
                    		meNativeName + "," +
                    		ptpName + "," +
                    		ptpNativeName + "," +
                    		ctpName + "," +
                    		ctpNativeName + "," +
                    		LayerName + "," +
                    		granularity + "," +
                    		pmEndTime + "," +
                    		monitorTime + "," +
                    		pmPara + "," +
                    		location + "," +
                    		value + "," +
                    		unit + "," +
                    		status + "," +
                    		numOfPeriods
                    );
   
                }
            }
        }
		
		// The writer is null when nothing was written, so close is called only if the file was
		// opened.
		if(writer != null) writer.close();
		
	}

	@Override
	public void getHoldingTime(HoldingTime_THolder holdingTime)
			throws ProcessingFailureException {
		
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void getMEPMcapabilities(NameAndStringValue_T[] meName,
			short layerRate, PMParameterList_THolder pmParameterList)
			throws ProcessingFailureException {
		
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED,"this operation is not supported.");

	}

	@Override
	public void getCapabilities(CapabilityList_THolder capabilities)
			throws ProcessingFailureException {
		// Only the two PM data retrieval operations are reported as supported.
		NameAndStringValue_T[] list = new NameAndStringValue_T[]{
				new NameAndStringValue_T("performance::PerformanceManagementMgr_I::getAllCurrentPMData","Supported"),
				new NameAndStringValue_T("performance::PerformanceManagementMgr_I::getHistoryPMData","Supported")
		};
		capabilities.value = list;
	}

	@Override
	public void setOwner(NameAndStringValue_T[] objectName, String owner)
			throws ProcessingFailureException {

	}

	@Override
	public void setUserLabel(NameAndStringValue_T[] objectName,
			String userLabel, boolean enforceUniqueness)
			throws ProcessingFailureException {

	}

	@Override
	public void setNativeEMSName(NameAndStringValue_T[] objectName,
			String nativeEMSName) throws ProcessingFailureException {

	}

}
