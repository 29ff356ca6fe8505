/*
 * Specializes EmsAgent_IGS803_NoPTP with separate static template maps; its four-argument parent
 * constructor runs initMibTemplate into these maps, which the getters below then read.
 * isFunctionParameterBackup is not overridden, so it stays true.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.Version;

import java.util.HashMap;

public class EmsAgent_IGS812_NoPTP extends EmsAgent_IGS803_NoPTP 
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_IGS812_NoPTP(DbData.DbDataAgent dataAgent)
	{
		// Same name choice as the PTP variant (type 76 on Zelax builds, type 75 without slashes
		// otherwise), each with "_NoPTP" appended.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, ((Version.isZelax())?NMSAgentImpl.getDeviceTypeName(76)+"_NoPTP":NMSAgentImpl.getDeviceTypeName(75).replace("/","")+"_NoPTP"));
	}
	
	public EmsAgent_IGS812_NoPTP(NMSAgentImpl agent)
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
