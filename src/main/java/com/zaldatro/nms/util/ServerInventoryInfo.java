/*
 * Builds an inventory list of the cards installed in a fiber chassis agent, and checks
 * serial-number strings. getOnLineCardInfo_FRM220 walks every rack, site, slot and remote link.
 * For each occupied position it asks the agent for the card kind and for MIB property values,
 * fills one ServerInventoryInfo and attaches the stored alias for that position. Serial numbers
 * read from the MIB pass through isValid, which blanks anything that is not 1 to 21 letters and
 * digits. The ifSNFormat helpers check a stricter 21-character layout field by field, and
 * ifSNFormat runs them in order only after the length is confirmed.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;

import java.util.Date;
import java.util.Vector;

/**
 * Holds one inventory row in public fields that are set directly. getOnLineCardInfo_FRM220 sets
 * agentId, name, ip, location, type, hw, fw, sn and alias, and leaves the other fields at their
 * defaults.
 */
public class ServerInventoryInfo implements Cloneable {
    public int id;

    public int agentId;

    public String name;

    public String ip;

    /**
     * Bracketed rack, one-based slot and site labels built from Language ids, for example rack 2,
     * slot 5, local.
     */
    public String location;

    /**
     * Card type text with everything up to the first underscore removed; it may be replaced by a
     * UI name read from the MIB.
     */
    public String type;

    public String hw;

    public String fw;

    /**
     * Never null in rows built by getOnLineCardInfo_FRM220; it is empty when the value read was
     * missing or failed isValid.
     */
    public String sn;

    /**
     * Empty string when no alias key matches the position.
     */
    public String alias;

    public String status;

    public Date date;

    public String identity;

    public String remark1;

    public String remark2;

    public String remark3;

    @Override
    public String toString() {
        // Lists only agent, name, address, location and versions; type, serial number and alias
        // are left out of the text.
        return agentId + ", " + name + ", " + ip + ", " + location + ", "
                + hw + ", " + fw;
    }

    /**
     * Collects the inventory information of all cards inside the server's
     * racks.
     * 
     * @param agent
     *            the agent of the server
     * @return the inventory information of every present card
     */
    public static Vector<ServerInventoryInfo> getOnLineCardInfo_FRM220(
            NMSAgentImpl agent) {
        // Both prefixes are chosen per site and link below. locationForSN starts the serial-number
        // and card-name property names, and locationForAlias starts the alias key.
        String locationForSN;
        String locationForAlias;
        // get card vtCardMIB
        Vector<AliasForMIB> aliases = agent.getDBAlias(agent.dbId);
        Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
        // scan
        for (int rackId = 0; rackId < 10; rackId++) {
            // is exist?
            boolean isCardExist = false;
            String name = null;
            if (agent.deviceType == 40) {
                if (((EmsAgent_FRM220) agent).isCh02SMT()) {
                    name = "snmpHWVerCH02SMT";
                } else if (((EmsAgent_FRM220) agent).isCh04A()) {
                    name = "snmpHWVerCH04A";
                } else if (((EmsAgent_FRM220) agent).isCh08()) {
                    name = "snmpHWVerCH08";
                } else {
                    name = "snmpHWVer";
                }
            } else if (agent.deviceType == 44) {
                name = "f220bsnmpHWVer";
            } else if (agent.deviceType == 83) {
                name = "chassisType";
            }
            String snmpHWVer = agent.getMibPropertyValue(name + "." + rackId);

            if (snmpHWVer != null && (!snmpHWVer.equals(""))) {
                isCardExist = true;
            }

            // An absent rack skips all 2 x 20 slot positions and every link under them.
            if (!isCardExist) {
                continue;
            }
            // Site 0 is the local side with a single link, and site 1 is the remote side, tried
            // for four links A to D. Slots run 0 to 19 in the loop, but every agent call, label
            // and property name uses the one-based slot number.
            for (int siteId = 0; siteId < 2; siteId++) {
                for (int slotId = 0; slotId < 20; slotId++) {
                    int remoteLinkNum = siteId == 0 ? 1 : 4;
                    for (int remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++) {
                        locationForSN = "";
                        locationForAlias = "";
                        // location
                        String location = "[" + Language.AlarmLocationRack.id
                                + ":" + rackId + "]" + "["
                                + Language.AlarmLocationSlot.id + ":"
                                + (slotId + 1) + "]";

                        if (siteId == 0) {
                            location += "["
                                    + Language.AlarmLocationLocal.id + "]";
                            locationForSN = "local";
                            locationForAlias = "aliasLocal";
                        } else if (siteId == 1) {
                            // When the card has one local link, the remote side is labelled plain
                            // Remote and uses the "remote" prefixes. Otherwise the link index
                            // picks A to D and the matching prefixes.
                            if (agent.getCardLocalLinkNum(rackId, slotId + 1) == 1) {
                                location += "["
                                        + Language.AlarmLocationRemote.id + "]";
                                locationForSN = "remote";
                                locationForAlias = "aliasRemote";
                            } else {
                                switch (remoteLinkId) { // A, B, C, D
                                case 0:
                                    location += "["
                                            + Language.AlarmLocationRemoteA.id
                                            + "]";
                                    locationForSN = "remote";// remote
                                    locationForAlias = "aliasRemote";
                                    break;
                                case 1:
                                    location += "["
                                            + Language.AlarmLocationRemoteB.id
                                            + "]";
                                    locationForSN = "remoteB";
                                    locationForAlias = "aliasRemoteB";
                                    break;
                                case 2:
                                    location += "["
                                            + Language.AlarmLocationRemoteC.id
                                            + "]";
                                    locationForSN = "remoteC";
                                    locationForAlias = "aliasRemoteC";
                                    break;
                                case 3:
                                    location += "["
                                            + Language.AlarmLocationRemoteD.id
                                            + "]";
                                    locationForSN = "remoteD";
                                    locationForAlias = "aliasRemoteD";
                                    break;
                                default:
                                    break;
                                }
                            }
                        }
                        ServerInventoryInfo info = new ServerInventoryInfo();

                        // The text of the value returned by getCard names the card. Empty or
                        // unsupported positions are dropped before any MIB property is read.
                        info.type = agent.getCard(rackId, siteId, slotId + 1,
                                remoteLinkId).toString();
                        if (info.type.equals(EmsAgent_FRM220.Card.Empty
                                .toString())
                                || info.type
                                        .equals(EmsAgent_FRM220.Card.Unsupported
                                                .toString())) {
                            continue;
                        }
                        // Keeps the text after the first underscore, so "X_Y" becomes "Y". With no
                        // underscore, indexOf gives -1, the start index becomes 0 and the whole
                        // text is kept.
                        info.type = info.type.substring(info.type.indexOf("_") + 1);// type
                                                                                   // of
                                                                                   // the
                                                                                   // card
                        info.agentId = agent.dbId;
                        info.name = agent.name;
                        info.ip = agent.ipAddress;
                        info.location = location;
                        // The prefix and suffix are joined with fixed stems such as "CardHWVer" to
                        // form the property names for this position.
                        String oidPrefix = agent.getCardOidPrefix(rackId,
                                siteId, slotId + 1, remoteLinkId);
                        String oidSuffix = agent.getCardOidSuffix(rackId,
                                siteId, slotId + 1, remoteLinkId);

                        // The NMC card in the first local slot is read
                        // through its own OIDs
                        int slot = slotId + 1;
                        // Only an NMC card in the first local slot is read this way; NMC cards in
                        // any other position take the general branch below.
                        if ((info.type.startsWith("NMC"))
                                && (slotId == 0) && (siteId == 0)) {
                            // For type 40, the chassis variant is put ahead of the suffix in the
                            // version property names, while the serial-number name uses the plain
                            // suffix.
                            if (agent.deviceType == 40) {
                                String suffix = null;
                                if (((EmsAgent_FRM220) agent).isCh02SMT()) {
                                    suffix = "CH02SMT" + oidSuffix;
                                } else if (((EmsAgent_FRM220) agent).isCh04A()) {
                                    suffix = "CH04A" + oidSuffix;
                                } else if (((EmsAgent_FRM220) agent).isCh08()) {
                                    suffix = "CH08" + oidSuffix;
                                } else {
                                    suffix = oidSuffix;
                                }
                                info.hw = agent
                                        .getMibPropertyValue("snmpHWVer"
                                                + suffix);
                                info.fw = agent
                                        .getMibPropertyValue("snmpFWVer"
                                                + suffix);
                                info.sn = agent
                                        .getMibPropertyValue("serialNumber"
                                                + oidSuffix);
                            } else {
                                // Type 44 sets no serial number here; the null is turned into an
                                // empty string after the branches.
                                if (agent.deviceType == 44) {
                                    info.hw = agent
                                            .getMibPropertyValue("f220bsnmpHWVer"
                                                    + oidSuffix);
                                    info.fw = agent
                                            .getMibPropertyValue("f220bsnmpFWVer"
                                                    + oidSuffix);
                                } else if (agent.deviceType == 83) {
                                    info.hw = agent
                                            .getMibPropertyValue("iHardWareVersion"
                                                    + oidSuffix);
                                    info.fw = agent
                                            .getMibPropertyValue("iSoftWareVersion"
                                                    + oidSuffix);
                                    info.sn = "";
                                }
                            }
                        } else {
                            // For type 83 no serial number is read. The card name is read through
                            // the position suffix and, when non-empty, replaces the type with its
                            // UI name.
                            if (agent.deviceType == 83) {
                                info.hw = agent
                                        .getMibPropertyValue(oidPrefix
                                                + "HWVer" + oidSuffix);
                                info.fw = agent
                                        .getMibPropertyValue(oidPrefix
                                                + "FWVer" + oidSuffix);
                                String cName = agent
                                        .getMibPropertyValue("cardName"
                                                + oidSuffix);
                                if (cName.length() > 0) {
                                    info.type = AgentFRM220R4
                                            .getCardName_GetUIName(cName);
                                }
                            } else {
                                // Other types read the serial number and card name by site prefix,
                                // rack and one-based slot. For example, link B of rack 3, slot 7
                                // reads "remoteBCardSerialNumber.3.7".
                                info.hw = agent
                                        .getMibPropertyValue(oidPrefix
                                                + "CardHWVer" + oidSuffix);
                                info.fw = agent
                                        .getMibPropertyValue(oidPrefix
                                                + "CardFWVer" + oidSuffix);
                                info.sn = agent
                                        .getMibPropertyValue(locationForSN
                                                + "CardSerialNumber." + rackId
                                                + "." + slot);
                                String cName = agent
                                        .getMibPropertyValue(locationForSN
                                                + "CardName." + rackId + "."
                                                + slot);
                                if (cName.length() > 0) {
                                    info.type = AgentFRM220
                                            .getCardName_GetUIName(cName);
                                }
                            }
                        }

                        // The null check has to come first because isValid calls length() on its
                        // argument.
                        if (info.sn == null) {
                            info.sn = "";
                        }
                        if (!isValid(info.sn)) {
                            info.sn = "";
                        }
                        String alias = null;
                        // Alias keys look like "aliasRemoteC.3.7"; the first stored key that is
                        // equal ignoring case supplies the alias.
                        locationForAlias += "." + rackId + "." + (slotId + 1);
                        for (AliasForMIB a : aliases) {
                            if (a.key.equalsIgnoreCase(locationForAlias)) {
                                alias = a.value;
                                break;
                            }
                        }
                        info.alias = (alias == null) ? "" : alias;
                        // Two card type names are replaced with other display names; the
                        // comparison is done on the upper-cased type.
                        if (info.type.toUpperCase().equals("12G3R")) {
                            info.type = "TP";
                        } else if (info.type.toUpperCase().equals("ACSC16D")) {
                            info.type = "ACSC16DA";
                        }

                        // Rows are added in rack, site, slot and link order, which is the order of
                        // the returned list.
                        vtCardMIB.add(info);
                    }
                }
            }
        }
        return vtCardMIB;
    }

    public static boolean ifSNFormat(String inputSN) {
        // Length 21 is checked before any field check, so the substring calls in the helpers stay
        // in range, and each helper runs only if the earlier ones passed. For example,
        // "AB12CV010110023A00042" passes every field.
        if (inputSN != null && inputSN.length() == 21) {
            if (ifProductCode(inputSN)) {
                if (ifFixedCode(inputSN)) {
                    if (ifSWCode(inputSN)) {
                        if (ifHWCode(inputSN)) {
                            if (ifYearCode(inputSN)) {
                                if (ifMonthCode(inputSN)) {
                                    if (ifIncrCode(inputSN)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean ifProductCode(String inputSN) {
        char c;
        String str = null;
        // Positions 0 to 4 may each be a digit or an uppercase letter; a lowercase letter or a
        // symbol fails.
        for (int i = 0; i <= 4; i++) {
            str = inputSN.substring(i, i + 1);
            if (ifNumZeroToNine(str)) {// Digital
            } else {
                c = str.charAt(0);
                if (c >= 'A' && c <= 'Z') {// Character
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean ifFixedCode(String inputSN) {
        // Position 5 must be the letter V and nothing else.
        if (inputSN.substring(5, 6).equals("V")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean ifSWCode(String inputSN) {
        // Positions 6 to 9 must be four digits.
        return ifNumZeroToNine(inputSN.substring(6, 10));
    }

    public static boolean ifHWCode(String inputSN) {
        // Positions 10 to 12 must be three digits.
        return ifNumZeroToNine(inputSN.substring(10, 13));
    }

    public static boolean ifYearCode(String inputSN) {
        if (ifNumZeroToNine(inputSN.substring(13, 15))) {
            // The two digits at positions 13 and 14 are parsed as a number. "07" gives 7 and
            // fails, while "13" through "99" pass.
            int year = Integer.parseInt(inputSN.substring(13, 15));
            if (13 <= year && year <= 99) {
                return true;
            }
        }
        return false;
    }

    public static boolean ifMonthCode(String inputSN) {
        // Position 15 accepts 1 to 9 or A to C. "0" passes the digit test but then fails the 1 to
        // 9 range, and "D" fails the letter range.
        String month = inputSN.substring(15, 16);
        char c = month.charAt(0);
        if (ifNumZeroToNine(month)) {
            if ('1' <= c && c <= '9') {
                return true;
            }
        } else if ('A' <= c && c <= 'C') {
            return true;
        }

        return false;
    }

    public static boolean ifIncrCode(String inputSN) {
        // Checks everything from position 16 to the end, which is five characters for a
        // 21-character input.
        return ifNumZeroToNine(inputSN.substring(16));
    }

    public static boolean ifNumZeroToNine(String digit) {
        char c;
        // An empty string returns true, because no character is ever tested.
        for (int i = 0; i < digit.length(); i++) {
            c = digit.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * A serial number is valid when it has 1 to 21 alphanumeric characters.
     */
    public static boolean isValid(String SN) {
        // For example, "Ab12" passes, "AB-12" fails on the '-', and a 22-character string fails
        // before the loop starts.
        if ((SN.length() == 0) || (SN.length() > 21)) {
            return false;
        }
        char c;
        for (int i = 0; i < SN.length(); i++) {
            c = SN.charAt(i);
            if (((c >= '0') && (c <= '9')) || ((c >= 'A') && (c <= 'Z'))
                    || ((c >= 'a') && (c <= 'z'))) {

            } else {
                return false;
            }
        }
        return true;
    }
}
