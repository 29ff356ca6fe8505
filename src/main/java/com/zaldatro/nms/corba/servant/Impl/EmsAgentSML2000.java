/*
 * An agent for the SML2000 device whose MIB templates live in two static maps shared by all its
 * instances: one keyed by OID number, one by OID name. The constructor hands both maps to
 * initMibTemplate, and the three overrides read them directly.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgentSML2000 extends NMSAgentImpl
{

	/*
	 *  MIB Type Definitions 
	 *  find them in the MIB file
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber 
																	= new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName 
																	= new HashMap<String, NMSMibPropImpl>();
	
	
	public EmsAgentSML2000(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
		// add MibProps into the Agent Node
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		// Returns null for an OID number not present in the template map.
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates(){
		// Only the by-number map is handed to the superclass to build the template array.
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
}
