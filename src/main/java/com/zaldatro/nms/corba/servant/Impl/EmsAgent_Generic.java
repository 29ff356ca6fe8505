/*
 * Models a generic agent device whose MIB templates sit in two class-wide maps, one keyed by OID
 * number and one by OID name; the database-backed constructor passes both maps to initMibTemplate,
 * and every instance shares them. Card activity is judged from sysUpTime.0, and that check gates
 * getInventory. checkSeverityAlarmEvent walks interfaces 1..ifNumber.0, raising link-down warnings
 * and updating the panel topology for each interface it visits.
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

public class EmsAgent_Generic extends NMSAgentImpl{
	/**
	 * Both maps are static, so all instances read the same templates.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();	//for retrieve
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();	//for condition
	
	public EmsAgent_Generic(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Does not call initMibTemplate, so lookups see whatever the shared maps already hold.
	 */
	public EmsAgent_Generic(NMSAgentImpl agent) {
		super(agent);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	public boolean getCardActive(){
		return getCardActive(null);
	}
	public boolean getCardActive(AgentNode agentNode){
		boolean isCardActive = false;
		String propName = "sysUpTime.0";
		// A null node reads this agent's own property, otherwise the node's; any non-null,
		// non-empty uptime counts as active.
		String upTime = (agentNode==null)?getMibPropertyValue(propName):agentNode.getMibPropertyValue(propName);
		if(upTime!=null && !upTime.equals("")){
			isCardActive = true;
		}
		return isCardActive;
	}
	public int getCardLocalLinkNum(){
		return getCardLocalLinkNum(null);
	}
	public int getCardLocalLinkNum(AgentNode agentNode){
		int number = 1;
		return number;
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int ifNumber = 0;
		try{
			// A missing or non-numeric ifNumber.0 lands in the catch, and the method returns
			// without alarms or topology updates.
			ifNumber = Integer.parseInt(getMibPropertyValue("ifNumber.0"));
		}
		catch(Exception erx){
			return;
		}
		
		/*LinkDown/LinkUp Alarm*/
		int slot = 0, port = 0, subId = 0;
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		for(int iId = 1; iId <= ifNumber; iId++){
			// Scanning stops at the first index whose ifIndex check against an empty value holds;
			// later interfaces get neither alarm nor panel update.
			if(isMibInCondition("ifIndex." + iId, "")){
				break;
			}
			
			boolean isEnabled = isMibInCondition("ifAdminStatus." + iId, "up");		//if enabled
			boolean isDown = isMibInCondition("ifOperStatus." + iId, "down");			//if linkDown
			// Only an interface that is administratively up yet operationally down raises a
			// warning.
			if(isEnabled && isDown){
				this.addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg164, iId);
			}
			
			/*panel topology*/
			setInterface(slot, port, subId, deviceType, 4, iId, isDown);
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		if(! getCardActive()){
			return vtCardMIB;
		}
		
		ServerInventoryInfo scInfo = new ServerInventoryInfo();
		String type = getMibPropertyValue("sysDescr.0");
		// An empty sysDescr.0 becomes None, and a 200-character description keeps only its first
		// 128 characters.
		scInfo.type = (type.equals("")) ? "None" : type;
    	if(scInfo.type.length() > 128){
    		scInfo.type = scInfo.type.substring(0, 128);
    	}
		scInfo.agentId = this.dbId;
		scInfo.name = this.name;
		scInfo.ip = this.ipAddress;
		scInfo.location = "[" + Language.AlarmLocationDevice.id + "]";
		scInfo.hw = "";
		scInfo.fw = "";
		scInfo.sn = "";
		scInfo.alias = "";
		
		vtCardMIB.add(scInfo);
	
		return vtCardMIB;
	}
}
