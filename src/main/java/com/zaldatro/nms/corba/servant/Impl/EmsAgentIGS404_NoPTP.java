/*
 * Defines the IGS404 NoPTP agent on top of EmsAgent_IGS803_NoPTP, keeping a separate static pair
 * of template maps keyed by OID number and OID name. The data-agent constructor passes both maps
 * to the parent. It also passes a file name made from the IGS404 device name, with slashes removed
 * and "_NoPTP" appended. The template getters then read these maps.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

/**
 *
 * EmsAgentIGS404_NoPTP
 *
 */
public class EmsAgentIGS404_NoPTP extends EmsAgent_IGS803_NoPTP
{
	// ---------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Being static and private to this class, these maps are shared by all NoPTP IGS404 agents but
	 * kept apart from the plain IGS404 and IGS803 templates.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------
	public EmsAgentIGS404_NoPTP(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_IGS404.replace("/", "")+"_NoPTP");
	}
	
	/**
	 * The maps are not passed on here, so getters see only what a data-agent construction already
	 * stored; a missing key yields null.
	 */
	public EmsAgentIGS404_NoPTP(NMSAgentImpl nmsAgentImpl)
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
