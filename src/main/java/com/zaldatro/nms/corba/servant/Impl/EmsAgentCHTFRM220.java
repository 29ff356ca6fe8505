/*
 * Device agent that reuses the EmsAgentFRM220 behaviour but keeps its own class-wide MIB template
 * maps, one keyed by OID number and one by OID name, which the lookups below read.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentCHTFRM220 extends EmsAgentFRM220 {
	
	/**
	 * Static, so every instance shares one pair of maps; the by-number map also feeds
	 * getMibTemplates.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentCHTFRM220(DbData.DbDataAgent dataAgent)  {
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Passes no maps up, yet the lookups here still read the static maps.
	 */
	public EmsAgentCHTFRM220(NMSAgentImpl agent) {
		super(agent);
	}
    
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
}
