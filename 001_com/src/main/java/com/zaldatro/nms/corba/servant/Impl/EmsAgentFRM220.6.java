package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

/**
 * Builds alarm events for FRM220 cards by comparing MIB property values, named as oidPrefix +
 * field + oidSuffix, against fixed state strings. Each method appends to the caller's vector and
 * returns nothing.
 */
public class EmsAgentFRM220 extends NMSAgentImpl
{
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * ---------------------------------------------------------------------------------------------*/	
    private void card100IS2_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Site 0 gets one alarm per port. Any other site uses a single field without a port index.
		// A count of zero adds no per-port alarms.
		int fiberPortNum = type.getInterfaceNumFiber();
		int utpNum = type.getInterfaceNumUTP();
		
		// Counters that run beside the loop indices. iFiber always equals i in the fiber loop.
		int iFiber = 0;
		int iUTP = 0;
		
		//Alarm #31, #56
		if (siteId == 0)
		{
			// Fiber ports are numbered from 1 to fiberPortNum.
			for(int i=1; i<= fiberPortNum; i++)
			{	
				iFiber ++;
				
				// Both rows name a port-active field and a link field for the same port index i.
				String[][] conditionsFiberLinkDown = {
					{(oidPrefix + "Fx" + i + "PortActive" + oidSuffix), "active"},
					{(oidPrefix + "Fx" + i + "Link" + oidSuffix), "down"}};
				
				addAlarmEvent(vtAlarmEvents, conditionsFiberLinkDown, alarmLvl, location, Language.AlarmMsg56, iFiber);
			}
		}
		else
		{
			String[][] conditionsFiberLinkDown = {{(oidPrefix + "FxLink" + oidSuffix), "down"}};
			addAlarmEvent(vtAlarmEvents, conditionsFiberLinkDown, alarmLvl, location, Language.AlarmMsg31);
		}
		
		//Alarm #30, 76 
		if (siteId == 0)
		{
			// UTP ports are numbered after the fiber ports. With 2 fiber and 2 UTP ports, i runs 3
			// to 4 and iUTP runs 1 to 2. The conditions then read Fx1PortActive with Utp3Link, and
			// Fx2PortActive with Utp4Link.
			for(int i=fiberPortNum+1; i<= fiberPortNum+utpNum; i++)
			{
				iUTP ++;
				
				String[][] conditionsUTPLinkDown = {
					{(oidPrefix + "Fx" + iUTP + "PortActive" + oidSuffix), "active"},
					{(oidPrefix + "Utp" + i + "Link" + oidSuffix), "down"}};
				
				// The message is given i, the UTP number counted after the fibers, not iUTP.
				addAlarmEvent(vtAlarmEvents, conditionsUTPLinkDown, alarmLvl, location, Language.AlarmMsg76, i);
			}
		}
		else
		{
			String[][] conditionsUTPLinkDown = {{(oidPrefix + "UtpLink" + oidSuffix), "down"}};
			addAlarmEvent(vtAlarmEvents, conditionsUTPLinkDown, alarmLvl, location, Language.AlarmMsg30);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * ---------------------------------------------------------------------------------------------*/
	private void card100IS2_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Only the fiber count matters here. UTP ports raise no minor alarms.
		int fiberNum = type.getInterfaceNumFiber();
		
		// Alarm #71, #45
		if (siteNo == 0)
		{
			// Site 0 checks each fiber port's own FEF field. Other sites check one FxFEF field.
			for(int i=1; i<= fiberNum; i++)
			{
				String[][] conditionsFiberFEF = {{oidPrefix + "Fx" + i + "FEF" + oidSuffix, "detected"}};
				addAlarmEvent(vtAlarmEvents, conditionsFiberFEF, alarmLvl, location, Language.AlarmMsg71, i);
			}
		}
		else
		{
			String[][] conditionsLocalFiberFEF = {{oidPrefix + "FxFEF" + oidSuffix, "detected"}};
			addAlarmEvent(vtAlarmEvents, conditionsLocalFiberFEF, alarmLvl, location, Language.AlarmMsg45);
		}
		
		// Alarm #23, #49
		if (siteNo == 0)
		{
			for(int i=1; i<=fiberNum; i++)
			{
				// Ports are labelled A, B, C, ...
				char L = (char)(0x41 + (i-1));
				// The port is passed to the message as a letter, not a number. 0x41 is 'A', so i=1
				// gives 'A' and i=3 gives 'C'. More than 26 ports would run past 'Z'.
				String[][] conditionsFarEndPWStatus = {{oidPrefix + "Fx" + i + "RemoPWRAb" + oidSuffix, "abnormal"}};
				addAlarmEvent(vtAlarmEvents, conditionsFarEndPWStatus, alarmLvl, location, Language.AlarmMsg23, L);
			}
		}
		else
		{
			// At other sites the field has no "Fx" part. The name is just oidPrefix + "RemoPWRAb"
			// + oidSuffix.
			String[][] conditionsFarEndPWStatus = {{oidPrefix + "RemoPWRAb" + oidSuffix, "abnormal"}};
			addAlarmEvent(vtAlarmEvents, conditionsFarEndPWStatus, alarmLvl, location, Language.AlarmMsg49);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * ---------------------------------------------------------------------------------------------*/
	private void card100IS2_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// The inactive-port warning (#52) is checked per port at every site number. The in-band
		// management warning (#88) is checked only at site 0.
		int fiberNum = type.getInterfaceNumFiber();
		
		// Alarm #52
		for(int i=1; i<= fiberNum; i++)
		{
			// "inactive" is the opposite of the "active" value that the major link-down alarms
			// require. So one port never meets both the link-down and the inactive conditions at
			// once.
			String[][] conditionsFiberInactive = {{oidPrefix + "Fx" + i + "PortActive" + oidSuffix, "inactive"}};
			addAlarmEvent(vtAlarmEvents, conditionsFiberInactive, alarmLvl, location, Language.AlarmMsg52, i);
		}

        //Alarm #88
        if (siteNo == 0)
        {
            for(int i=1; i<= fiberNum; i++)
            {
            	String[][] conditionsFiberBandDisabled = {{oidPrefix + "Fx" + i + "InBandManag" + oidSuffix, "disable"}};
            	addAlarmEvent(vtAlarmEvents, conditionsFiberBandDisabled, alarmLvl, location, Language.AlarmMsg88, i);
            }
        }
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * ---------------------------------------------------------------------------------------------*/
	private void card100IS2_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Loopback results "ok" and "fail" are separate alarms, each checked against the same
		// LBStatus field.
		int fiberNum = type.getInterfaceNumFiber();
		
		// Alarm #2, #65, #41, #47
		if (siteNo == 0)
		{
			for(int i=1; i<=fiberNum; i++)
			{
				// Site 0 checks one LBStatus field per fiber port. Other sites check a single
				// FxLBStatus field.
				String[][] conditionsLBTestOK = {{oidPrefix + "Fx" + i + "LBStatus" + oidSuffix, "ok"}};
				addAlarmEvent(vtAlarmEvents, conditionsLBTestOK, alarmLvl, location, Language.AlarmMsg2, i);
				
				String[][] conditionsLBTestFail = {{oidPrefix + "Fx" + i + "LBStatus" + oidSuffix, "fail"}};
				addAlarmEvent(vtAlarmEvents, conditionsLBTestFail, alarmLvl, location, Language.AlarmMsg65, i);
			}
		}
		else
		{
			String[][] conditionsLocalLBTestOK = {{oidPrefix + "FxLBStatus" + oidSuffix, "ok"}};
			addAlarmEvent(vtAlarmEvents, conditionsLocalLBTestOK, alarmLvl, location, Language.AlarmMsg41);
			
			String[][] conditionsLocalLBTestFail = {{oidPrefix + "FxLBStatus" + oidSuffix, "fail"}};
			addAlarmEvent(vtAlarmEvents, conditionsLocalLBTestFail, alarmLvl, location, Language.AlarmMsg47);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: E1/T1
	 * ---------------------------------------------------------------------------------------------*/	
	private void cardE1T1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
		
		//Alarm #50
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "Signal" + oidSuffix), "signal-loss", alarmLvl, location, Language.AlarmMsg50);
		
		//Alarm #46
		String[][] conditionsE1T1Sync = {
				{oidPrefix + "FullFractional" + oidSuffix, "fraction-e1t1"},
				{oidPrefix + "Sync" + oidSuffix, "sync-loss"}};
		// Alarm #46 needs both rows: the card must be in fractional mode and must report sync
		// loss.
		addAlarmEvent(vtAlarmEvents, conditionsE1T1Sync, alarmLvl, location, Language.AlarmMsg46);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: E1/T1
	 * ---------------------------------------------------------------------------------------------*/
	private void cardE1T1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxFEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
		
		//Alarm #22
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "ReAIS" + oidSuffix), "yes", alarmLvl, location, Language.AlarmMsg22);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: E1/T1
	 * ---------------------------------------------------------------------------------------------*/
	private void cardE1T1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * ---------------------------------------------------------------------------------------------*/
	private void cardE1T1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #41
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "Teststate" + oidSuffix), "at-test-mode", alarmLvl, location, Language.AlarmMsg41);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/	
	private void cardDATA_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDATA_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxFEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDATA_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDATA_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #41
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "TmState" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg41);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: ET100
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #15
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "SYSLed" + oidSuffix), "off", alarmLvl, location, Language.AlarmMsg15);
		
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
		
		//Alarm #54
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "UtpLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg54);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: ET100
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #84
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "AlarmLed" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg84);
		
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: ET100
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #41
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "TestLed" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg41);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// At site 0 both alarms also require DeviceActive to be "enable". A disabled device raises
		// neither alarm.
		if (siteNo == 0)
		{
			//Alarm #31
			String[][] conditionsOpticalLOS = {
					{(oidPrefix + "DeviceActive" + oidSuffix), "enable"},
					{(oidPrefix + "Fx1Link" + oidSuffix), "down"}
				};
			// Only port 1 is checked. The field is always Fx1Link.
			addAlarmEvent(vtAlarmEvents, conditionsOpticalLOS, alarmLvl, location, Language.AlarmMsg31);
			
			//Alarm #107
			String[][] conditionsCoaxLOS = {
					{(oidPrefix + "DeviceActive" + oidSuffix), "enable"},
					{(oidPrefix + "CoaxLink" + oidSuffix), "off"}
				};
			addAlarmEvent(vtAlarmEvents, conditionsCoaxLOS, alarmLvl, location, Language.AlarmMsg107);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "Fx1FEF" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg45);
		
		//Alarm #104
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "CoaxRxAIS" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg104);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// At site 1 the same link alarms (#31, #107) are raised at warning level, and without the
		// DeviceActive check. Other site numbers get no warnings here.
		if (siteNo == 1)
		{
			//Alarm #31
			String[][] conditionsOpticalLOS = {{(oidPrefix + "Fx1Link" + oidSuffix), "down"}};
			addAlarmEvent(vtAlarmEvents, conditionsOpticalLOS, alarmLvl, location, Language.AlarmMsg31);
			
			//Alarm #107
			String[][] conditionsCoaxLOS = {{(oidPrefix + "CoaxLink" + oidSuffix), "off"}};
			addAlarmEvent(vtAlarmEvents, conditionsCoaxLOS, alarmLvl, location, Language.AlarmMsg107);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #21, #105
		boolean isOn = isMibPropNotInCondition((oidPrefix + "LoopBackFun" + oidSuffix), "off");
		// The loopback alarms apply only while LoopBackFun is anything other than "off".
		if (isOn == true)
		{
			// At site 0 the selected loopback point chooses between #21 (fiber) and #105 (coax).
			if (siteNo == 0)
			{
				addAlarmEvent(vtAlarmEvents, (oidPrefix + "LoopBackSelect" + oidSuffix), "fiber", alarmLvl, location, Language.AlarmMsg21);
				addAlarmEvent(vtAlarmEvents, (oidPrefix + "LoopBackSelect" + oidSuffix), "coax", alarmLvl, location, Language.AlarmMsg105);
			}
			else
			{
				// At any other site, #105 is added with no further MIB condition once loopback is
				// on.
				addAlarmEvent(vtAlarmEvents, alarmLvl, location, Language.AlarmMsg105);
			}
		}
		
		//Alarm #106
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "PRBS" + oidSuffix), "enable", alarmLvl, location, Language.AlarmMsg106);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxFEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//none
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//none
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm
	 * Module: FXO/FXS
	 * ---------------------------------------------------------------------------------------------*/
	private void cardFXOFXS_alarm(int moduleNo, int cardNo, int portNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		//Fiber Link Down Alarm #137
		NMSDeviceAlarmImpl alarmFxLink = getAlarm(moduleNo, cardNo, portNo, 3, 1);
		// Each alarm here takes its severity and enable flag from the device alarm entry for this
		// module, card and port. It does not use a passed-in level. A disabled entry adds no
		// event.
		if(alarmFxLink.isEnable)
		{
			// The port must be active and its fiber link down.
			String[][] conditionFiber = { 
				{ (oidPrefix + "PortActive" + oidSuffix), "active" },
				{ (oidPrefix + "FxLink" + oidSuffix), "down" } 
			};
			
			addAlarmEvent(vtAlarmEvents, conditionFiber, alarmFxLink.getServerityObject(), location, Language.AlarmMsg137);
		}
		
		//Fiber FEF On Alarm #141
		NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(moduleNo, cardNo, portNo, 20, 1);
		if(alarmFiberFEFOn.isEnable)
		{
			String[][] condition = { {(oidPrefix + "FxFEF" + oidSuffix), "detected" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn.getServerityObject(), location, Language.AlarmMsg141);
		}
		
		//Fiber Rx Power Low Alarm #142
		String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDRxPwr" + oidSuffix));
		// The Rx power threshold and enable checks are done inside isFiberRxPowerLow. This code
		// only passes the value with its unit removed.
		NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(moduleNo, cardNo, portNo, 12, 1);
		if( alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower) )
		{
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg142);
		}
		
		//Fiber Rx Power Error Alarm #143
		String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDRxSens" + oidSuffix));
		// This check reuses fiberRxPower read above, together with the sensitivity value. The
		// power read must stay before this block.
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(moduleNo, cardNo, portNo, 13, 1);
		if( alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens) )
		{
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg143);
		}
		
		//Fiber Temperature Alarm #144
		String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDTemp" + oidSuffix));
		// The alarm is raised when the temperature is equal to or larger than the entry's own
		// parameter, and only while the entry is enabled.
		NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(moduleNo, cardNo, portNo, 14, 1);
		if ( alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp) )
		{
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg144);
		}
	}
}
