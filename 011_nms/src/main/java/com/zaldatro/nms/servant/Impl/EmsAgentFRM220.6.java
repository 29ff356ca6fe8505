package com.zaldatro.nms.servant.Impl;

import static com.zaldatro.nms.language.Language.*;

import com.zaldatro.nms.language.Language.LangObject;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {

	/**
	 * On this card UTP ports are numbered after the fibers. With 2 fibers and 2 UTP ports, the UTP
	 * OIDs are Utp3 and Utp4, and those indexes are used unchanged in the messages.
	 */
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		for(int i = 1; i <= fiberNum; i++){
			// A fiber is alarmed only when it is both enabled and link down, so a disabled port
			// never raises link-down. Disabled ports are reported as warnings instead.
			String[][] conditionFiber1Link = {
					{ oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber1Link, severity, location, AlarmMsg56, i );
		}

		for(int i = fiberNum + 1; i <= fiberNum + utpNum; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Utp" + i + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg53, i );
		}
	}

	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		// undefined alarm
	}

	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		// These warnings mark administratively disabled ports and use the same continuous
		// numbering as the major alarms.
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber = {
					{ oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg52, i );
		}

		for(int i = fiberNum + 1; i <= fiberNum + utpNum; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg39, i );
		}

	}

	/**
	 * The loopback test alarm fires when the LBTest object reads "action". UTP indexes again
	 * continue after the fiber count.
	 */
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		for(int i = 1; i <= fiberNum; i++){
			String[][] condition = {
					{ oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action" }
			};
			addAlarmEvent( vtAlarmEvents, condition, severity, location, AlarmMsg2, i );
		}

		for(int i = fiberNum + 1; i <= fiberNum + utpNum; i++){
			String[][] condition = {
					{ oidPrefix + "Utp" + i + "LBTest" + oidSuffix, "action" }
			};
			addAlarmEvent( vtAlarmEvents, condition, severity, location, AlarmMsg89, i );
		}

	}

	/**
	 * Fiber link-down is raised at this severity only when siteId is 0, or when every UTP port
	 * (index 1 to utpNum) reports link down. For siteId 1 with some UTP link still up,
	 * card1000EAS_alarmWarning reports the same fiber condition instead, so the two methods split
	 * one condition by severity.
	 */
	private void card1000EAS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		// Computed once before the loop because the result does not depend on the fiber index.
		// Only the MIB state is read here, so calling it when siteId is 0 has no effect on the
		// outcome.
		boolean isUTPAllDown = isMibPropInConditionMultiIndex( oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum );
		for(int i = 1; i <= fiberNum; i++){
			if(siteId == 0 || isUTPAllDown){
				String[][] conditionFiber = {
						{ oidPrefix + "Fx" + i + "Active" + oidSuffix, "enable" },
						{ oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" }
				};
				// A single-fiber card uses an unnumbered message. With several fibers the message
				// takes the fiber index, so fiber 2 is passed as 2.
				if(fiberNum == 1){
					addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg31 );
				}else{
					addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg56, i );
				}
			}
		}

		// One UTP port uses the unnumbered message. With more ports, each port number is shifted
		// by two in the message, so Utp1 is shown as 3 and Utp2 as 4. The OID itself keeps the
		// unshifted index.
		if(utpNum == 1){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + 1 + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Utp" + 1 + "Link" + oidSuffix, "down" }

			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg54 );
		}else{
			for(int i = 1; i <= utpNum; i++){
				String[][] conditionUTP = {
						{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable" },
						{ oidPrefix + "Utp" + i + "Link" + oidSuffix, "down" }
				};
				addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg53, i + 2 );
			}
		}
	}

	private void card1000EAS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditions = {
					{ oidPrefix + "Fx" + i + "RemoPwrAb" + oidSuffix, "abnormal" }
			};
			if(fiberNum == 1){
				addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg49 );
			}else{
				// Fiber index maps to a channel letter, so fiber 1 is 'A' and fiber 2 is 'B'. The
				// same mapping names the OamCh OIDs, so letters and fiber indexes must stay
				// aligned.
				addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg23, ((char) ('A' + (i - 1))) );
			}
		}
	}

	private void card1000EAS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		// This block is the warning counterpart of the fiber link-down check in
		// card1000EAS_alarmMajor. It covers siteId 1 only while at least one UTP link is up, so
		// one condition never reaches both severities.
		if(siteId == 1){
			boolean isUTPAllDown = isMibPropInConditionMultiIndex( oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum );
			if(!isUTPAllDown){
				for(int i = 1; i <= fiberNum; i++){
					String[][] conditionFiber = {
							{ oidPrefix + "Fx" + i + "Active" + oidSuffix, "enable" },
							{ oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" }
					};
					addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg56, i );
				}
			}
		}

		//Normal warning
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber = {
					{ oidPrefix + "Fx" + i + "Active" + oidSuffix, "disable" }
			};
			if(fiberNum == 1){
				addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg4 );
			}else{
				addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg52, i );
			}
		}

		for(int i = 1; i <= utpNum; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable" }
			};
			if(utpNum == 1){
				addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg51 );
			}else{
				// The same +2 shift as the major UTP alarm is used, so warning and major messages
				// show the same port number.
				addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg39, i + 2 );
			}
		}

		for(int i = 1; i <= fiberNum; i++){
			// OAM channel letters follow fiber order, so fiber 3 is 'C'.
			char chanId = (char) ('A' + (i - 1));
			String[][] conditionOAMDisabled = {
					{ oidPrefix + "OamCh" + chanId + "Mode" + oidSuffix, "disable" }
			};
			if(utpNum == 1){
				addAlarmEvent( vtAlarmEvents, conditionOAMDisabled, severity, location, AlarmMsg67 );
			}else{
				addAlarmEvent( vtAlarmEvents, conditionOAMDisabled, severity, location, AlarmMsg66, i );
			}
		}

	}

	private void card1000EAS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			boolean isOAMLBOk = isMibPropInCondition( oidPrefix + "Fx" + i + "OAMRLBStatus" + oidSuffix, "ok" );
			boolean isOAMLBFail = isMibPropInCondition( oidPrefix + "Fx" + i + "OAMRLBStatus" + oidSuffix, "fail" );
			boolean isOAMLoop = isMibPropInCondition( oidPrefix + "Fx" + i + "OAMLooped" + oidSuffix, "on" );

			// A passed loopback test and an active OAM loop share one message. A failed test is
			// checked separately below, so neither branch suppresses the other.
			if(isOAMLBOk || isOAMLoop){
				if(fiberNum == 1){
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg21 );
				}else{
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg2, i );
				}
			}
			if(isOAMLBFail){
				if(fiberNum == 1){
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg47 );
				}else{
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg65, i );
				}
			}
		}
	}

	/**
	 * This card has one fiber and one UTP port, so OIDs carry no index and every message is the
	 * unnumbered form.
	 */
	private void card100M_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		String[][] conditionFiber = {
				{ oidPrefix + "FxActive" + oidSuffix, "enable" },
				{ oidPrefix + "FxLink" + oidSuffix, "down" }
		};
		addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg31 );

		String[][] conditionUTP = {
				{ oidPrefix + "UtpActive" + oidSuffix, "enable" },
				{ oidPrefix + "UtpLink" + oidSuffix, "down" }
		};
		addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg54 );
	}

	private void card100M_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		String[][] conditions = {
				{ oidPrefix + "RemotePWR" + oidSuffix, "abnormal" }
		};
		addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg49 );
	}

	private void card100M_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		String[][] conditionFiber = {
				{ oidPrefix + "FxActive" + oidSuffix, "disable" }
		};
		addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg4 );

		String[][] conditionUTP = {
				{ oidPrefix + "UtpActive" + oidSuffix, "disable" }
		};
		addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg51 );

		String[][] conditionManagement = {
				{ oidPrefix + "FxManagement" + oidSuffix, "disable" }
		};
		addAlarmEvent( vtAlarmEvents, conditionManagement, severity, location, AlarmMsg74 );
	}

	private void card100M_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

	}

	/**
	 * Fibers 1 and 2 are fixed here and are not taken from the card type. Their link-down alarms
	 * apply only when siteId is 0. For siteId 1, card1000EASX_alarmWarning reports link down on
	 * these fibers without the enabled check.
	 */
	private void card1000EASX_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		if(siteId == 0){
			String[][] conditionFiber1Link = {
					{ oidPrefix + "Fiber" + 1 + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Fiber" + 1 + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber1Link, severity, location, AlarmMsg56, 1 );

			String[][] conditionFiber2Link = {
					{ oidPrefix + "Fiber" + 2 + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Fiber" + 2 + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber2Link, severity, location, AlarmMsg56, 2 );
		}

		// UTP OIDs on this card start at index 3. With utpNum 4 the loop covers Utp3 to Utp6, and
		// the same index goes into the message.
		for(int i = 3; i <= utpNum + 2; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Utp" + i + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg53, i );
		}
	}

	private void card1000EASX_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditions = {
					{ oidPrefix + "Fiber" + i + "RemoPwrAb" + oidSuffix, "abnormal" }
			};
			addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg23, ((char) ('A' + (i - 1))) );
		}
	}

	private void card1000EASX_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		// Only the remote side (siteId 1) reports fiber link down at warning level, and it does
		// not require the port to be enabled.
		if(siteId == 1){
			String[][] conditionFiber1Link = {
					{ oidPrefix + "Fiber1Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber1Link, severity, location, AlarmMsg56, 1 );

			String[][] conditionFiber2Link = {
					{ oidPrefix + "Fiber2Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber2Link, severity, location, AlarmMsg56, 2 );
		}

		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber = {
					{ oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg52, i );
		}

		// This uses the same UTP numbering from 3 as the major alarms, so a port keeps one index
		// across severities.
		for(int i = 3; i <= utpNum + 2; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg39, i );
		}

		for(int i = 1; i <= fiberNum; i++){
			char chanId = (char) ('A' + (i - 1));
			String[][] conditionOAMDisabled = {
					{ oidPrefix + "OamCh" + chanId + "Mode" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionOAMDisabled, severity, location, AlarmMsg66, i );
		}
	}

	private void card1000EASX_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		// Each fiber is tested on its own. A passed test or an active loop raises the test
		// message, and a failed test raises the failure message. Both are indexed by fiber number.
		for(int i = 1; i <= fiberNum; i++){
			boolean isOAMLBOk = isMibPropInCondition( oidPrefix + "Fiber" + i + "OAMRLBStatus" + oidSuffix, "ok" );
			boolean isOAMLBFail = isMibPropInCondition( oidPrefix + "Fiber" + i + "OAMRLBStatus" + oidSuffix, "fail" );
			boolean isOAMLoop = isMibPropInCondition( oidPrefix + "Fiber" + i + "OAMLooped" + oidSuffix, "on" );

			if(isOAMLBOk || isOAMLoop){
				addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg2, i );
			}
			if(isOAMLBFail){
				addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg65, i );
			}
		}
	}

}
