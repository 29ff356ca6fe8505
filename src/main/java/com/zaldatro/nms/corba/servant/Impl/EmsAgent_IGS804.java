/*
 * Specializes EmsAgent_IGS803 with its own static MIB template maps, passed up through the parent
 * constructor, so the three template getters read templates kept apart from the parent's.
 * Parameter backup is reported as unsupported.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.Version;

import java.util.HashMap;

public class EmsAgent_IGS804 extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_IGS804(DbData.DbDataAgent dataAgent)
	{
		// MIB file name is device type 79's name with slashes removed, with "_NJ" appended in NJ
		// builds.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(79).replace("/","")+(Version.isNJ()?"_NJ":""));
	}
	
	public EmsAgent_IGS804(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	@Override
	public boolean isFunctionParameterBackup()
	{
		return false;
	}
	
	@Override
	public NMSMibPropImpl getMibTemplate(String name)
	{
		return hmTemplateMibPropsByOidNumber.get(name);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String name)
	{
		return hmTemplateMibPropsByOidName.get(name);
	}
	
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
}
