/*
 * Holds per-device MIB state for a polled SNMP agent and maps numeric device types to agent
 * subclasses, product OIDs and rack/slot/side layouts. updateMibProperties1 merges a fresh set of
 * SNMP results into the property cache in hmMibPropsByOidNumber, drops cached entries that fall
 * under the given template OIDs but were absent from the result, and posts change and removal
 * messages to the broker. The isMibInCondition family reads cached values through
 * getMibPropertyValue to test whether a device matches name/value conditions. The static factory
 * createAgent and the instance factory createServerAgent pick a subclass by device type code.
 * getDeviceStructure and getAliasSide give a layout and an alias key for a side index.
 */
package com.zaldatro.nms.corba.servant;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentERMMUXPLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentETU01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX01APLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220B;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220_100AS2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentGSW1005MS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentGSW3208M2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentGSW3424FM;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentGeneric;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentI1608;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentICSG24S2X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentICSG24S4X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS2804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS402;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS812;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC100M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIPS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentITP800;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentITP802;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW202;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW4424A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW4424C;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentPHB200;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentSML2000;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentSML5000;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.SnmpHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {

    /**
     * Static root OIDs returned by getProuctOid for device types 40, 75/76 and 48/49, which have
     * no fixed literal in that switch; getProuctOid returns whatever these hold when it is called.
     */
    public static String MIBROOT_FRM220;
    public static String MIBROOT_IGS812;
    public static String MIBROOT_MSW202;

    /**
     * Property names that getOidMac_IGS resolves to OIDs one by one through getMibTemplateByName.
     */
    private static String[] oidNameIGSMAC;

    /**
     * Cached MIB properties keyed by OID string. The map is synchronized for single calls, but
     * iterating it needs an explicit lock on the map itself, as updateMibProperties1 does when
     * removing entries.
     */
    private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());

    /**
     * Layout of a device as counts of racks, slots per rack and sides, built by
     * getDeviceStructure.
     */
    public static class DeviceStructure {

        public int racks;   // The default is 1.
        public int slots;   // The default is 1.
        public int sides;   // The default is 1.

        public DeviceStructure (int racks, int slots, int sides) {
            this.racks = racks;
            this.slots = slots;
            this.sides = sides;
        }
    }

    /**
     * Runs three passes in order: collect the SNMP results by OID, add or update cached
     * properties, then remove cached properties that belong to a template subtree but were missing
     * from this result. Events go to the broker only when a pass actually changed something, and
     * the alarm check runs only then as well.
     */
    public void updateMibProperties1 (SnmpVarBind[] snmpVarBinds,String[] ltemplate) {
        
        // Turn the SNMP var binds result into a name - value pair.
        HashMap<String, String> hmValues = new HashMap<String, String>();
        for (SnmpVarBind varBind : snmpVarBinds) {
            
            // If the same OID appears twice in snmpVarBinds, the later value overwrites the
            // earlier one in hmValues, so each OID is handled once below.
            String oid = varBind.getObjectID().toString();
            String value = translateSnmpValue(varBind);
            hmValues.put(oid, value);
        }

        // 新增或修改template中的属性，被修改过的值记录在修改系统日志消息中
        ArrayList<NMSSystemEventImpl> lsChanges = new ArrayList<NMSSystemEventImpl>();
        for (String oid : hmValues.keySet()) {

            String value = hmValues.get(oid);
            NMSMibPropImpl prop = getMibProperty(oid);

            // A property that addMibProperty refuses to add is skipped silently and produces no
            // change event.
            if (prop == null) {
                // Add the new property not in our "cached" property list.
                if (addMibProperty(oid, value)) {
                    prop = getMibProperty(oid);
                    lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
                }
            }
            else {
                // Update the new value for the property.
                boolean changed = prop.setValue(value, 0);
                if (changed) {
                    lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
                }
            }

        }

        // 移除模板中已经被删除的模块属性
        ArrayList<NMSSystemEventImpl> lsRemoves = new ArrayList<NMSSystemEventImpl>();
        // Locking the synchronized map keeps other threads from changing it while the iterator
        // walks it; removal goes through it.remove() so the iteration stays valid.
        synchronized (hmMibPropsByOidNumber) {
            for (Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator(); it.hasNext(); ) {

                NMSMibPropImpl prop = it.next();
                // Properties returned in this poll are kept whatever their OID.
                if (hmValues.containsKey(prop.oid)) {
                    continue;
                }

                // Check whether the property is a sub oid of the given MUST MIB ITEMS.
                for (String oid : ltemplate) {
                    // A missing property is removed only if its OID equals a template OID or lies
                    // beneath one, as judged by SnmpHelper.isSubOid. For example, with template
                    // ".1.2" a cached ".1.2.5" that was not returned is removed, while a cached
                    // ".1.3.5" stays. The removal event carries the last newValue the property
                    // held.
                    if (prop.oid.equals(oid) || SnmpHelper.isSubOid(oid, prop.oid)) {
                        it.remove();
                        lsRemoves.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
                        Debug.print(false, "Property removed, %s, %s", this.ipAddress, prop.oidName);
                        break;
                    }
                }
            }
        }

        // Report the property changes.
        // 如果有模板中的屬性被改變或移除，就新增或刪除的事件訊息出來到broker
        if (lsChanges.size() != 0) {
            // Both messages carry this agent as the source and one event per changed or removed
            // property.
            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this,
                lsChanges.toArray(new NMSSystemEventImpl[0]));
            ServerFrame.getBroker().newMessage(message);
        }
        if (lsRemoves.size() != 0) {
            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, 
                lsRemoves.toArray(new NMSSystemEventImpl[0]));
            ServerFrame.getBroker().newMessage(message);
        }
        
        // 把有新＆屬性被改變或移除的屬性傳出去, 用此agent line cards alarms
        if (lsChanges.size() != 0 || lsRemoves.size() != 0) {
            
            // 在看這台 device 是否還在 polling list 中
            NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(this.dbId);

            // The alarm check runs only when the broker still returns a polled agent for this
            // dbId, so a device no longer in the polling list raises no alarm events from this
            // update.
            if ( agent != null){
                this.checkAlarmEvent();
            }
        }
    }

    /**
     * Every condition pair must match its cached value, ignoring case, for the result to be true.
     * Index 0 of each pair is the property name and index 1 the expected value. An empty array
     * gives true.
     */
    protected boolean isMibInCondition (String[][] description) {

        for (String[] condition : description) {

            String conditionName = condition[0];
            String conditionValue = condition[1];
            if (! getMibPropertyValue(conditionName).equalsIgnoreCase(conditionValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Single-condition form: compares the cached value of one property name with the expected
     * value, ignoring case.
     */
    protected boolean isMibInCondition (String description, String conditionValue) {
        return getMibPropertyValue(description).equalsIgnoreCase(conditionValue);
    }

    /**
     * Any matching exclusive pair returns true at once and the description conditions are not
     * checked. Only when no exclusive pair matches does the result depend on all description pairs
     * matching.
     */
    protected boolean isMibInCondition (String[][] description, String[][] exclusives) {

        // Return true if any of the exclusive conditions matches.
        for (String[] exclusive : exclusives) {

            String conditionName = exclusive[0];
            String conditionValue = exclusive[1];
            if (getMibPropertyValue(conditionName).equalsIgnoreCase(conditionValue)) {
                return true;
            }
        }

        return isMibInCondition(description);
    }

    /**
     * eIndex is a count, not an end index: the loop covers sIndex through sIndex + eIndex - 1. For
     * example, template "port%d", sIndex 1 and eIndex 3 check port1, port2 and port3, and all
     * three must equal conditionValue. An eIndex of 0 or less checks nothing and returns true.
     */
    protected boolean isMibInConditionMultiIndex (String conditionTemplate, String conditionValue, int sIndex, int eIndex) {

        for (int i = sIndex; i <= sIndex + eIndex - 1; i++) {
            String conditionName = String.format(conditionTemplate, i);
            if (! isMibInCondition(conditionName,conditionValue)) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * An empty cached value returns false, so a property with no value never counts as differing
     * from conditionValue. Otherwise the result is true when the value differs from
     * conditionValue, ignoring case.
     */
    protected boolean isMibNotInCondition (String description, String conditionValue) {
        
        String s = getMibPropertyValue(description);
        if (s.equals("")) {
            return false;
        } else {
            return ! s.equalsIgnoreCase(conditionValue);
        }
    }

    /**
     * Returns null in this class; because calls are dispatched by runtime type, a subclass that
     * overrides this supplies the real template lookup.
     */
    public NMSMibPropImpl getMibTemplate (String oid) {
        return null;
    }
    
    /**
     * Returns null here, so the name lookups in getOidMac_IGS and getOid_GSW3208M2 add no OIDs
     * unless the runtime class overrides it.
     */
    public NMSMibPropImpl getMibTemplateByName (String oidName) {
        return null;
    }

    public NMSMibPropImpl[] getMibTemplates () {
        return null;
   
    }


    /**
     * Each template property is cloned before it is returned, so callers can change the returned
     * objects without touching hmTemplateMibProps. Array order follows HashMap iteration and is
     * not specified. An empty map yields an empty array.
     */
    protected NMSMibPropImpl[] getMibTemplates (HashMap<String, NMSMibPropImpl> hmTemplateMibProps) {

        Vector<NMSMibPropImpl> vtMibProps = new Vector<NMSMibPropImpl>();
        for (NMSMibPropImpl mibProp : hmTemplateMibProps.values()) {

            // Clone the property from the template
            NMSMibPropImpl mibPropClone = mibProp.clone();
            vtMibProps.add(mibPropClone);
        }
        
        NMSMibPropImpl[] mibProps = new NMSMibPropImpl[vtMibProps.size()];
        return vtMibProps.toArray(mibProps);
    }

    /**
     * Maps deviceType to its product OID under the .1.3.6.1.4.1 private-enterprise arc. Grouped
     * cases share one OID; for example, types 34 through 37 all return the ".124" branch. Types
     * not listed, including 0, return null.
     */
    public String getProuctOid () {
        
        switch (this.deviceType) {

        case 21:
        case 24:  return ".1.3.6.1.4.1.4756.1";
        case 25:  return ".1.3.6.1.4.1.4756.11";
        case 30:  return ".1.3.6.1.4.1.4756.10";
        case 31:  return ".1.3.6.1.4.1.4756.29";
        case 32:  return ".1.3.6.1.4.1.4756.13";
        case 33:  return ".1.3.6.1.4.1.4756.47";
        case 34:
        case 35:
        case 36:
        case 37:  return ".1.3.6.1.4.1.4756.124";
        case 40:  return MIBROOT_FRM220;
        case 41:  return ".1.3.6.1.4.1.4756.42";
        case 42:
        case 80:
        case 81:  return ".1.3.6.1.4.1.4756.100";
        case 43:  return ".1.3.6.1.4.1.4756.33";
        case 44:  return ".1.3.6.1.4.1.4756.119";
        case 45:  return ".1.3.6.1.4.1.4756.106";
        case 46:  return ".1.3.6.1.4.1.4756.120";
        case 47:  return ".1.3.6.1.4.1.4756.126";
        case 48:
        case 49:  return MIBROOT_MSW202;
        case 50:  return ".1.3.6.1.4.1.4756.15";
        case 51:  return ".1.3.6.1.4.1.4756.14";
        case 71:  return ".1.3.6.1.4.1.4756.105";
        case 72:  return ".1.3.6.1.4.1.4756.121";
        case 73:  return ".1.3.6.1.4.1.4756.127";
        case 74:  return ".1.3.6.1.4.1.4756.131";
        case 75:
        case 76:  return MIBROOT_IGS812;
        case 77:  return ".1.3.6.1.4.1.4756.128";
        case 78:  return ".1.3.6.1.4.1.4756.133";
        case 79:  return ".1.3.6.1.4.1.4756.143";
        case 82:  return ".1.3.6.1.4.1.4756.136";
        case 83:  return ".1.3.6.1.4.1.4756.148";
        case 84:  return ".1.3.6.1.4.1.4756.138";
        case 85:  return ".1.3.6.1.4.1.4756.108";
        case 86:  return ".1.3.6.1.4.1.4756.146";
        case 87:  return ".1.3.6.1.4.1.4756.103";
        case 90:  return ".1.3.6.1.4.1.4756.144";
        case 91:
        case 92:  return ".1.3.6.1.4.1.4756.145";
        case 93:  return ".1.3.6.1.4.1.4756.149";
        case 94:  return ".1.3.6.1.4.1.4756.150";
        case 95:  return ".1.3.6.1.4.1.4756.151";
        case 96:
        case 97:
        case 98:  return ".1.3.6.1.4.1.4756.153";
        case 99:  return ".1.3.6.1.4.1.4756.156";
        default:  return null;
        }
    }

    public String getMibOidPrefix () {
        return null;
    }

    /**
     * Format string for seven integers: the first and last unpadded, the five in between
     * zero-padded to two digits, with "-", ",", ":" and "." as separators.
     */
    protected String getMibDateAndTimeFormat () {
        return "%d-%02d-%02d,%02d:%02d:%02d.%d";
    }

    /**
     * The device type goes through getDeviceTypeName and back through getDeviceType before the
     * switch, so the subclass is chosen from the type code that round trip yields rather than from
     * dataAgent.deviceType directly. Both an unlisted type and any exception thrown by a
     * constructor give null, so callers must check the result.
     */
    public static NMSAgentImpl createAgent (DbData.DbDataAgent dataAgent) {

        String propertyName = getDeviceTypeName(dataAgent.deviceType);
        int type = getDeviceType(propertyName);

        try {
            switch (type) {
            case 0:                            return new EmsAgentGeneric(dataAgent);
            case 21:
            case 24:                           return new EmsAgentETU01A(dataAgent);
            case 25:                           return new EmsAgentERMMUXPLUS(dataAgent);
            case 30:                           return new EmsAgentFMUX01A(dataAgent);
            case 31:                           return new EmsAgentFMUX01APLUS(dataAgent);
            case 32:                           return new EmsAgentFMUX04(dataAgent);
            case 33:                           return new EmsAgentFMUX04E(dataAgent);
            case 34:
            case 35:
            case 36:
            case 37:                           return new EmsAgentFMUX160(dataAgent);
            // Type 40 picks between two subclasses by Version.isCHT(), which is read on every
            // call.
            case 40:
            	if(Version.isCHT())
            		return new EmsAgentCHTFRM220(dataAgent);
            	else
            		return new EmsAgentFRM220(dataAgent);
            case 41:                           return new EmsAgentFRM220A(dataAgent);
            case 42:
            case 80:
            case 81:                           return new EmsAgentFRM220A_1000EASX(dataAgent);
            case 43:                           return new EmsAgentFRM220_100AS2(dataAgent);
            case 44:                           return new EmsAgentFRM220B(dataAgent);
            case 45:                           return new EmsAgentFRM220A_1000EASX_1(dataAgent);
            case 46:                           return new EmsAgentPHB200(dataAgent);
            case 47:                           return new EmsAgentCHTFRM220_1000EAS(dataAgent);
            case 48:
            case 49:                           return new EmsAgentMSW202(dataAgent);
            case 50:                           return new EmsAgentSML2000(dataAgent);
            case 51:                           return new EmsAgentSML5000(dataAgent);
            case 71:                           return new EmsAgentIMC1000M(dataAgent);
            case 72:                           return new EmsAgentIGS803(dataAgent);
            case 73:                           return new EmsAgentIGS402(dataAgent);
            case 74:                           return new EmsAgentIMC100M(dataAgent);
            case 75:
            case 76:                           return new EmsAgentIGS812(dataAgent);
            case 77:                           return new EmsAgentIGS404(dataAgent);
            case 78:                           return new EmsAgentIPS803(dataAgent);
            case 79:                           return new EmsAgentIGS804(dataAgent);
            case 82:                           return new EmsAgentMSW4424C(dataAgent);
            case 83:                           return new EmsAgentFRM220R4(dataAgent);
            case 84:                           return new EmsAgentMSW404(dataAgent);
            case 85:                           return new EmsAgentMSW4424A(dataAgent);
            case 86:                           return new EmsAgentGSW3208M2(dataAgent);
            case 87:                           return new EmsAgentGSW1005MS(dataAgent);
            case 90:                           return new EmsAgentITP800(dataAgent);
            case 91:
            case 92:                           return new EmsAgentITP802(dataAgent);
            case 93:                           return new EmsAgentICSG24S4X(dataAgent);
            case 94:                           return new EmsAgentICSG24S2X(dataAgent);
            case 95:                           return new EmsAgentIGS2804(dataAgent);
            case 96:
            case 97:
            case 98:                           return new EmsAgentI1608(dataAgent);
            case 99:                           return new EmsAgentGSW3424FM(dataAgent);
            
            default:                           return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Switches on the type of an existing agent. Unlike createAgent, it has no cases for types 21,
     * 24, 30, 31, 32, 43, 50 and 51. Those and any other unlisted type fall through to a plain
     * NMSAgentImpl instead of null, and constructor exceptions are not caught here.
     */
    public NMSAgentImpl createServerAgent (NMSAgentImpl dataAgent) {
        switch (dataAgent.deviceType) {
            case 0:                            return new EmsAgentGeneric(dataAgent);
            case 25:                           return new EmsAgentERMMUXPLUS(dataAgent);
            case 33:                           return new EmsAgentFMUX04E(dataAgent);
            case 34:
            case 35:
            case 36:
            case 37:                           return new EmsAgentFMUX160(dataAgent);
            case 40:
            	if(Version.isCHT())
            		return new EmsAgentCHTFRM220(dataAgent);
            	else
            		return new EmsAgentFRM220(dataAgent);
            case 41:                           return new EmsAgentFRM220A(dataAgent);
            case 42:
            case 80:
            case 81:                           return new EmsAgentFRM220A_1000EASX(dataAgent);
            case 44:                           return new EmsAgentFRM220B(dataAgent);
            case 45:                           return new EmsAgentFRM220A_1000EASX_1(dataAgent);
            case 46:                           return new EmsAgentPHB200(dataAgent);
            case 47:                           return new EmsAgentCHTFRM220_1000EAS(dataAgent);
            case 48:
            case 49:                           return new EmsAgentMSW202(dataAgent);
            case 71:                           return new EmsAgentIMC1000M(dataAgent);
            case 72:                           return new EmsAgentIGS803(dataAgent);
            case 73:                           return new EmsAgentIGS402(dataAgent);
            case 74:                           return new EmsAgentIMC100M(dataAgent);
            case 75:
            case 76:                           return new EmsAgentIGS812(dataAgent);
            case 77:                           return new EmsAgentIGS404(dataAgent);
            case 78:                           return new EmsAgentIPS803(dataAgent);
            case 79:                           return new EmsAgentIGS804(dataAgent);
            case 82:                           return new EmsAgentMSW4424C(dataAgent);
            case 83:                           return new EmsAgentFRM220R4(dataAgent);
            case 84:                           return new EmsAgentMSW404(dataAgent);
            case 85:                           return new EmsAgentMSW4424A(dataAgent);
            case 86:                           return new EmsAgentGSW3208M2(dataAgent);
            case 87:                           return new EmsAgentGSW1005MS(dataAgent);
            case 90:                           return new EmsAgentITP800(dataAgent);
            case 91:
            case 92:                           return new EmsAgentITP802(dataAgent);
            case 93:                           return new EmsAgentICSG24S4X(dataAgent);
            case 94:                           return new EmsAgentICSG24S2X(dataAgent);
            case 95:                           return new EmsAgentIGS2804(dataAgent);
            case 96:
            case 97:
            case 98:                           return new EmsAgentI1608(dataAgent);
            case 99:                           return new EmsAgentGSW3424FM(dataAgent);
            default:   return new NMSAgentImpl(dataAgent);
        }
    }

    /**
     * Starts from 1 rack, 1 slot and 1 side and overrides them for the listed type groups; any
     * other type keeps 1/1/1. For example, type 41 or 83 gives 10 racks, 21 slots and 5 sides,
     * while type 50 gives 1 rack, 6 slots and 1 side.
     */
    public static DeviceStructure getDeviceStructure (int deviceType) {
        
        int racks = 1;
        int slots = 1;
        int sides = 1;

        switch (deviceType) {
        case 21:
        case 24:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 45:
        case 71:
        case 74:
        case 80:
            racks = 1;
            slots = 1;
            sides = 2;
            break;
        case 25:
            racks = 1;
            slots = 10;
            sides = 2;
            break;
        case 30:
        case 31:
            racks = 1;
            slots = 5;
            sides = 2;
            break;
        case 40:
        case 44:
            racks = 10;
            slots = 21;
            sides = 3;
            break;
        case 41:
        case 83:
            racks = 10;
            slots = 21;
            sides = 5;
            break;
        case 42:
        case 43:
        case 47:
        case 81:
            racks = 1;
            slots = 1;
            sides = 3;
            break;
        case 50:
            racks = 1;
            slots = 6;
            sides = 1;
            break;
        case 51:
            racks = 1;
            slots = 17;
            sides = 1;
            break;
        }

        return new DeviceStructure(racks, slots, sides);
    }

    /**
     * Returns the alias property key for a side index. Indexes 0 to 4 are covered, which matches
     * the largest side count of 5 in getDeviceStructure; any other index gives null.
     */
    public String getAliasSide (int side) {
        switch (side) {
        case 0: return "aliasLocal";
        case 1: return "aliasRemote";
        case 2: return "aliasRemoteB";
        case 3: return "aliasRemoteC";
        case 4: return "aliasRemoteD";
        default: return null;
        }
    }
    /**
     * Fills the vector only while it is empty, so calling again with an already filled vector does
     * not add duplicates. Names whose template lookup returns null are skipped, so the vector can
     * end up shorter than oidNameIGSMAC.
     */
    private void getOidMac_IGS (Vector<String> vtOidNumIGS){
    	
    	

    	if (vtOidNumIGS.size() == 0){
    		
    		NMSMibPropImpl mibPropIGS;
    		
    		for(int i =0;i<oidNameIGSMAC.length;i++){
    		
    			mibPropIGS = getMibTemplateByName(oidNameIGSMAC[i]);
    			if (mibPropIGS != null){
    				
    				vtOidNumIGS.add(mibPropIGS.oid);
    			}
    		}
    	}
    	
    }
    /**
     * Same fill-once rule as getOidMac_IGS, but each name is prefixed before lookup: "ctc" when
     * Version.isCTCU() or Version.isCHT() is true, otherwise "cpe". For example, a list entry
     * "Mac" is looked up as either "ctcMac" or "cpeMac". Names that resolve to no template are
     * left out.
     */
    private void getOid_GSW3208M2 (Vector<String> vtOidNum,String[] oidNameList){
    	if (vtOidNum.size() == 0){
    		
    		NMSMibPropImpl mibPropIGS;
    		
    		for(int i =0;i<oidNameList.length;i++){
    			if(Version.isCTCU() || Version.isCHT())
    				mibPropIGS = getMibTemplateByName("ctc"+oidNameList[i]);
    			else
    				mibPropIGS = getMibTemplateByName("cpe"+oidNameList[i]);
    			if (mibPropIGS != null){
    				
    				vtOidNum.add(mibPropIGS.oid);
    			}
    		}
    	}
    }
}
