/*
 * Gives this agent type its own MIB template tables: two static maps, one keyed by OID number and
 * one by OID name, are filled through the inherited initMibTemplate when an agent is built. Three
 * lookup methods then read from them.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentFRM220_100AS2 extends NMSAgentImpl 
{
	/**
	 * Static, so every instance of this class shares one pair of tables, and each constructor call
	 * hands the same two maps to initMibTemplate.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String,NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String,NMSMibPropImpl>();
	
	public EmsAgentFRM220_100AS2(DbData.DbDataAgent dbDataAgent )
	{
		super(dbDataAgent);		
		initMibTemplate( hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	public NMSMibPropImpl[] getMibTemplates()
	{		
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
}
