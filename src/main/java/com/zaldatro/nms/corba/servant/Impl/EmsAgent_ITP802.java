/*
 * Specializes EmsAgent_IGS803 with its own static MIB template maps, passed to the parent
 * constructor and read by the three template getters. Unlike its sibling classes it does not
 * override isFunctionParameterBackup.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgent_ITP802 extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_ITP802(DbData.DbDataAgent dataAgent)
	{
		// MIB file name is device type 92's name, used unchanged.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(92));
	}
	
	public EmsAgent_ITP802(NMSAgentImpl agent)
	{
		super(agent);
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
