package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.AgentNode;

/**
 * Agent for FRM220 chassis: derives per-card link counts and NMC hardware/firmware version strings
 * from the chassis model and MIB values.
 */
public class EmsAgentFRM220 extends NMSAgentImpl {

    private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgentFRM220$CardType;

    /**
     * Returns 2 for the listed card types and 1 for every other type; rackId and slotId only
     * select the card.
     */
    public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) {
        CardType cardType = this.getCardType(rackId, 0, slotId, -1, agentNode);
        // Case labels are 1-based positions of the constants in CardType
        switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
            case 27:
                return 2;
            case 72:
                return 2;
            case 81:
            case 83:
            case 85:
            case 86:
            case 89:
                return 2;
            case 90:
            case 91:
                return 2;
            default:
                return 1;
        }
    }


    /**
     * Chassis models CH02, CH04 and CH20 key the MIB value by rack; CH04A and CH08 use a fixed
     * ".0" key, so rack is ignored there. Any other chassis yields null.
     */
    public String getCardVersionNmcHW(int rack) {
        String result = null;
        String key = null;
        if (this.isCh02() || this.isCh04() || this.isCh20()) {
            key = "snmpHWVer." + rack;
        } else if (this.isCh04A()) {
            key = "snmpHWVerCH04A.0";
        } else if (this.isCh08()) {
            key = "snmpHWVerCH08.0";
        } else {
            return null;
        }
        result = this.getMibPropValue(key);
        // An empty MIB value is reported as null; anything else has surrounding whitespace
        // trimmed.
        if (result.equals("")) {
            result = null;
        } else {
            result = result.trim();
        }
        return result;
    }


    /**
     * Same key selection and empty-to-null rule as the hardware version, using the firmware MIB
     * keys.
     */
    public String getCardVersionNmcFW(int rack) {
        String result = null;
        String key = null;
        if (this.isCh02() || this.isCh04() || this.isCh20()) {
            key = "snmpFWVer." + rack;
        } else if (this.isCh04A()) {
            key = "snmpFWVerCH04A.0";
        } else if (this.isCh08()) {
            key = "snmpFWVerCH08.0";
        } else {
            return null;
        }
        result = this.getMibPropValue(key);
        if (result.equals("")) {
            result = null;
        } else {
            result = result.trim();
        }
        return result;
    }

}
