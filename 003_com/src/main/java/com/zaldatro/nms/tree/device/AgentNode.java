/*
 * Models one polled network agent as a tree node that holds its MIB properties, alarms and
 * connection state, and passes server messages on to the equipment below it. Property definitions
 * are fetched once per device type from the client worker into shared static template maps. Each
 * agent stores clones of those templates, keyed by property name plus table index. A message
 * either updates alarms on the equipment node found by location, or updates properties and then
 * rechecks the status of every node in the agent's subtree. Each constructed node registers itself
 * in a static map by database id, which clearAgentNode empties together with all templates.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessage;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSSystemEvent;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.util.Debugger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Subclasses decide how an alarm location string maps to an equipment node; the rest of this class
 * works on the DeviceNode tree and the inherited equipChildren array.
 */
public abstract class AgentNode extends DeviceNode implements DbNodeable {

    /**
     * Template maps shared by every agent of one device type: null means not yet fetched or reset,
     * and a non-null map is returned as it is. Keys are the bare oidName without a table index,
     * e.g. "Name" rather than "Name.0".
     */
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ETU01A;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01A;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FMUX04E;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220100AS2;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML2000;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_SML5000;
    private static HashMap<String, MibProperty> HM_COMMON_MIBPROPERTIES_Generic;

    /**
     * Per-agent properties, keyed by the template oidName plus the table index, such as
     * "Connect.0"; values are clones, so changing one never touches the shared template.
     */
    private HashMap<String, MibProperty> hmMibProperties = new HashMap<>();
    /**
     * Registry of agent nodes by serverAgent.dbId, filled by initNode; a second node with the same
     * dbId replaces the first. Iteration over it must hold its lock, as clearAgentNode does.
     */
    private final static Map<Integer, AgentNode> hmPolledAgentNodes
            = Collections.synchronizedMap(new HashMap<Integer, AgentNode>());

    /**
     * Holds what createServerAgent returns for the agent given to the constructor; dbId, name,
     * deviceType and ipAddress are read from it throughout.
     */
    public NMSAgentImpl serverAgent;

    public AgentNode(NMSAgentImpl serverAgent) {
        // Set first so that code going through agentNode, such as checkEquipAlarmEvent, reaches
        // this node. serverAgent must be assigned before initNode, which reads its dbId, name and
        // deviceType.
        agentNode = this;
        this.serverAgent = serverAgent.createServerAgent(serverAgent);
        initNode();
    }

    @Override
    protected void initNode() {
        super.initNode(new AgentDescription(this));

        // Registration happens before the template check, so an agent whose device type has no
        // template can still be found through getPolledAgentNode.
        hmPolledAgentNodes.put(serverAgent.dbId, this);

        // Loads or reuses the shared template for this device type. When there is none, for
        // example an unlisted type or an empty worker reply, the agent keeps no properties at all,
        // so isConnected reads "" and returns false.
        HashMap<String, MibProperty> hmProperties = getTemplateMibProperties();
        if (hmProperties == null) {
            return;
        }

        // Both seeds are scalars, hence the ".0" index; addMibProperty clones the "Name" and
        // "Connect" entries that getTemplateMibProperties appends whenever it builds a map.
        addMibProperty("Name.0", this.serverAgent.name);
        addMibProperty("Connect.0", "disconnected");
    }

    @Override
    public int getNodeDbId() {
        return serverAgent.dbId;
    }

    @Override
    public int getTreeDbId() {
        return 1;
    }

    public boolean isConnected() {
        // getMibProperty appends ".0", so this reads "Connect.0"; a missing entry yields "", which
        // counts as not connected. The comparison ignores case.
        String situation = getMibPropertyValue("Connect");
        if (situation.equalsIgnoreCase("connected")) {
            return true;
        }
        return false;
    }

    @Override
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<>();
        String location = Language.Device;

        // A major alarm is raised whenever Connect.0 holds anything other than "connected" in any
        // case, including when the property is absent and reads "".
        String property = agentNode.getMibPropertyValue("Connect");
        if (!property.equalsIgnoreCase("connected")) {
            String msg = Language.MsgAlarm8A + ".";
            NMSAlarmEventImpl alarmEvent = new NMSAlarmEventImpl(
                    NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this);
            vtAlarmEvents.add(alarmEvent);
        }

        return vtAlarmEvents;
    }

    /**
     * Resolves a colon-separated path whose first number is an agent dbId and whose later numbers
     * are indexes into equipChildren, one level each. Example: "7:2:0" takes registered agent 7
     * (not necessarily this node), then its equipChildren[2], then that node's equipChildren[0]. A
     * non-numeric part, an index outside the array or an empty slot gives null; an empty string
     * splits to one empty part and also gives null.
     */
    public DeviceNode getEquipment(String equipStructureId) {
        DeviceNode deviceNode = null;
        String[] positions = equipStructureId.split(":");
        for (int i = 0; i < positions.length; i++) {
            try {
                int equipId = Integer.parseInt(positions[i]);

                if (i == 0) {
                    AgentNode agentNode = getPolledAgentNode(equipId);
                    if (agentNode == null) {
                        return null;
                    }
                    deviceNode = agentNode;
                } else {
                    // An index past the array end throws ArrayIndexOutOfBoundsException, which the
                    // catch below turns into null.
                    deviceNode = deviceNode.getEquipChildren()[equipId];
                    if (deviceNode == null) {
                        return null;
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return deviceNode;
    }

    public abstract DeviceNode getEquipByLocation(String location);

    /**
     * Breadth-first list of this node and every descendant. The vector grows while it is walked
     * and size() is read again on each pass, so children appended in one pass are visited in a
     * later one.
     */
    private Vector<EmsTreeNode> getEquipments() {
        Vector<EmsTreeNode> vtNodes = new Vector<>();
        vtNodes.add(this);

        for (int i = 0; i < vtNodes.size(); i++) {
            EmsTreeNode node = vtNodes.get(i);
            for (int j = 0; j < node.getChildCount(); j++) {
                vtNodes.add(node.getChildAt(j));
            }
        }
        return vtNodes;
    }

    /**
     * Returns the shared template for this agent's device type and builds it on first use. Types
     * 21 and 24 share one map, and any type not listed yields null. For type 0 nothing is fetched,
     * so the map holds only the "Name" and "Connect" entries added at the end.
     */
    private HashMap<String, MibProperty> getTemplateMibProperties() {
        HashMap<String, MibProperty> hmTemplateMibProperty = null;

        // one shared template map per device type
        switch (serverAgent.deviceType) {
            case 0:
                if (HM_COMMON_MIBPROPERTIES_Generic != null) {
                    return HM_COMMON_MIBPROPERTIES_Generic;
                }
                // The static field is set before it is filled. If the worker then returns nothing,
                // the field is reset to null, so the next node of this type fetches again.
                HM_COMMON_MIBPROPERTIES_Generic = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_Generic;
                break;
            case 50:
                if (HM_COMMON_MIBPROPERTIES_SML2000 != null) {
                    return HM_COMMON_MIBPROPERTIES_SML2000;
                }
                HM_COMMON_MIBPROPERTIES_SML2000 = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_SML2000;
                break;
            case 51:
                if (HM_COMMON_MIBPROPERTIES_SML5000 != null) {
                    return HM_COMMON_MIBPROPERTIES_SML5000;
                }
                HM_COMMON_MIBPROPERTIES_SML5000 = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_SML5000;
                break;
            case 30:
                if (HM_COMMON_MIBPROPERTIES_FMUX01A != null) {
                    return HM_COMMON_MIBPROPERTIES_FMUX01A;
                }
                HM_COMMON_MIBPROPERTIES_FMUX01A = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX01A;
                break;
            case 31:
                if (HM_COMMON_MIBPROPERTIES_FMUX01APLUS != null) {
                    return HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
                }
                HM_COMMON_MIBPROPERTIES_FMUX01APLUS = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX01APLUS;
                break;
            case 32:
                if (HM_COMMON_MIBPROPERTIES_FMUX04 != null) {
                    return HM_COMMON_MIBPROPERTIES_FMUX04;
                }
                HM_COMMON_MIBPROPERTIES_FMUX04 = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX04;
                break;
            case 33:
                if (HM_COMMON_MIBPROPERTIES_FMUX04E != null) {
                    return HM_COMMON_MIBPROPERTIES_FMUX04E;
                }
                HM_COMMON_MIBPROPERTIES_FMUX04E = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FMUX04E;
                break;
            case 21:
            case 24:
                if (HM_COMMON_MIBPROPERTIES_ETU01A != null) {
                    return HM_COMMON_MIBPROPERTIES_ETU01A;
                }
                HM_COMMON_MIBPROPERTIES_ETU01A = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ETU01A;
                break;
            case 25:
                if (HM_COMMON_MIBPROPERTIES_ERMMUXPLUS != null) {
                    return HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
                }
                HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_ERMMUXPLUS;
                break;
            case 40:
                if (HM_COMMON_MIBPROPERTIES_FRM220 != null) {
                    return HM_COMMON_MIBPROPERTIES_FRM220;
                }
                HM_COMMON_MIBPROPERTIES_FRM220 = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220;
                break;
            case 41:
                if (HM_COMMON_MIBPROPERTIES_FRM220A != null) {
                    return HM_COMMON_MIBPROPERTIES_FRM220A;
                }
                HM_COMMON_MIBPROPERTIES_FRM220A = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A;
                break;
            case 42:
                if (HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX != null) {
                    return HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
                }
                HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX;
                break;
            case 43:
                if (HM_COMMON_MIBPROPERTIES_FRM220100AS2 != null) {
                    return HM_COMMON_MIBPROPERTIES_FRM220100AS2;
                }
                HM_COMMON_MIBPROPERTIES_FRM220100AS2 = new HashMap<>();
                hmTemplateMibProperty = HM_COMMON_MIBPROPERTIES_FRM220100AS2;
                break;

            default:
                return null;
        }

        // Type 0 skips the worker entirely. The printed time covers only the worker call, and the
        // count is the number of properties that call returned.
        if (serverAgent.deviceType != 0) {
            long time = System.currentTimeMillis();

            NMSMibProp[] tempPlateMIBProps = ClientFrame.worker.getAgentTemplateMibProps(this);
            if (tempPlateMIBProps.length == 0) {
                clearTemplateMibProperties();
                return null;
            }
            System.out.println("[initCommonPropeties] IP:" + serverAgent.ipAddress
                    + ", create commonProps length:" + tempPlateMIBProps.length
                    + ", time:" + (System.currentTimeMillis() - time));

            for (NMSMibProp mibProp : tempPlateMIBProps) {
                addTemplateMibProperty(hmTemplateMibProperty, mibProp);
            }
        }

        // "Name" and "Connect" are put after the fetched entries, so they replace any fetched
        // entries with the same oidName. Their newValue comes from whichever agent built the map
        // first; per-agent values are set later by addMibProperty.
        NMSMibPropImpl mibProp = null;

        mibProp = new NMSMibPropImpl();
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

    /**
     * Follows the switch in getTemplateMibProperties except for type 0, whose template is never
     * fetched from the worker and so never reaches the reset path.
     */
    private void clearTemplateMibProperties() {
        switch (serverAgent.deviceType) {
            case 50:
                HM_COMMON_MIBPROPERTIES_SML2000 = null;
                break;
            case 51:
                HM_COMMON_MIBPROPERTIES_SML5000 = null;
                break;
            case 30:
                HM_COMMON_MIBPROPERTIES_FMUX01A = null;
                break;
            case 31:
                HM_COMMON_MIBPROPERTIES_FMUX01APLUS = null;
                break;
            case 32:
                HM_COMMON_MIBPROPERTIES_FMUX04 = null;
                break;
            case 33:
                HM_COMMON_MIBPROPERTIES_FMUX04E = null;
                break;
            case 21:
            case 24:
                HM_COMMON_MIBPROPERTIES_ETU01A = null;
                break;
            case 25:
                HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = null;
                break;
            case 40:
                HM_COMMON_MIBPROPERTIES_FRM220 = null;
                break;
            case 41:
                HM_COMMON_MIBPROPERTIES_FRM220A = null;
                break;
            case 42:
                HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = null;
                break;
            case 43:
                HM_COMMON_MIBPROPERTIES_FRM220100AS2 = null;
                break;
            default:
                break;
        }
    }

    /**
     * Converts one fetched NMSMibProp into a MibProperty stored under its oidName, then derives a
     * localized display name from that oidName for some device types. A null or empty options
     * array leaves an empty vector.
     */
    private void addTemplateMibProperty(HashMap<String, MibProperty> hmTemplateProperty,
            NMSMibProp mibProp) {
        MibProperty mibProperty;
        Vector<String> vtValueOptions = new Vector<>();

        if (mibProp.valueOptions != null && mibProp.valueOptions.length != 0) {
            for (int i = 0; i < mibProp.valueOptions.length; i++) {
                // Each option must be an NMSSystemEvent; any other type throws ClassCastException.
                vtValueOptions.add(((NMSSystemEvent) mibProp.valueOptions[i]).value);
            }
        }

        mibProperty = new MibProperty();
        mibProperty.oidName = mibProp.oidName;
        mibProperty.oid = mibProp.oid;
        mibProperty.isReadOnly = mibProp.isReadOnly;
        mibProperty.description = mibProp.description;
        mibProperty.oldValue = mibProp.oldValue;
        mibProperty.newValue = mibProp.newValue;
        mibProperty.vtValueOptions = vtValueOptions;
        mibProperty.agentNode = this;
        // Stored before the display name is worked out; the same object is changed below, so the
        // map entry receives the name as well.
        hmTemplateProperty.put(mibProperty.oidName, mibProperty);

        String displayName = mibProperty.oidName;
        String prefixDisplayName = "";
        // Each case strips device-specific prefixes or suffixes that mark port, channel or side,
        // then looks up the remainder through Language.getLang for this device type.
        switch (serverAgent.deviceType) {
            case 30:
                // Names containing e1t1 or data-comm lose everything up to the last "_", others up
                // to the first, so "a_b_c" becomes "b_c".
                if (displayName.contains("e1t1") || displayName.contains("data-comm")) {
                    displayName = displayName.substring(displayName.lastIndexOf("_") + 1);
                } else if (displayName.contains("_")) {
                    displayName = displayName.substring(displayName.indexOf("_") + 1);
                }

                // The replacements run in this order: "P1-Ch2" becomes the Language.Port text,
                // "1", then " " + Language.Channel + " " and "2". Names taking this branch skip
                // getLang.
                if (displayName.contains("performance_")) {
                    displayName = displayName.replace("performance_", "");
                    displayName = displayName.replace("Optical", Language.Optical);
                    displayName = displayName.replace("P", Language.Port);
                    displayName = displayName.replace("-Ch", new StringBuilder()
                            .append(" ").append(Language.Channel).append(" ").toString());
                } else {
                    displayName = Language.getLang(displayName, serverAgent.deviceType);
                }
                break;
            case 31:
                // "SESs" is tested before "ESs" because a name ending in "SESs" also ends in
                // "ESs". The cut starts at the first occurrence of the suffix, so "lineCVs"
                // becomes "CVs".
                if (displayName.endsWith("CVs")) {
                    displayName = displayName.substring(displayName.indexOf("CVs"), displayName.length());
                } else if (displayName.endsWith("SESs")) {
                    displayName = displayName.substring(displayName.indexOf("SESs"), displayName.length());
                } else if (displayName.endsWith("ESs")) {
                    displayName = displayName.substring(displayName.indexOf("ESs"), displayName.length());
                } else if (displayName.endsWith("UASs")) {
                    displayName = displayName.substring(displayName.indexOf("UASs"), displayName.length());
                }
                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            case 32:
                // Drops a "local" (5 chars) or "remote" (6 chars) prefix, then "Optical" (7) or
                // "Ch" plus the next character (3); "remoteCh1Status" becomes "Ch1Status", then
                // "Status".
                if (displayName.startsWith("local")) {
                    displayName = displayName.substring(5, displayName.length());
                } else if (displayName.startsWith("remote")) {
                    displayName = displayName.substring(6, displayName.length());
                }

                if (displayName.startsWith("Optical")) {
                    displayName = displayName.substring(7, displayName.length());
                } else if (displayName.startsWith("Ch")) {
                    displayName = displayName.substring(3, displayName.length());
                }
                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            case 21:
            case 24:
                // After "remote-" is removed, a four-character name containing "ts" is a timeslot
                // label: "ts16" gets its own text, and "ts05" becomes Language.Timeslot + " 05".
                // Other names go through getLang.
                displayName = displayName.replace("remote-", "");
                if (displayName.contains("ts") && displayName.length() == 4) {
                    if (displayName.contains("ts16")) {
                        displayName = Language.Timeslot16;
                    } else {
                        displayName = displayName.replace("ts",
                                new StringBuilder().append(Language.Timeslot).append(" ").toString());
                    }
                } else {
                    displayName = Language.getLang(displayName, serverAgent.deviceType);
                }
                break;
            case 50:
            case 51:
                // The Client and Line prefixes are tested before the bare ch1/ch2 ones, since
                // "ch1Client" also starts with "ch1". replace removes every occurrence of the
                // matched tokens, so "ch2LineRxPower" becomes "RxPower".
                if (displayName.startsWith("ch1Client") || displayName.startsWith("ch2Client")) {
                    displayName = displayName.replace("ch1Client", "");
                    displayName = displayName.replace("ch2Client", "");
                } else if (displayName.startsWith("ch1Line") || displayName.startsWith("ch2Line")) {
                    displayName = displayName.replace("ch1Line", "");
                    displayName = displayName.replace("ch2Line", "");
                } else if (displayName.startsWith("ch1") || displayName.startsWith("ch2")) {
                    displayName = displayName.replace("ch1", "");
                    displayName = displayName.replace("ch2", "");
                }
                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            case 43:
                // "usr" and the character after it are dropped, four characters in all, then a
                // leading "Local" or "Remote" side marker.
                if (displayName.startsWith("usr")) {
                    displayName = displayName.substring(4, displayName.length());
                    if (displayName.startsWith("Local")) {
                        displayName = displayName.substring(5, displayName.length());
                    } else if (displayName.startsWith("Remote")) {
                        displayName = displayName.substring(6, displayName.length());
                    }
                } else if (displayName.startsWith("x1")) {
                    // Rmon counters also get a localized port prefix; for utp1 and utp2 the lookup
                    // keys are "Utp3" and "Utp4".
                    if (displayName.startsWith("x1Rmon")) {
                        prefixDisplayName = Language.getLang("Fiber1", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(2, displayName.length());
                } else if (displayName.startsWith("x2")) {
                    if (displayName.startsWith("x2Rmon")) {
                        prefixDisplayName = Language.getLang("Fiber2", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(2, displayName.length());
                } else if (displayName.startsWith("utp1")) {
                    if (displayName.startsWith("utp1Rmon")) {
                        prefixDisplayName = Language.getLang("Utp3", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(4, displayName.length());
                } else if (displayName.startsWith("utp2")) {
                    if (displayName.startsWith("utp2Rmon")) {
                        prefixDisplayName = Language.getLang("Utp4", serverAgent.deviceType);
                    }
                    displayName = displayName.substring(4, displayName.length());
                } else if (displayName.startsWith("oamChA") || displayName.startsWith("oamChB")) {
                    displayName = displayName.replace("ChA", "");
                    displayName = displayName.replace("ChB", "");
                }

                // A trailing side marker goes last: "x1RmonRxBytesRemoteA" loses "x1" and
                // "RemoteA", leaving "RmonRxBytes" for getLang, with the Fiber1 text as prefix.
                if (displayName.endsWith("Local")) {
                    displayName = displayName.substring(0, displayName.lastIndexOf("Local"));
                } else if (displayName.endsWith("RemoteA") || displayName.endsWith("RemoteB")) {
                    displayName = displayName.substring(0, displayName.lastIndexOf("Remote"));
                }

                displayName = Language.getLang(displayName, serverAgent.deviceType);
                break;
            default:
                break;
        }

        // Only the types handled above set displayedName; for the rest it stays as MibProperty
        // leaves it, and the getMibProperty overloads that take a display name fill it only while
        // it is null. A prefix, when set, is joined with one space.
        switch (serverAgent.deviceType) {
            case 21:
            case 24:
            case 30:
            case 31:
            case 32:
            case 43:
            case 50:
            case 51:
                if (prefixDisplayName == null || prefixDisplayName.equals("")) {
                    mibProperty.displayedName = displayName;
                } else {
                    mibProperty.displayedName = prefixDisplayName + " " + displayName;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clones the template entry for the name before the first "." and appends the rest as a table
     * index. Example: "ifSpeed.3" clones "ifSpeed", sets oid to that oid + ".3" and stores the
     * clone under "ifSpeed.3" with the given value. An existing entry under that key is replaced.
     */
    private void addMibProperty(String oidName, String value) {
        HashMap<String, MibProperty> hmCommonMibPropeties = null;
        // Cached after the first call, so this normally makes no worker call; it returns null when
        // the device type has no template.
        hmCommonMibPropeties = getTemplateMibProperties();
        if (hmCommonMibPropeties == null) {
            return;
        }

        String commonOidName = oidName;
        String tableIndex = "";
        // A name without "." is logged and looked up whole, with an empty index.
        if (oidName.contains(".")) {
            commonOidName = oidName.substring(0, oidName.indexOf("."));
            tableIndex = oidName.replace(commonOidName, "");
        } else {
            Debugger.print("wrong oid name:" + oidName);
        }

        MibProperty commonMibProperty = hmCommonMibPropeties.get(commonOidName);
        if (commonMibProperty == null) {
            Debugger.print("add property but not found in common property, propName:" + oidName);
            return;
        }

        // Cloning leaves the shared template unchanged; only the copy receives the index, the
        // value and this agent as owner.
        MibProperty mibProperty = commonMibProperty.clone();
        mibProperty.oid = mibProperty.oid + tableIndex;
        mibProperty.oidName = mibProperty.oidName + tableIndex;
        mibProperty.newValue = value;
        mibProperty.agentNode = this;
        hmMibProperties.put(mibProperty.oidName, mibProperty);
    }

    /**
     * Each event must be an NMSSystemEvent whose key is a full indexed name and whose value is the
     * initial value; unknown base names are skipped with a log line.
     */
    public void addMibProperty(NMSEvent[] props) {
        for (int i = 0; i < props.length; i++) {
            NMSSystemEvent prop = (NMSSystemEvent) props[i];
            agentNode.addMibProperty(prop.key, prop.value);
        }
    }

    private void removeMibProperty(String propName) {
        hmMibProperties.remove(propName);
    }

    /**
     * Removes every property except Name.0, Connect.0 and names starting with aliasLocal or
     * aliasRemote, so names and aliases survive a reset. Removal goes through the iterator, which
     * avoids a ConcurrentModificationException. Connect.0 is then set to "disconnected", so the
     * next non-reset message triggers a fresh fetch in processMessage.
     */
    protected void cleanMibProperties() {
        Iterator<String> itKey = hmMibProperties.keySet().iterator();
        while (itKey.hasNext()) {
            String propName = itKey.next();
            if (!propName.equals("Name.0")
                    && !propName.equals("Connect.0")
                    && !propName.startsWith("aliasLocal") && !propName.startsWith(
                            "aliasRemote")) {
                itKey.remove();
            }
        }
        setMibPropertyValue("Connect", "disconnected");
    }

    /**
     * A name without "." is taken as a scalar, so "Connect" looks up "Connect.0". A miss is logged
     * and returns null.
     */
    public MibProperty getMibProperty(String propName) {
        if (!propName.contains(".")) {
            propName = propName + ".0";
        }

        MibProperty property = hmMibProperties.get(propName);

        if (property == null) {
            String msg = "[Property:" + propName + "] is not found in agent mib properties!!";
            Debugger.print(msg, false);
        }
        return property;
    }

    /**
     * The fallback display name is written into the stored entry only when it has none, so later
     * lookups keep whichever name was set first.
     */
    public MibProperty getMibProperty(String propName, String displayName) {
        MibProperty property = getMibProperty(propName);

        if (property == null) {
            return null;
        }

        if (property.displayedName == null) {
            property.displayedName = displayName;
        }
        return property;
    }

    public MibProperty getMibProperty(String keyword, String oidPrefix, String oidSuffix) {
        return getMibProperty(keyword, oidPrefix, oidSuffix, null, null);
    }

    /**
     * Builds the key from keyword by replacing "%s" once per parameter, left to right, then adding
     * prefix and suffix. Example: keyword "port%sSpeed", params {2}, prefix "local", suffix ".1"
     * give "localport2Speed.1". Each param must be non-null. The display name comes from the
     * unformatted keyword, with suffix appended by string concatenation, and is set only when the
     * entry has none.
     */
    public MibProperty getMibProperty(String keyword, String oidPrefix, String oidSuffix,
            Object[] formatParam, Object suffix) {
        MibProperty property = null;
        String oidName = keyword;
        if (formatParam != null) {
            for (Object param : formatParam) {
                oidName = oidName.replaceFirst("%s", param.toString());
            }
        }
        if (oidPrefix != null) {
            oidName = oidPrefix + oidName;
        }
        if (oidSuffix != null) {
            oidName = oidName + oidSuffix;
        }
        property = getMibProperty(oidName);
        if (property == null) {
            return null;
        }

        if (property.displayedName == null) {
            property.displayedName = Language.getMibOID(keyword);
            if (suffix != null) {
                property.displayedName += suffix;
            }
        }
        return property;
    }

    /**
     * Absent properties read as "", which callers such as isConnected treat as no match.
     */
    public String getMibPropertyValue(String propName) {
        MibProperty property = getMibProperty(propName);
        if (property == null) {
            return "";
        }
        return property.getNewValue().toString();
    }

    public void setMibPropertyValue(String propName, String value) {
        MibProperty property = getMibProperty(propName);
        if (property == null) {
            return;
        }

        property.setNewValue(value);
    }

    /**
     * A missing property reads "", so this is true only if condition is also "".
     */
    public boolean isMibPropertyInCondition(String oidName, String condition) {
        String value = getMibPropertyValue(oidName);
        return value.equalsIgnoreCase(condition);
    }

    /**
     * Returns false for a missing property, so absence is never reported as a mismatch; otherwise
     * the comparison ignores case.
     */
    public boolean isMibPropertyNotInCondition(String oidName, String condition) {
        String value = getMibPropertyValue(oidName);
        if (value.equals("")) {
            return false;
        }
        return !value.equalsIgnoreCase(condition);
    }

    /**
     * Detaches listeners from every property this agent holds; the template maps are untouched.
     */
    public void removeMibPropertyListener() {
        Iterator<MibProperty> it = hmMibProperties.values().iterator();
        while (it.hasNext()) {
            MibProperty property = it.next();
            property.removePropertyListener();
        }
    }

    /**
     * Dispatches one server message. Types 1110–1113 and 5020 only touch alarms and return. Every
     * other type first updates properties, then continues to the subtree status sweep at the end.
     * Type 1131 resets the agent; any other type needs the agent connected and fetches its full
     * property set on first contact.
     */
    public void processMessage(NMSMessage message, EmsTreeModel treeModel) {
        int i;
        String propName;
        String propValue;

        switch (message.type) {
            case 1110:
            case 1111:
            case 1112:
            case 1113:
                processAlarmEventMessage(message);
                return;

            case 5020:
                processAlarmEventReAckMessage(message);
                return;

            default:
            {
                if (message.type == 1131) {
                    // Reset drops runtime properties and alarm state, detaches every equipment
                    // child from the tree and tells the model that the structure below this node
                    // changed. Its events reach the inner default case and are ignored.
                    cleanMibProperties();
                    cleanAlarmStatus();

                    for (i = 0; i < equipChildren.length; i++) {
                        if (equipChildren[i] != null) {
                            remove(equipChildren[i]);
                        }
                    }
                    treeModel.nodeStructureChanged(this);
                } else {
                    // When Connect.0 is not "connected", the worker is asked for the agent's
                    // properties. A false answer drops the whole message, including the status
                    // sweep. Connect.0 is set only after that call succeeds, so the fetch happens
                    // once per connection.
                    if (!isConnected()) {
                        if (!ClientFrame.worker.getAgentMibProps(this)) {
                            return;
                        }
                        setMibPropertyValue("Connect", "connected");
                    }
                }

                for (i = 0; i < message.events.length; i++) {
                    propName = ((NMSSystemEvent) message.events[i]).key;
                    propValue = ((NMSSystemEvent) message.events[i]).value;

                    // Looked up before the switch; for 1150 this decides between adding a new
                    // indexed entry and updating an existing one, while 1151–1153 ignore names the
                    // agent does not hold.
                    MibProperty property = getMibProperty(propName);

                    // values may carry a trailing "(...)" part that is cut off
                    switch (message.type) {
                        // 1150 reports values: an unknown name is cloned from the template through
                        // addMibProperty, and a known one has its value replaced. "up(1)" is
                        // stored as "up" in either case.
                        case 1150:
                            if (property == null) {
                                int bracket = propValue.indexOf('(');
                                if (bracket >= 0) {
                                    propValue = propValue.substring(0, bracket);
                                }
                                addMibProperty(propName, propValue);
                            } else {
                                int bracket = propValue.indexOf('(');
                                if (bracket >= 0) {
                                    propValue = propValue.substring(0, bracket);
                                }
                                setMibPropertyValue(propName, propValue);
                            }

                            break;
                        // 1152 stores the value, sets snmpSetStatus to 1 and clears
                        // userConfigValue; 1153 below sets status 2 and clears userConfigValue
                        // without changing the value.
                        case 1152:
                            if (property == null) {
                                break;
                            }

                            int bracket = propValue.indexOf('(');
                            if (bracket >= 0) {
                                propValue = propValue.substring(0, bracket);
                            }
                            setMibPropertyValue(propName, propValue);

                            property.snmpSetStatus = 1;
                            property.userConfigValue = null;

                            break;
                        case 1153:
                            if (property == null) {
                                break;
                            }
                            property.snmpSetStatus = 2;
                            property.userConfigValue = null;
                            break;

                        // 1151 removes the exact indexed key; the template is unaffected.
                        case 1151:
                            if (property == null) {
                                break;
                            }
                            removeMibProperty(propName);
                            break;
                        default:
                            break;
                    }

                }
            }

            // Breadth-first sweep over this node and every descendant, calling checkEquipStatus on
            // each. If that throws, the error is logged and the node's children are not queued, so
            // that branch is skipped. Nodes without children fire their alarm-changed event;
            // parents do not fire here. Every node reached is cast to DeviceNode.
            Vector<EmsTreeNode> vtNodes = new Vector<>();
            vtNodes.add(this);
            for (i = 0; i < vtNodes.size(); i++) {
                EmsTreeNode node = vtNodes.get(i);

                try {
                    ((DeviceNode) node).checkEquipStatus(treeModel);
                } catch (Exception e) {
                    Debugger.print(e);
                    continue;
                }

                int counts = node.getChildCount();
                for (int k = 0; k < counts; k++) {
                    vtNodes.add(node.getChildAt(k));
                }

                if (counts == 0) {
                    ((DeviceNode) node).fireAlarmChanged();
                }
            }
        }
    }

    /**
     * Applies alarm events to the equipment found by location. 1111 first clears alarms on every
     * node, then adds all events and fires one change from the children at the end instead of one
     * per node. 1112 adds and 1113 removes a single alarm and fire at once; 1110 acknowledges
     * without firing. Events whose location matches no equipment are skipped.
     */
    private void processAlarmEventMessage(NMSMessage message) {
        if (message.type == 1111) {
            removeAlarmEventForEquips();
        }

        for (NMSEvent event : message.events) {
            NMSAlarmEventImpl alarmEvent = (NMSAlarmEventImpl) event;

            // Location and message are replaced by their description text before the lookup, so
            // getEquipByLocation receives the translated location. severity must be a decimal
            // integer string; otherwise parseInt throws and the remaining events are not handled.
            alarmEvent.location = NMSAlarmEventImpl.getLocationDescription(alarmEvent.location);
            alarmEvent.message = NMSAlarmEventImpl.getMessageDescription(alarmEvent.message);
            alarmEvent.severity = Language.getAlarmSeverity(Integer.parseInt(alarmEvent.severity));

            DeviceNode deviceNode = getEquipByLocation(alarmEvent.location);
            if (deviceNode == null) {
                continue;
            }

            switch (message.type) {
                case 1111:
                    deviceNode.addAlarmEvent(alarmEvent);
                    break;
                case 1112:
                    deviceNode.addAlarmEvent(alarmEvent);
                    deviceNode.fireAlarmChanged();
                    break;
                case 1110:
                    deviceNode.ackAlarmEvent(alarmEvent);
                    break;
                case 1113:
                    deviceNode.removeAlarmEvent(alarmEvent);
                    deviceNode.fireAlarmChanged();
                    break;
                default:
                    break;
            }
        }
        if (message.type == 1111) {
            fireAlarmChangedFromChild();
        }
    }

    /**
     * Applies re-acknowledgements: only events with isAck set are passed on, by identity id and
     * severity. Unlike processAlarmEventMessage, this method uses the location as received.
     */
    private void processAlarmEventReAckMessage(NMSMessage message) {
        for (NMSEvent event : message.events) {
            NMSAlarmEventImpl alarmEvent = (NMSAlarmEventImpl) event;
            DeviceNode deviceNode = getEquipByLocation(alarmEvent.location);
            if (deviceNode == null) {
                continue;
            }
            boolean isAck = alarmEvent.isAck;
            if (isAck) {
                String identityId = alarmEvent.getIdentityId();
                String severity = alarmEvent.severity;
                deviceNode.ackAlarmEvent(identityId, severity, isAck);
            }
        }
    }

    /**
     * Linear search over a snapshot of the registry by exact, case-sensitive name. The first match
     * in map order wins, and null means no agent has that name.
     */
    public static AgentNode getPolledAgentNode(String agentName) {
        AgentNode[] agentNodes = getPolledAgentNodes();
        for (AgentNode agentNode : agentNodes) {
            if (agentNode.serverAgent.name.equals(agentName)) {
                return agentNode;
            }
        }
        return null;
    }

    public static AgentNode getPolledAgentNode(int agentDbId) {
        return hmPolledAgentNodes.get(agentDbId);
    }

    /**
     * Snapshot of the registered nodes as an array, so callers can iterate without holding the map
     * lock.
     */
    public static AgentNode[] getPolledAgentNodes() {
        AgentNode[] agentNodes = new AgentNode[hmPolledAgentNodes.size()];
        return hmPolledAgentNodes.values().toArray(agentNodes);
    }

    /**
     * Forgets every template, so the next node of each type fetches again, and empties the
     * registry. The manual lock is needed because iterating a synchronizedMap view is not covered
     * by the map's own locking.
     */
    public static void clearAgentNode() {
        HM_COMMON_MIBPROPERTIES_ETU01A = null;
        HM_COMMON_MIBPROPERTIES_ERMMUXPLUS = null;
        HM_COMMON_MIBPROPERTIES_FMUX01A = null;
        HM_COMMON_MIBPROPERTIES_FMUX01APLUS = null;
        HM_COMMON_MIBPROPERTIES_FMUX04 = null;
        HM_COMMON_MIBPROPERTIES_FMUX04E = null;
        HM_COMMON_MIBPROPERTIES_FRM220 = null;
        HM_COMMON_MIBPROPERTIES_FRM220A = null;
        HM_COMMON_MIBPROPERTIES_FRM220100AS2 = null;
        HM_COMMON_MIBPROPERTIES_FRM220A_1000EASX = null;
        HM_COMMON_MIBPROPERTIES_SML2000 = null;
        HM_COMMON_MIBPROPERTIES_SML5000 = null;
        HM_COMMON_MIBPROPERTIES_Generic = null;

        synchronized (hmPolledAgentNodes) {
            Iterator<Integer> it = hmPolledAgentNodes.keySet().iterator();
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }

    /**
     * Collects alarms from this agent and from equipment up to four levels below it, parent before
     * children, skipping empty slots in each equipChildren array. Equipment deeper than four
     * levels is not visited.
     */
    public Vector<NMSAlarmEventImpl> getAlarmEventFromEquips() {
        Vector<NMSAlarmEventImpl> vtCurrentAlarmEvents = new Vector<>();
        for (NMSAlarmEventImpl alarmEvent : getAlarmEvent()) {
            vtCurrentAlarmEvents.add(alarmEvent);
        }
        for (DeviceNode childLevel1 : getEquipChildren()) {
            if (childLevel1 == null) {
                continue;
            }
            for (NMSAlarmEventImpl alarmEvent : childLevel1.getAlarmEvent()) {
                vtCurrentAlarmEvents.add(alarmEvent);
            }
            for (DeviceNode childLevel2 : childLevel1.getEquipChildren()) {
                if (childLevel2 == null) {
                    continue;
                }
                for (NMSAlarmEventImpl alarmEvent : childLevel2.getAlarmEvent()) {
                    vtCurrentAlarmEvents.add(alarmEvent);
                }
                for (DeviceNode childLEvel3 : childLevel2.getEquipChildren()) {
                    if (childLEvel3 == null) {
                        continue;
                    }
                    for (NMSAlarmEventImpl alarmEvent : childLEvel3.getAlarmEvent()) {
                        vtCurrentAlarmEvents.add(alarmEvent);
                    }
                    for (DeviceNode childLevel4 : childLEvel3.getEquipChildren()) {
                        if (childLevel4 == null) {
                            continue;
                        }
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
     * Clears alarms on this node and every descendant returned by getEquipments; each of them must
     * be an AlarmNode.
     */
    private void removeAlarmEventForEquips() {
        for (EmsTreeNode treeNode : getEquipments()) {
            ((AlarmNode) treeNode).removeAlarmEvent();
        }
    }
}
