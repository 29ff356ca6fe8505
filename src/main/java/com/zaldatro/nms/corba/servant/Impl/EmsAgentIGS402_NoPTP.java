/*
 * Device agent that takes all behaviour from EmsAgent_IGS803_NoPTP and adds only its own static
 * template maps and a device name.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentIGS402_NoPTP extends EmsAgent_IGS803_NoPTP{

	/**
	 * These are separate static fields from EmsAgentIGS402's, so the two classes keep distinct
	 * template sets.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentIGS402_NoPTP(DbData.DbDataAgent dataAgent) {
		// The name drops every slash from DEVICENAME_IGS402 and appends _NoPTP, so A/B becomes
		// AB_NoPTP.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_IGS402.replace("/", "")+"_NoPTP");
	}

	public EmsAgentIGS402_NoPTP(NMSAgentImpl agent) {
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
