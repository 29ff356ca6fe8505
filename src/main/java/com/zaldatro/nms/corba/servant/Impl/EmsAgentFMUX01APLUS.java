package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentFMUX01APLUS extends NMSAgentImpl {

	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	/**
	 * Each construction passes the class-wide template maps to initMibTemplate, so every instance
	 * reads the same pair.
	 */
	public EmsAgentFMUX01APLUS(DbData.DbDataAgent dataAgent)  {
		super(dataAgent);
		
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
    /**
     * Returns null when the OID number has no template.
     */
    public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	/**
	 * Built from the by-number map only.
	 */
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
}
