/*
 * Same pattern as the plain variant but built on the NoPTP parent: its own static template maps,
 * keyed by OID number and by OID name, are passed to the parent's four-argument constructor with a
 * MIB name ending in _NoPTP. All template lookups then go to these maps instead of the parent's.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgent_IGS404_NoPTP extends EmsAgent_IGS803_NoPTP{
  
  private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
  private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

  public EmsAgent_IGS404_NoPTP(DbData.DbDataAgent dataAgent){
    super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, getDeviceTypeName(77).replace("/", "") + "_NoPTP");    
  }
  
  /**
   * Copies from an existing agent; the template maps are not handed on here.
   */
  public EmsAgent_IGS404_NoPTP(NMSAgentImpl agent){
    super(agent);    
  }
  
  @Override
  public NMSMibPropImpl getMibTemplate(String oidNumber){
    return hmTemplateMibPropsByOidNumber.get(oidNumber);
  }
  
  @Override
  public NMSMibPropImpl getMibTemplateByName(String oidName){
    return hmTemplateMibPropsByOidName.get(oidName);
  }

  @Override
  public NMSMibPropImpl[] getMibTemplates(){
    return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
  }
}
