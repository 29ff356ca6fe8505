/*
 * Models an agent for a chassis with three card sites (0 local, 1 remote A, 2 remote B) and turns
 * MIB property values into alarm events. Each site's card type is read from a model property and
 * picks, through the nested enum, how many fiber and UTP interfaces the alarm loops cover.
 * checkSeverityAlarmEvent visits every site, skips empty or unsupported ones, builds a location
 * label and OID suffix, then runs the major, minor, warning and testing builders in that order.
 * Template MIB properties sit in two static maps shared by all instances.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFRM220A_1000EASX extends NMSAgentImpl
{
	/**
	 * Static, so every instance reads the same templates; the number map and the name map are
	 * looked up separately, and a missing key yields null.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentFRM220A_1000EASX(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
		// Only agents built from database data pass the shared maps to createTemplateMibProps; the
		// copy constructor skips this, so its lookups see whatever earlier construction put there.
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	public EmsAgentFRM220A_1000EASX(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	@Override
	public NMSMibPropImpl getTemplateMibProp(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getTemplateMibProps()
	{
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}

	public CardType getCardType(int siteId)
	{
		return getCardType(siteId, null);
	}

	/**
	 * With agentNode null the value comes from this agent's own properties, otherwise from the
	 * node. Example: site 1 reads "remoteAModel"; " frm220Project1000EAS-X " trims and matches
	 * CARD_1000EASX, "EMPTY" gives Empty, null or "" gives Empty, any other text gives
	 * Unsupported.
	 */
	public CardType getCardType(int siteId, AgentNode agentNode)
	{
		String propName = null;
		switch (siteId)
		{
		case 0:
			propName = "localModel";
			break;
		case 1:
			propName = "remoteAModel";
			break;
		case 2:
			propName = "remoteBModel";
			break;
		}
		
		String cardType = null;
		if(agentNode == null)
			cardType = getMibPropValue(propName);
		else
			cardType = agentNode.getMibPropertyValue(propName);
		
		if(cardType == null || cardType.equals(""))
		{
			return CardType.Empty;
		}
		else
		{
			// Null and "" are handled above, so trimming here is safe and lets padded values still
			// match.
			cardType = cardType.trim();
			if(cardType.equalsIgnoreCase("empty"))
				return CardType.Empty;
			else if(cardType.equalsIgnoreCase("frm220Project1000EAS-X"))
				return CardType.CARD_1000EASX;	
			else
				return CardType.Unsupported;	
		}
	}
	
	public String getCardOidSuffix(int siteId)
	{
		return getCardOidSuffix(siteId, null);
	}

	/**
	 * agentNode is not used; the suffix is appended to per-site property names, e.g. "x1Link" +
	 * "RemoteA" gives "x1LinkRemoteA". A siteId outside 0 to 2 yields "".
	 */
	public String getCardOidSuffix(int siteId, AgentNode agentNode)
	{
		switch (siteId)
		{
		case 0:
			return "Local";
		case 1:
			return "RemoteA";
		case 2:
			return "RemoteB";
		}
		return "";
	}
	
	public boolean getCardActive(int siteId)
	{
		return getCardActive(siteId, null);
	}

	/**
	 * True only for CARD_1000EASX; Empty and Unsupported both count as inactive.
	 */
	public boolean getCardActive(int siteId, AgentNode agentNode)
	{
		CardType cardType = getCardType(siteId, agentNode);
		switch (cardType)
		{
		case CARD_1000EASX:
			return true;
		}
		return false;
	}

	public int getCardLocalLinkNum()
	{
		return getCardLocalLinkNum(null);
	}
	
	/**
	 * Looks only at site 0; any type other than CARD_1000EASX, Empty included, reports one link.
	 */
	public int getCardLocalLinkNum(AgentNode agentNode)
	{
		CardType cardType = getCardType(0, agentNode); // get cardtype of local site
		switch (cardType)
		{
		case CARD_1000EASX:
			return 2;
		default:
			return 1;	
		}
		
	}

	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		// The bound of 3 matches the three sites that getCardType and getCardOidSuffix map.
		for (int siteId = 0; siteId < 3; siteId++)
		{
			CardType cardType = getCardType(siteId);
			if(cardType == CardType.Empty || cardType == CardType.Unsupported)
				continue;
			
			String location = null;
			switch (siteId)
			{
			case 0:
				location = "[" + Language.AlarmLocationLocal.id + "]";
				break;
			case 1:
				location = "[" + Language.AlarmLocationRemoteA.id + "]";
				break;
			case 2:
				location = "[" + Language.AlarmLocationRemoteB.id + "]";
				break;
			}
			
			String oidSuffix = getCardOidSuffix(siteId);

			switch (cardType)
			{
			case CARD_1000EASX:
				card1000EASX_alarmMajor(vtAlarmEvents, siteId, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
				card1000EASX_alarmMinor(siteId, vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
				card1000EASX_alarmWarning(siteId, vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
				card1000EASX_alarmTesting(vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
				break;
			}

		}// End of devices
	}// End of function


	/**
	 * Fiber link-down is raised as major only on the local site; remote sites raise it in the
	 * warning builder. UTP link-down is raised here for every site.
	 */
	private void card1000EASX_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
										int siteId, CardType cardType, 
										String oidSuffix, String location,
										Language.LangObject severity )
	{
		int utpNum = cardType.getInterfaceNumUTP();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		// X1 Optical Link Down,  X2 Optical Link Down

		// Alarm Events for Fiber Interfaces
		for(int i = 1; i<=fiberNum; i++)
		{
			// Both rows name a property and a value: the interface must be enabled and its link
			// down.
			String conditionFiber[][] = {
					{ "x"+i+"Active" + oidSuffix, "enable" }, 
					{ "x"+i+"Link" + oidSuffix, "linkdown" }
				};
			// only local site has this alarm
			if(siteId == 0)
			{
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg56, i);
			}
		}
		
		// UTP1 Down UTP2 Down
		// Alarm Events for UTP Interfaces
		for(int i = 1; i<=utpNum; i++)
		{
			String conditionUTP[][] = {
					{ "utp"+i+"Active" + oidSuffix, "enable" }, 
					{ "utp"+i+"Link" + oidSuffix, "linkdown" }
				};
			// UTP ports are numbered after the two fibers, so i of 1 and 2 is passed as 3 and 4.
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i+2);
		}		
	}

	private void card1000EASX_alarmMinor(int siteId, Vector<NMSAlarmEventImpl> vtAlarmEvents, 
										CardType cardType, 
										String oidSuffix, String location, 
										Language.LangObject severity )
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		// X1 Optical Power Abnormal
		// X2 Optical Power Abnormal
		for(int i = 1; i<=fiberNum; i++)
		{
			String conditions[][] = {	{ "x"+i+"RemoPWRAb" + oidSuffix , "abnormal"	}	}; 
			// The argument is a channel letter, not a number: i of 1 gives 'A', i of 2 gives 'B'.
			addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg23, (char)('A'+i-1));
		}
	}

	private void card1000EASX_alarmWarning(int siteId,
			Vector<NMSAlarmEventImpl> vtAlarmEvents, 
			CardType cardType, 
			String oidSuffix, String location,
			Language.LangObject severity )
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Alarm Events for Fiber Interfaces
		if(siteId >= 1)
		{
			for(int i = 1; i<=fiberNum; i++)
			{
				String conditionFiber[][] = {
						{ "x"+i+"Active" + oidSuffix, "enable" }, 
						{ "x"+i+"Link" + oidSuffix, "linkdown" }
					};
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg56, i);
			}
		}
		
		//		X1 Down  X2 Down
		for(int i = 1; i<=fiberNum; i++)
		{
			// A single condition: the fiber interface set to disable raises the alarm whatever its
			// link state.
			String conditionFiber[][] = {	{ "x"+i+"Active" + oidSuffix, "disable" }		}; 
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
		}
		
		//		UTP1 Down UTP2 Down
		for(int i = 1; i<=utpNum; i++)
		{
			String conditionUTP[][] = {	{ "utp"+i+"Active" + oidSuffix, "disable" }		}; 
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i+2);
		}
	
		// OAM disabled per fiber channel (A, B)
		for(int i = 1; i<=fiberNum; i++)
		{
			// i of 1 and 2 gives channels 'A' and 'B', building names such as "oamChAModeLocal".
			char chanId=(char)('A'+i-1);
			String conditionOAMDisabled[][] = {	{ "oamCh"+chanId+"Mode" + oidSuffix, "disable"	}	}; 
			addAlarmEvent(vtAlarmEvents, conditionOAMDisabled, severity, location, Language.AlarmMsg66, i);
		}
	
	}

	private void card1000EASX_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
											CardType cardType, 
											String oidSuffix, String location,
											Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		for (int i = 1; i <= fiberNum; i++)
		{
			// Loopback status "ok" or a loop set "on" raises AlarmMsg2, and "fail" raises
			// AlarmMsg65; a looped port with failed status therefore adds both events.
			boolean isOAMLBOk = isMibPropInCondition("x" + i + "LBStatus" + oidSuffix, "ok");
			boolean isOAMLBFail = isMibPropInCondition("x" + i + "LBStatus" + oidSuffix, "fail");
			boolean isOAMLoop = isMibPropInCondition("x" + i + "Looped" + oidSuffix, "on");
			
			if (isOAMLBOk || isOAMLoop)
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, i);
			if (isOAMLBFail)
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg65, i);
		}		
		
	}
	
	/**
	 * Only CARD_1000EASX reports interfaces (2 fiber, 2 UTP); the others report 0, so every
	 * per-interface alarm loop runs zero times for them.
	 */
	public static enum CardType
	{
		Unsupported, Empty, CARD_1000EASX;

		public int getInterfaceNumFiber()
		{
			switch (this)
			{
			case CARD_1000EASX:
				return 2; // 2 Fiber Interfaces
			default:
				return 0;	
			}
		}
		public int getInterfaceNumUTP()
		{
			switch (this)
			{
			case CARD_1000EASX:
				return 2; // 2 UTP Interfaces
			default:
				return 0;	
			}
		}
	}

}
