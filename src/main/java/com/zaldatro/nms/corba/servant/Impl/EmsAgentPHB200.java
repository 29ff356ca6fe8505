/*
 * An agent for the PHB200 device that turns its MIB property values into alarm events and one
 * inventory row. MIB templates sit in two static maps shared by every instance and are filled
 * through initMibTemplate. Alarm checking first tests whether the card is active (systemHWVer.0
 * non-empty). An active card runs the major, minor, warning and testing passes over fan, power,
 * LED and ports 1 to 20. An inactive one yields a single warning.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentPHB200 extends NMSAgentImpl
{
	
	
	/**
	 * Both constants report the same counts of 20 fiber and 20 UTP interfaces.
	 */
	public static enum CardType
	{
		Unsupported (), 
		Empty();
		
		public int getInterfaceNumFiber(){			
			return 20;
		}
		
		public int getInterfaceNumUTP(){			
			return 20;
		}
	}

	
	/**
	 * Static, so there is one template map per class, shared by every PHB200 agent. This one is
	 * keyed by OID number and the next by OID name.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber 
																	= new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName 
																	= new HashMap<String, NMSMibPropImpl>();
	
	
	/**
	 * Only this constructor passes the shared maps to initMibTemplate. An agent built by the
	 * copying constructor below reads whatever those maps already hold.
	 */
	public EmsAgentPHB200(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
		// add MibProps into the Agent Node
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	public EmsAgentPHB200(NMSAgentImpl agent)
	{
		super(agent);
	}

	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates(){
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	
	/**
	 * The no-argument forms here and below pass null, which makes the node-taking forms read this
	 * agent's own properties.
	 */
	public String getCardOidSuffix(){
		return getCardOidSuffix(null);
	}
	
	/**
	 * Returns the empty string whatever node is passed, so names such as "fan1Status"+suffix are
	 * used bare.
	 */
	public String getCardOidSuffix(AgentNode agentNode){
		return "";
	}	
	
	public boolean getCardActive(){
		return getCardActive(null);
	}
	
	/**
	 * Reads from agentNode when one is given, else from this agent. A null or empty hardware
	 * version counts as inactive.
	 */
	public boolean getCardActive(AgentNode agentNode){
		String propName = "systemHWVer.0";
		String hwVer = (agentNode == null) ? getMibPropertyValue(propName) : agentNode.getMibPropertyValue(propName);
		if(hwVer != null && !hwVer.equals("")){
			return true;
		}
		return false;
	}	
	
	public int getCardLocalLinkNum(){
		return getCardLocalLinkNum(null);
	}
	
	/**
	 * Returns 1 whatever node is passed.
	 */
	public int getCardLocalLinkNum(AgentNode agentNode){
		return 1;
	}	
	
	/**
	 * The passes run in the order major, minor, warning, testing, and each appends to
	 * vtAlarmEvents.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		String location = "["+ Language.AlarmLocationDevice.id +"]";
		
		if( getCardActive() )
		{
			String oidSuffix = getCardOidSuffix();
			cardPHB200_alarmMajor(vtAlarmEvents, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
			cardPHB200_alarmMinor(vtAlarmEvents, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
			cardPHB200_alarmWarning(vtAlarmEvents, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
			cardPHB200_alarmTesting(vtAlarmEvents, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
		}
		else
		{
			addAlarmEvent(vtAlarmEvents,
					NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
		}
	}
	
	/**
	 * Returns an empty vector for an inactive card, else one entry. fw joins the two CPU versions
	 * with "-", so "1.2" and "3.4" give "1.2-3.4".
	 */
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		if( getCardActive() ){
			String location = "[" + Language.AlarmLocationDevice.id +"]";
			String oidSuffix = getCardOidSuffix();
			ServerInventoryInfo info = new ServerInventoryInfo();
			info.type = getDeviceTypeName(46);
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			info.hw = getMibPropertyValue("systemHWVer"+oidSuffix);
			info.fw = getMibPropertyValue("masterCPUVer"+oidSuffix)+"-"
					+getMibPropertyValue("slaveCPUVer"+oidSuffix);
			info.sn = getMibPropertyValue("seialNo"+oidSuffix);
			info.alias = "";
			vtCardMIB.add(info);
		}
		return vtCardMIB;
	}
	
	
	
	/**
	 * Adds major alarms for fan failures and for active fiber/UTP ports whose link is down.
	 */
	private void cardPHB200_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
			String oidSuffix,
			String location,
			Language.LangObject severity)		
	{

		// Each row pairs a property name with a value, and all four fan rows go into one
		// addAlarmEvent call with AlarmMsg8.
		String [][] conditionFan = {
				{"fan1RpmFunc"+oidSuffix,"rpm"},
				{"fan2RpmFunc"+oidSuffix,"rpm"},
				{"fan1Status"+oidSuffix,"fail"},
				{"fan2Status"+oidSuffix,"fail"}
		};
		addAlarmEvent(vtAlarmEvents, conditionFan, 
				severity, location, Language.AlarmMsg8 );

		// A fiber port also needs portFiberActive set to "enable". The UTP check below tests only
		// portActive and utpLink. The port number i is passed on with each port's message.
		for(int i = 1; i <= 20; i++){
			String [][] conditionFiber = {
					{"portActive."+i,"enable"},
					{"portFiberActive."+i,"enable"},
					{"sfpLink."+i, "down"},
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber, 
					severity, location, Language.AlarmMsg56, i );
		}
		
		for(int i = 1; i <= 20; i++){
			String [][] conditionUTP = {
					{"portActive."+i,"enable"},
					{"utpLink."+i, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionUTP,
					severity, location, Language.AlarmMsg53, i );
		}

	}
	
	/**
	 * Each power supply is checked by one property. Each fan is checked on its own with a separate
	 * message, unlike the combined fan condition at major severity.
	 */
	private void cardPHB200_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
			String oidSuffix, String location, Language.LangObject severity)
	{				

		addAlarmEvent( vtAlarmEvents,
				"power1Status"+oidSuffix, "down", severity, location, Language.AlarmMsg9 );
		addAlarmEvent( vtAlarmEvents, 
				"power2Status"+oidSuffix, "down", severity, location, Language.AlarmMsg10 );
		
		
		String [][] conditionFan1 = {
				{"fan1RpmFunc"+oidSuffix,"rpm"},
				{"fan1Status"+oidSuffix,"fail"}
		};
		addAlarmEvent( vtAlarmEvents, conditionFan1,
				severity, location, Language.AlarmMsg11 );
		
		String [][] conditionFan2 = {
				{"fan2RpmFunc"+oidSuffix,"rpm"},
				{"fan2Status"+oidSuffix,"fail"}
		};
		addAlarmEvent( vtAlarmEvents, conditionFan2,
				severity, location, Language.AlarmMsg12 );
		
		
		addAlarmEvent( vtAlarmEvents,
				"ledALM"+oidSuffix, "on", severity, location, Language.AlarmMsg108 );

	}	
	
	
	private void cardPHB200_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
			String oidSuffix, String location, Language.LangObject severity)
	{		
		// For each port 1 to 20, a disabled port and a disabled fiber side are checked by separate
		// calls, each with its own message.
		for(int j = 1; j <= 20; j++){
			addAlarmEvent( vtAlarmEvents,
					"portActive."+j, "disable", severity, location, Language.AlarmMsg109, j );
			addAlarmEvent( vtAlarmEvents,
					"portFiberActive."+j, "disable", severity, location, Language.AlarmMsg52, j );
		}
	}


	
	private void cardPHB200_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
			String oidSuffix, String location, Language.LangObject severity)
	{
	}


	



}
