/*
 * Specialises the IGS803 no-PTP agent for a different model, keeping its own pair of MIB template
 * maps. Template lookups by OID number or name read these class-wide maps, which are shared by
 * every instance.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;

import java.util.HashMap;

public class EmsAgent_IGS402_NoPTP extends EmsAgent_IGS803_NoPTP
{
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

    public EmsAgent_IGS402_NoPTP(DbData.DbDataAgent dataAgent)
    {
        // The maps and the device-type-73 name, without "/" and with "_NoPTP" appended, are handed
        // to the parent constructor.
        super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName,
                NMSAgentImpl.getDeviceTypeName(73).replace("/", "") + "_NoPTP");
    }

    public EmsAgent_IGS402_NoPTP(NMSAgentImpl agent)
    {
        super(agent);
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
