/*
 * Maps the up to three cards of an FRM220 1000EAS/X style agent (local, remote A and remote B) to
 * card types, raises per-interface alarms for them and reports their inventory. Every lookup reads
 * the card model, firmware, link and diagnostic MIB property values, taken from this agent or from
 * a given AgentNode, whose names end in "Local", "RemoteA" or "RemoteB". checkSeverityAlarmEvent
 * walks slots 0 to 2 and hands each supported card to card1000EASX_alarm, which reads the card's
 * interface counts from CardType. getOnLineCardInfo walks the same slots to build one inventory
 * record per card. The template MIB property maps are static, so every instance shares them.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

/**
 * Agent servant whose slots are numbered 0 for the local card, 1 for remote A and 2 for remote B,
 * as getCardOidSuffix and getCardType(int, AgentNode) map them.
 */
public class EmsAgentFRM220A_1000EASX extends NMSAgentImpl {

    /**
     * Shared by all instances and keyed by OID number; filled through createTemplateMibProps when
     * an agent is built from database data.
     */
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
    /**
     * Same template properties as the map above, keyed by OID name for getTemplateMibPropByName.
     */
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

    /**
     * Each construction from agent data hands both static maps to createTemplateMibProps.
     */
    public EmsAgentFRM220A_1000EASX(DbData.DbDataAgent agentData) {
        super(agentData);

        createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
    }

    /**
     * Does not fill the template maps, so template lookups on this instance see only what earlier
     * constructions from agent data put there.
     */
    public EmsAgentFRM220A_1000EASX(NMSAgentImpl agentImpl) {
        super(agentImpl);
    }

    @Override
    public NMSMibPropImpl getTemplateMibProp(String oidNumber) {
        return hmTemplateMibPropsByOidNumber.get(oidNumber);
    }

    @Override
    public NMSMibPropImpl getTemplateMibPropByName(String name) {
        return hmTemplateMibPropsByOidName.get(name);
    }

    @Override
    public NMSMibPropImpl[] getTemplateMibProps() {
        return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
    }

    /**
     * Card models with their numeric model ids; Empty and Unsupported both carry id 0.
     */
    public enum CardType {

        Unsupported(0),

        Empty(0),

        CARD_1000EASX(42),

        CARD_1000EASX1(45),

        CARD_1000EASX2F(81),

        CARD_100AS1(80);

        private int modelId;

        private CardType(int modelId) {
            this.modelId = modelId;
        }

        public int getModelId() {
            return this.modelId;
        }

        /**
         * Returns the first constant whose id matches, so id 0 yields Unsupported rather than
         * Empty; an id matching no constant yields null.
         */
        public static CardType getCardType(int id) {
            for (CardType type : CardType.values()) {
                if (type.modelId == id) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Dual-fiber models (1000EASX and 1000EASX2F) report 2 fiber ports; every other constant,
         * Empty and Unsupported included, reports 1.
         */
        public int getInterfaceNumFiber() {
            switch (this) {
            case CARD_1000EASX:
            case CARD_1000EASX2F:
                return 2;
            default:
                return 1;
            }
        }

        /**
         * 1000EASX has 2 UTP ports, 1000EASX1 and 100AS1 have 1, and 1000EASX2F, Empty and
         * Unsupported have none, so the UTP alarm loop is skipped for them.
         */
        public int getInterfaceNumUTP() {
            switch (this) {
            case CARD_1000EASX:
                return 2;
            case CARD_1000EASX1:
            case CARD_100AS1:
                return 1;
            default:
                return 0;
            }
        }
    }

    /**
     * Reads the "cardFWVer" property for the side's suffix, e.g. side 1 reads "cardFWVerRemoteA",
     * from the device when one is given or else from this agent.
     */
    public String getCardVersion(int side, AgentNode device) {
        String suffix = getCardOidSuffix(side, device);
        String propName = "cardFWVer" + suffix;
        String version = device == null ? getMibPropValue(propName) : device.getMibPropertyValue(propName);
        // Turns a blank or missing version into null.
        return version == null || version.equals("") ? null : version;
    }

    /**
     * The card type depends only on the slot; rack and both port arguments are ignored.
     */
    @Override
    public CardType getCardType(int rack, int slot, int port0, int port1) {
        return getCardType(slot);
    }

    @Override
    public int getCardTypeId(int rack, int slot, int port0, int port1, AgentNode device) {
        // Empty and Unsupported cards both give model id 0.
        return getCardType(slot, device).modelId;
    }

    /**
     * Compares case-insensitively against the known model strings; cardType must be non-null, and
     * any unknown non-empty string gives Unsupported.
     */
    public static CardType getCardType(String cardType) {
        if          (cardType.equalsIgnoreCase("empty")) {
            return CardType.Empty;
        } else if   (cardType.equalsIgnoreCase("frm220Project1000EAS-X")) {
            return CardType.CARD_1000EASX;
        } else if   (cardType.equalsIgnoreCase("frm220Project1000EAS-X-1")) {
            return CardType.CARD_1000EASX1;
        } else if   (cardType.equalsIgnoreCase("frm220Project100AS-1")) {
            return CardType.CARD_100AS1;
        } else if   (cardType.equalsIgnoreCase("frm220Project1000EAS-X-2F")) {
            return CardType.CARD_1000EASX2F;
        } else {
            return CardType.Unsupported;
        }
    }

    public CardType getCardType(int slot) {
        return getCardType(slot, null);
    }

    /**
     * Resolves a slot's model string, falling back to Empty when the value is blank and forcing
     * Unsupported for some remote cards, as the check below describes.
     */
    public CardType getCardType(int slot, AgentNode device) {
        String modelName = null;
        switch (slot) {
        case 0:
            modelName = "localModel";
            break;
        case 1:
            modelName = "remoteAModel";
            break;
        case 2:
            modelName = "remoteBModel";
            break;
        }

        // The property source is the given device when it is non-null, otherwise this agent's own
        // MIB values.
        String cardType = device == null ? getMibPropValue(modelName) : device.getMibPropertyValue(modelName);
        if (cardType == null || cardType.equals("")) {
            return CardType.Empty;
        }

        // Trimmed so that padded model strings still match in the equality checks below and in
        // getCardType(String).
        cardType = cardType.trim();

        // Double check card type of local and remote cards
        String localModel = device == null ? getMibPropValue("localModel") : device.getMibPropertyValue("localModel");
        // Remote compatibility is checked only when the local card is a 1000EAS-X; other local
        // models skip this check.
        if (localModel.equalsIgnoreCase("frm220Project1000EAS-X")) {
            String localFW = device == null ? getMibPropValue("cardFWVerLocal") : device.getMibPropertyValue("cardFWVerLocal");
            // A lexicographic string comparison: "1.033" gives 0, so the flag is true; "1.032"
            // gives a negative result, so it is false.
            boolean isLocalFW1033 = (localFW.compareTo("1.033") > -1);
            // With local firmware below "1.033", a remote slot whose model differs from the local
            // one and is not "empty" becomes Unsupported. For example, local "1.032" with remote A
            // "frm220Project100AS-1" gives Unsupported. The local slot never matches because its
            // property name has no "remote".
            if (modelName.contains("remote") && !isLocalFW1033 && !cardType.equalsIgnoreCase(localModel) && !cardType.equalsIgnoreCase("empty")) {
                return CardType.Unsupported;
            }
        }

        return getCardType(cardType);
    }

    public String getCardOidSuffix(int slot) {
        return getCardOidSuffix(slot, null);
    }

    /**
     * The suffix depends only on the slot; any slot other than 0, 1 or 2 gives an empty suffix.
     */
    public String getCardOidSuffix(int slot, AgentNode device) {
        String oidSuffix = "";
        switch(slot) {
        case 0:
            oidSuffix = "Local";
            break;
        case 1:
            oidSuffix = "RemoteA";
            break;
        case 2:
            oidSuffix = "RemoteB";
            break;
        }
        return oidSuffix;
    }

    public boolean getCardActive(int slot) {
        return getCardActive(slot, null);
    }

    /**
     * True only for the four real card models, so an empty slot or a remote card rejected by the
     * firmware check counts as inactive.
     */
    public boolean getCardActive(int slot, AgentNode device) {
        CardType cardType = getCardType(slot, device);
        switch (cardType) {
        case CARD_1000EASX:
        case CARD_1000EASX1:
        case CARD_1000EASX2F:
        case CARD_100AS1:
            return true;
        default:
            return false;
        }
    }

    public int getCardLocalLinkNum() {
        return getCardLocalLinkNum(null);
    }

    /**
     * Gives the same count as getInterfaceNumFiber of the local card: 2 for the dual-fiber models,
     * otherwise 1.
     */
    public int getCardLocalLinkNum(AgentNode device) {

        CardType cardType = getCardType(0, device);

        switch (cardType) {
        case CARD_1000EASX:
        case CARD_1000EASX2F:
            return 2;
        default:
            return 1;
        }
    }

    @Override
    protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvent) {

        // Slots 0 to 2 are always examined; each card is evaluated with rack 0 and localremote 0,
        // and its slot is passed as the side.
        for (int side = 0 ; side < 3 ; side ++) {

            CardType cardType = getCardType(side);

            // Empty slot or not in supported card list to skip
            if (cardType == CardType.Empty || cardType == CardType.Unsupported) {
                continue;
            }

            String eventLocation = null;
            switch (side) {
            case 0: eventLocation = "[" + Language.AlarmLocationLocal.id + "]"; break;
            case 1: eventLocation = "[" + Language.AlarmLocationRemoteA.id + "]"; break;
            case 2: eventLocation = "[" + Language.AlarmLocationRemoteB.id + "]"; break;
            }

            String oidSuffix = getCardOidSuffix(side);

            // check card model is valid, otherwise skip to next
            if (!checkAlarmModel(0, 0, side, cardType.getModelId())) continue;

            // Only cards that passed checkAlarmModel reach here; all four supported models share
            // one alarm routine with an empty OID prefix.
            switch (cardType) {
            case CARD_1000EASX:
            case CARD_1000EASX1:
            case CARD_1000EASX2F:
            case CARD_100AS1:
                card1000EASX_alarm(0, 0, side, cardType, "", oidSuffix, eventLocation, vtAlarmEvent);
                break;

            default: break;
            }
        }
    }

    /**
     * Builds one inventory record per slot that holds a supported card; empty and unsupported
     * slots add nothing, so the result can be empty.
     */
    @Override
    public Vector<ServerInventoryInfo> getOnLineCardInfo() {
        Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();

        for (int slot = 0; slot < 3; slot++) {
            CardType cardType = getCardType(slot);
            if (cardType == CardType.Empty || cardType == CardType.Unsupported) {
                continue;
            }

            String alarmLocation = null;
            String aliasMibName = null;
            switch (slot) {
            case 0:
                alarmLocation = "[" + Language.AlarmLocationLocal.id + "]";
                aliasMibName = "aliasLocal";
                break;
            case 1:
                // When the local card is a single-fiber model (1000EASX1 or 100AS1), slot 1 is
                // labelled plain Remote instead of Remote A.
                switch (getCardType(0)) {
                case CARD_1000EASX1:
                case CARD_100AS1:
                    alarmLocation = "[" + Language.AlarmLocationRemote.id + "]";
                    break;
                default:
                    alarmLocation = "[" + Language.AlarmLocationRemoteA.id + "]";
                    break;
                }
                aliasMibName = "aliasRemote";
                break;
            case 2:
                alarmLocation = "[" + Language.AlarmLocationRemoteB.id + "]";
                aliasMibName = "aliasRemoteB";
                break;
            }

            String cardSuffix = getCardOidSuffix(slot);

            ServerInventoryInfo cardMIB = new ServerInventoryInfo();
            switch (cardType) {
            case CARD_1000EASX:
                cardMIB.type = "1000EAS/X";
                break;
            case CARD_1000EASX1:
                cardMIB.type = "1000EAS/X-1";
                break;
            case CARD_1000EASX2F:
                cardMIB.type = "1000EAS/X-2F";
                break;
            case CARD_100AS1:
                cardMIB.type = "100AS-1";
                break;
            }
            // Identity fields come from this agent, while the versions and serial number are read
            // from the slot's suffixed MIB properties, e.g. "serialNumberRemoteB" for slot 2.
            cardMIB.agentId = this.dbId;
            cardMIB.device = this.name;
            cardMIB.ip = this.ipAddress;
            cardMIB.location = alarmLocation;
            cardMIB.HW = getMibPropValue("cardHWVer" + cardSuffix);
            cardMIB.FW = getMibPropValue("cardFWVer" + cardSuffix);
            cardMIB.SN = getMibPropValue("serialNumber" + cardSuffix);

            // Alias, get from database
            for (AliasForMIB alias : getDBAlias(cardMIB.agentId)) {
                // Matches a key such as "aliasLocal.0.1" without regard to case; the first match
                // wins and the alias stays unset when none matches.
                if (alias.key.equalsIgnoreCase("" + aliasMibName + ".0.1")) {
                    cardMIB.alias = alias.value;
                    break;
                }
            }

            vtCardMIB.add(cardMIB);
        }

        return vtCardMIB;
    }

    /**
     * Raises the alarms for one card, each of which getAlarm must have enabled, and updates
     * per-interface link status. Fiber ports are numbered from 1 to getInterfaceNumFiber and UTP
     * ports from 1 to getInterfaceNumUTP. The last argument to addAlarmEvent names the interface
     * only on multi-port cards and is empty otherwise.
     */
    private void card1000EASX_alarm(int rack, int localremote, int slot, CardType cardType, String oidMir, String oidSuffix,
            String alarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvent) {

        int interfaceNumUTP = cardType.getInterfaceNumUTP();
        int interfaceNumFiber = cardType.getInterfaceNumFiber();

        // Remote power abnormal alarm
        for (int fiber = 1 ; fiber <= interfaceNumFiber ; fiber ++) {
            NMSDeviceAlarmImpl deviceAlarm = getAlarm(rack, localremote, slot, 10, fiber);
            if (deviceAlarm.isEnable) {
                String[][] conditions = {
                        {"x" + fiber + "RemoPWRAb" + oidSuffix, "abnormal"}
                };
                // Unlike the other alarms, remote power names fibers by letter: fiber 2 on a
                // dual-fiber card gives 'B'.
                addAlarmEvent(vtAlarmEvent, conditions, deviceAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg132, (interfaceNumFiber > 1 ? (char)('A' + (fiber - 1)) : ""));
            }
        }

        // Fiber link down alarm
        for (int fiber = 1 ; fiber <= interfaceNumFiber ; fiber ++) {
            // The alarm is raised only when the port is enabled and reports linkdown, but the link
            // state is still recorded below for every port.
            boolean interfaceIsEnable = isMibPropInCondition("x" + fiber + "Active" + oidSuffix, "enable");
            boolean linkIsDown = isMibPropInCondition("x" + fiber + "Link" + oidSuffix, "linkdown");
            if (interfaceIsEnable && linkIsDown) {
                NMSDeviceAlarmImpl deviceAlarm = getAlarm(rack, localremote, slot, 3, fiber);
                if (deviceAlarm.isEnable) {
                    addAlarmEvent(vtAlarmEvent, deviceAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg123, (interfaceNumFiber > 1 ? fiber: ""));
                }
            }
            // Called for every fiber port even when its alarm is disabled, passing 2 as the
            // interface kind for fiber ports.
            setInterfaceStatus(rack, localremote, slot, cardType.getModelId(), 2, fiber, linkIsDown);
        }

        // Far end fault alarm
        for (int fiber = 1 ; fiber <= interfaceNumFiber ; fiber ++) {
            NMSDeviceAlarmImpl deviceAlarm = getAlarm(rack, localremote, slot, 20, fiber);
            if (deviceAlarm.isEnable) {
                String[][] conditionFiber = {
                        {"x" + fiber + "Active" + oidSuffix, "enable"},
                        {"x" + fiber + "FEFStatus" + oidSuffix, "detected"}
                };
                // Both the port-enabled condition and the far-end-fault condition are handed to
                // addAlarmEvent together.
                addAlarmEvent(vtAlarmEvent, conditionFiber, deviceAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg163, (interfaceNumFiber > 1 ? fiber : ""));
            }
        }

        // UTP link down alarm
        for (int utp = 1 ; utp <= interfaceNumUTP ; utp ++) {
            boolean interfaceIsEnable = isMibPropInCondition("utp" + utp + "Active" + oidSuffix, "enable");
            boolean linkIsDown = isMibPropInCondition("utp" + utp + "Link" + oidSuffix, "linkdown");
            if (interfaceIsEnable && linkIsDown) {
                NMSDeviceAlarmImpl deviceAlarm = getAlarm(rack, localremote, slot, 2, utp);
                if (deviceAlarm.isEnable) {
                    // UTP ports are labelled after the two fiber ports: on a 1000EASX, UTP 1 is
                    // reported as 3 and UTP 2 as 4.
                    addAlarmEvent(vtAlarmEvent, deviceAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg122, (interfaceNumUTP > 1 ? utp + 2: ""));
                }
            }
            // Passes 1 as the interface kind for UTP ports, so UTP and fiber ports with the same
            // number are recorded apart.
            setInterfaceStatus(rack, localremote, slot, cardType.getModelId(), 1, utp, linkIsDown);
        }

        // Loopback alarm
        for (int fiber = 1 ; fiber <= interfaceNumFiber ; fiber ++) {
            NMSDeviceAlarmImpl deviceAlarm = getAlarm(rack, localremote, slot, 11, fiber);
            if (deviceAlarm.isEnable) {
                // Either an active remote loopback test or a looped port raises the same loopback
                // alarm.
                boolean isOAMLB = isMibPropInCondition("x" + fiber + "RemoteLBTest" + oidSuffix, "action");
                boolean isOAMLoop = isMibPropInCondition("x" + fiber + "Looped" + oidSuffix, "on");
                if (isOAMLB || isOAMLoop) {
                    addAlarmEvent(vtAlarmEvent, deviceAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg133, (interfaceNumFiber > 1 ? fiber: ""));
                }
            }
        }

        // Fiber digital diagnostics alarms
        for (int fiber = 1 ; fiber <= interfaceNumFiber ; fiber ++) {
            // Diagnostics are read only when the port's ddStatus is "yes"; otherwise no power or
            // temperature alarm is checked for that port.
            if (isMibPropNotInCondition(oidMir + "x" + fiber + "ddStatus" + oidSuffix, "yes")) {
                // opt module doesn't exists, skip to next
                continue;
            }
            // Units are stripped so the receive power arrives at the alarm threshold checks as a
            // bare number string.
            String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidMir + "x" + fiber + "ddRxPWR" + oidSuffix));

            // Fiber Rx power low alarm
            NMSDeviceAlarmImpl deviceRxPowerLowAlarm = getAlarm(rack, localremote, slot, 12, fiber);
            if (deviceRxPowerLowAlarm.isFiberRxPowerLow(fiberRxPower)) {
                addAlarmEvent(vtAlarmEvent, deviceRxPowerLowAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg135, (interfaceNumFiber > 1 ? fiber: ""));
            }

            // Fiber Rx power error alarm
            String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(oidMir + "x" + fiber + "ddRxSens" + oidSuffix));
            // The same received power is checked again, this time together with the port's receive
            // sensitivity.
            NMSDeviceAlarmImpl deviceRxPowerErrorAlarm = getAlarm(rack, localremote, slot, 13, fiber);
            if (deviceRxPowerErrorAlarm.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
                addAlarmEvent(vtAlarmEvent, deviceRxPowerErrorAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg134, (interfaceNumFiber > 1 ? fiber: ""));
            }

            // Fiber temperature alarm
            String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(oidMir + "x" + fiber + "ddTemp" + oidSuffix));
            NMSDeviceAlarmImpl deviceTempAlarm = getAlarm(rack, localremote, slot, 14, fiber);
            // Raised when the threshold check on the stripped temperature value passes, i.e. the
            // value is equal to or above the alarm's parameter.
            if (deviceTempAlarm.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
                addAlarmEvent(vtAlarmEvent, deviceTempAlarm.getServerityObject(), alarmLocation, Language.AlarmMsg118, (interfaceNumFiber > 1 ? fiber: ""));
            }
        }
    }
}
