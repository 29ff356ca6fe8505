/*
 * Gives this FRM220 agent subclass its own class-wide pair of template MIB property tables, one
 * keyed by OID number and one by OID name, and answers lookups against them.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;

import java.util.HashMap;

public class EmsAgentCHTFRM220 extends EmsAgentFRM220 {
	
	/**
	 * Static, so every instance shares both maps; the number-keyed map also backs
	 * getTemplateMibProps.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	
	/**
	 * Passes both shared maps to the parent constructor, while the NMSAgentImpl constructor below
	 * passes neither.
	 */
	public EmsAgentCHTFRM220(DbData.DbDataAgent dataAgent) {
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	public EmsAgentCHTFRM220(NMSAgentImpl agent) {
		super(agent);
	}

	/**
	 * Returns null when no template is stored under the given OID number.
	 */
	public NMSMibPropImpl getTemplateMibProp(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	public NMSMibPropImpl getTemplateMibPropByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	public NMSMibPropImpl[] getTemplateMibProps() {
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}

}
