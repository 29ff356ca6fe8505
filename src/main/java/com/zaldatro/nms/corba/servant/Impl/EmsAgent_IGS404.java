/*
 * Agent variant that reuses all of its parent's alarm and inventory logic but keeps its own static
 * MIB template maps. The DbDataAgent constructor hands both maps to the parent's four-argument
 * constructor, with a MIB name made from the name for device-type code 77 with slashes removed,
 * and all three template lookups read only these maps.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgent_IGS404 extends EmsAgent_IGS803{
  
  private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
  private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

  public EmsAgent_IGS404(DbData.DbDataAgent dataAgent){
    super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, getDeviceTypeName(77).replace("/", ""));    
  }
  
  public EmsAgent_IGS404(NMSAgentImpl agent){
    super(agent);    
  } 
  
  /**
   * Turns off parameter backup, which the parent class turns on.
   */
  @Override
  public boolean isFunctionParameterBackup(){
    return false;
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
