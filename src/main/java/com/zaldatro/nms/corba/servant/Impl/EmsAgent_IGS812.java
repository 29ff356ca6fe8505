/*
 * Specializes EmsAgent_IGS803 with its own static MIB template maps, handed to the parent
 * constructor and read back by the three template getters. Parameter backup is reported as
 * unsupported.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.Version;

import java.util.HashMap;

public class EmsAgent_IGS812 extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_IGS812(DbData.DbDataAgent dataAgent)
	{
		// Zelax builds use device type 76's name unchanged; other builds use type 75's name with
		// slashes removed.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, ((Version.isZelax())?NMSAgentImpl.getDeviceTypeName(76):NMSAgentImpl.getDeviceTypeName(75).replace("/","")));
	}
	
	public EmsAgent_IGS812(NMSAgentImpl agent)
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
