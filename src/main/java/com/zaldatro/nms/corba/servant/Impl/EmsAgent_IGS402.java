/*
 * Registers another device variant on the EmsAgent_IGS803 base: it keeps its own static MIB
 * template maps, looks templates up by OID number or name in them, reports no parameter backup and
 * inherits alarm checking unchanged.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgent_IGS402 extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgent_IGS402(DbData.DbDataAgent dataAgent)
	{
		// Every '/' is removed from the registered type name, so a name "A/B" becomes "AB", before
		// it goes up with the two template maps.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(73).replace("/", ""));
	}
	
	public EmsAgent_IGS402(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	@Override
	public boolean isFunctionParameterBackup()
	{
		return false;
	}
	
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
}
