package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;

import java.util.HashMap;

/**
 * FRM220 100AS2 agent: its own MIB templates; alarms and inventory come from NMSAgentImpl.
 */
public class EmsAgentFRM220_100AS2 extends NMSAgentImpl {

	// Template Mib Props, shared by every agent of this class
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentFRM220_100AS2(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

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
