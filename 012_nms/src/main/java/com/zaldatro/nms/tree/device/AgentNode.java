/*
 * Keeps the client-side tree node for one polled agent device, holding its MIB values and routing
 * server messages and alarms to the equipment below it. Each node registers itself by database id
 * in a shared static registry when it is built. Per-device-type property templates are fetched
 * once from the worker and cached in static maps, and each live property is a clone of a template
 * entry with a table index appended. processMessage applies connect, property and SNMP-set
 * messages and then rechecks the status of every node in the subtree. processAlarmEvent finds the
 * target equipment for each alarm by its location text.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSSystemEvent;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A.AgentFRM220A;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Subclasses must supply getEquipByLocation, which both alarm paths depend on. The DbNodeable
 * identity is the agent's database id, together with a fixed tree id.
 */
public abstract class AgentNode  extends DeviceNode

implements DbNodeable {

    

	/** HashMap(MibPropertyName, MibProperty) */
	private HashMap<String, MibProperty> hmMibProperties;

	/**
	 * Template caches, one per device family, shared by every agent whose deviceType selects that
	 * field. getTemplateMibProperties fills them lazily and clearAgentNode resets them to null.
	 */
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ETU01A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04E;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX160;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220B;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220100AS2;
	
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_PHB200;
	
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW202;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW404;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_MSW4424A;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML2000;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML5000;

	// IMC series
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IMC1000M;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IMC100M;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS803;
    /**
     * The _NoPTP caches are chosen in place of the plain ones when the agent's mibName contains
     * "_NoPTP", so the two variants of a family never share templates.
     */
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IPS803;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS804;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS402;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS404;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS812;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ITP800;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ITP802;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ICSG24S4X;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ICSG24S2X;
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_IGS2804;

	/**
	 * Used when deviceType is 0.
	 */
	private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_Generic;
	
	/** <dbId, AgentNode>*/
	private static final Map<Integer, AgentNode> hmPolledAgentNodes = Collections
	.synchronizedMap(new HashMap<Integer, AgentNode>());

	/**
	 * Built from the constructor argument. Its dbId keys the static registry, its deviceType
	 * selects the template cache and the display naming, and its name seeds the Name property.
	 */
	public NMSAgentImpl serverAgent;


    
    /**
     * Topology properties added by the user. addTopoMibProp_UserAdded keeps this free of
     * duplicates and of names already in the default list.
     */
    private Vector<MibProperty> vtUserAddedTopoProp = new Vector<MibProperty>();

    /**
     * The order of steps matters. The map must exist before initNode, because initNode adds
     * properties to it. agentNode must point here before the first property arrives, because
     * addMibProperty(NMSEvent[]) and checkEquipAlarmEvent go through it. serverAgent must be set
     * before initNode, because registration uses its dbId.
     */
    public AgentNode(NMSAgentImpl agent) {
	    hmMibProperties = new HashMap<String, MibProperty>();
		this.agentNode = this;
	    this.serverAgent = agent.createServerAgent(agent);
    	initNode();
    }
    
    /**
     * Registration uses put, so a later node with the same dbId replaces the earlier one in the
     * registry. When no template exists (an unlisted deviceType, or an empty fetch), Name.0 and
     * Connect.0 are never created, and isConnected then reads "" and reports false.
     */
    protected void initNode(){
		super.initNode(new AgentDescription(this));
		hmPolledAgentNodes.put(serverAgent.dbId, this);

		if (getTemplateMibProperties() == null)
			return;

		// "Name.0" splits into template key "Name" and index ".0". Both keys cloned here come from
		// the two entries that getTemplateMibProperties adds after the fetched ones.
		addMibProperty("Name.0", serverAgent.name);
		addMibProperty("Connect.0", "disconnected");
    }
    
    public int getNodeDbId(){
    	return serverAgent.dbId;
    }
    
    /**
     * Every agent node reports the same tree id, 1.
     */
    public int getTreeDbId(){
    	return 1;
    }

	/**
	 * getMibProperty appends ".0", so this reads Connect.0. A missing property reads as "" and
	 * counts as disconnected. The comparison ignores case.
	 */
	public boolean isConnected() {
		return getMibPropertyValue("Connect")
				.equalsIgnoreCase("connected");
	}

	/**
	 * Does nothing when Connect.0 does not exist, because setMibPropertyValue skips missing
	 * properties.
	 */
	public void setConnected(boolean isConnected) {
		setMibPropertyValue("Connect",
				isConnected ? "connected" : "disconnected");
	}
	
	public int getMIB2_InterfacePortNum(){
		int ifNum = 0;
		try{
			// A missing ifNumber.0 reads as "", which fails parseInt, so the catch returns 0.
			// Example: ifNumber.0 is 4, ifIndex.1 and ifIndex.2 are present and ifIndex.3 is
			// empty, so the loop returns 2.
			ifNum = Integer.parseInt(getMibPropertyValue("ifNumber.0"));
		}catch(Exception e){
			return 0;
		}
		// This returns one less than the first index whose ifIndex value is empty (a missing entry
		// also reads as empty). It returns ifNum if every ifIndex up to ifNumber is present.
		for(int i=1; i<=ifNum; i++){
			
			if(isMibPropertyInCondition("ifIndex."+i, ""))
				return i-1;
		}
		return ifNum;
	}
    
    /**
     * Produces at most one major alarm, raised when Connect is anything other than "connected",
     * including when it is missing. Otherwise the vector is empty.
     */
    public Vector<NMSAlarmEventImpl> checkEquipAlarmEvent(){
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
        String location = Language.Device;
        String property = agentNode.getMibPropertyValue("Connect");
        if(!property.equalsIgnoreCase("connected")){
			String msg = Language.MsgAlarm8A+".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
        }
        return vtAlarmEvents;
    }


	/**
	 * Compare OID index strings, as hex parts, as integers or as plain text
	 */
	private class CompMacIP implements java.util.Comparator<Object> {

		/**
		 * Only one mode applies per comparison. Hex takes precedence over int, and when both flags
		 * are false the comparison is plain string ordering.
		 */
		private boolean isToHex = false;
		private boolean isToInt = false;

		public CompMacIP(boolean isConHex,boolean isConInt){
		    isToHex = isConHex;
			isToInt = isConInt;
		}

		/**
		 * In hex mode each index is rewritten by toHex and the results are compared as strings,
		 * for example ".1.10" becomes ".1.a". In int mode the dots are removed and the digits are
		 * read as one integer, so ".1.10" becomes 110 and ".2.3" becomes 23, and ".2.3" sorts
		 * first. Text that is not numeric throws NumberFormatException in both modes.
		 */
		public int compare(Object o1, Object o2) {
			if (isToHex){
				String str1 = toHex(o1.toString());
				String str2 = toHex(o2.toString());
				return str1.compareTo(str2);
			}
			else if (isToInt)
				return Integer.parseInt(o1.toString().replace(".", "")) - Integer.parseInt(o2.toString().replace(".", ""));
			else
				return o1.toString().compareTo(o2.toString());
		}
	}


	/**
	 * Get Device node by structure id
	 * 
	 * @param equipStructureId
	 *            --- ids separated by ":", the first one is the agent db id,
	 *            the others are equipment ids at each deeper level
	 * @return: return device node or null
	 */
	public DeviceNode getEquipment(String equipStructureId) {
		DeviceNode deviceNode = null;
		// The first id is looked up in the static registry, so it can name any polled agent, not
		// only this one. Example: "5:2:1" resolves agent 5, then its equipChildren[2], then that
		// node's equipChildren[1]. An empty string splits into one empty part, which fails
		// parseInt and returns null.
		String[] positions = equipStructureId.split(":");

		for (int i = 0; i < positions.length; i++) {

			try {
				int equipId = Integer.parseInt(positions[i]);
				if (i == 0) {
					AgentNode agentNode = AgentNode.getPolledAgentNode(equipId);
					if (agentNode == null) {
						return null;
					} else {
						deviceNode = agentNode;
						continue;
					}
				}

				// An index outside the array throws and is caught below, which returns null. An
				// empty slot also ends the walk with null.
				deviceNode = deviceNode.getEquipChildren()[equipId];

				if (deviceNode != null) {
					continue;
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return deviceNode;
	}

	/**
	 * Get equipment by location name
	 */
	public abstract DeviceNode getEquipByLocation(String equipLocation);

	/**
	 * Get all child equipment under this node
	 */
	private Vector<EmsTreeNode> getEquipments() {
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();

		// add AgentNode first
		vtNodes.add(this);

		// This is a breadth-first walk. The vector grows while the loop runs, so appended children
		// are visited later. The result is this node followed by every descendant, level by level,
		// taken from the tree children rather than the equipChildren array.
		for (int i = 0; i < vtNodes.size(); i++) {
			EmsTreeNode node = (EmsTreeNode) vtNodes.get(i);

			// Add all equipment node onto list
			for (int j = 0; j < node.getChildCount(); j++) {
				vtNodes.add((EmsTreeNode) node.getChildAt(j));
			}
		}

		return vtNodes;
	}

    public HashMap<String, MibProperty> getTemplateMibProperties(){
    	HashMap<String, MibProperty> hmTemplateMibProperty = null;
        // Each case returns its cached map when that map is non-empty. Otherwise it stores a fresh
        // map in the static field and falls through to the fetch below. Some types share one
        // cache: 21 and 24, 34 to 37, 42 with 80 and 81, 48 and 49, 75 and 76, and 91 and 92. For
        // the shared types, the first agent fetched fills the templates for all of them.
        switch(serverAgent.deviceType){
        	case 0:
        		if(HM_COMMON_MIBPROPERTIES_Generic!=null && !HM_COMMON_MIBPROPERTIES_Generic.isEmpty())
        			return HM_COMMON_MIBPROPERTIES_Generic;
        		HM_COMMON_MIBPROPERTIES_Generic = new HashMap<String, MibProperty>();
        		hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_Generic;
        		break;
            case 21:
            case 24:
                if(HM_COMMON_MIBPROPERTIES_ETU01A!=null && !HM_COMMON_MIBPROPERTIES_ETU01A.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_ETU01A;
                HM_COMMON_MIBPROPERTIES_ETU01A = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ETU01A;
                break;
            case 25:
                if(HM_COMMON_MIBPROPERTIES_ERMMUXPLUS!=null && !HM_COMMON_MIBPROPERTIES_ERMMUXPLUS.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
                HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
                break;
            case 30:
                if(HM_COMMON_MIBPROPERTIES_FMUX01A!=null && !HM_COMMON_MIBPROPERTIES_FMUX01A.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FMUX01A;
                HM_COMMON_MIBPROPERTIES_FMUX01A = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX01A;
                break;
			case 31:
				if(HM_COMMON_MIBPROPERTIES_FMUX01APLUS!=null && !HM_COMMON_MIBPROPERTIES_FMUX01APLUS.isEmpty())
					return HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
				HM_COMMON_MIBPROPERTIES_FMUX01APLUS = new HashMap<String, MibProperty>();
				hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
				break;
            case 32:
                if(HM_COMMON_MIBPROPERTIES_FMUX04!=null && !HM_COMMON_MIBPROPERTIES_FMUX04.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FMUX04;
                HM_COMMON_MIBPROPERTIES_FMUX04 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX04;
                break;
            case 33:
                if(HM_COMMON_MIBPROPERTIES_FMUX04E!=null && !HM_COMMON_MIBPROPERTIES_FMUX04E.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FMUX04E;
                HM_COMMON_MIBPROPERTIES_FMUX04E = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX04E;
                break;
            case 34:
            case 35:
            case 36:
            case 37:
                if(HM_COMMON_MIBPROPERTIES_FMUX160!=null && !HM_COMMON_MIBPROPERTIES_FMUX160.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FMUX160;
                HM_COMMON_MIBPROPERTIES_FMUX160 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX160;
                break;
            case 40:
                if(HM_COMMON_MIBPROPERTIES_FRM220!=null && !HM_COMMON_MIBPROPERTIES_FRM220.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FRM220;
                HM_COMMON_MIBPROPERTIES_FRM220 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220;
                break;
            case 41:
                if(HM_COMMON_MIBPROPERTIES_FRM220A!=null && !HM_COMMON_MIBPROPERTIES_FRM220A.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FRM220A;
                HM_COMMON_MIBPROPERTIES_FRM220A = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A;
                break;
            case 42:
            case 80:
            case 81:
                if(HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX!=null && !HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
                HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
                break;
            case 43:
                if(HM_COMMON_MIBPROPERTIES_FRM220100AS2!=null && !HM_COMMON_MIBPROPERTIES_FRM220100AS2.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FRM220100AS2;
                HM_COMMON_MIBPROPERTIES_FRM220100AS2 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220100AS2;
                break;
            case 44:
            	if(HM_COMMON_MIBPROPERTIES_FRM220B != null && !HM_COMMON_MIBPROPERTIES_FRM220B.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_FRM220B;
            	HM_COMMON_MIBPROPERTIES_FRM220B = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220B;
            	break;
            case 45:
            	if(HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1!=null && !HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1;
            	HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1;
            	break;
            	
            case 46:
            	if(HM_COMMON_MIBPROPERTIES_PHB200 != null && !HM_COMMON_MIBPROPERTIES_PHB200.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_PHB200;
            	HM_COMMON_MIBPROPERTIES_PHB200 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_PHB200;
            	break;
            	
            case 47:
                if(HM_COMMON_MIBPROPERTIES_FRM220_1000EAS!=null && !HM_COMMON_MIBPROPERTIES_FRM220_1000EAS.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
                HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220_1000EAS;
                break;
            case 48:
            case 49:
                if(HM_COMMON_MIBPROPERTIES_MSW202!=null && !HM_COMMON_MIBPROPERTIES_MSW202.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_MSW202;
                HM_COMMON_MIBPROPERTIES_MSW202 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_MSW202;
                break;
            case 84:
            	if(HM_COMMON_MIBPROPERTIES_MSW404!=null && !HM_COMMON_MIBPROPERTIES_MSW404.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_MSW404;
            	HM_COMMON_MIBPROPERTIES_MSW404 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_MSW404;
            	break;
            case 50:
                if(HM_COMMON_MIBPROPERTIES_SML2000!=null && !HM_COMMON_MIBPROPERTIES_SML2000.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_SML2000;
                HM_COMMON_MIBPROPERTIES_SML2000 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_SML2000;
                break;
            case 51:
                if(HM_COMMON_MIBPROPERTIES_SML5000!=null && !HM_COMMON_MIBPROPERTIES_SML5000.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_SML5000;
                HM_COMMON_MIBPROPERTIES_SML5000 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_SML5000;
                break;
            case 71:
            	if(HM_COMMON_MIBPROPERTIES_IMC1000M!=null && !HM_COMMON_MIBPROPERTIES_IMC1000M.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_IMC1000M;
            	HM_COMMON_MIBPROPERTIES_IMC1000M = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IMC1000M;
            	break;
            case 72:
                // The same deviceType can map to two caches, chosen by a substring of the agent's
                // MIB name.
                if(serverAgent.mibName.contains("_NoPTP")){
                    if(HM_COMMON_MIBPROPERTIES_IGS803_NoPTP!=null && !HM_COMMON_MIBPROPERTIES_IGS803_NoPTP.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
                    HM_COMMON_MIBPROPERTIES_IGS803_NoPTP = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS803_NoPTP;
                }else{
            	if(HM_COMMON_MIBPROPERTIES_IGS803!=null && !HM_COMMON_MIBPROPERTIES_IGS803.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_IGS803;
            	HM_COMMON_MIBPROPERTIES_IGS803 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS803;
                }
            	break;
            case 73:
                if(serverAgent.mibName.contains("_NoPTP")){
                    if(HM_COMMON_MIBPROPERTIES_IGS402_NoPTP!=null && !HM_COMMON_MIBPROPERTIES_IGS402_NoPTP.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
                    HM_COMMON_MIBPROPERTIES_IGS402_NoPTP = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS402_NoPTP;
                }else{
                    if(HM_COMMON_MIBPROPERTIES_IGS402!=null && !HM_COMMON_MIBPROPERTIES_IGS402.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS402;
                    HM_COMMON_MIBPROPERTIES_IGS402 = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS402;
                }
                break;
            case 74:
            	if(HM_COMMON_MIBPROPERTIES_IMC100M!=null && !HM_COMMON_MIBPROPERTIES_IMC100M.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_IMC100M;
            	HM_COMMON_MIBPROPERTIES_IMC100M = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IMC100M;
            	break;
            case 75:
            case 76:
                if(serverAgent.mibName.contains("_NoPTP")){
                    if(HM_COMMON_MIBPROPERTIES_IGS812_NoPTP!=null && !HM_COMMON_MIBPROPERTIES_IGS812_NoPTP.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
                    HM_COMMON_MIBPROPERTIES_IGS812_NoPTP = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS812_NoPTP;
                }else{
                    if(HM_COMMON_MIBPROPERTIES_IGS812!=null && !HM_COMMON_MIBPROPERTIES_IGS812.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS812;
                    HM_COMMON_MIBPROPERTIES_IGS812 = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS812;
                }
                break;
            case 77:
                if(serverAgent.mibName.contains("_NoPTP")){
                    if(HM_COMMON_MIBPROPERTIES_IGS404_NoPTP!=null && !HM_COMMON_MIBPROPERTIES_IGS404_NoPTP.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
                    HM_COMMON_MIBPROPERTIES_IGS404_NoPTP = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS404_NoPTP;
                }else{
                    if(HM_COMMON_MIBPROPERTIES_IGS404!=null && !HM_COMMON_MIBPROPERTIES_IGS404.isEmpty())
                        return HM_COMMON_MIBPROPERTIES_IGS404;
                    HM_COMMON_MIBPROPERTIES_IGS404 = new HashMap<String, MibProperty>();
                    hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS404;
                }
                break;
            case 78:
                if(HM_COMMON_MIBPROPERTIES_IPS803!=null && !HM_COMMON_MIBPROPERTIES_IPS803.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_IPS803;
                HM_COMMON_MIBPROPERTIES_IPS803 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IPS803;
                break;
            case 79:
                if(HM_COMMON_MIBPROPERTIES_IGS804!=null && !HM_COMMON_MIBPROPERTIES_IGS804.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_IGS804;
                HM_COMMON_MIBPROPERTIES_IGS804 = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS804;
                break;
            case 85:
                if(HM_COMMON_MIBPROPERTIES_MSW4424A!=null && !HM_COMMON_MIBPROPERTIES_MSW4424A.isEmpty())
                    return HM_COMMON_MIBPROPERTIES_MSW4424A;
                HM_COMMON_MIBPROPERTIES_MSW4424A = new HashMap<String, MibProperty>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_MSW4424A;
                break;
            case 90:
            	if(HM_COMMON_MIBPROPERTIES_ITP800!=null && !HM_COMMON_MIBPROPERTIES_ITP800.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_ITP800;
            	HM_COMMON_MIBPROPERTIES_ITP800 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ITP800;
            	break;
            case 91:
            case 92:
            	if(HM_COMMON_MIBPROPERTIES_ITP802!=null && !HM_COMMON_MIBPROPERTIES_ITP802.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_ITP802;
            	HM_COMMON_MIBPROPERTIES_ITP802 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ITP802;
            	break;
            case 93:
            	if(HM_COMMON_MIBPROPERTIES_ICSG24S4X!=null && !HM_COMMON_MIBPROPERTIES_ICSG24S4X.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_ICSG24S4X;
            	HM_COMMON_MIBPROPERTIES_ICSG24S4X = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ICSG24S4X;
            	break;
            case 94:
            	if(HM_COMMON_MIBPROPERTIES_ICSG24S2X!=null && !HM_COMMON_MIBPROPERTIES_ICSG24S2X.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_ICSG24S2X;
            	HM_COMMON_MIBPROPERTIES_ICSG24S2X = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ICSG24S2X;
            	break;
            case 95:
            	if(HM_COMMON_MIBPROPERTIES_IGS2804!=null && !HM_COMMON_MIBPROPERTIES_IGS2804.isEmpty())
            		return HM_COMMON_MIBPROPERTIES_IGS2804;
            	HM_COMMON_MIBPROPERTIES_IGS2804 = new HashMap<String, MibProperty>();
            	hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_IGS2804;
            	break;
            // For unlisted device types the method returns null. Callers then create no
            // properties, including Name and Connect.
            default:
                return null;
        }

        // The cache field is set before the fetch below. If the worker returns no properties, this
        // method returns null; the empty map is not reused, so the next call asks again.
        long time = System.currentTimeMillis();
        NMSMibProp[] tempPlateMIBProps = ClientFrame.getWorker().getAgentTemplateMibProps(this);
        if(tempPlateMIBProps.length == 0)   return null;
        System.out.println("[initCommonPropeties] IP:"+serverAgent.ipAddress+", create commonProps length:"+tempPlateMIBProps.length+", time:"+(System.currentTimeMillis()-time));

        // Entries are keyed by oidName, so a later prop with the same name replaces an earlier
        // one.
        for(NMSMibProp mibProp : tempPlateMIBProps){
            addTemplateMibProperty(hmTemplateMibProperty, mibProp);
        }

    	// Name and Connect are added after the fetched props, so they replace any fetched entries
    	// with those names. They are the templates that initNode clones. The Name template keeps
    	// the name of the agent that filled the cache, but each clone receives its own value.
    	NMSMibPropImpl mibProp = new NMSMibPropImpl();
    	mibProp.oidName = "Name";
    	mibProp.description = "Display the name of product agent";
    	mibProp.newValue = serverAgent.name;
    	addTemplateMibProperty(hmTemplateMibProperty, mibProp);

    	mibProp = new NMSMibPropImpl();
		mibProp.oidName = "Connect";
		mibProp.description = "Display the connection state of product agent";
		mibProp.newValue = "disconnected";

		addTemplateMibProperty(hmTemplateMibProperty, mibProp);

		return hmTemplateMibProperty;
    }

    private void addTemplateMibProperty(HashMap<String, MibProperty> hmTemplateProperty, NMSMibProp mibProp){
        // The cast means every value option must be an NMSSystemEvent. Only its value text is
        // kept, in the original order.
        Vector<String> vtValueOptions = new Vector<String>();
        if(mibProp.valueOptions != null && mibProp.valueOptions.length != 0){
            for (int i = 0; i < mibProp.valueOptions.length; i++) {
                vtValueOptions.add(((NMSSystemEvent)mibProp.valueOptions[i]).value);
            }
        }
        MibProperty property = new MibProperty();
        property.oidName = mibProp.oidName;
        property.oid = mibProp.oid;
        property.isReadOnly = mibProp.isReadOnly;
        property.description = mibProp.description;
        property.oldValue = mibProp.oldValue;
        property.newValue = mibProp.newValue;
        property.vtValueOptions = vtValueOptions;
        property.agentNode = this;
        hmTemplateProperty.put(property.oidName, property);

        // Display names are derived from oidName by rules that depend on the device type. Only the
        // types listed in the second switch store the result.
        String displayName = property.oidName;
        String prefixDisplayName = "";
        switch (serverAgent.deviceType){
            case 21:
            case 24:
                // Example: "ts05" has four characters and contains "ts", so it becomes
                // Language.Timeslot plus " 05". "ts16" gets its own Language.Timeslot16 label
                // instead. Any other name goes through Language.getLang.
                displayName = displayName.replace("remote-", "");
                if(displayName.contains("ts") && displayName.length() == 4){
                    if(displayName.contains("ts16")){
                        displayName = Language.Timeslot16;
                    }else
                        displayName = displayName.replace("ts", Language.Timeslot+" ");
                }else
                    displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            case 30:
                // Names containing "e1t1" or "data-comm" keep only the text after the last
                // underscore. Other names drop everything up to and including the first
                // underscore. Names without an underscore stay whole.
                if(displayName.contains("e1t1") || displayName.contains("data-comm")){
                    displayName = displayName.substring(displayName.lastIndexOf("_")+1);
                }else{
                    if(displayName.contains("_"))
                        displayName = displayName.substring(displayName.indexOf("_")+1);
                }
                // A performance name has its "performance_" marker removed, and then "Optical",
                // every "P" and "-Ch" are replaced with localized words. Such names skip getLang.
                if(displayName.contains("performance_")){
                    displayName = displayName.replace("performance_", "");
                    displayName = displayName.replace("Optical", Language.Optical);
                    displayName = displayName.replace("P", Language.Port);
                    displayName = displayName.replace("-Ch", " "+Language.Channel+" ");
                }else
                    displayName = Language.getLang(displayName, serverAgent.deviceType);

                break;

            case 31:
                // Each match keeps the text from the first occurrence of the counter suffix to the
                // end, so "lineCVs" becomes "CVs". "SESs" is tested before "ESs" because every
                // name that ends in "SESs" also ends in "ESs". With the order reversed, "xSESs"
                // would become "ESs".
                if (displayName.endsWith("CVs"))
                    displayName = displayName.substring(displayName.indexOf("CVs"), displayName.length());
                else if (displayName.endsWith("SESs"))
                    displayName = displayName.substring(displayName.indexOf("SESs"), displayName.length());
                else if (displayName.endsWith("ESs"))
                    displayName = displayName.substring(displayName.indexOf("ESs"), displayName.length());
                else if (displayName.endsWith("UASs"))
                    displayName = displayName.substring(displayName.indexOf("UASs"), displayName.length());

                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;

            case 50:
                // The longer "Client" and "Line" prefixes are tested before the bare channel
                // prefix, so "ch1ClientRx" becomes "Rx" rather than "ClientRx". replace removes
                // every occurrence of the prefix, not only the leading one.
                if(displayName.startsWith("ch1Client")||displayName.startsWith("ch2Client")){
                    displayName = displayName.replace("ch1Client", "");
                    displayName = displayName.replace("ch2Client", "");
                }else if(displayName.startsWith("ch1Line")||displayName.startsWith("ch2Line")){
                    displayName = displayName.replace("ch1Line", "");
                    displayName = displayName.replace("ch2Line", "");
                }else if(displayName.startsWith("ch1")||displayName.startsWith("ch2")){
                    displayName = displayName.replace("ch1", "");
                    displayName = displayName.replace("ch2", "");
                }
                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;

            case 32:
                // The substring lengths match the prefixes: 5 for "local", 6 for "remote", 7 for
                // "Optical". For "Ch" the length is 3, which also drops the character after it.
                // Example: "localCh1Status" becomes "Ch1Status" and then "Status".
                if(displayName.startsWith("local")){
                    displayName = displayName.substring(5,displayName.length());
                }else if(displayName.startsWith("remote")){
                    displayName = displayName.substring(6,displayName.length());
                }

                if(displayName.startsWith("Optical"))
                    displayName = displayName.substring(7,displayName.length());
                else if (displayName.startsWith("Ch"))
                    displayName = displayName.substring(3,displayName.length());

                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            case 43:
                // For "usr" names the first four characters are dropped, and then a leading Local
                // or Remote is removed. For the x1, x2, utp1 and utp2 forms, Rmon counters also
                // get a localized port prefix, which is joined on in the second switch.
                if(displayName.startsWith("usr")){
                    displayName = displayName.substring(4,displayName.length());
                    if (displayName.startsWith("Local")){
                        displayName = displayName.substring(5,displayName.length());
                    }else if (displayName.startsWith("Remote")){
                        displayName = displayName.substring(6,displayName.length());
                    }
                }else if (displayName.startsWith("x1")) {
                    if (displayName.startsWith("x1Rmon")) {
                        prefixDisplayName = Language.getLang("Fiber1", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(2,displayName.length());
                }else if (displayName.startsWith("x2")) {
                    if (displayName.startsWith("x2Rmon")) {
                        prefixDisplayName = Language.getLang("Fiber2", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(2,displayName.length());
                }else if (displayName.startsWith("utp1")) {
                    if (displayName.startsWith("utp1Rmon")) {
                        prefixDisplayName =  Language.getLang("Utp3", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(4,displayName.length());
                }else if (displayName.startsWith("utp2")) {
                    if (displayName.startsWith("utp2Rmon")) {
                        prefixDisplayName = Language.getLang("Utp4", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(4,displayName.length());
                }else if (displayName.startsWith("oamChA")||displayName.startsWith("oamChB")) {
                    displayName = displayName.replace("ChA", "");
                    displayName = displayName.replace("ChB", "");
                }
                // Trailing side markers are removed last. Example: "x1RmonRxLocal" sets the Fiber1
                // prefix, becomes "RmonRxLocal" and then "RmonRx", and is shown as the prefix, a
                // space, and the translated "RmonRx".
                if (displayName.endsWith("Local")){
                    displayName = displayName.substring(0,displayName.lastIndexOf("Local"));
                }else if (displayName.endsWith("RemoteA")|| displayName.endsWith("RemoteB")){
                    displayName = displayName.substring(0,displayName.lastIndexOf("Remote"));
                }
                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            case 51:
                if(displayName.startsWith("ch1Client")||displayName.startsWith("ch2Client")){
                    displayName = displayName.replace("ch1Client", "");
                    displayName = displayName.replace("ch2Client", "");
                }else if(displayName.startsWith("ch1Line")||displayName.startsWith("ch2Line")){
                    displayName = displayName.replace("ch1Line", "");
                    displayName = displayName.replace("ch2Line", "");
                }else if(displayName.startsWith("ch1")||displayName.startsWith("ch2")){
                    displayName = displayName.replace("ch1", "");
                    displayName = displayName.replace("ch2", "");
                }
                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            default:
                break;
        }

        // The derived name is stored only for the device types listed here. For other types
        // displayedName stays as MibProperty sets it, and the getMibProperty overloads that take a
        // display name can fill it later.
        switch (serverAgent.deviceType){
            case 21:
            case 24:
            case 30:
            case 31:
            case 32:
            case 50:
            case 43:
            case 51:
                // The prefix is joined with a single space only when it is non-empty. Otherwise
                // the translated name is used alone.
                property.displayedName = ((prefixDisplayName == null || prefixDisplayName.equals(""))? displayName : (prefixDisplayName + " "  + displayName));
                break;
            default:
        }
    }

	
	private void addMibProperty(String oidName, String value) {
		// This fetches the templates the first time, which may make a worker call. A null result
		// means the device type has no templates, and the property is silently skipped.
		HashMap<String, MibProperty> hmCommonMibPropeties = getTemplateMibProperties();
		if (hmCommonMibPropeties == null)
			return;
		
		String commonOidName = oidName;
		String tableIndex = "";
		// Example: "ifIndex.3" gives template key "ifIndex" and index ".3". A name without a dot
		// is logged and then looked up whole, with an empty index.
		if(oidName.contains(".")){
			commonOidName = oidName.substring(0, oidName.indexOf("."));
			tableIndex = oidName.replace(commonOidName, "");
		}else
			Debugger.print("wrong oid name:"+oidName);
		
		// Values for names missing from the template set are logged and dropped, never stored.
		MibProperty commonMibProperty = hmCommonMibPropeties.get(commonOidName);
		if (commonMibProperty == null) {
			Debugger.print("add property but not found in common property, propName:" + oidName);
			return;
		}

		// Clone a MibProperty from common property
		MibProperty mibProperty = commonMibProperty.clone();
		// The clone carries the template's metadata. Its oid and oidName gain the table index, so
		// a template oid "X" stored under "ifIndex" becomes "X.3" stored under "ifIndex.3". An
		// existing entry with that name is replaced.
		mibProperty.oid = mibProperty.oid + tableIndex;
		mibProperty.oidName = mibProperty.oidName + tableIndex;
		mibProperty.newValue = value;
		mibProperty.agentNode = this;

		hmMibProperties.put(mibProperty.oidName, mibProperty);
	}
	
	/**
	 * Each event must be an NMSSystemEvent, or the cast throws partway through the array. The work
	 * goes through agentNode, which the constructor sets to this node.
	 */
	public void addMibProperty(NMSEvent[] props) {

		for (int i = 0; i < props.length; i++){
			NMSSystemEvent prop = (NMSSystemEvent) props[i];
			agentNode.addMibProperty(prop.key, prop.value);
		}
	}

	/**
	 * Removes by exact key, with no ".0" added, unlike getMibProperty.
	 */
	private void removeMibProperty(String propName) {
		hmMibProperties.remove(propName);
	}

	/**
	 * Keeps Name.0, Connect.0 and every alias property, so names and user aliases survive a
	 * disconnect. Removing through the iterator avoids ConcurrentModificationException while the
	 * key set is being walked.
	 */
	protected void cleanMibProperties() {
		Iterator<String> itKey = hmMibProperties.keySet().iterator();
		while (itKey.hasNext()) {
			String propName = itKey.next();
			if(propName.equals("Name.0") || propName.equals("Connect.0") || propName.startsWith("aliasLocal") || propName.startsWith("aliasRemote"))
				continue;
			
			
			itKey.remove();
		}
		
		// Marking the node disconnected makes the next non-disconnect message in processMessage
		// run a full property fetch.
		setMibPropertyValue("Connect", "disconnected");
		
	}

	/**
	 * Get mib property by exactly identity name
	 */
	public MibProperty getMibProperty(String propName) {
		// Example: "Connect" is looked up as "Connect.0", while "ifIndex.3" is used as given.
		if(!propName.contains("."))
			propName = propName+".0";
		
		return hmMibProperties.get(propName);
	}

    /**
     * User-added properties come first and defaults after. This class's default list is empty, so
     * here the result equals the user list unless a subclass overrides getTopoMibProp_Default.
     */
    public Vector<MibProperty> getTopoMibProp(){
        Vector<MibProperty> vtTotal = new Vector<MibProperty>();
        for(MibProperty prop : getTopoMibProp_UserAdded()){
            vtTotal.add(prop);
        }
        for(MibProperty prop : getTopoMibProp_Default()){
            vtTotal.add(prop);
        }
        return vtTotal;
    }

    
    public Vector<MibProperty> getTopoMibProp_Default(){
        Vector<MibProperty> vtProp = new Vector<MibProperty>();
        return vtProp;
    }

    public Vector<MibProperty> getTopoMibProp_UserAdded(){
		return vtUserAddedTopoProp;		
    }


    /**
     * A property whose oidName matches a default one, ignoring case, is refused. The duplicate
     * check uses Vector.contains and so depends on MibProperty equality.
     */
    public void addTopoMibProp_UserAdded(MibProperty prop){
        for(MibProperty defProp : getTopoMibProp_Default()){
            if(defProp.oidName.equalsIgnoreCase(prop.oidName))  return;
        }
        if(!vtUserAddedTopoProp.contains(prop)){
            vtUserAddedTopoProp.add(prop);
        }
    }

	/**
	 * Compares the full indexed oid, ignoring case, and returns the first match in HashMap order,
	 * or null when nothing matches.
	 */
	public MibProperty getMibPropertyByOIDNum(String oidNum){
		Iterator<String> keySetIterator = hmMibProperties.keySet().iterator();
		while(keySetIterator.hasNext()){
		  String key = keySetIterator.next();
		  MibProperty prop = hmMibProperties.get(key);
		  if(prop != null){
			  if(prop.oid.equalsIgnoreCase(oidNum))
				  return prop;
		  }
		}
		return null;
	}

    
    /**
     * Sorts indexes in hex mode.
     */
    public Vector<String> getMibOIDIndex(String propName){
    	return getMibOIDIndex(propName, true, false);
    }
    
	/**
	 * Get mib property oid index by oid name
	 * @return vector of oid index
	 */
	public Vector<String> getMibOIDIndex(String propName, boolean isToHex, boolean isToInt) {
		Vector<String> vtIndex = new Vector<String>();

		Iterator<String> keySetIterator = hmMibProperties.keySet().iterator();
		while(keySetIterator.hasNext()){
		  String key = keySetIterator.next();
		  if(key.contains(propName)){
		  	vtIndex.add(key.replace(propName, ""));
		  }
		}
		Collections.sort(vtIndex, new CompMacIP(isToHex, isToInt));
		return vtIndex;
	}
	
	/**
	 * Indexes start with ".", so split yields an empty first part, which is skipped by starting at
	 * 1. Each part is read as decimal and written as hex, so ".1.255" becomes ".1.ff". A part that
	 * is not numeric throws NumberFormatException.
	 */
	private String toHex(String input){
		String output = ".";
		String spt[] = input.split("\\.");
		for(int i =1;i<spt.length;i++){
			int d = Integer.parseInt(spt[i]);
			output = output +Integer.toHexString(d);

			if((i+1)<spt.length)	output = output+".";
		}
		return output;
	}

	/**
	 * Sets the display name only when none is set yet. It changes the shared property object, so
	 * the first caller's name sticks.
	 */
	public MibProperty getMibProperty(String propName, String displayName) {
		MibProperty property = getMibProperty(propName);

		if (property == null)
			return null;

		if (property.displayedName == null)
			property.displayedName = displayName;

		return property;
	}

	public MibProperty getMibProperty(String keyword, String oidPrefix, String oidSuffix) {
		return getMibProperty(keyword, oidPrefix, oidSuffix, null, null);
	}

	/**
	 * Builds the lookup name in three steps: each "%s" in keyword is replaced in turn by a
	 * parameter, then the prefix is added in front and the suffix at the end. Example: keyword
	 * "port%sSpeed", params {3} and oidSuffix ".0" give "port3Speed.0". replaceFirst treats "%s"
	 * as a regular expression.
	 */
	public MibProperty getMibProperty(String keyword, String oidPrefix, String oidSuffix,
			Object[] formatParam, Object suffix) {

		String oidName = keyword;

		if (formatParam != null) {
			for (Object param : formatParam)
				oidName = oidName.replaceFirst("%s", param.toString());
		}

		if (oidPrefix != null)
			oidName = oidPrefix + oidName;

		if (oidSuffix != null)
			oidName = oidName + oidSuffix;

		MibProperty property = getMibProperty(oidName);

		if (property == null)
			return null;

		if (property.displayedName == null) {

			// The display name is looked up from the raw keyword, still containing its
			// placeholders. When the lookup gives null, the suffix alone becomes the name.
			// Otherwise the suffix is appended directly, with no separator.
			property.displayedName = Language.getMibOID(keyword);

			if (suffix != null) {
				if (property.displayedName == null)
					property.displayedName = suffix.toString();
				else
					property.displayedName = property.displayedName + suffix;
			}
		}

		return property;
	}

	/**
	 * Get mib property value by exactly identity name
	 */
	public String getMibPropertyValue(String propName) {
		// A missing property gives "", which several condition checks in this class rely on.
		MibProperty property = getMibProperty(propName);
		if (property == null)
			return "";

		return property.getNewValue().toString();
	}
	


	/**
	 * A missing property is silently ignored, so a value can only be set after the property has
	 * been created.
	 */
	public void setMibPropertyValue(String exactName, String newValue) {
		MibProperty property = getMibProperty(exactName);

		if (property == null)
			return;

		property.setNewValue(newValue);
	}

	/**
	 * Case-insensitive. A missing property matches the condition "", which is how
	 * getMIB2_InterfacePortNum detects a missing ifIndex.
	 */
	public boolean isMibPropertyInCondition(String oidName, String condition) {
		return getMibPropertyValue(oidName)
				.equalsIgnoreCase(condition);
	}

	/**
	 * This is not the negation of isMibPropertyInCondition. A missing or empty value always gives
	 * false here.
	 */
	public boolean isMibPropertyNotInCondition(String oidName, String condition) {
		String propValue = getMibPropertyValue(oidName);
		if (propValue.equals(""))
			return false;
		return !propValue.equalsIgnoreCase(condition);
	}

	/**
	 * Detaches the listener from every current property. Properties added later are not affected.
	 */
	public void removeMibPropertyListener() {
		Iterator<MibProperty> it = hmMibProperties.values().iterator();
		while (it.hasNext()) {
			MibProperty property = it.next();
			property.removePropertyListener();
		}
	}

	public GridBagConstraints getMibPanelCst_NotLeaf(
			MibConfigPanel panel, int level) {

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Level 1 uses Lv1 insets, and every other level uses Lv2.
		consts.insets = (level == 1) ? UIFormatter.MibPanInsets_Lv1
				: UIFormatter.MibPanInsets_Lv2;

		return consts;
	}

	public GridBagConstraints getMibPanelCst_Leaf() {

		// A fresh object is returned on each call, so callers may modify it without affecting
		// other components.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		return cs;
	}

    public String getModelName(int rack, int side, int slot, int remoteLinkId)
    {
    	String modelName = null;
        // Card-based device types resolve the model per slot through the server agent, and an id
        // of 0 means no model. Every other type reports the agent's own type name at every
        // position.
        switch (this.serverAgent.deviceType) {
	        case 34:
	        case 35:
	        case 36:
	        case 37:
	        case 42:
	        case 45:
	        case 47:
	        case 80:
	        case 81:
	        {
	        	int modelId = serverAgent.getCardTypeId(rack, side, slot, remoteLinkId, this);
	        	if(modelId == 0)	modelName = null;
	        	else
	            	modelName = NMSAgentImpl.getDeviceTypeName(modelId);
	            break;
	        }
	        case 40:
	        {
	        	// Position side 0, slot 0 returns null for type 40. Other positions require this
	        	// node to be an AgentFRM220. Empty or unsupported cards give null.
	        	if((slot == 0) && (side == 0))	break;

	            AgentFRM220 equipFRM220 = (AgentFRM220)this;
	        	EmsAgentFRM220.CardType cardTypeGSW220 = equipFRM220.getCardType(rack, side, slot, remoteLinkId);
	        	if ((cardTypeGSW220 == EmsAgentFRM220.CardType.Empty) || 
	        			(cardTypeGSW220 == EmsAgentFRM220.CardType.Unsupported))	modelName = null;
	        	else
	            	modelName = equipFRM220.getCardName(rack, side, slot, remoteLinkId);
	            break;
	        }
	        case 41:{
	        	// For type 41, position side 0, slot 0 names the agent itself. Other positions
	        	// require this node to be an AgentFRM220A.
	        	if((slot == 0) && (side == 0))	return NMSAgentImpl.getDeviceTypeName(this.serverAgent.deviceType);

	            AgentFRM220A equipFRM220A = (AgentFRM220A)this;
	        	EmsAgentFRM220A.CardType cardTypeGSW = equipFRM220A.getCardType(rack, side, slot, remoteLinkId);
	        	if ((cardTypeGSW == EmsAgentFRM220A.CardType.Empty) || 
	        			(cardTypeGSW == EmsAgentFRM220A.CardType.Unsupported))	modelName = null;
	        	else
	        		modelName = equipFRM220A.getCardName(rack, side, slot, remoteLinkId);
	        	break;
	        }
	        default:
	        {
	        	modelName = NMSAgentImpl.getDeviceTypeName(this.serverAgent.deviceType);
	        	break;
	        }
        }
        return modelName;
    }
    
    /**
     * Unlike getModelName, types 40 and 41 also go through getCardTypeId here, including position
     * side 0, slot 0. All other types return the agent's deviceType.
     */
    public int getModelId(int rack, int side, int slot, int remoteLinkId){
        switch (this.serverAgent.deviceType) {
        case 40:
        case 41:
        case 42:
        case 45:
        case 34:
        case 35:
        case 36:
        case 37:
        case 80:
        case 81:
        case 47:
            return serverAgent.getCardTypeId(rack, side, slot, remoteLinkId, this);
        default:
            return this.serverAgent.deviceType;
        }
    }

    public void processMessage(NMSMessageImpl message, EmsTreeModel treeModel){
	    
        // On disconnection drop the mib values and equipment children
        if (message.type == NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED) {
        	
    		cleanMibProperties();
			cleanAlarmStatus();
			
    		for(int i=0;i< equipChildren.length;i++){
    			if(equipChildren[i] == null) continue;
    			
    			remove(equipChildren[i]);
    		}
			treeModel.nodeStructureChanged(this);
		}
        else{
        	// If not enter connected state, start to get all properties
        	if(!isConnected()){

        		// The first message after a disconnect triggers a full property fetch. If that
        		// fetch fails, the whole message is dropped, including its events and the status
        		// walk. Connect stays false, so the next message retries.
        		if(!ClientFrame.getWorker().getAgentMibProps(this))
        			return;
        		
        		setConnected(true);
        	}
        }
    		

        for (int i = 0; i < message.events.length; i++) {
            String propName = ((NMSSystemEvent)message.events[i]).key;
            String propValue = ((NMSSystemEvent)message.events[i]).value;
            // Looked up before the switch. Names without a dot are looked up with ".0" added.
            MibProperty property = getMibProperty(propName);
            
            switch (message.type) {
            case SERVER_AGENT_PROPERTY_CHANGED:
				// The value is cut at its first "(", so "up(1)" is stored as "up". Names
				// containing iSystemLogMessage keep the full text. Unknown properties are created
				// from the templates, and known ones are updated in place.
				int bracket = propValue.indexOf('(');
				if (bracket >= 0 && !propName.contains("iSystemLogMessage"))
					propValue = propValue.substring(0, bracket);

            	if (property == null)
            	    	addMibProperty(propName, propValue);
            	else
            		setMibPropertyValue(propName, propValue);
                
                break;
                
            // A removal for a property that does not exist is ignored.
            case SERVER_AGENT_PROPERTY_REMOVED:
                if (property == null)
                    break;

				// Concerned property has be removed
				removeMibProperty(propName);
				break;
            
            case SERVER_SNMPSET_SUCCEED:
                
                if (property == null)
                    break;

				// Here the value is always cut at "(", with no log-message exception.
				// snmpSetStatus 1 records success, and the pending user value is cleared.
				bracket = propValue.indexOf('(');
				if (bracket >= 0)
					propValue = propValue.substring(0, bracket);
                
                setMibPropertyValue(propName, propValue);
                property.snmpSetStatus = 1;
                property.userConfigValue = null;
                
                break;
                
            case SERVER_SNMPSET_FAILED:
                if (property == null)
                    break;
                
                // On failure the stored value is left unchanged. Only snmpSetStatus becomes 2 and
                // the pending user value is cleared.
                property.snmpSetStatus = 2;
                property.userConfigValue = null;
                
                break;
                
            default:
                break;
            }
        }

        // check the status of every equipment node, level by level
        Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
        vtNodes.add(this);
        // This is a breadth-first walk over the tree children, growing the vector while it
        // iterates. When a node's status check throws, the error is logged and that node's
        // children are never queued, so their status is not checked.
        for (int i = 0; i < vtNodes.size(); i++){
            EmsTreeNode node = (EmsTreeNode) vtNodes.get(i);
            try{
                ((DeviceNode) node).checkEquipStatus(treeModel);
            }catch(Exception e){
            	Debugger.print(e);
                continue;
            }
		
			int counts = node.getChildCount();
			for (int k = 0; k < counts; k++){
				vtNodes.add((EmsTreeNode) node.getChildAt(k));
			}
			
			
			// Only leaf nodes fire alarm changes here. Parents are left to the children's change
			// notifications.
			if(counts == 0){
				((DeviceNode)node).fireAlarmChanged();
			}
        }
    }
    
    
    public void processAlarmEvent(NMSMessageImpl message){
    		
        // A sync replaces the whole alarm state. Every node in the subtree is cleared first, and
        // the events are then re-added.
        if(message.type == NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC){
            removeAlarmEventForEquips();
        }
        
        for(NMSEvent event : message.events){

            NMSAlarmEventImpl alarmEvent = (NMSAlarmEventImpl)event;
            
            // Convert location, message and severity into display text
            alarmEvent.location = NMSAlarmEventImpl.getLocationDescription(alarmEvent.location);
            alarmEvent.message = NMSAlarmEventImpl.getMessageDescription(alarmEvent.message);
            alarmEvent.severity = Language.getAlarmSeverity(Integer.parseInt(alarmEvent.severity));
            DeviceNode deviceNode = getEquipByLocation(alarmEvent.location);

            // Alarms whose location matches no equipment are skipped.
            if(deviceNode == null)	continue;

            switch(message.type){
                // Sync and ack update nodes without firing per event. For a sync, one
                // fireAlarmChangedFromChild after the loop covers the whole batch. ON and OFF fire
                // immediately on the affected node.
                case SERVER_ALARMEVENT_SYNC:
                	deviceNode.addAlarmEvent(alarmEvent);
                	continue;

                case SERVER_ALARMEVENT_ACKED:
                	deviceNode.ackAlarmEvent(alarmEvent);
                	continue;

                case SERVER_ALARMEVENT_ON:
                	deviceNode.addAlarmEvent(alarmEvent);
                	deviceNode.fireAlarmChanged();
                	continue;

                case SERVER_ALARMEVENT_OFF:
                	deviceNode.removeAlarmEvent(alarmEvent);
                	deviceNode.fireAlarmChanged();
                	continue;

                default:
                    continue;
            }
        }
        
        if(message.type == NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC){
        	fireAlarmChangedFromChild();
        }
        // The network panel is refreshed after every alarm message, when a panel exists.
        NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
    	if(panNetwork != null)
    		panNetwork.refreshAlarmEvent();
    }
    
    /**
     * Unlike processAlarmEvent, the location is used as received, with no conversion. Only
     * acknowledged events are applied, and unacknowledged ones change nothing.
     */
    public void recoverAlarmEventAck(NMSMessageImpl message){
    	for(NMSEvent event : message.events){
            NMSAlarmEventImpl alarmEvent = (NMSAlarmEventImpl)event;
            
            // first set alarm status
            DeviceNode deviceNode = getEquipByLocation(alarmEvent.location);
            if(deviceNode != null){
                boolean isAck = alarmEvent.isAck;
                if(isAck)  {
                	String identityId = alarmEvent.getIdentityId();
                	String severity = alarmEvent.severity;
                	deviceNode.ackAlarmEvent(identityId, severity, isAck);
                }
            }
    	}
    }
    /**
     * Compares names exactly and case-sensitively over a snapshot array. When names repeat, the
     * first match in map order wins.
     */
    public static AgentNode getPolledAgentNode(String agentName) {
		AgentNode[] agentNodes = getPolledAgentNodes();
		for (AgentNode agentNode : agentNodes) {
			if (agentNode.serverAgent.name.equals(agentName))
				return agentNode;
		}

		return null;
	}
	/**
	 * Returns null for an id that was never registered or that was cleared by clearAgentNode.
	 */
	public static AgentNode getPolledAgentNode(int agentDbId) {
		return hmPolledAgentNodes.get(agentDbId);
	}
	public static AgentNode[] getPolledAgentNodes() {
		AgentNode[] agentNodes = new AgentNode[hmPolledAgentNodes.size()];
		// The snapshot array is sized from the map and filled from its values. Later registrations
		// do not change an array already returned.
		return hmPolledAgentNodes.values().toArray(agentNodes);
	}
	public static TreeSet<AgentNode> getOrderPolledAgentNodes(){
	    TreeSet<AgentNode> tsNodes = new TreeSet<AgentNode>(new AgentNode.Comparator());
	    // Iterating a view of a synchronizedMap needs a manual lock on the map itself. Nodes the
	    // comparator treats as equal collapse to one in the TreeSet, and that includes every pair
	    // where either serverAgent is null.
	    synchronized (hmPolledAgentNodes) {
	        for(AgentNode node : hmPolledAgentNodes.values()){
	            tsNodes.add(node);
	        }
	        return tsNodes;
	    }
    }

	/**
	 * Nulling the caches makes the next getTemplateMibProperties fetch templates again. Existing
	 * nodes keep the properties they already cloned.
	 */
	public static void clearAgentNode() {
		HM_COMMON_MIBPROPERTIES_ETU01A = null;
		HM_COMMON_MIBPROPERTIES_FMUX01A = null;
		HM_COMMON_MIBPROPERTIES_FMUX01APLUS = null;
		HM_COMMON_MIBPROPERTIES_FMUX04 = null;
		HM_COMMON_MIBPROPERTIES_FMUX04E = null;
		HM_COMMON_MIBPROPERTIES_FRM220 = null;
		HM_COMMON_MIBPROPERTIES_FRM220B = null;
		HM_COMMON_MIBPROPERTIES_FRM220A = null;
		HM_COMMON_MIBPROPERTIES_FRM220100AS2 = null;
		HM_COMMON_MIBPROPERTIES_FRM220_1000EAS = null;
		HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = null;
		HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX1 = null;
		HM_COMMON_MIBPROPERTIES_PHB200 = null;
		HM_COMMON_MIBPROPERTIES_MSW202 = null;
		HM_COMMON_MIBPROPERTIES_SML2000 = null;
		HM_COMMON_MIBPROPERTIES_SML5000 = null;
        
        // IMC series
		HM_COMMON_MIBPROPERTIES_IMC1000M = null;
		HM_COMMON_MIBPROPERTIES_IMC100M = null;
		HM_COMMON_MIBPROPERTIES_IGS803 = null;
        HM_COMMON_MIBPROPERTIES_IGS803_NoPTP = null;
        HM_COMMON_MIBPROPERTIES_IPS803 = null;
        HM_COMMON_MIBPROPERTIES_IGS804 = null;
        HM_COMMON_MIBPROPERTIES_IGS402 = null;
        HM_COMMON_MIBPROPERTIES_IGS402_NoPTP = null;
        HM_COMMON_MIBPROPERTIES_IGS404 = null;
        HM_COMMON_MIBPROPERTIES_IGS404_NoPTP = null;
		HM_COMMON_MIBPROPERTIES_IGS812 = null;
        HM_COMMON_MIBPROPERTIES_IGS812_NoPTP = null;
		HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = null;
		HM_COMMON_MIBPROPERTIES_FMUX160 = null;
		HM_COMMON_MIBPROPERTIES_MSW404 = null;
		HM_COMMON_MIBPROPERTIES_MSW4424A = null;
		HM_COMMON_MIBPROPERTIES_ITP800 = null;
		HM_COMMON_MIBPROPERTIES_ITP802 = null;
		HM_COMMON_MIBPROPERTIES_ICSG24S4X = null;
		HM_COMMON_MIBPROPERTIES_ICSG24S2X = null;
		HM_COMMON_MIBPROPERTIES_IGS2804 = null;
		HM_COMMON_MIBPROPERTIES_Generic = null;

		// The registry is emptied under the map's lock, so no other thread can iterate it part way
		// through.
		synchronized (hmPolledAgentNodes) {
			Iterator<Integer> it = hmPolledAgentNodes.keySet().iterator();
			while (it.hasNext()) {
				it.next();
				it.remove();
			}
		}
	}

	public MibConfigPanel getEmptyMIBPage(String name) {
		// Builds a placeholder page that shows only the localized no-property message, centred.
		MibConfigPanel panPage = new MibConfigPanel(name);
		panPage.setLayout(new BorderLayout());
		panPage.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
		return panPage;

	}
    
    /**
     * Collects this node's alarms plus those of equipment up to four levels below it, skipping
     * empty slots. Nodes deeper than four levels are not included. This walks the equipChildren
     * arrays, not the tree children.
     */
    public Vector<NMSAlarmEventImpl> getAlarmEventFromEquips(){
    	
    	Vector<NMSAlarmEventImpl> vtCurrentAlarmEvents = new Vector<NMSAlarmEventImpl>();
    	
    	for (NMSAlarmEventImpl alarmEvent : getAlarmEvent()) {
			vtCurrentAlarmEvents.add(alarmEvent);
		}
    	
    	for (DeviceNode childLevel1 : getEquipChildren()) {
			if(childLevel1 == null)	continue;
			for (NMSAlarmEventImpl alarmEvent : childLevel1.getAlarmEvent()) {
    			vtCurrentAlarmEvents.add(alarmEvent);
    		}
			for (DeviceNode childLevel2 : childLevel1.getEquipChildren()) {
				if(childLevel2 == null)	continue;
				for (NMSAlarmEventImpl alarmEvent : childLevel2.getAlarmEvent()) {
	    			vtCurrentAlarmEvents.add(alarmEvent);
	    		}
				for (DeviceNode childLEvel3 : childLevel2.getEquipChildren()) {
					if(childLEvel3 == null)	continue;
					for (NMSAlarmEventImpl alarmEvent : childLEvel3.getAlarmEvent()) {
		    			vtCurrentAlarmEvents.add(alarmEvent);
		    		}
					
					for (DeviceNode childLevel4 : childLEvel3.getEquipChildren()) {
						if(childLevel4 == null)	continue;
						for (NMSAlarmEventImpl alarmEvent : childLevel4.getAlarmEvent()) {
			    			vtCurrentAlarmEvents.add(alarmEvent);
			    		}
					}
					
				}
				
			}
			
		}
    	return vtCurrentAlarmEvents;
    }
    
    /**
     * Covers this node and every tree descendant found by getEquipments. Every one of them must be
     * an AlarmNode, or the cast throws.
     */
    private void removeAlarmEventForEquips(){
        Vector<EmsTreeNode> vtTreeNode = getEquipments();

        for (EmsTreeNode treeNode : vtTreeNode) {
            // Clear all alarm event
            ((AlarmNode)treeNode).removeAlarmEvent();
        }
    }

	/**
	 * Orders agents by their server agents through NMSAgentImpl's comparator, and is used by
	 * getOrderPolledAgentNodes.
	 */
	public static class Comparator implements java.util.Comparator<AgentNode> {
		public int compare(AgentNode o1, AgentNode o2) {
			return compareObject(o1, o2);
		}

		public static int compareObject(AgentNode o1, AgentNode o2) {

			// When either server agent is null the two nodes compare as equal, so sorted sets keep
			// only one of them.
			if (o1.serverAgent != null && o2.serverAgent != null) {
				return NMSAgentImpl.Comparator.compareObject(
						o1.serverAgent, o2.serverAgent);
			}
			
			return 0;
		}
	}
	


}
