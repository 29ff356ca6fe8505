/*
 * Reuses the parent's card detection, alarms and inventory, but keeps a separate MIB template set.
 * Its own static maps go through the parent's map-taking constructor into initMibTemplate, and the
 * three template lookups are overridden to read those maps.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentIMC100M extends EmsAgentIMC1000M {

	/**
	 * These shadow the parent's private maps of the same name, which the parent's lookups would
	 * otherwise read.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentIMC100M(final DbData.DbDataAgent dataAgent) {
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * Builds from an existing agent without touching any template map.
	 */
	public EmsAgentIMC100M(final NMSAgentImpl agent) {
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
