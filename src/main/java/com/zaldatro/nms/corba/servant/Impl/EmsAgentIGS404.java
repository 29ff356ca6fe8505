/*
 * Defines the IGS404 agent as an IGS803 agent with its own MIB template store. The data-agent
 * constructor passes two static maps to the parent: one keyed by OID number, one keyed by OID
 * name. It also passes a file name built from the IGS404 device name with slashes removed. The
 * three template getters read these maps, not the parent's.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

/**
 *
 * EmsAgentIGS404
 *
 */
public class EmsAgentIGS404 extends EmsAgentIGS803
{
	// ---------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Both maps are static, so every IGS404 instance shares one template set.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------
	public EmsAgentIGS404(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_IGS404.replace("/", ""));
	}
	
	/**
	 * The maps are left untouched here, so lookups return whatever an earlier data-agent
	 * construction stored, or null if none did.
	 */
	public EmsAgentIGS404(NMSAgentImpl nmsAgentImpl)
	{
		super(nmsAgentImpl);
	}

	// ---------------------------------------------------------------------------
	// Override Methods
	// ---------------------------------------------------------------------------	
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
