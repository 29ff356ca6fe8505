package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl
{
	
	private void cardFOM04_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// "%s" is a placeholder for the interface number. addAlarmEventMutiInterface fills it for
		// each interface from 1 to the count given in its last argument. When the count is 0, as
		// on a card with no such interface, it checks nothing.
		conditions = new String[][] { { AliasName + "Fx%sRxLink" + IndexName, "down" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, 1, fiberNum);
		
		conditions = new String[][] { { AliasName + "E1T1CH%sActive" + IndexName, "disable" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg7, 1, e1Num);
		conditions = new String[][] { { AliasName + "RS232Active" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg61);
		
		conditions = new String[][] { { AliasName + "Utp%sActive" + IndexName, "disable" }, };
		// A single UTP port uses the message without a port number; several ports use the numbered
		// one.
		Language.LangObject msgLan = (1 == utpNum ? Language.AlarmMsg6 : Language.AlarmMsg77);
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, msgLan, 1, utpNum);
		conditions = new String[][] { { AliasName + "PhoneActive" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg73);
	}
	
	private void cardFOM04_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		boolean haveAlarm;
		
		int e1Num = cardType.getInterfaceNumE1();
		
		// check 1，2：FxLBSetting、E1T1CHxELB
		haveAlarm = isMibPropNotInCondition(AliasName + "FxLBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg21);
		}
		// Channels are numbered from 1. The channel number is passed to the alarm message, so
		// E1/T1 channel 2 in loopback reports 2.
		for( int i = 1; i <= e1Num; i++ ) {
			haveAlarm = isMibPropNotInCondition(AliasName + "E1T1CH" + i + "ELB" + IndexName, "disable");
			if( haveAlarm ) {
				addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg20, i);
			}
		}
		
		// check 3：RS232LBSetting
		haveAlarm = isMibPropNotInCondition(AliasName + "RS232LBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg17);
		}
	}
	
	private void cardFOM01_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		
		conditions = new String[][] { { AliasName + "FxLink" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg31);
		// An E1/T1 link being down is major only while the port is enabled. A disabled port is
		// reported as a warning by the FOM01 warning check, so the same port is not alarmed at
		// both levels.
		conditions = new String[][] { { AliasName + "E1T1Active" + IndexName, "enable" }, { AliasName + "E1T1Link" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg50);
		conditions = new String[][] { { AliasName + "UtpActive" + IndexName, "enable" }, { AliasName + "UtpLink" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg30);
	}
	
	private void cardFOM01_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		
		conditions = new String[][] { { AliasName + "RemotePWR" + IndexName, "abnormal" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg49);
		conditions = new String[][] { { AliasName + "E1T1BVPError" + IndexName, "error" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg85);
	}
	
	private void cardFOM01_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		
		conditions = new String[][] { { AliasName + "E1T1Active" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg86);
		conditions = new String[][] { { AliasName + "UtpActive" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg6);
	}
	
	private void cardFOM01_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		boolean haveAlarm;
		haveAlarm = isMibPropNotInCondition(AliasName + "FxLBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg21);
		}
		// The FOM01 card has a single E1/T1 loopback setting instead of the per-channel settings
		// of FOM04.
		haveAlarm = isMibPropNotInCondition(AliasName + "E1T1LBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg87);
		}
	}
	
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int utpNum = cardType.getInterfaceNumUTP();
		
		conditions = new String[][] { { AliasName + "FxLink" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg31);
		
		// Both conditions apply to the same interface number: an enabled UTP port whose link is
		// down.
		conditions = new String[][] { { AliasName + "Utp%sActive" + IndexName, "enable" }, { AliasName + "Utp%sLink" + IndexName, "down" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg53, 1, utpNum);
	}
	
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
	}
	
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int utpNum = cardType.getInterfaceNumUTP();
		
		conditions = new String[][] { { AliasName + "Utp%sActive" + IndexName, "disable" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg39, 1, utpNum);
	}
	
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
	}
	
	private void card100A_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) { 
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Only the network side (0) treats an enabled but down fibre link as major. The user side
		// (1) reports the same condition from the warning check instead, so each side reports it
		// at exactly one level.
		if( NET_OR_USER == 0 ) {
			//网侧
			conditions = new String[][] { { AliasName + "Fx%sActive" + IndexName, "enable" }, { AliasName + "Fx%sLink" + IndexName, "down" }, };
			addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, 1, fiberNum);
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "enable" }, { AliasName + "Utp" + i + "Link" + IndexName, "down" }, };
			// UTP ports are numbered after the fibre ports, so with 2 fibre ports UTP port 1 is
			// reported as port 3. The warning check for disabled UTP ports uses the same i +
			// fiberNum numbering.
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg53, i+fiberNum);
		}
	}
	
	private void card100A_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) { 
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "RemoPwrAb" + IndexName, "abnormal" }, };
			// A single fibre port gets a message without a port label. With several ports the
			// label is a letter, so port 1 is 'A' and port 3 is 'C'. The far-end-fault loop below
			// labels ports by number instead.
			if(fiberNum==1){
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg49);
			}else{
				// ports are named by letter: A, B, ...
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg23, (char)('A'+(i-1)));
			}
			
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "FEF" + IndexName, "detected" }, };
			if(fiberNum==1){
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg45);
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg71, i);
			}
			
		}
	}
	
	private void card100A_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Counterpart of the network-side check in the major handler: on the user side a down
		// fibre link is only a warning.
		if( NET_OR_USER == 1 ) {
			//用户侧
			conditions = new String[][] { { AliasName + "Fx%sActive" + IndexName, "enable" }, { AliasName + "Fx%sLink" + IndexName, "down" }, };
			addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, 1, fiberNum);
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "Active" + IndexName, "disable" }, };
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg52, i);
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "disable" }, };
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg39, i+fiberNum);
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			// OAM channels are keyed by letter rather than number: fibre port 1 reads
			// "OamChAMode", port 2 "OamChBMode". The alarm itself still carries the numeric index
			// i.
			conditions = new String[][] { { AliasName + "OamCh" + (char)('A'+(i-1)) + "Mode" + IndexName, "disable" }, };
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg66, i);
		}
	}
	
	private void card100A_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		int fiberNum = cardType.getInterfaceNumFiber();
		boolean haveAlarm_1;
		boolean haveAlarm_2;
		boolean haveAlarm_3;
		
		for( int i = 1; i <= fiberNum; i++ ) {
			// All three checks require an exact value match, so a status with any other value
			// raises nothing for this port.
			haveAlarm_1 = isMibPropInCondition(AliasName + "Fx" + i + "OAMRLBStatus" + IndexName, "ok");
			haveAlarm_2 = isMibPropInCondition(AliasName + "Fx" + i + "OAMRLBStatus" + IndexName, "fail");
			haveAlarm_3 = isMibPropInCondition(AliasName + "Fx" + i + "OAMLooped" + IndexName, "on");
			
			// A remote loopback that reports "ok" and a port that is looped both raise the same
			// loopback alarm. A "fail" status raises a separate alarm, so at most one of the first
			// two flags can hold for a given port.
			if( haveAlarm_1 || haveAlarm_3 ) {
				addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg2, i);
			}
			if( haveAlarm_2 ) {
				addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg65, i);
			}
		}
	}
	
	private void card1000EDS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "Active" + IndexName, "enable" }, { AliasName + "Fx" + i + "Link" + IndexName, "down" }, };
			// A single fibre port uses the unnumbered message; otherwise the port number i is
			// passed to the alarm.
			if(fiberNum==1){
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg31);
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, i);
			}
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "enable" }, { AliasName + "Utp" + i + "Link" + IndexName, "down" }, };
			if( utpNum == 1 )
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg54);
			else
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg53, i + 2);
		}
	}
	
	private void card1000EDS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) { 
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "FEF" + IndexName, "detected" }, };
			if ( fiberNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg45);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg71, i);
			}
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "RemoPwrAb" + IndexName, "abnormal" }, };
			if ( fiberNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg49);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg23, (char)('A'+(i-1)));
			}
		}
	}
	
	private void card1000EDS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "Active" + IndexName, "disable" }, };
			if ( fiberNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg4);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg52, i);
			}
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "disable" }, };
			if ( utpNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg51);
			} else {
				// Same fixed offset of 2 as the major UTP alarm, so a disabled UTP port and a down
				// UTP port report the same number. Changing one without the other would make the
				// two alarms disagree about the port.
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg39, i + 2);
			}
		}
	}
	
	private void card1000EDS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
	}
}
