/*
 * Builds the management views for the card type handled by this slot class: property tabs for its
 * E1 port, its first UTP port and its RMON counters, a function panel with port-wide buttons, and
 * the icon for each front-panel LED. Every builder fetches MIB properties through agentNode by
 * joining oidParent, a property name and oidPre. It reads current values with
 * isMibPropertyInCondition to decide which widgets appear and which colour each LED takes.
 * getPropertiesPanels calls the three tab builders in turn. It puts an empty page in place of any
 * tab whose builder throws, so one failing tab does not hide the others.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_Eoe1 extends SlotFRM220 {
    public CardFRM220_Eoe1(DeviceNode parentNode,
            int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardTypeId) {
        super(parentNode, slotId, remoteLinkId, cardTypeId);
    }

    /**
     * Builds the tabs in the fixed order E1, UTP, RMON. Each builder runs in its own try block,
     * and on any exception the tab is replaced by agentNode.getEmptyMIBPage with the same title.
     * The result therefore holds one entry per tab unless the fallback call itself throws.
     */
    @Override
    protected Vector<MibConfigPanel> getPropertiesPanels(String oidParent, String oidPre) {

        Vector<MibConfigPanel> vtPanels = new Vector<>();
        try {
            vtPanels.add(getPropPanelE1(Language.E1, oidParent, oidPre));
        }
        catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
        }
        try {
            vtPanels.add(getPropPanelUTP(Language.UTP, oidParent, oidPre));
        }
        catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
        }
        try {
            vtPanels.add(getPropPanelRMON(Language.RMON1, oidParent, oidPre));
        }
        catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON1));
        }
        return vtPanels;
    }

    /**
     * Lays out up to four rows: status, settings (with the test forms beside them on side 0), the
     * timeslot grid in framed mode, and a vertical glue filler. The framing mode and CAS flags are
     * read once while the panel is built.
     */
    private MibConfigPanel getPropPanelE1(String panName, String oidParent, String oidPre) {

        MibConfigPanel panel = new MibConfigPanel(panName);
        // True when the Frame property currently matches "framed". Only this flag decides whether
        // the timeslot row is created at all.
        boolean isFrameMode = agentNode.isMibPropertyInCondition(oidParent + "Frame" + oidPre, "framed");
        // Matches the Framer property against "cas". This flag only affects timeslot 16 in the
        // grid below.
        boolean isCAS = agentNode.isMibPropertyInCondition(oidParent + "Framer" + oidPre, "cas");
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);

        panStatus.add(agentNode.getMibProperty("Signal", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("Sync", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("ReAis", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("LinecodeViolation", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("LOMF", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("RemoPwAb", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("BertErr", oidParent, oidPre).getMibItemStatus());
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("PortActive", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("Frame", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("Framer", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("Linecode", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("IdelCode", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("LineImpedance", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("TimeSource", oidParent, oidPre).getMibItem());
        panSetting.add(agentNode.getMibProperty("Ais", oidParent, oidPre).getMibItem());

        // The loopback and BERT forms are added only when getSide() returns 0. For any other side
        // panTestSetting stays null, and the settings panel then takes a full row.
        JPanel panTestSetting = null;
        if (this.getSide() == 0) {
            panTestSetting = panel.getMibVerticalPanel(Language.Testing);
            panTestSetting.add(agentNode.getMibProperty("Lbsetting", oidParent, oidPre).getMibForm());
            panTestSetting.add(agentNode.getMibProperty("Bert", oidParent, oidPre).getMibForm());
        }

        JPanel panTimeslot = null;
        if (isFrameMode) {
            panTimeslot = panel.new ConfigPanel(Language.Timeslot, new FlowLayout(FlowLayout.LEADING, 0, 0));
            // Builds timeslots 1 to 31 in one leading-aligned row. For example, framed with CAS
            // yields 30 check boxes with a 10-pixel strut at position 16, while framed without CAS
            // yields 31 check boxes.
            for (int m = 1; m <= 31; m++) {
                // in CAS mode timeslot 16 gets a gap instead of a check box
                if (m == 16 && isCAS) {
                    panTimeslot.add(Box.createHorizontalStrut(10));
                }
                else {
                    // m is substituted into the name pattern, so slot 5 resolves to the
                    // "TimeSlot5" property; m is also passed as the last argument.
                    panTimeslot.add(agentNode.getMibProperty("TimeSlot%s", oidParent, oidPre, new Object[] {m}, m)
                            .getMibCheckBoxColor(1));
                }
            }
        }

        // One GridBagConstraints object is reused for every row, so gridwidth is set again before
        // each add. Otherwise a value left from the previous row would carry over.
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        if (panTestSetting == null) {
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panConfig.add(panSetting, consts);
        }
        else {
            // With gridwidth 1 the settings panel takes the first cell of the row. The following
            // REMAINDER ends that row with the test panel beside it.
            consts.gridwidth = 1;
            panConfig.add(panSetting, consts);
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panConfig.add(panTestSetting, consts);
        }
        if (panTimeslot != null) {
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panConfig.add(panTimeslot, consts);
        }
        // The glue is the only component with weighty 1, so it takes all spare vertical space and
        // keeps the rows above pinned to the top.
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Covers UTP port 1 only: the index 1 is substituted into each "Utp%s..." pattern, giving
     * names such as "Utp1Link". This matches the literal name checked on the next line.
     */
    private MibConfigPanel getPropPanelUTP(String panName, String oidParent, String oidPre) {

        MibConfigPanel panel = new MibConfigPanel(panName);
        boolean isLink = agentNode.isMibPropertyInCondition(oidParent + "Utp1Link" + oidPre, "up");
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("Utp%sLink", oidParent, oidPre, new Object[] {1}, null)
                .getMibItemStatus());
        // Speed and duplex status appear only when the link read while building is "up". With the
        // link down, the status row shows just the link item.
        if (isLink) {
            panStatus.add(agentNode.getMibProperty("Utp%sSpeedSTS", oidParent, oidPre, new Object[] {1}, null)
                    .getMibItemStatus());
            panStatus.add(agentNode.getMibProperty("Utp%sDuplexSTS", oidParent, oidPre, new Object[] {1}, null)
                    .getMibItemStatus());
        }

        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("Utp%sNeg", oidParent, oidPre, new Object[] {1}, null).getMibItem());

        panSetting.add(agentNode.getMibProperty("Utp%sSpeed", oidParent, oidPre, new Object[] {1}, null).getMibItem());

        panSetting
                .add(agentNode.getMibProperty("Utp%sDuplex", oidParent, oidPre, new Object[] {1}, null).getMibItem());

        panSetting.add(
                agentNode.getMibProperty("Utp%sFlowCrl", oidParent, oidPre, new Object[] {1}, null).getMibItem());

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Stacks the status, counter setting and two counter-clear buttons as full-width rows, then
     * adds a glue filler. The button panel is created without a title.
     */
    private MibConfigPanel getPropPanelRMON(String panName, String oidParent, String oidPre) {

        MibConfigPanel panel = new MibConfigPanel(panName);
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("RmonIn", oidParent, oidPre).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("RmonOut", oidParent, oidPre).getMibItemStatus());

        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("CounterCrl", oidParent, oidPre).getMibItem());
        JPanel panButton = panel.getMibVerticalPanel(null, 2);
        panButton.add(agentNode.getMibProperty("CrlRmonCntsRx", oidParent, oidPre).getMibButton());
        panButton.add(agentNode.getMibProperty("CrlRmonCntsTx", oidParent, oidPre).getMibButton());
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // weighty is set to 0 so the content rows take no spare height before the glue row sets it
        // to 1.
        consts.weighty = 0.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        // gridwidth is still REMAINDER from the previous add, so each of these panels starts its
        // own row.
        panConfig.add(panSetting, consts);
        panConfig.add(panButton, consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Supplies the two port-wide actions, PortReset and SettoDefault, both created with
     * getMibButton(true).
     */
    @Override
    protected MibFunctionPanel getFunctionPanel(String oidParent, String oidPre) {

        Vector<JPanel> vtGlobalButtons = new Vector<>();
        vtGlobalButtons.add(
                agentNode.getMibProperty("PortReset", oidParent, oidPre).getMibButton(true));
        vtGlobalButtons.add(
                agentNode.getMibProperty("SettoDefault", oidParent, oidPre).getMibButton(true));
        return new MibFunctionPanel(vtGlobalButtons);
    }

    /**
     * Lists the ten LEDs in display order. Every name listed here has a matching case in
     * getLedIcon.
     */
    @Override
    protected LedPanel.LED_NAME[] getLedNames() {

        LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] {
                LedPanel.LED_NAME.Power,
                LedPanel.LED_NAME.TD,
                LedPanel.LED_NAME.RD,
                LedPanel.LED_NAME.Test,
                LedPanel.LED_NAME.SigLoss,
                LedPanel.LED_NAME.SyncLoss,
                LedPanel.LED_NAME.ALM,
                LedPanel.LED_NAME.ERR,
                LedPanel.LED_NAME.LAN_Link,
                LedPanel.LED_NAME.LAN_100 };
        return ledNames;
    }

    /**
     * Each case returns a coloured icon when its status property matches, and otherwise falls
     * through to black. Values are read on every call, so the icon follows the latest polled
     * state.
     */
    @Override
    protected ImageIcon getLedIcon(String oidParent, String oidPre, LedPanel.LED_NAME ledName, boolean isFlashLed) {

        switch (ledName) {
        // Orange when the AlarmSTS property matches "have".
        case ALM:
            boolean isAlarm = agentNode.isMibPropertyInCondition(oidParent + "AlarmSTS" + oidPre, "have");
            if (isAlarm) {
                return LedPanel.LED_ORANGE;
            }
            break;
        // Uses the same BertErr property shown in the E1 status row; orange when it matches
        // "have".
        case ERR:
            boolean isError = agentNode.isMibPropertyInCondition(oidParent + "BertErr" + oidPre, "have");
            if (isError) {
                return LedPanel.LED_ORANGE;
            }
            break;
        // Lit only when the link is "up" and the speed status matches "speed100". A speed value
        // read while the link is down leaves this LED black.
        case LAN_100:
            boolean isUtpLink1 = agentNode.isMibPropertyInCondition(oidParent + "Utp1Link" + oidPre, "up");
            boolean isUtp100 = agentNode.isMibPropertyInCondition(oidParent + "Utp1SpeedSTS" + oidPre,
                    "speed100");
            if (isUtpLink1 && isUtp100) {
                return LedPanel.LED_GREEN;
            }
            break;
        // Green whenever the UTP1 link matches "up", whatever its speed.
        case LAN_Link:
            boolean isUtpLink = agentNode.isMibPropertyInCondition(oidParent + "Utp1Link" + oidPre, "up");
            if (isUtpLink) {
                return LedPanel.LED_GREEN;
            }
            break;
        // Power is always green; this case reads no property.
        case Power:
            return LedPanel.LED_GREEN;
        // "on" gives steady green, while "flash" gives green only on calls where isFlashLed is
        // true. For example, RdSTS "flash" with isFlashLed false returns black, so alternating
        // isFlashLed between calls makes the LED blink.
        case RD:
            boolean isRdOn = agentNode.isMibPropertyInCondition(oidParent + "RdSTS" + oidPre, "on");
            boolean isRdFlash = agentNode.isMibPropertyInCondition(oidParent + "RdSTS" + oidPre, "flash");
            if (isRdOn) {
                return LedPanel.LED_GREEN;
            }
            if (isRdFlash && isFlashLed) {
                return LedPanel.LED_GREEN;
            }
            break;
        // Red when the Signal property matches "signal-loss".
        case SigLoss:
            boolean isSigLoss = agentNode.isMibPropertyInCondition(oidParent + "Signal" + oidPre, "signal-loss");
            if (isSigLoss) {
                return LedPanel.LED_RED;
            }
            break;
        // Red when the Sync property matches "sync-loss".
        case SyncLoss:
            boolean isSyncLoss = agentNode.isMibPropertyInCondition(oidParent + "Sync" + oidPre, "sync-loss");
            if (isSyncLoss) {
                return LedPanel.LED_RED;
            }
            break;
        // Same steady and flashing rule as RD, applied to the TdSTS property.
        case TD:
            boolean isTdOn = agentNode.isMibPropertyInCondition(oidParent + "TdSTS" + oidPre, "on");
            boolean isTdFlash = agentNode.isMibPropertyInCondition(oidParent + "TdSTS" + oidPre, "flash");
            if (isTdOn) {
                return LedPanel.LED_GREEN;
            }
            if (isTdFlash && isFlashLed) {
                return LedPanel.LED_GREEN;
            }
            break;
        // Green while TestSTS matches "in-test".
        case Test:
            boolean isTest = agentNode.isMibPropertyInCondition(oidParent + "TestSTS" + oidPre, "in-test");
            if (isTest) {
                return LedPanel.LED_GREEN;
            }
            break;
        default:
            break;

        }
        // Black is the off state for every LED whose condition did not hold, and for any name
        // without a case.
        return LedPanel.LED_BLACK;
    }
}
