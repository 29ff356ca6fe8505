/*
 * Passes its own static template maps and the device-name constant to the EmsAgentIGS803
 * constructor. It overrides the three template lookups to read those maps, so its templates stay
 * separate from other agent types.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentIPS803 extends EmsAgentIGS803 {

	/**
	 * Static, so every instance of this class shares one template set, apart from the parent's.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentIPS803(final DbData.DbDataAgent dataAgent) {
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_IPS803);
	}

	/**
	 * Builds from an existing agent without passing template maps or a device name.
	 */
	public EmsAgentIPS803(final NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	public NMSMibPropImpl getMibTemplate(final String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(final String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
}
