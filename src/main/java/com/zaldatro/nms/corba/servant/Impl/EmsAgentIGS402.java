/*
 * Device agent that takes all its behaviour, including the alarm checks, from EmsAgentIGS803, and
 * supplies only its own static template maps and a device name.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentIGS402 extends EmsAgentIGS803{
	
	/**
	 * Shared by every instance of this class and read only by the three lookup overrides.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgentIGS402(DbData.DbDataAgent dataAgent) {
		// The name is DEVICENAME_IGS402 with each slash removed, so a value of the form A/B
		// becomes AB.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_IGS402.replace("/", ""));
	}

	public EmsAgentIGS402(NMSAgentImpl agent) {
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
	
	
}
