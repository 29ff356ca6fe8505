/*
 * Keeps per-agent interface link states and answers model-specific questions about a managed
 * device: how many UTP, fiber, E1 or other ports a model has, how a port index maps to a displayed
 * port id, and whether it has rings, PoE or SyncE. setInterface fills a synchronized map keyed by
 * a colon-joined position string, and getInterfaceStatus and getInterfaces read that map back.
 * Static helpers translate between model codes and display names through two name maps, with 0
 * standing for a generic device. It also loads alias names for an agent from the database. Its
 * addAlarmEvent overloads append an NMSAlarmEventImpl to a caller's vector, some only when
 * isMibInCondition accepts the given values.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.AliasForMIB;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Instance methods without a model argument use the inherited deviceType as the model code and
 * delegate to the matching static lookup.
 */
public class NMSAgentImpl extends NMSAgent {
    public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
        return null;
    }
    
    /**
     * Maps a colon-joined id, built in setInterface, to its DeviceInterface; the synchronizedMap
     * wrapper lets polling and reading threads update and look up single entries concurrently.
     */
    private Map<String, DeviceInterface>    hmInterfaces = Collections.synchronizedMap(new HashMap<String, DeviceInterface>());//id, Interface
    
    /**
     * Returns 1, the same code setInterface stores for a down link, both when the agent is not
     * connected and when no interface with this id has been recorded, so callers see an unknown
     * interface as down.
     */
    public int getInterfaceStatus(String id) {
        if(!isConnected())
            return 1;
        
        DeviceInterface inf = hmInterfaces.get(id);
        if(inf == null)
            return 1;
            
        return inf.status;
    }
    /**
     * Copies the current values into a new Vector; the synchronized map's values view copies under
     * the map lock, so callers get a snapshot they can iterate while polling keeps updating the
     * map.
     */
    public Vector<DeviceInterface> getInterfaces() {
        return new Vector<DeviceInterface> (hmInterfaces.values());
    }
    public void removeInterface(String interfaceId) {
        hmInterfaces.remove(interfaceId);
    }
    /**
     * Records the latest link state for one interface, creating the entry the first time its id is
     * seen. Calls with side greater than 0 are dropped, so only side 0 or below is tracked. For
     * rack 1, slot 3, side 0, model 96, type 2, index 4 the key is "1:3:0:96:2:4".
     */
    public void setInterface(int rack, int slot, int side, int model, int type, int index, boolean isLinkDown) {
        if(side > 0) 
            return;
        String id = "" + rack + ":" + slot + ":" + side + ":" + model + ":" + type + ":" + index;
        DeviceInterface inf = hmInterfaces.get(id);
        if(inf == null) {
            inf = new DeviceInterface(deviceType, id);
            hmInterfaces.put(id, inf);
        }
        // The previous status is saved in oldStatus before it is overwritten so a caller can
        // compare the two and detect a change; status becomes 1 for link down and 2 for link up,
        // matching getInterfaceStatusName.
        inf.oldStatus = inf.status;
        inf.status = isLinkDown ? 1 : 2;
    }
    /**
     * Returns how many ports of one type a model has, with type 1 for UTP, 2 for fiber, 3 for E1
     * and 5 for Port2 as named by getInterfaceTypeName. Any model or type not listed yields 0, and
     * some models return 0 explicitly for a type they lack. For example, model 75 gives 8 UTP and
     * 12 fiber ports.
     */
    public static int getInterfaceNumber(int model, int type) {
        switch(model) {
            case 42:
            case 47:
            case 1002:
            case 1003:
            switch(type) {
                case 1:     return 2;
                case 2:     return 2;
            }
            break;
            case 45:
            case 80:
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1027:
            case 1045:
            case 1051:
            case 1054:
            switch(type) {
                case 1:     return 1;
                case 2:     return 1;
            }
            break;
            case 48:
            switch(type) {
                case 1:     return 3;
                case 2:     return 2;
            }
            break;
            case 72:
            case 78:
            switch(type) {
                case 1:     return 8;
                case 2:     return 3;
            }
            break;
            case 73:
            switch(type) {
                case 1:     return 4;
                case 2:     return 2;
            }
            break;
            case 75:
            switch(type) {
                case 1:     return 8;
                case 2:     return 12;
            }
            break;
            case 76:
            switch(type) {
                case 1:     return 16;
                case 2:     return 4;
            }
            break;
            case 77:
            switch(type) {
                case 1:     return 4;
                case 2:     return 4;
            }
            break;
            case 79:
            switch(type) {
                case 1:     return 8;
                case 2:     return 4;
            }
            break;
            case 81:
            case 1046:
            switch(type) {
                case 1:     return 0;
                case 2:     return 2;
            }
            break;
            case 82:
            case 93:
            case 95:
            // These models list only type 5, so asking them for UTP or fiber counts returns 0.
            switch(type) {
                case 5:     return 29;
            }
            break;
            case 84:
            switch(type) {
                case 1:     return 4;
                case 2:     return 4;
            }
            break;
            case 85:
            switch(type) {
                case 2:     return 28;
            }
            break;
            case 86:
            switch(type) {
                case 1:     return 8;
                case 2:     return 2;
            }
            break;
            case 87:
            switch(type) {
                case 1:     return 5;
                case 2:     return 1;
            }
            break;
            case 90:
            switch(type) {
                case 1:     return 8;
                case 2:     return 0;
            }
            break;
            case 91:
            switch(type) {
                case 1:     return 10;
                case 2:     return 0;
            }
            break;
            case 92:
            switch(type) {
                case 1:     return 8;
                case 2:     return 2;
            }
            break;
            case 94:
            switch(type) {
                case 5:     return 27;
            }
            break;
            case 96:
            case 97:
            case 98:
            switch(type) {
                case 1:     return 16;
                case 2:     return 8;
            }
            break;
            case 99:
            switch(type) {
                case 1:     return 5;
                case 2:     return 28;
            }
            break;
            case 1011:
            switch(type) {
                case 1:     return 0;
                case 2:     return 3;
            }
            break;
            case 1028:
            switch(type) {
                case 1:     return 1;
                case 2:     return 1;
            }
            break;
            // In 1030 to 1037, even model codes report one UTP port and odd codes one fiber port,
            // each alongside an E1 count of 4, 5, 8 or 16 that grows with the pair.
            case 1030:
            switch(type) {
                case 1:     return 1;
                case 3:     return 4;
            }
            break;
            case 1031:
            switch(type) {
                case 2:     return 1;
                case 3:     return 4;
            }
            break;
            case 1032:
            switch(type) {
                case 1:     return 1;
                case 3:     return 5;
            }
            break;
            case 1033:
            switch(type) {
                case 2:     return 1;
                case 3:     return 5;
            }
            break;
            case 1034:
            switch(type) {
                case 1:     return 1;
                case 3:     return 8;
            }
            break;
            case 1035:
            switch(type) {
                case 2:     return 1;
                case 3:     return 8;
            }
            break;
            case 1036:
            switch(type) {
                case 1:     return 1;
                case 3:     return 16;
            }
            break;
            case 1037:
            switch(type) {
                case 2:     return 1;
                case 3:     return 16;
            }
            break;
            case 1048:
            switch(type) {
                case 1:     return 2;
                case 2:     return 2;
            }
            break;
            case 1049:
            switch(type) {
                case 1:     return 0;
                case 2:     return 4;
            }
            break;
            case 1050:
            case 1053:
            switch(type) {
                case 1:     return 0;
                case 2:     return 2;
            }
            break;
            case 1052:
            switch(type) {
                case 2:     return 1;
                case 3:     return 1;
            }
            break;
        }
        return 0;
    }
    /**
     * Only models 96 to 99 report a total, the sum of their UTP and fiber counts: 96 gives 16 + 8
     * = 24 and 99 gives 5 + 28 = 33. All other models return 0 here, even when the static lookup
     * knows their ports.
     */
    public int getInterfaceNumber() {
        switch(deviceType) {
            case 96:
            case 97:
            case 98:
            case 99:
            return getInterfaceUtpNumber()+getInterfaceFiberNumber();
        }
        return 0;
    }
    /**
     * This helper and the one below pass the inherited deviceType with type 1 (UTP) or 2 (fiber)
     * to the static lookup.
     */
    public int getInterfaceUtpNumber() {
        return getInterfaceNumber(deviceType, 1);
    }
    public int getInterfaceFiberNumber() {
        return getInterfaceNumber(deviceType, 2);
    }
    
    /**
     * Turns a per-type port index into the port id shown to users. It returns an empty string for
     * models whose ports carry no id and Language.Unknown for any combination not handled. The
     * numbering rule depends on which port type the model counts first.
     */
    public static String getInterfacePortId(int model, int type, int index) {
        int utpNum = getInterfaceNumber(model, 1);
        int fiberNum = getInterfaceNumber(model, 2);
        switch(model) {
            // Model 0 answers only type 4, which getInterfaceTypeName names "Index", and returns
            // the bare index.
            case 0:
                switch(type) {
                    case 4:     return String.valueOf(index);
                }
                break;
            // In this group fiber ports come first: a fiber index is used as is and a UTP index is
            // shifted past the fiber count, so model 48 with 2 fiber ports maps UTP index 1 to
            // "3".
            case 42:
            case 47:
            case 48:
            case 81:
            case 84:
            case 1002:
            case 1003:
            case 1046:
            case 1048:
                switch(type) {
                    case 1:     return String.valueOf(index + fiberNum);
                    case 2:     return String.valueOf(index);
                }
                break;
            case 45:
            case 80:
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1027:
            case 1028:
            case 1045:
            case 1051:
            case 1052:
            case 1054: {
                    return "";
                }
            // These models use the index directly, whatever the port type.
            case 72:
            case 82:
            case 85:
            case 93:
            case 94:
            case 95:
                return String.valueOf(index);
            // Here UTP ports come first and fiber indexes are shifted past the UTP count, so model
            // 96 with 16 UTP ports maps fiber index 1 to "17".
            case 73:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 86:
            case 87:
            case 90:
            case 91:
            case 92:
            case 96:
            case 97:
            case 98:
                switch(type) {
                    case 1:     return String.valueOf(index);
                    case 2:     return String.valueOf(index + utpNum);
                }
                break;
            // Model 99 has its own layout: fiber indexes up to 24 stay as they are and higher ones
            // move up by 4, so fiber 25 becomes "29". UTP index 5 is fixed at "33" and other UTP
            // indexes are shifted by 24, so UTP 1 becomes "25". Other types fall through to
            // Language.Unknown.
            case 99:
                if(type == 2) {
                    if(index <= 24) {
                        return String.valueOf(index);    
                    } else {
                        return String.valueOf(index + 4);
                    }
                } else if(type == 1) {
                     if(index == 5){
                    return "33";
                    } else {
                          return String.valueOf(index + 24);                            
                    }
                }
                break;
            // Only fiber indexes get an id for these models; other types end as Language.Unknown.
            case 1011:
            case 1049:
                switch(type) {
                    case 2:     return String.valueOf(index);
                }
                break;
            // Single UTP or fiber ports are shown with an empty id, while E1 ports of type 3 keep
            // their index.
            case 1030:
            case 1031:
            case 1032:
            case 1033:
            case 1034:
            case 1035:
            case 1036:
            case 1037:
                switch(type) {
                    case 1:     return "";
                    case 2:     return "";
                    case 3:     return String.valueOf(index);
                }
                break;
            // Fiber indexes 1 and 2 are named "Pri" and "Sec"; any other index breaks out and
            // returns Language.Unknown.
            case 1050:
            case 1053:
                switch(type) {
                    case 2:
                        if(index == 1) {
                            return "Pri";
                        }
                        if(index == 2) {
                            return "Sec";
                        }
                        break;
                }
                break;
        }
        return Language.Unknown;
    }
    /**
     * Maps the type codes used by the port lookups to display names; any other code gives
     * Language.Unknown.
     */
    public static String getInterfaceTypeName(int type) {
        switch(type) {
            case 1:
		      return Language.UTP;
            case 2:
            return Language.Fiber;
            case 3:
            return Language.E1;
            case 4:
            return "Index";
            case 5:
            return Language.Port2;
        }    
        return Language.Unknown;
    }
    /**
     * Decodes the status values written by setInterface, where 1 is down and 2 is up; any other
     * value gives Language.Unknown.
     */
    public static String getInterfaceStatusName(int status) {
        switch(status){
            case 1:
            return Language.Down1;
            case 2:
            return Language.Up1;
        }
        return Language.Unknown;
    }
    
    
    /**
     * Only models 96, 97 and 98 report 5 rings; every other model reports none.
     */
    public static int getRingNumber(int model) {
        switch(model) { 
            case 96:
            case 97:
            case 98:
            return 5;                     
       	}
       	return 0;
    }
    public int getRingNumber() {
        return getRingNumber(deviceType);
    }
    /**
     * True for models 96 and 98 only.
     */
    public boolean isUtpGiga() {
        switch(deviceType) {
            case 96:
            case 98:
            return true;
        }
        return false;
    }
    /**
     * Only model 98 reports SyncE support.
     */
    public boolean isSyncE() {
        switch(deviceType) {
            case 98:
            return true;
        }
        return false;
    }
    
    public boolean isPoE() {
        return isPoe(deviceType);
    }
    
    /**
     * A model counts as PoE-capable exactly when getPoeNumber is non-zero, so the two answers
     * cannot disagree; models 96 and 97 report 8 PoE ports each.
     */
    public static boolean isPoe(int model) {
        if(getPoeNumber(model) != 0) {
            return true;
        }
        return false;
    }
    
    
    public int getPoeNumber() {
        return getPoeNumber(deviceType);
    }
    
    public static int getPoeNumber(int model){
        switch(model) {
            case 96:
            case 97:
            return 8;
        }
        return 0; 
    }
    
	/**
	 * Collects the codes of the selected families in HashMap iteration order, so the result is not
	 * sorted, and a code present in both maps would appear twice. Code 0 for a generic device is
	 * appended last unless Version.isZelax() is true; with both flags false the array holds at
	 * most that 0.
	 */
	public static Integer[] getDeviceTypes(boolean isTel,boolean isIndustrial){
		ArrayList<Integer> lsTypes = new ArrayList<Integer>();
		if(isTel){
			lsTypes.addAll(hmDeviceType_Telecom.keySet());
		}
		if(isIndustrial){
			lsTypes.addAll(hmDeviceType_Industrial.keySet());
		}
		if(!Version.isZelax()) {
		    lsTypes.add(0);
		}
		return lsTypes.toArray(new Integer[0]);
	}

	/**
	 * Reverse lookup by display name: telecom names are checked before industrial ones, ignoring
	 * case, and the first match wins. "Generic" maps to 0 only with exact case, and any unmatched
	 * name returns -2.
	 */
	public static int getDeviceType(String deviceName){
		for(Iterator<Integer> it = hmDeviceType_Telecom.keySet().iterator(); it.hasNext();){
			int type = it.next();
			if(hmDeviceType_Telecom.get(type).equalsIgnoreCase(deviceName))
				return type;
		}
		for(Iterator<Integer> it = hmDeviceType_Industrial.keySet().iterator(); it.hasNext();){
			int type = it.next();
			if(hmDeviceType_Industrial.get(type).equalsIgnoreCase(deviceName))
				return type;
		}
		if(deviceName.equals("Generic")) {
		    return 0;
		}
		return -2;
	}
	
	/**
	 * Names pass through a TreeSet, so they come back sorted, with duplicates across the two maps
	 * removed; "Generic" is added after sorting, so it sits last when present.
	 */
	public static String[] getDeviceTypeNames(boolean isTel,boolean isIndustrial) {
	    TreeSet<String> ts = new TreeSet<String>();
	    if(isTel){
            ts.addAll(hmDeviceType_Telecom.values());
        }
        if(isIndustrial){
            ts.addAll(hmDeviceType_Industrial.values());
        }
	    ArrayList<String> lsNames = new ArrayList<String>(ts);
	    if(!Version.isZelax()) {
            lsNames.add("Generic");
        }
	    return lsNames.toArray(new String[0]);
	}
	
	/**
	 * Checks the telecom map before the industrial map, so a code in both gets the telecom name; 0
	 * falls back to "Generic" and any other unmatched code to "Unknown".
	 */
	public static String getDeviceTypeName(int type){
	    String name = null;
        if((name=hmDeviceType_Telecom.get(type)) != null)
            return name;
        if((name=hmDeviceType_Industrial.get(type)) != null)
            return name;
        
        if(type == 0)
            return "Generic";
        
		return "Unknown";
	}
	
	/**
	 * Lists the model codes that have an alarm template; every other code returns false.
	 */
	public static boolean hasAlarmTemplate(int type) {
	    switch(type) {
	        case 34:
	        case 35:
	        case 36:
	        case 37:
	        case 41:
	        case 42:
	        case 45:
	        case 48:
	        case 49:
	        case 72:
	        case 73:
	        case 75:
	        case 76:
	        case 77:
	        case 78:
	        case 79:
	        case 80:
	        case 81:
	        case 82:
	        case 84:
	        case 85:
	        case 86:
	        case 87:
	        case 93:
	        case 94:
	        case 95:
	        case 96:
	        case 97:
	        case 98:
	        case 99:
                return true;
	    }
	    return false;
	}
	
	/**
	 * Copies the template card type codes in HashMap iteration order, so the vector is not sorted.
	 */
	public static Vector<Integer> getTemplateCardTypes() {
	    Vector<Integer> vtTypes = new Vector<Integer>();
	    for(Iterator<Integer> it = hmTemplateCardType.keySet().iterator(); it.hasNext();) {
	        vtTypes.add(it.next());
	    }
	    return vtTypes;
	}
	
	/**
	 * Returns null for a code with no entry, since this is a plain HashMap lookup.
	 */
	public static String getTemplateCardTypeName(int type) {
	    return hmTemplateCardType.get(type);
	}

	/**
	 * This map and the industrial one below take a device model code to its display name;
	 * getDeviceType, getDeviceTypeName and the list builders consult them, telecom first.
	 */
	private static final HashMap<Integer, String> hmDeviceType_Telecom;

	private static final HashMap<Integer, String> hmDeviceType_Industrial;

	/**
	 * Takes a template card type code to its display name, read by the two template card methods
	 * above.
	 */
	private static final HashMap<Integer, String> hmTemplateCardType;
	
	/**
	 * Loads the alias names saved for one node and turns each row into an AliasForMIB whose key is
	 * a property path and whose value is the stored name; a null query result gives an empty
	 * vector. The numeric columns go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException.
	 */
	public Vector<AliasForMIB> getDBAlias(int agentId) {
	    Vector<AliasForMIB> vtAlias = new Vector<AliasForMIB>();
	    String query = "select rack_id, site_id, idx, name from alias where node_id=" + agentId;
	    String[][] result = ServerFrame.getDbDriver().dbQuery(query);
	    if(result == null)
	        return vtAlias;
	    // row 0 holds the column names
	    for(int i=1; i<result.length; i++) {
	        AliasForMIB alias = new AliasForMIB();
	        int rackId = Integer.parseInt(result[i][0]);
	        int siteId = Integer.parseInt(result[i][1]);
	        int indexId = Integer.parseInt(result[i][2]);
	        String name = result[i][3];
	        String propName = "";
	        // The site id picks the property prefix, 0 for local and 1 to 4 for the remote sites;
	        // for site 1, rack 2 and index 7 the key becomes "aliasRemote.2.7".
	        switch(siteId) {
	            case 0:
	                propName = "aliasLocal";
	                break;
	            case 1:
	                propName = "aliasRemote";
	                break;
	            case 2:
	                propName = "aliasRemoteB";
	                break;
	            case 3:
	                propName = "aliasRemoteC";
	                break;
	            case 4:
	                propName = "aliasRemoteD";
	                break;
	        }
	        propName = propName + "." + rackId + "." + indexId;
	        alias.key = propName;
	        alias.value = name;
	        vtAlias.add(alias);
	    }
	    return vtAlias;
	}
	
	/**
	 * Starts as POLLING_TIMEOUT, so an agent reports a timeout until a poll calls setError, for
	 * example with NONE.
	 */
	private ErrorType                                        error = ErrorType.POLLING_TIMEOUT;    
    public static enum ErrorType {
        NONE, 
        POLLING_TIMEOUT, 
        POLLING_ERROR, 
        POLLING_WRONGTYPE, 
        POLLING_NOPROTPERY
    };
    public ErrorType getError() {
        return error;
    }
    public void setError(ErrorType err) {
        error = err;
    }
    /**
     * Holds whatever value setPMTimestamp last stored, 0 until then; this class leaves its unit to
     * callers, and isPmEnabled below defaults to false the same way.
     */
    private long                                pmTimestamp;
    public long getPMTimestamp() {
        return pmTimestamp;
    }
    public void setPMTimestamp(long v) {
        pmTimestamp = v;
    }
    private boolean                         isPmEnabled;
    public boolean isPmEnabled() {
        return isPmEnabled;
    }
    public void setPmEnabled(boolean v) {
        isPmEnabled = v;
    }

/**
 * Unconditional form: it always appends, passing null details.
 */
protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String mibName, Language.LangObject message) {
	addAlarmEvent(vtAlarmEvents, severity, mibName, message, null);
}

/**
 * Every other overload ends here, and the alarm is tagged with this agent's dbId.
 */
protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String mibName, Language.LangObject message, Object details) {
	vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, mibName, message, details));
}

/**
 * Appends the alarm only when isMibInCondition accepts the checked value against the expected one,
 * and returns whether it did, so callers can tell whether an alarm was raised.
 */
protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String checkItem, String expectedItem, Language.LangObject severity, String mibName, Language.LangObject message) {
	if(isMibInCondition(checkItem, expectedItem)) {
		addAlarmEvent(vtAlarmEvents, severity, mibName, message);
		return true;
	}
	return false;
}

/**
 * Same as the previous overload, but isMibInCondition judges a table of variable bindings instead
 * of one value pair.
 */
protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] variableBindings, Language.LangObject severity, String mibName, Language.LangObject message) {
	if(isMibInCondition(variableBindings)) {
		addAlarmEvent(vtAlarmEvents, severity, mibName, message);
		return true;
	}
	return false;
}

/**
 * This overload and the next repeat the two conditional forms while carrying details into the
 * event.
 */
protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String checkItem, String expectedItem, Language.LangObject severity, String mibName, Language.LangObject message, Object details) {
	if(isMibInCondition(checkItem, expectedItem)) {
		addAlarmEvent(vtAlarmEvents, severity, mibName, message, details);
		return true;
	}
	return false;
}

protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] variableBindings, Language.LangObject severity, String mibName, Language.LangObject message, Object details) {
	if(isMibInCondition(variableBindings)) {
		addAlarmEvent(vtAlarmEvents, severity, mibName, message, details);
		return true;
	}
	return false;
}

/**
 * Checks the same binding template once per interface, for indexes ifStartIndex up to ifStartIndex
 * + ifNumber - 1, and appends one alarm per matching interface with the interface index as
 * details. A non-positive ifNumber adds nothing.
 */
protected void addAlarmEventMutiInterface(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] variableBindings, Language.LangObject severity, String mibName, Language.LangObject message, int ifStartIndex, int ifNumber) {
	for(int ifIndex=ifStartIndex; ifIndex<ifStartIndex+ifNumber; ifIndex++) {
		// The first column of each binding is a format template filled with the interface index,
		// so with start 1 and number 4 a template ending in "%d" is checked for 1, 2, 3 and 4. The
		// copy takes its width from row 0, so the table needs at least one row, and only the first
		// two columns are filled.
		String[][] newVarBindings = new String[variableBindings.length][variableBindings[0].length];
		for(int i=0; i<variableBindings.length; i++) {
			newVarBindings[i][0] = String.format(variableBindings[i][0], ifIndex);
			newVarBindings[i][1] = variableBindings[i][1];
		}
		if(isMibInCondition(newVarBindings)) {
			addAlarmEvent(vtAlarmEvents, severity, mibName, message, ifIndex);
		}
	}
}
}
