package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import java.util.Vector;

@SuppressWarnings("serial")
public class EmsAgent_FRM220 extends NMSAgentImpl {

	/**
	 * A disabled UTP port never raises a link alarm here; it is reported as a Warning by
	 * cardFSW_alarmWarning.
	 */
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber Link	
		String[][] conditionFiber = {
				{oidPrefix + "FxLink" + oidSuffix, "down"}
		};				
		addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg31);
	
		// UTP Link	
		String[][] conditionUTP = {
				{oidPrefix + "Utp%sActive" + oidSuffix, "enable"},							
				{oidPrefix + "Utp%sLink" + oidSuffix, "down"}
		};		
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);				
	}	
	
	/**
	 * This card type raises no Minor alarms.
	 */
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// None		
	}	
	
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		// UTP Active	
		String[][] conditionUTP = {
				{oidPrefix + "Utp%sActive" + oidSuffix, "disable"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, 1, utpNum);				
	}		
	
	/**
	 * This card type raises no testing alarms.
	 */
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// None
	}		
	
	private void card100A_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();		
		
		// The fiber link-down alarm is Major only for site 0; for site 1 the same condition is
		// raised as a Warning by card100A_alarmWarning.
		if (siteId==0) {
			// Fx Link					
			String[][] conditionFxLink = {
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"}
					};					
			addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);			
		}
	
		//53. UTP Link	
		for (int i=1; i<=utpNum; i++){
			String[][] conditionUTP = {
				{oidPrefix+"Utp"+i+"Active"+oidSuffix, "enable"},							
				{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"}
			};
			// UTP ports are numbered after the fiber ports, e.g. with 2 fiber ports UTP port 1 is
			// reported as interface 3.
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i+fiberNum);				
		}		
	}

	private void card100A_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//23. Fx Remote Power Abnormal	
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx" + i + "RemoPwrAb" + oidSuffix, "abnormal" } };
			// A single fiber port uses a message with no port argument, so the text carries no
			// channel letter.
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg49);//49. Remote Power Abnormal
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg23, (char) (65 + (i-1)));
			}
		}
		
		//71. Fx Remote Fault
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx" + i + "FEF" + oidSuffix, "detected" } };
			// A single fiber port uses the message with no port number; more than one names the
			// port.
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg45); //45. Fiber Remote Fault
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg71, i);
			}
		}
	}	
	
	private void card100A_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Site 1 counterpart of the site 0 Major fiber link alarm, so each site reports the
		// condition once, at its own severity.
		if (siteId==1) {
			// Fx Active Link								
			String[][] conditionFxLink = {
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"}
					};					
			addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);			
		}
		
		//52. Fx Active		
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditionFiber = new String[][] {
					{ oidPrefix + "Fx"+i+"Active" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location,
					Language.AlarmMsg52, i);
		}	
		
		// UTP Active
		for(int i=1; i<=utpNum; i++) {
			String[][] conditionUTP = new String[][] {
					{ oidPrefix + "Utp"+i+"Active" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
					Language.AlarmMsg39, i+fiberNum);
		}
		
		//66. OAM Mode
		for(int i=1; i<=fiberNum; i++) {
			// OAM channels are named by letter in the OID, so fiber port 1 reads OamChAMode and
			// port 2 OamChBMode.
			char chanId = (char) (65 + (i-1));
			String[][] conditionUTP = new String[][] {
					{ oidPrefix + "OamCh"+chanId+"Mode" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
					Language.AlarmMsg66, i);
		}
	}	

	private void card100A_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();		
			
		// OAM Test
		for (int i=1; i<=fiberNum; i++){
			boolean isOAMLBOk = isMibInCondition(oidPrefix+"Fx"+ i + "OAMRLBStatus"+oidSuffix, "ok");
			boolean isOAMLBFail = isMibInCondition(oidPrefix+"Fx"+ i + "OAMRLBStatus"+oidSuffix, "fail");
			boolean isOAMLoop = isMibInCondition(oidPrefix+"Fx"+ i + "OAMLooped"+oidSuffix, "on");
			// A successful loopback and an active loop are both reported as the same testing
			// event.
			if (isOAMLBOk || isOAMLoop){
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, i);//Cable Test
			}
			// Checked on its own, not as an else, so one port could raise both events in the same
			// pass.
			if (isOAMLBFail){
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg65, i);//OAM loopback Fail
			}
		}				
	}	
	
//	1000EDS/1000ED
	private void card1000EDS_alarmMajor(int rackId, int alarmSlotId, int alarmSideId, Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1; i<=fiberNum; i++){
			// Fiber Link		
			String[][] conditionFiber = {
					{oidPrefix + "Fx"+ i + "Active" +oidSuffix, "enable"},
					{oidPrefix + "Fx"+ i + "Link" +oidSuffix, "down"}
			};
			// A lone fiber port gets the single-port message with no port number.
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg31);	//Fiber Link
			}else{
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg56, i);	//Fiber Link
			}
		}
		
		// 53. UTP Link		
		for(int i=1; i<=utpNum; i++){
			String[][] conditionUTP = {
					{oidPrefix + "Utp"+ i + "Active" +oidSuffix, "enable"},
					{oidPrefix + "Utp"+ i + "Link" +oidSuffix, "down"}
			};	
			// A lone UTP port gets the single-port message with no port number.
			if (utpNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg54);	// UTP Link
			}else{
				// Ports are shown after the two fiber positions, so UTP port 1 is reported as
				// interface 3 and port 2 as 4, whatever fiberNum is.
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i+2);	// UTP Link
			}
		}
		
		// *******1051*******
		if(cardType.modelId == 1051){
			// Read straight from the MIB whether or not the port is enabled, unlike the alarm
			// conditions above.
			boolean isFiberDown = isMibInCondition(oidPrefix + "Fx1Link" + oidSuffix, "down");
			boolean isUtpDown = isMibInCondition(oidPrefix + "Utp1Link" + oidSuffix, "down");
			
			setInterface(rackId, alarmSlotId, alarmSideId, cardType.getModelId(), 2, 1, isFiberDown);
			setInterface(rackId, alarmSlotId, alarmSideId, cardType.getModelId(), 1, 1, isUtpDown);
		}
	}	
	
	private void card1000EDS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx" + i + "FEF" + oidSuffix, "detected" } };
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg45);	//Fiber Remote Fault
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg71, i);	//Fiber Remote Fault
			}
		}
		
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx"+ i + "RemoPwrAb"+oidSuffix, "abnormal" } };
			// A single fiber port uses the plain message; more than one names the channel by
			// letter from 'A'.
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg49);	//Remote Power Abnormal
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg23, (char)(65 + (i-1)));	//Remote Power Abnormal
			}			
		}	
	}	

	private void card1000EDS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
  		// 52. Fiber Active
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditionFiber = new String[][] {
					{ oidPrefix + "Fx"+i+"Active" + oidSuffix, "disable" } };
			// A single fiber port uses its own message without a port number.
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location,
						Language.AlarmMsg4);
			}else{
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location,
						Language.AlarmMsg52,i);
			}
		}
		
		// UTP Active	
		for(int i=1; i<=utpNum; i++) {
			String[][] conditionUTP = new String[][] {
					{ oidPrefix + "Utp"+i+"Active" + oidSuffix, "disable" } };
			// A single UTP port uses its own message without a port number.
			if (utpNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
						Language.AlarmMsg51);
			}else{
				// Same fixed offset of 2 as the UTP link alarm, so warnings and link alarms name
				// the same interface number.
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
						Language.AlarmMsg39, i+2);
			}
		}
	}	
	
	/**
	 * This card type raises no testing alarms.
	 */
	private void card1000EDS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
	}
	
//1002ES  
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber Active AND Link
		for (int i = 1; i <= fiberNum; i++) {	
			String[][] conditionFiber1Link = {
					{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable"},
					{oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down"}
			};

			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, i);
		}
		
		// UTP Active AND Link
		for (int i = fiberNum + 1; i <= fiberNum + utpNum; i++) {	
			String[][] conditionUTP = {
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable"},
					{oidPrefix + "Utp" + i + "Link" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i);
		}
	}
	
	/**
	 * This card type raises no Minor alarms.
	 */
	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
	}
	
	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber Active
		for (int i = 1; i <= fiberNum; i++) {	
			String[][] conditionFiber = {
					{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable"}
			};
			
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
		}
		
		// UTP Active
		for (int i = fiberNum + 1; i <= fiberNum + utpNum; i++) {	
			String[][] conditionUTP = {
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable"}
			};

			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i);
		}
	}
	
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// fiber
		for (int i = 1; i <= fiberNum; i++) {
			String[][] condition = {
					{ oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action" } };
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg2, i);	
		}
		// utp
		for (int i = fiberNum + 1; i <= fiberNum + utpNum; i++) {
			String[][] condition = {
					{ oidPrefix + "Utp" + i + "LBTest" + oidSuffix, "action" } };
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg89, i);	
		}
	}
	
}
