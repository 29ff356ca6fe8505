package com.zaldatro.nms.servant.Impl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl 
{
	/**
	 * This emits major alarms for 10G cards: link-down on each fiber, with fibers 2 and up
	 * following OpticFxPro protection on SXX cards, plus system failure.
	 */
	private void card10G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		switch (cardType) 
		{
			case CARD_10G_SX: 
			case CARD_10G_XX: 
			{
				for (int i = 1; i <= fiberNum; i++) 
				{
					// Each fiber gets its own condition, so N down fibers raise N separate events.
					String[][] conditionFiberLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
				}
				break;
			}
			case CARD_10G_SXX: 
			{
				// 1口单独告警，2口和3口按OpticFxPro保护模式告警
				String[][] conditionFiber1Link = { { oidPrefix + "Fx1Link" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(1));

				// This value goes straight to equalsIgnoreCase, so getMibPropValue must not return
				// null here. Any mode other than manual, auto or semi-auto falls into the final
				// else, where every fiber from 2 up is alarmed on its own.
				String opMode = getMibPropValue(oidPrefix + "OpticFxPro" + oidSuffix);
				boolean isManual = opMode.equalsIgnoreCase("manual");
				boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");

				if (isManual) 
				{
					// In manual mode a fiber counts as major only when it is the active path, so
					// each condition pairs the link state with ActivePath.
					String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
					addAlarmEvent(vtAlarmEvents, conditionManulPri, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(2));

					String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "second" } };
					addAlarmEvent(vtAlarmEvents, conditionManulSec, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(3));
				} 
				else if (isAuto) 
				{
					// Auto and semi-auto both go through here. Fibers 2 and up raise the major
					// alarm only when every one of them is down, since the path is lost only when
					// no protection fiber is left. The warning method handles the opposite case.
					// The range 2 to fiberNum-1 is passed as start and count, which assumes the
					// helper takes a start index and a number of indices.
					boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
					
					if (isFxAllDown)
					{
						for (int i = 2; i <= fiberNum; i++) 
						{
							String[][] conditionManulPriLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
							addAlarmEvent(vtAlarmEvents, conditionManulPriLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
						}
					}
				} 
				else 
				{
					for (int i = 2; i <= fiberNum; i++) 
					{
						String[][] conditionFiberLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
					}
				}

				break;
			}
			default:
				break;
		}

		// This runs for every card type, including the default branch, so a SystemOK failure is
		// always checked.
		String[][] conditionSystem = { { oidPrefix + "SystemOK" + oidSuffix, "failure" } };
		addAlarmEvent(vtAlarmEvents, conditionSystem, severity, location, Language.AlarmMsg15);

		return;
	}

	private void card10G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
	}

	/**
	 * On SXX cards this emits warning-level fiber alarms as the complement of card10G_alarmMajor.
	 * Other card types add nothing here.
	 */
	private void card10G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		if (cardType == CardType.CARD_10G_SXX) 
		{
			String opMode = getMibPropValue(oidPrefix + "OpticFxPro" + oidSuffix);
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");

			if (isManual) 
			{
				// 手动模式下非当前工作路径的光口Down
				String[][] conditionManulPri = {
					{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
					{ oidPrefix + "ActivePath" + oidSuffix, "second" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(2));

				String[][] conditionManulSec = {
					{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
					{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(3));
			} 
			else if (isAuto) 
			{
				// This mirrors the major branch: with at least one protection fiber still up, each
				// down fiber is reported as a warning instead. It assumes the same start-and-count
				// form for the index range.
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				
				if (!isFxAllDown)
				{
					for (int i = 2; i <= fiberNum; i++) 
					{
						String[][] conditionManulPriLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
					}
				}
			} 			
		}

		return;
	}

	private void card10G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		// A card-wide loopback enable marks every fiber as under test, even when that fiber's own
		// setting is off.
		boolean isLBAll = isMibPropInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");

		for (int i = 1; i <= fiberNum; i++) 
		{
			boolean isLB = isMibPropInCondition(oidPrefix + "Fx" + i + "Lbsetting" + oidSuffix, "on");
			if (isLBAll || isLB)
			{
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, " " + cardType.getInterfaceNameFiber(i));
			}
		}

		return;
	}
	
	private void card100I2E_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int utpNum = cardType.getInterfaceNumUTP();
		
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLink" + oidSuffix, "down", severity, location, Language.AlarmMsg31);
		
		// The UTP ports are handled like the fiber protection group: all ports down makes a major
		// alarm, and any other state goes to warning in the method below.
		boolean isUTPAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum);
		
		if (isUTPAllDown)
		{
			String[][] conditionUTP = { 
					{ oidPrefix + "Utp%sLink" + oidSuffix, "down" } };
			// The %s in the OID is filled by the helper for each index from 1 to utpNum.
			addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);		
		}
	}
		
	private void card100I2E_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		String[][] conditionFEF = { { oidPrefix + "FxFEF" + oidSuffix, "detected" } };
		addAlarmEvent(vtAlarmEvents, conditionFEF, severity, location, Language.AlarmMsg45);
		
		String[][] conditionPower = { { oidPrefix + "FxRemoPWRAb" + oidSuffix, "abnormal" } };
		addAlarmEvent(vtAlarmEvents, conditionPower, severity, location, Language.AlarmMsg49);
	}
		
	private void card100I2E_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int utpNum = cardType.getInterfaceNumUTP();
	
		boolean isUTPAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum);
		
		if (!isUTPAllDown)
		{
			String[][] conditionUTP = { 
					{ oidPrefix + "Utp%sLink" + oidSuffix, "down" } };
			addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);
		}
		
		// The in-band management alarm only applies when siteId is 0.
		if (siteId == 0)
		{
			String[][] condition = { 
					{ oidPrefix + "InBandManag" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg48);	
		}
	}
		
	private void card100I2E_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
	}
}
