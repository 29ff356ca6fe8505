/*
 * Specializes EmsAgent_IGS803 with its own static MIB template maps, passed to the parent
 * constructor and read by the three template getters. Parameter backup is reported as unsupported.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgent_IPS803 extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgent_IPS803(DbData.DbDataAgent dataAgent)
	{
		// Uses device type 78's name as the MIB file name without removing slashes.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(78));
	}
	
	public EmsAgent_IPS803(NMSAgentImpl agent)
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
