/*
 * Serves devices read only through standard interface and system MIB objects. An agent counts as
 * active when sysUpTime.0 has a value, and it always reports one local link. The alarm check
 * raises a major alarm for each interface that is administratively up but operationally down. The
 * inventory holds one row built from sysDescr.0, or nothing when the agent is inactive.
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

public class EmsAgentGeneric extends NMSAgentImpl
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String,NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String,NMSMibPropImpl>();
	
	public EmsAgentGeneric( DbData.DbDataAgent dbDataAgent )
	{
		super( dbDataAgent  );		
		initMibTemplate( hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	/**
	 * Builds from an existing agent and does not call initMibTemplate.
	 */
	public EmsAgentGeneric( NMSAgentImpl nMSAgent )
	{
		super( nMSAgent);
	}
	
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	public NMSMibPropImpl[] getMibTemplates()
	{		
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	public boolean getCardActive()
	{
		// Null means read sysUpTime.0 from this agent's own properties.
		return getCardActive(null);
	}
	public boolean getCardActive(AgentNode agentNode)
	{
		String oidName1 = "sysUpTime.0";
		// Active only when the value is neither null nor empty, so an unanswered poll counts as
		// inactive.
		String oidValue = agentNode==null?this.getMibPropertyValue(oidName1):agentNode.getMibPropertyValue(oidName1);
			if( oidValue!=null && !oidValue.equals("") )
				return true;
			else
				return false;
	}
	
	public int getCardLocalLinkNum()
	{
		return getCardLocalLinkNum(null);
	}
	public int getCardLocalLinkNum(AgentNode agentNode)
	{
		// Returns 1 whatever node is passed.
		int number = 1;
		return number;
	}	

	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{		
		int numberMibPropIfNumber = 0;
		try{
			// If ifNumber.0 is missing or not a whole number, the method returns without any alarm
			// or setInterface call.
			numberMibPropIfNumber = Integer.parseInt(getMibPropertyValue("ifNumber.0"));
		}catch(Exception  e)
		{
			return ;
		}
		int rack= 0;
		int slot = 0;
		int port = 0;
		boolean isEnabled,isLinkDown;
		String Location = "[" + Language.AlarmLocationDevice.id + "]";
		for( int i = 1; i <= numberMibPropIfNumber; i++ )
		{
			// stop at the first interface without an index
			if ( isMibInCondition("ifIndex." + i, "") )
			{
				// Interfaces after this one also get no setInterface call.
				return;
			}
			isEnabled = isMibInCondition( "ifAdminStatus." + i, "up" );
			isLinkDown = isMibInCondition( "ifOperStatus." + i, "down" );			
			if ( isEnabled && isLinkDown )
			{
				// Severity is fixed at major, and there is no getAlarm lookup or enable test as in
				// the model-specific agents.
				addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_MAJOR, Location, Language.AlarmMsg164, i);
				
			}
			// Every checked interface is recorded as interface kind 4, alarmed or not.
			setInterface(rack,slot,port,this.deviceType,4,i,isLinkDown);
		}
	}
	public Vector<ServerInventoryInfo> getInventory()
	{
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		
		// An inactive agent yields an empty vector.
		if ( getCardActive() )
		{
			ServerInventoryInfo serverInventoryInfo = new ServerInventoryInfo();
			serverInventoryInfo.type = getMibPropertyValue("sysDescr.0");//exp: getMibPropertyValue("chassisType.0"), getMibPropertyValue("TCMType.0")
			// An empty description becomes "None". One longer than 128 characters keeps only its
			// first 128, so a 200-character sysDescr is cut to 128.
			if(serverInventoryInfo.type.equals("")) serverInventoryInfo.type="None";
			if(serverInventoryInfo.type.length()>128) serverInventoryInfo.type=serverInventoryInfo.type.substring(0, 128);

			serverInventoryInfo.agentId = this.dbId;
			serverInventoryInfo.name = this.name;
			serverInventoryInfo.ip = this.ipAddress;
			serverInventoryInfo.location = "[" + Language.AlarmLocationDevice.id + "]";
			
			// Hardware, firmware and serial number are fixed to "None", not read from the device.
			serverInventoryInfo.hw = "None";//exp: getMibPropertyValue("chassisEngVer.0")
			serverInventoryInfo.fw = "None";//exp: getMibPropertyValue("chassisSwVer.0")
			serverInventoryInfo.sn = "None";//exp: getMibPropertyValue("chassisSerialNumber.0")
			serverInventoryInfo.alias = "";			
			vtCardMIB.add(serverInventoryInfo);
		}
		
		return vtCardMIB;
	}
}
