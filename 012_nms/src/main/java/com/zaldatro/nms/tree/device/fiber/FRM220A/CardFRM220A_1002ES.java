/*
 * Builds the management views for one card in an FRM220A chassis slot that has fiber ports 1 and 2
 * and UTP ports 3 and 4. It produces a list of configuration tabs, a function panel of global
 * buttons, and the LED icons drawn on the card picture. Each builder reads MIB values through the
 * inherited agentNode, using names formed from a prefix, a port token and a suffix. It wraps those
 * properties as forms, columns, checkboxes or buttons inside MibConfigPanel containers laid out
 * with GridBagLayout. getPropertiesPanels calls the private builders in a fixed order, and
 * getLedIcon maps each LED from getLedNames to a colour taken from current link, speed and test
 * values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card variant whose MIB names and labels treat ports 1 and 2 as fiber (X) and ports 3 and 4 as
 * UTP (U), so port numbers run on from the fiber ports rather than restarting at 1.
 */
public class CardFRM220A_1002ES extends SlotFRM220A {

    public CardFRM220A_1002ES(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220A.CardType cardType) {
        // All slot, link and card-type state is held by SlotFRM220A; getCardType and agentNode
        // used below come from there.
        super(parentNode, slotId, remoteLinkId, cardType);
    }

    @Override
    protected Vector<MibConfigPanel> getPropertiesPanels(String propNamePrefix, String propNameSuffix) {
        // Scans fiber ports 1..fiberNum and stops at the first whose XnSFP value matches "yes".
        // isFxDD stays false if fiberNum is zero or no port matches. For example, with X1SFP "no"
        // and X2SFP "yes", the loop sets it true at i = 2 and the SFP tab is added at the end.
        int fiberNum = getCardType().getInterfaceNumFiber();
        boolean isFxDD = false;
        for (int i = 1; i <= fiberNum; i++) {
            isFxDD = agentNode.isMibPropertyInCondition(propNamePrefix + "X" + i + "SFP" + propNameSuffix, "yes");
            if (isFxDD) {
                break;
            }
        }

        // Tab order is the insertion order: Device, Fiber 1, Fiber 2, UTP 3, UTP 4, VLAN, Counters
        // and, conditionally, SFP.
        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

        // Add Device property
        try {
            // Each builder sits in its own try block so that any exception, for example from a
            // property that cannot be built, replaces only that tab with an empty page of the same
            // title. The remaining tabs and their order are unaffected.
            vtPanels.add(getPropPanelDevice(Language.Device, propNamePrefix, propNameSuffix));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
        }

        // Add Fiber1 property
        try {
            // The fiber tabs are built for indices 1 and 2 directly rather than from fiberNum,
            // matching this card's fixed layout.
            vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", propNamePrefix, propNameSuffix, 1));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
        }

        // Add Fiber2 property
        try {
            vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", propNamePrefix, propNameSuffix, 2));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
        }
        // Add UTP3 property
        try {
            // UTP tabs use indices 3 and 4, so the U3 and U4 property names line up with the port
            // numbering used everywhere else in this class.
            vtPanels.add(getPropPanelUTP(Language.UTP + " 3", propNamePrefix, propNameSuffix, 3));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 3"));
        }

        // Add UTP4 property
        try {
            vtPanels.add(getPropPanelUTP(Language.UTP + " 4", propNamePrefix, propNameSuffix, 4));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));
        }

        // Add VLAN property
        try {
            vtPanels.add(getPropPanelVlan("802.1Q VLAN", propNamePrefix, propNameSuffix));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));
        }

        // Add Counter property
        try {
            vtPanels.add(getPropPanelCounter(Language.Counters, propNamePrefix, propNameSuffix));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
        }

        // Add SFP property
        if (isFxDD) {
            // The SFP tab is only attempted when the scan above found a fiber port with an SFP
            // present; otherwise the list has one tab fewer.
            try {
                vtPanels.add(getPropPanelSFP(Language.SFP, propNamePrefix, propNameSuffix));
            } catch (Exception e) {
                vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
            }
        }
        return vtPanels;
    }

    // prepare device property panel
    private MibConfigPanel getPropPanelDevice(String panName, String propNamePrefix, String propNameSuffix) {
        // get property value
        int fiberNum = getCardType().getInterfaceNumFiber();
        // Both counts come from the card type, and their sum sets how many port columns the VLAN
        // group row gets.
        int utpNum = getCardType().getInterfaceNumUTP();

        // Each MibConfigPanel is one tab; its configuration panel, fetched later, is where the
        // sections are stacked.
        MibConfigPanel panel = new MibConfigPanel(panName);

        // Build setting item
        JPanel panSetting = panel.getMibParamPanel(Language.Setting,
                new MibPropertyForm[] { agentNode.getMibProperty("DeviceActive", propNamePrefix, propNameSuffix).getMibForm(),
                        agentNode.getMibProperty("FlowCtrl", propNamePrefix, propNameSuffix).getMibForm() });

        // Build Group vlan item
        Vector<String> vtRowName = new Vector<String>();
        // The horizon table takes parallel vectors: one row name per inner vector of forms, here a
        // single Group row.
        Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
        vtRowName.add(Language.Group);
        Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
        // Builds one column per port in running order. Indices up to fiberNum use X names, and
        // later ones use U names with the same running index. With 2 fiber and 2 UTP ports, this
        // yields X1, X2, U3 and U4 VLANSts.
        for (int i = 1; i <= fiberNum + utpNum; i++) {
            String oidName = null;
            if (i <= fiberNum) {
                oidName = propNamePrefix + "X" + i + "VLANSts" + propNameSuffix;
            } else {
                oidName = propNamePrefix + "U" + i + "VLANSts" + propNameSuffix;
            }
            // This overload gets the full name already built, with prefix and suffix included,
            // plus a "Port i" label for the column header.
            vtRowData.add(agentNode.getMibProperty(oidName, Language.Port2 + " " + i).getMibColumn());
        }
        vtData.add(vtRowData);

        // Use for panVlan
        JPanel panVlan = panel.new ConfigPanel(Language.VLAN, new GridBagLayout());
        // REMAINDER width puts each added component on its own row, so the PortVLAN form, a
        // 10-pixel gap and the group table stack vertically, anchored top-left.
        GridBagConstraints gcVlan = new GridBagConstraints();
        gcVlan.anchor = GridBagConstraints.NORTHWEST;
        gcVlan.gridwidth = GridBagConstraints.REMAINDER;
        panVlan.add(agentNode.getMibProperty("PortVLAN", propNamePrefix, propNameSuffix).getMibForm(false, false), gcVlan);
        panVlan.add(Box.createVerticalStrut(10), gcVlan);
        panVlan.add(panel.getMibHorizonTable(vtRowName, vtData), gcVlan);

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // With REMAINDER width, the Setting and VLAN sections are stacked one above the other in
        // the tab.
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);
        panConfig.add(panVlan, consts);

        // Fill all remaining space
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The glue is the only component given weighty 1, so it takes all spare height and keeps
        // the sections above pinned to the top.
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    // prepare fiber property panel
    private MibConfigPanel getPropPanelFiber(String panName, String propNamePrefix, String propNameSuffix, int infIndex) {

        // The status strip, settings, rate limit and link-loss sections built below are all keyed
        // by infIndex, so the same method serves fiber 1 and fiber 2.
        MibConfigPanel panel = new MibConfigPanel(panName);

        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        // The status strip shows the link, SFP and DD items for this fiber port side by side.
        panStatus.add(agentNode.getMibProperty("X" + infIndex + "Link", propNamePrefix, propNameSuffix).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("X" + infIndex + "SFP", propNamePrefix, propNameSuffix).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("X" + infIndex + "DD", propNamePrefix, propNameSuffix).getMibItemStatus());

        // ************ build setting panel ************
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        // The settings column holds the Active, ALS, LBKTest and Speed forms for this port; the
        // same two boolean flags are passed to every form here.
        panSetting.add(agentNode.getMibProperty("X" + infIndex + "Active", propNamePrefix, propNameSuffix).getMibForm(true, true));
        panSetting.add(agentNode.getMibProperty("X" + infIndex + "ALS", propNamePrefix, propNameSuffix).getMibForm(true, true));
        panSetting
                .add(agentNode.getMibProperty("X" + infIndex + "LBKTest", propNamePrefix, propNameSuffix).getMibForm(true, true));
        panSetting.add(agentNode.getMibProperty("X" + infIndex + "Speed", propNamePrefix, propNameSuffix).getMibForm(true, true));

        // The rate limit section pairs the IRL and ERL forms, followed by a 10-pixel gap and an
        // explanatory label.
        JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
        panRateLimit.add(agentNode.getMibProperty("X" + infIndex + "IRL", propNamePrefix, propNameSuffix)
                .getMibForm(true, true));
        panRateLimit.add(agentNode.getMibProperty("X" + infIndex + "ERL", propNamePrefix, propNameSuffix)
                .getMibForm(true, true));

        panRateLimit.add(Box.createVerticalStrut(10));
        panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));

        JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
        panLLF.add(agentNode.getMibProperty("X" + infIndex + "LLFLogic", propNamePrefix, propNameSuffix).getMibForm(true, true));
        // The LLF checkboxes cover every port except this one. Fiber 1 gets a box for fiber 2, and
        // fiber 2 gets one for fiber 1; both then get UTP 3 and UTP 4. The X%sLLFPort%s pattern is
        // given {this port, target port}, for example {1, 2} for fiber 1. Any other infIndex gets
        // no fiber box.
        if (infIndex == 1) {
            panLLF.add(agentNode.getMibProperty("X%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 2 },
                    Language.Fiber + " 2 " + Language.RxLoss).getMibCheckBoxColor());
        } else if (infIndex == 2) {
            panLLF.add(agentNode.getMibProperty("X%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 1 },
                    Language.Fiber + " 1 " + Language.RxLoss).getMibCheckBoxColor());
        }

        // The UTP boxes are labelled as link loss, while the fiber box above is labelled as Rx
        // loss.
        panLLF.add(agentNode.getMibProperty("X%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 3 },
                Language.UTP + " 3 " + Language.LinkLoss).getMibCheckBoxColor());
        panLLF.add(agentNode.getMibProperty("X%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 4 },
                Language.UTP + " 4 " + Language.LinkLoss).getMibCheckBoxColor());

        panLLF.add(Box.createVerticalStrut(10));
        panLLF.add(UIFormatter.getLabel(Language.Msg8, 3));

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // Grid plan: row 0 holds the status strip across the full width. Row 1 has settings in
        // column 0 and the LLF panel in column 1. Row 2 has rate limit in column 0, under
        // settings.
        consts.gridx = 0;
        consts.gridy = 0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        // HORIZONTAL fill from here on stretches the settings, LLF and rate-limit panels to their
        // cell widths.
        consts.fill = GridBagConstraints.HORIZONTAL;
        consts.gridx = 0;
        consts.gridy++;
        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);
        consts.gridx++;
        // A height of two rows lets the LLF panel sit beside both settings and rate limit, which
        // the next step places in column 0 of the following row.
        consts.gridheight = 2;
        panConfig.add(panLLF, consts);
        consts.gridx = 0;
        consts.gridy++;
        consts.gridwidth = 1;
        // Width and height are reset to one so that rate limit occupies a single cell; without
        // this it would inherit the LLF panel's two-row span.
        consts.gridheight = 1;
        panConfig.add(panRateLimit, consts);

        // Fill all remaining space
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The trailing glue is the only component with weighty 1, so extra vertical space goes to
        // it rather than to the sections.
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds the tab for UTP port infIndex, expected to be 3 or 4, with the same three-row grid as
     * the fiber tab.
     */
    private MibConfigPanel getPropPanelUTP(String panName, String propNamePrefix, String propNameSuffix, int infIndex) {
        MibConfigPanel panel = new MibConfigPanel(panName);

        // The speed and duplex status items are only meaningful with a link, so they are shown
        // only when ULink matches "up"; otherwise the strip holds just the link item.
        boolean utpLink = agentNode.isMibPropertyInCondition(propNamePrefix + "U" + infIndex + "Link" + propNameSuffix, "up");

        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("U" + infIndex + "Link", propNamePrefix, propNameSuffix).getMibItemStatus());
        if (utpLink) {
            panStatus.add(agentNode.getMibProperty("U" + infIndex + "SpeedStatus", propNamePrefix, propNameSuffix)
                    .getMibItemStatus());
            panStatus.add(agentNode.getMibProperty("U" + infIndex + "DuplexStatus", propNamePrefix, propNameSuffix)
                    .getMibItemStatus());
        }

        // ************ build setting panel ************
        boolean utpNego = agentNode.isMibPropertyInCondition(propNamePrefix + "U" + infIndex + "Negotiation" + propNameSuffix,
                "manaual");
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("U" + infIndex + "Active", propNamePrefix, propNameSuffix).getMibForm(true, true));
        panSetting.add(agentNode.getMibProperty("U" + infIndex + "Negotiation", propNamePrefix, propNameSuffix).getMibForm(true,
                true));
        // The Speed and Duplex forms are only added when the Negotiation value matches the
        // condition string tested above; in any other mode the settings column shows just Active
        // and Negotiation.
        if (utpNego) {
            panSetting.add(agentNode.getMibProperty("U" + infIndex + "Speed", propNamePrefix, propNameSuffix).getMibForm(true,
                    true));
            panSetting.add(agentNode.getMibProperty("U" + infIndex + "Duplex", propNamePrefix, propNameSuffix).getMibForm(true,
                    true));
        }

        JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
        panRateLimit.add(agentNode.getMibProperty("U" + infIndex + "IRL", propNamePrefix, propNameSuffix).getMibForm(true, true));
        panRateLimit.add(agentNode.getMibProperty("U" + infIndex + "ERL", propNamePrefix, propNameSuffix).getMibForm(true, true));

        panRateLimit.add(Box.createVerticalStrut(10));
        panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));

        JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
        panLLF.add(agentNode.getMibProperty("U" + infIndex + "LLFLogic", propNamePrefix, propNameSuffix).getMibForm(true, true));
        // Both fiber ports always get a checkbox, labelled as Rx loss, followed by the other UTP
        // port. For example, port 3 gets a box for 4, and port 4 gets a box for 3.
        panLLF.add(agentNode.getMibProperty("U%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 1 },
                Language.Fiber + " 1 " + Language.RxLoss).getMibCheckBoxColor());
        panLLF.add(agentNode.getMibProperty("U%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 2 },
                Language.Fiber + " 2 " + Language.RxLoss).getMibCheckBoxColor());
        if (infIndex == 3) {
            panLLF.add(agentNode.getMibProperty("U%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 4 },
                    Language.UTP + " 4 " + Language.LinkLoss).getMibCheckBoxColor());
        } else if (infIndex == 4) {
            panLLF.add(agentNode.getMibProperty("U%sLLFPort%s", propNamePrefix, propNameSuffix, new Object[] { infIndex, 3 },
                    Language.UTP + " 3 " + Language.LinkLoss).getMibCheckBoxColor());
        }

        panLLF.add(Box.createVerticalStrut(10));
        // This tab's LLF section ends with a different explanatory label from the one used on the
        // fiber tab.
        panLLF.add(UIFormatter.getLabel(Language.Msg9, 3));

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // The same grid plan as the fiber tab: status across row 0, settings beside an LLF panel
        // spanning two rows, and rate limit under settings.
        consts.gridx = 0;
        consts.gridy = 0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        consts.fill = GridBagConstraints.HORIZONTAL;
        consts.gridx = 0;
        consts.gridy++;
        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);
        consts.gridx++;
        // The two-row span keeps LLF beside both settings and rate limit; the reset to one that
        // follows stops rate limit inheriting it.
        consts.gridheight = 2;
        panConfig.add(panLLF, consts);
        consts.gridx = 0;
        consts.gridy++;
        consts.gridwidth = 1;
        consts.gridheight = 1;
        panConfig.add(panRateLimit, consts);

        // Fill all remaining space
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The final glue takes the spare height so the sections stay at the top of the tab.
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    private MibConfigPanel getPropPanelVlan(String panName, String propNamePrefix, String propNameSuffix) {
        String oidName;
        EmsAgentFRM220A.CardType cardType = getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();
        int utpNum = cardType.getInterfaceNumFiber();

        // The tab stacks a settings section, a row of reset/clear buttons and a VLAN table
        // section.
        MibConfigPanel panel = new MibConfigPanel(panName);

        // Use for panSetting
        MibPropertyForm[] forms = new MibPropertyForm[] {
                agentNode.getMibProperty("1QVLAN", propNamePrefix, propNameSuffix).getMibForm(false, false),
                agentNode.getMibProperty("TagType", propNamePrefix, propNameSuffix).getMibForm(false, false) };
        // The 1QVLAN and TagType forms go into an untitled parameter panel, which becomes the top
        // of the Setting section.
        JPanel panSetting1 = panel.getMibParamPanel(null, forms, 2);

        // Use for panVid
        Vector<String> rowNameVid = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVid = new Vector<Vector<MibPropertyForm>>();
        // One row per port index from 1 to fiberNum + utpNum, each with a PnVID column and a
        // PnQinQ column, using names formatted from the pattern with {i} and no label.
        for (int i = 1; i <= fiberNum + utpNum; i++) {
            rowNameVid.add(Language.Port2 + " " + i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            oidName = "P%sVID";
            vtRowData.add(agentNode.getMibProperty(oidName, propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            oidName = "P%sQinQ";
            vtRowData.add(agentNode.getMibProperty(oidName, propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtDataVid.add(vtRowData);
        }

        JPanel panVid = panel.getMibHorizonTable(rowNameVid, vtDataVid);
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
        GridBagConstraints gcSetting = new GridBagConstraints();
        // BOTH fill with REMAINDER width stacks the parameter panel, a 10-pixel gap and the
        // per-port VID table, each stretched to the section width.
        gcSetting.fill = GridBagConstraints.BOTH;
        gcSetting.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(panSetting1, gcSetting);
        panSetting.add(Box.createVerticalStrut(10), gcSetting);
        panSetting.add(panVid, gcSetting);

        // Use for panVlanTable
        Vector<String> rowNameVlan = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
        // Scans a fixed set of 16 VLAN table entries and keeps only those whose TablenVID value is
        // not "0", so a VID of 0 marks an unused entry. Each kept row has the VID column followed
        // by one status column per port, each labelled with a space and the port number.
        for (int i = 1; i <= 16; i++) {
            boolean isVlan = agentNode.isMibPropertyNotInCondition(propNamePrefix + "Table" + i + "VID" + propNameSuffix, "0");
            if (isVlan) {
                // The row name is the entry index, not the VID, so visible rows can skip numbers;
                // for example, 1, 4 and 9 when only those entries are in use.
                rowNameVlan.add("" + i);
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                oidName = "Table%sVID";
                vtRowData
                        .add(agentNode.getMibProperty(oidName, propNamePrefix, propNameSuffix, new Object[] { i }, null)
                                .getMibColumn());

                for (int j = 1; j <= fiberNum + utpNum; j++) {
                    oidName = "Table%sP%sStatus";
                    vtRowData.add(agentNode.getMibProperty(oidName, propNamePrefix, propNameSuffix, new Object[] { i, j },
                            " " + j).getMibColumn());
                }
                vtDataVlan.add(vtRowData);
            }
        }
        JPanel panVlanTable = null;
        // When no entry is in use, no table is built and panVlanTable stays null. The section then
        // shows only the create and delete forms.
        if (vtDataVlan.size() != 0) {
            panVlanTable = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);
        }

        JPanel panVlan1 = panel.getMibHorizonPanel();
        // The create and delete forms sit side by side, separated by a 10-pixel strut, above the
        // table.
        panVlan1.add(agentNode.getMibProperty("1QVLANCreate", propNamePrefix, propNameSuffix).getMibForm(false, false));
        panVlan1.add(Box.createHorizontalStrut(10));
        panVlan1.add(agentNode.getMibProperty("1QVLANDelete", propNamePrefix, propNameSuffix).getMibForm(false, false));

        JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTable);
        panVlan.add(panVlan1);
        panVlan.add(Box.createVerticalStrut(10));
        if (panVlanTable != null) {
            panVlan.add(panVlanTable);
        }

        JPanel panButton = panel.getMibHorizonPanel();
        // The reset and clear controls are buttons rather than forms, placed in one row between
        // the settings and the VLAN table.
        panButton.add(agentNode.getMibProperty("1QVLANReset", propNamePrefix, propNameSuffix).getMibButton());
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(agentNode.getMibProperty("1QVLANClear", propNamePrefix, propNameSuffix).getMibButton());

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // With REMAINDER width, the three sections stack top to bottom in insertion order.
        panConfig.add(panSetting, consts);
        panConfig.add(panButton, consts);
        panConfig.add(panVlan, consts);

        // Fill all remaining space
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The glue, with weighty 1, absorbs the remaining height below the VLAN table.
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    private MibConfigPanel getPropPanelCounter(String panName, String propNamePrefix, String propNameSuffix) {
        // get property value
        EmsAgentFRM220A.CardType cardType = getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();
        // The counts set the number of table rows: one per fiber port, then one per UTP port.
        int utpNum = cardType.getInterfaceNumUTP();

        MibConfigPanel panel = new MibConfigPanel(panName);

        // Use for panRMONCounter
        Vector<String> rowNameRmon = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();

        // Fiber rows use indices 1..fiberNum, each with an RMONXnIn and an RMONXnOut column.
        for (int i = 1; i <= fiberNum; i++) {
            rowNameRmon.add(Language.Fiber + " " + i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

            vtRowData.add(agentNode.getMibProperty("RMONX%sIn", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtRowData.add(agentNode.getMibProperty("RMONX%sOut", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtDataRmon.add(vtRowData);
        }

        // UTP rows start at index 3 so that labels and MIB names match the port numbers; with
        // utpNum 2, the loop covers 3 and 4. If utpNum is zero, no UTP rows are added.
        for (int i = 3; i < 3 + utpNum; i++) {
            rowNameRmon.add(Language.UTP + " " + i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("RMONU%sIn", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtRowData.add(agentNode.getMibProperty("RMONU%sOut", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtDataRmon.add(vtRowData);
        }

        // This table overload takes a title, unlike the untitled tables in the VLAN tab.
        JPanel panRMONCounter = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panRMONCounter, consts);
        // The clear-counters button sits on its own row directly below the counter table.
        panConfig.add(agentNode.getMibProperty("ClrRMONCnt", propNamePrefix, propNameSuffix).getMibButton(), consts);

        // Fill all remaining space
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The glue with weighty 1 keeps the table and button at the top of the tab.
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    // Build SFP property panel
    private MibConfigPanel getPropPanelSFP(String panName, String propNamePrefix, String propNameSuffix) {
        // get property value
        EmsAgentFRM220A.CardType cardType = getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();

        MibConfigPanel panel = new MibConfigPanel(panName);

        // Use for panStatus
        Vector<String> rowNameFiber = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
        for (int i = 1; i <= fiberNum; i++) {
            // When the card has only one fiber port, the row label omits the index; otherwise each
            // row is "Fiber n".
            rowNameFiber.add(Language.Fiber + ((fiberNum == 1) ? "" : " " + i));
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("X%sSFP", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtRowData.add(agentNode.getMibProperty("X%sDD", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                    .getMibColumn());
            vtDataFiber.add(vtRowData);
        }
        // The status table has one row per fiber port, with the XnSFP and XnDD columns.
        JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);

        // Use for panFiberInfo
        JPanel panFiberInfo = new JPanel(new GridBagLayout());
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        // Default constructor values leave gridx and gridy RELATIVE and gridwidth 1, so each info
        // box added with these constraints is placed to the right of the previous one.
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
        for (int i = 1; i <= fiberNum; i++) {
            String fiberName = Language.Fiber + " " + i;
            // An info box is built only for ports whose XnSFP value equals "yes", ignoring case;
            // ports without an SFP are simply skipped.
            if (agentNode.getMibPropertyValue(propNamePrefix + "X" + i + "SFP" + propNameSuffix).equalsIgnoreCase("yes")) {
                // GridLayout(0, 1) gives a single column with as many rows as items added, so the
                // diagnostic lines below extend the same list.
                JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
                panSFPInfo.add(agentNode.getMibProperty("X%sVendorName", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));
                panSFPInfo.add(agentNode.getMibProperty("X%sVendorPartNo", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));
                panSFPInfo.add(agentNode.getMibProperty("X%sFiberType", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));
                panSFPInfo.add(agentNode.getMibProperty("X%sTxWaveLength", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));
                panSFPInfo.add(agentNode.getMibProperty("X%sRxWaveLength", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));
                panSFPInfo.add(agentNode.getMibProperty("X%sLinkLength", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));
                panSFPInfo.add(agentNode.getMibProperty("X%sLengthUnit", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                        .getMibForm(SwingConstants.LEFT));

                // The diagnostic heading and the TxPwr, RxPwr, RxSens and Temp lines are added
                // only when XnDDStatus equals "yes", ignoring case. That is a separate value from
                // the XnDD column in the status table.
                if (agentNode.getMibPropertyValue(propNamePrefix + "X" + i + "DDStatus" + propNameSuffix).equalsIgnoreCase("yes")) {
                    panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
                    panSFPInfo.add(agentNode.getMibProperty("X%sTxPwr", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                            .getMibForm(SwingConstants.LEFT));
                    panSFPInfo.add(agentNode.getMibProperty("X%sRxPwr", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                            .getMibForm(SwingConstants.LEFT));
                    panSFPInfo.add(agentNode.getMibProperty("X%sRxSens", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                            .getMibForm(SwingConstants.LEFT));
                    panSFPInfo.add(agentNode.getMibProperty("X%sTemp", propNamePrefix, propNameSuffix, new Object[] { i }, null)
                            .getMibForm(SwingConstants.LEFT));
                }
                // With RELATIVE placement, two SFP ports produce two info boxes side by side in
                // one row.
                panFiberInfo.add(panSFPInfo, gcFiberInfo);
            }
        }

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        // The status table is placed above the row of info boxes; the latter is empty if no port
        // reports an SFP.
        panConfig.add(panFiberInfo, consts);

        // Fill all remaining space
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The glue takes the spare height so the status table and info boxes stay at the top of
        // the tab.
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    @Override
    protected MibFunctionPanel getFunctionPanel(String propNamePrefix, String propNameSuffix) {
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        // Two global buttons, DeviceReset and SetToDefault, each built with the flag set to true,
        // make up the card's function panel.
        vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", propNamePrefix, propNameSuffix).getMibButton(true));
        vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", propNamePrefix, propNameSuffix).getMibButton(true));

        return new MibFunctionPanel(vtGlobalButtons);
    }

    @Override
    protected LedPanel.LED_NAME[] getLedNames() {
        // Lists the eight LEDs this card shows: power, two fiber links, a link and a 1000 LED for
        // each UTP port, and Test. getLedIcon has a case for each of them.
        LedPanel.LED_NAME[] ledNames = { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link,
                LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_1000,
                LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_1000, LedPanel.LED_NAME.Test };
        return ledNames;
    }

    @Override
    protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
        // Delegates to the slot's painter with the start shifted 5 pixels left and the horizontal
        // gap reduced by 3, packing this card's LEDs more tightly.
        super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
    }

    @Override
    protected ImageIcon getLedIcon(String propNamePrefix, String propNameSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
        // get property value
        EmsAgentFRM220A.CardType cardType = getCardType();
        // fiberNum bounds the loopback scan for the Test LED.
        int fiberNum = cardType.getInterfaceNumFiber();

        String oidName;
        switch (ledName) {
        case Power:
            // Power is always drawn green, without reading any MIB value.
            return LedPanel.LED_GREEN;

        case Fiber1_Link:
        case Fiber2_Link:
            // The LED name supplies its own port number, so one branch serves both fiber links.
            int fiberIndex = ledName.getInterfaceIndex();

            boolean isFxLink = agentNode.isMibPropertyInCondition(propNamePrefix + "X" + fiberIndex + "Link" + propNameSuffix,
                    "up");
            if (isFxLink) {
                return LedPanel.LED_GREEN;
            }
            break;

        case Test:
            // The Test LED turns red as soon as any fiber port's XnLBKTest value matches "enable";
            // the scan returns at the first match.
            for (int i = 1; i <= fiberNum; i++) {
                oidName = null;
                if (i <= fiberNum) {
                    oidName = propNamePrefix + "X" + i + "LBKTest" + propNameSuffix;
                }

                boolean isLBTest = agentNode.isMibPropertyInCondition(oidName, "enable");

                if (isLBTest) {
                    return LedPanel.LED_RED;
                }
            }
            break;

        case UTP3_1000:
        case UTP4_1000:
            int speedUtpIndex = ledName.getInterfaceIndex();
            boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(propNamePrefix + "U" + speedUtpIndex + "Link" + propNameSuffix,
                    "up");
            boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(propNamePrefix + "U" + speedUtpIndex + "SpeedStatus"
                    + propNameSuffix, "f100m");
            boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(propNamePrefix + "U" + speedUtpIndex + "SpeedStatus"
                    + propNameSuffix, "f1g");

            // The UTP speed LED is green when the link is up at f100m, and orange when it is up at
            // f1g. When the link is down or any other speed is reported, it falls through to
            // black.
            if (isUtpLinkUp) {
                if (isUtpSpeed100) {
                    return LedPanel.LED_GREEN;
                } else if (isUtpSpeed1000) {
                    return LedPanel.LED_ORANGE;
                }
            }
            break;

        case UTP3_Link:
        case UTP4_Link:
            int utpIndex = ledName.getInterfaceIndex();
            // The UTP link LED is green only when ULink for that port matches "up".
            boolean isUtpLink = agentNode.isMibPropertyInCondition(propNamePrefix + "U" + utpIndex + "Link" + propNameSuffix, "up");
            if (isUtpLink) {
                return LedPanel.LED_GREEN;
            }
            break;

        default:
            break;
        }
        // Every case that does not return a colour ends here, so a down link, an inactive test or
        // an unhandled name all show black.
        return LedPanel.LED_BLACK;

    }
}
