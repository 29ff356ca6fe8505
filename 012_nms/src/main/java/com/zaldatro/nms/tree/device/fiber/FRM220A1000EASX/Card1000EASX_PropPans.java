/*
 * Builds the Swing property tabs, the function-button bar and the front-panel LED colours for one
 * family of fiber/UTP cards. Every value and form comes from the AgentNode's MIB property lookups.
 * The constructor fixes the card type, site id and the fiber and UTP port counts. Each builder
 * branches on these to decide which ports, table rows and fields appear. getPropertiesPanels is
 * the entry point for the tabs: it calls one private builder per fiber port, one per UTP port,
 * then the device, STP, VLAN and counter builders and, when needed, the SFP builder, and puts an
 * empty page in place of any builder that throws. getLedNames picks the LED list for the card
 * type, getLedIcon turns one LED name into a colour from current MIB values, and the nested
 * radio-button form writes the chosen VLAN mode back into its property.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import static com.zaldatro.nms.tree.device.LedPanel.LED_BLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_GREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_ORANGE;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RED;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A_1000EASX.CardType;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Holds the per-card settings that every builder reads; none of the methods shown here change
 * these fields after construction, so one instance can build panels repeatedly for different OID
 * prefix and suffix pairs.
 */
public class Card1000EASX_PropPans
{
    /**
     * Source of every MIB property, current value and empty fallback page used by the builders.
     */
    AgentNode agentNode;
    /**
     * Selects the optional fields, label numbering, option filters and LED set; it is compared
     * with equals and used in switch statements throughout.
     */
    EmsAgentFRM220A_1000EASX.CardType cardType;
    /**
     * Zero and non-zero take different paths: device IP, netmask and gateway appear only when it
     * is above 0, remote reset buttons only when it is 0, and the Q-in-Q option value is spelled
     * differently.
     */
    int siteId;
    /**
     * Fiber ports are numbered 1..fiberNum; UTP port n is overall port fiberNum+n in the COS, LLF
     * and RMON numbering.
     */
    int fiberNum;
    /**
     * Number of UTP ports; added to fiberNum it gives the port count used for STP rows, VLAN rows
     * and the LLF logic check.
     */
    int utpNum;

    /**
     * Both port counts are read from cardType here, so cardType must be non-null or construction
     * fails with a NullPointerException.
     */
    public Card1000EASX_PropPans(AgentNode agentNode, EmsAgentFRM220A_1000EASX.CardType cardType, int siteId)
    {
        super();

        this.agentNode = agentNode;
        this.cardType = cardType;
        this.siteId = siteId;
        this.fiberNum = cardType.getInterfaceNumFiber();
        this.utpNum = cardType.getInterfaceNumUTP();
    }

    /**
     * Tabs are returned in a fixed order: fiber 1..fiberNum, UTP 1..utpNum, Device, STP, 1Q VLAN,
     * Counters and an optional SFP tab. Each builder sits in its own try/catch, so a builder that
     * throws costs only its own tab, which becomes an empty page with the same title. Example:
     * with 2 fiber and 2 UTP ports the vector holds 8 panels, or 9 with SFP.
     */
    public Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
    {
        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

        // Both flags are read before any tab is built and only decide whether the SFP tab is
        // added; only ports x1 and x2 are checked, whatever fiberNum is.
        boolean isFxDD1 = agentNode.isMibPropertyInCondition(oidPrefix + "x1DD" + oidSuffix, "yes");
        boolean isFxDD2 = agentNode.isMibPropertyInCondition(oidPrefix + "x2DD" + oidSuffix, "yes");

        // 光口面板
        for (int i=1; i<=fiberNum; i++)
        {
            // The port number is appended only for CARD_1000EASX and CARD_1000EASX2F; any other
            // card type gets a bare Fiber title for each fiber tab.
            String idxName = "";
            if (cardType.equals(CardType.CARD_1000EASX) || cardType.equals(CardType.CARD_1000EASX2F))
                idxName += " " + i;

            // The title built here is reused by the fallback page, so a failed tab keeps its place
            // and name in the tab order.
            try
            {
                vtPanels.add(getPropPanelFiber(Language.Fiber + idxName, oidPrefix, oidSuffix, i));
            }
            catch (Exception e)
            {
                vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + idxName));
            }
        }

        // UTP 口面板
        for (int i=1; i<=utpNum; i++)
        {
            // UTP titles continue the fiber numbering only for CARD_1000EASX: with fiberNum 2 the
            // first UTP tab is titled UTP 3.
            String idxName = "";
            if (cardType.equals(CardType.CARD_1000EASX))
                idxName += " " + (i+fiberNum);

            try
            {
                vtPanels.add(getPropPanelUTP(Language.UTP + idxName, oidPrefix, oidSuffix, i));
            }
            catch (Exception e)
            {
                vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + idxName));
            }
        }

        // 设备面板
        try
        {
            // The device tab is built whatever the port counts are, so even a card with no fiber
            // or UTP ports gets it.
            vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
        }
        catch (Exception e)
        {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
        }

        // STP面板
        try
        {
            vtPanels.add(getPropPanelSTP("STP", oidPrefix, oidSuffix));
        }
        catch (Exception e)
        {
            vtPanels.add(agentNode.getEmptyMIBPage("STP"));
        }

        // VLAN 面板
        try
        {
            vtPanels.add(getPropPanelVlan("1Q VLAN", oidPrefix, oidSuffix));
        }
        catch (Exception e)
        {
            vtPanels.add(agentNode.getEmptyMIBPage("1Q VLAN"));
        }

        // 计数器面板
        try
        {
            vtPanels.add(getPropPanelCounter(Language.Counters, oidPrefix, oidSuffix));
        }
        catch (Exception e)
        {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
        }

        // 光模块面板
        if (isFxDD1 || isFxDD2)
		{
		    // Reached only when at least one of the two fiber ports reports "yes" for its DD
		    // property.
		    try
            {
		        vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
            }
            catch (Exception e)
            {
                vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
            }
		}

        // The vector is never empty, because the device, STP, VLAN and counter tabs are always
        // added as a real panel or an empty page.
        return vtPanels;
    }

    /**
     * Stacks up to three sections from top to bottom: a two-column Setting grid with the
     * advanced-function forms, the Class of Service section and, for CARD_1000EASX only, a Port
     * VLAN section.
     */
    private MibConfigPanel getPropPanelDevice(String panName,
            String oidPrefix, String oidSuffix)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);
        // A case-sensitive substring test, so values such as "portRedundancy" or
        // "dot1QvlanAndPortRedundancy" turn it on, while a value without "Redundancy" leaves the
        // redundancyMode form out.
        boolean isRedundancyMode = agentNode.getMibPropertyValue(oidPrefix + "advanceFunctions" + oidSuffix).contains("Redundancy");

        //---------- 顶部面板 -------------
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
        // One constraints object is changed and reused for every add in this section, so each
        // assignment below also holds for all later adds until it is changed again.
        GridBagConstraints gcSetting = new GridBagConstraints();
        // The 10-pixel right inset keeps the left column of forms apart from the right column.
        gcSetting.insets = new Insets(0, 0, 0, 10);
        gcSetting.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐
        gcSetting.fill = GridBagConstraints.BOTH;    // 两个方向的扩展

        Vector<Component> vtMibForms = new Vector<Component>();

        // Network address fields are shown only for a non-zero site id, which changes the form
        // count and so how the forms pair into rows below.
        if (siteId > 0)
        {
            vtMibForms.add(agentNode.getMibProperty("deviceIP", oidPrefix, oidSuffix).getMibForm());
            vtMibForms.add(agentNode.getMibProperty("deviceNetmask", oidPrefix, oidSuffix).getMibForm());
            vtMibForms.add(agentNode.getMibProperty("deviceGateway", oidPrefix, oidSuffix).getMibForm());
        }

        vtMibForms.add(agentNode.getMibProperty("macLearning", oidPrefix, oidSuffix).getMibForm());
        vtMibForms.add(agentNode.getMibProperty("pauseFrame", oidPrefix, oidSuffix).getMibForm());
        vtMibForms.add(agentNode.getMibProperty("fhrMode", oidPrefix, oidSuffix).getMibForm());
        vtMibForms.add(agentNode.getMibProperty("upnp", oidPrefix, oidSuffix).getMibForm());

        // OAMMaxSize
        vtMibForms.add(agentNode.getMibProperty("oamMaxSize", oidPrefix, oidSuffix, null, " *").getMibForm());

        // 二列构件
        for (int i=0; i<vtMibForms.size(); i++)
        {
            // A null form is replaced by glue so it still fills its cell and the forms after it
            // keep their left or right column.
            Component mibForm = vtMibForms.get(i);
            if (mibForm == null)
                mibForm = Box.createGlue();

            // Even indexes start a row with width 1 and odd indexes end it with REMAINDER. With
            // siteId above 0 there are 8 forms in 4 full rows; with siteId 0 there are 5, so
            // oamMaxSize is left alone on an open row.
            gcSetting.gridwidth = (i%2 == 0) ? 1 : GridBagConstraints.REMAINDER;
            panSetting.add(mibForm, gcSetting);
        }

        // This REMAINDER glue closes the row left open when the form count is odd, so the message
        // label always starts on a new row.
        gcSetting.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(Box.createGlue(), gcSetting);
        gcSetting.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
        panSetting.add(Box.createVerticalStrut(10), gcSetting);

        // Advanced functions are gathered in their own vertical panel so they can be added as one
        // cell under the two-column grid.
        JPanel panAdvTLPT = panel.getMibVerticalPanel();

        // CARD_1000EASX gets the full advanceFunctions form plus remoteTLPT; other types pass the
        // five option names below to getMibForm as a filter and get no remoteTLPT form.
        if (cardType.equals(CardType.CARD_1000EASX))
        {
            panAdvTLPT.add(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix).getMibForm());
            panAdvTLPT.add(agentNode.getMibProperty("remoteTLPT", oidPrefix, oidSuffix).getMibForm());
        }
        else
        {
            String[] filter = {"portTrunking2G", "portTrunkingMirror", "portRedundancy", "dot1QvlanAndPortRedundancy", "q-in-qVlanAndPortRedundancy"};
            panAdvTLPT.add(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix).getMibForm(filter));
        }

        // 當 advanceFunctions 含 Redundancy 時才會有 redundancyMode
        if (isRedundancyMode)
            panAdvTLPT.add(agentNode.getMibProperty("redundancyMode", oidPrefix, oidSuffix).getMibForm());

        // NONE stops the advanced panel from stretching to the grid's width; gridwidth is still
        // REMAINDER from the earlier assignment, so it takes a full row.
        gcSetting.fill = GridBagConstraints.NONE;
        panSetting.add(panAdvTLPT, gcSetting);

        //---------- QoS -------------
        JPanel panQos = panel.new ConfigPanel(Language.ClassOfService, new GridBagLayout());
        // Each QoS item starts with REMAINDER, so the mode panel and the spacer each take a full
        // row before the class row.
        GridBagConstraints gcQos = new GridBagConstraints();
        gcQos.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐
        gcQos.gridwidth = GridBagConstraints.REMAINDER;

        JPanel panMode = panel.getMibVerticalPanel();
        panMode.add(agentNode.getMibProperty("qosPriorityMode", oidPrefix, oidSuffix).getMibForm());

        // Index .5 is one past the four port indexes that the fiber and UTP tabs use for
        // defaultPortCos, and matches the fifth port that the VLAN tab adds for this card type.
        if (cardType.equals(CardType.CARD_1000EASX))
            panMode.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, oidSuffix + ".5").getMibForm(), gcQos);

        panQos.add(panMode, gcQos);
        panQos.add(Box.createVerticalStrut(10), gcQos);

        // From here items take single cells and stretch both ways, so the label and the class
        // forms share one row.
        gcQos.fill = GridBagConstraints.BOTH;
        gcQos.gridwidth = 1;

        panQos.add(UIFormatter.getLabel(Language.Class, JLabel.LEFT), gcQos);

        // Eight forms with suffixes .0 to .7, labelled " 0" to " 7"; gridwidth stays 1 for all of
        // them, so they sit side by side after the Class label.
        for (int i=0; i<8; i++)
        {
            panQos.add(agentNode.getMibProperty("class", oidPrefix, oidSuffix + "." +i, null, " "+i).getMibForm(1), gcQos);
        }

        // REMAINDER glue ends the class row, so the note below starts on its own line.
        gcQos.gridwidth = GridBagConstraints.REMAINDER;
        panQos.add(Box.createGlue(), gcQos);

        // The red asterisk in this note matches the " *" marker given to the oamMaxSize label
        // above.
        panQos.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg14 + "</HTML>"), gcQos);

        //---------- VLAN -------------
        JPanel panVlan = null;

        // For any other card type panVlan stays null and the null check further down skips it.
        if (cardType.equals(CardType.CARD_1000EASX))
        {
            panVlan = panel.new ConfigPanel(Language.PortVLAN, new GridBagLayout());
            GridBagConstraints gcVlan = new GridBagConstraints();
            gcVlan.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐
            gcVlan.gridwidth = GridBagConstraints.REMAINDER;

            panVlan.add(agentNode.getMibProperty("portVLAN", oidPrefix, oidSuffix).getMibForm(), gcVlan);
            panVlan.add(Box.createVerticalStrut(10), gcVlan);

            gcVlan.fill = GridBagConstraints.VERTICAL;
            gcVlan.gridwidth = 1;

            panVlan.add(UIFormatter.getLabel(Language.Group, JLabel.LEFT), gcVlan);
            // These five group forms are looked up by OIDs built in full here, with explicit
            // labels Port 1 to Port 5 for x1, x2, utp1, utp2 and backpanel, in that order on one
            // row.
            panVlan.add(agentNode.getMibProperty(oidPrefix + "x1vlangroup" + oidSuffix, Language.Port2 + " 1").getMibForm(1), gcVlan);
            panVlan.add(agentNode.getMibProperty(oidPrefix + "x2vlangroup" + oidSuffix, Language.Port2 + " 2").getMibForm(1), gcVlan);
            panVlan.add(agentNode.getMibProperty(oidPrefix + "utp1vlangroup" + oidSuffix, Language.Port2 + " 3").getMibForm(1), gcVlan);
            panVlan.add(agentNode.getMibProperty(oidPrefix + "utp2vlangroup" + oidSuffix, Language.Port2 + " 4").getMibForm(1), gcVlan);
            panVlan.add(agentNode.getMibProperty(oidPrefix + "backpanelvlangroup" + oidSuffix, Language.Port2 + " 5").getMibForm(1), gcVlan);

            gcVlan.gridwidth = GridBagConstraints.REMAINDER;
            // REMAINDER on the management group ends the row of six group forms.
            panVlan.add(agentNode.getMibProperty("managementportgroup", oidPrefix, oidSuffix).getMibForm(1), gcVlan);

            panVlan.add(Box.createVerticalStrut(10), gcVlan);
            panVlan.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg10 + "</HTML>"), gcVlan);
        }

        //---------- 配置面板 -------------
        JPanel panConfig = panel.getConfigurationPanel();
        // The outer panel's own constraints are used so every section is stacked one per row at
        // full width.
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);

        panConfig.add(panQos, consts);

        if (panVlan != null)
            panConfig.add(panVlan, consts);

        // Giving only the last glue a vertical weight of 1 makes it take all spare height, which
        // keeps the sections packed at the top.
        consts.weighty = 1.0;
        //空白纒充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * infIndex is the 1-based fiber port. The status row spans the top; Setting sits at column 0
     * row 1, Link Loss Forwarding at column 1 spanning rows 1 and 2, and Rate Limit at column 0
     * row 2.
     */
    private MibConfigPanel getPropPanelFiber(String panName,
            String oidPrefix, String oidSuffix, int infIndex)
    {
        // Every type except CARD_1000EASX always shows FEF status; for CARD_1000EASX it depends on
        // the firmware string read below.
        boolean isAddFEF = true;

        if (cardType.equals(CardType.CARD_1000EASX))
        {
            // compareTo above -1 means the string is equal to or after "1.033" in character order:
            // "1.040" shows FEF status and "1.020" does not.
            String fwVer = agentNode.getMibPropertyValue(oidPrefix + "cardFWVer" + oidSuffix);
            //韌體版本 1.033 以前沒有 FEF 功能
            isAddFEF = fwVer.compareTo("1.033") > -1;
        }

        MibConfigPanel panel = new MibConfigPanel(panName);

        //---------- 顶部面板 -------------
        JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING,0,0));
        // Most names here are patterns whose %s placeholder is filled from the one-element array,
        // so the same code serves both fiber ports.
        panStatus.add(agentNode.getMibProperty("x%sLink",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());

        if (isAddFEF)
            panStatus.add(agentNode.getMibProperty("x%sFEFStatus",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());

        // The label suffix is " " when the card has fewer than two fiber ports, " A" for port 1
        // and " B" for any other port.
        panStatus.add(agentNode.getMibProperty("x%sRemoPWRAb",oidPrefix, oidSuffix,
                    new Object[] {infIndex}, fiberNum < 2 ? " " : infIndex == 1 ? " A" : " B").getMibForm());
        panStatus.add(agentNode.getMibProperty("x%sLBStatus",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        panStatus.add(agentNode.getMibProperty("x%sLooped",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        panStatus.add(agentNode.getMibProperty("x%sDD",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        panStatus.add(agentNode.getMibProperty("x%sddStatus",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());

        // Port 1 maps to channel A and any other index to B, giving the OAM mode names oamChAMode
        // or oamChBMode.
        String chanName = infIndex == 1 ? "A" : "B";

        //---------- 设置部分 -------------
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));
        panSetting.add(agentNode.getMibProperty("x%sActive",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm(true, true));
        panSetting.add(agentNode.getMibProperty("oamCh"+chanName+"Mode",oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("x%sALS",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("x%sRemoteLBTest",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());

        // CARD_100AS1 passes "speed1000" to getMibForm as a filter for the speed form; other types
        // use the same form without it.
        if (cardType.equals(CardType.CARD_100AS1))
        {
            String[] filter = {"speed1000"};
            panSetting.add(agentNode.getMibProperty("x%sSpeed",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm(filter, true));
        }
        else
        {
            panSetting.add(agentNode.getMibProperty("x%sSpeed",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm(true, true));
        }

        // The COS index equals the fiber port index, so fiber 2 reads defaultPortCos with suffix
        // .2.
        panSetting.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, oidSuffix + "." + infIndex).getMibForm());

        // Port 1 uses the bare sensitivity and threshold names while any other port uses the "x2"
        // prefix; labels carry the ranges -60 to 0 and 0 to 60.
        String ifName = (infIndex==1) ? "" : "x2";

        MibProperty propSen = agentNode.getMibProperty(oidPrefix + ifName + "sensitivity" + oidSuffix, Language.Sensitivity + " (-60 ~ 0)");
        MibProperty propThr = agentNode.getMibProperty(oidPrefix + ifName + "threshold" + oidSuffix, Language.Threshold + " (0 ~ 60)");
        // These two properties are checked for null and skipped when absent; forms used directly
        // elsewhere throw instead, and getPropertiesPanels then shows an empty page for the whole
        // tab.
        if (propSen != null)
            panSetting.add(propSen.getMibForm());

        if (propThr != null)
            panSetting.add(propThr.getMibForm());

        //---------- 带宽部分 -------------
        JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
        panRateLimit.add(agentNode.getMibProperty("x%sIngressRateLimit",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        panRateLimit.add(agentNode.getMibProperty("x%sEgressRateLimit",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        if (cardType.equals(CardType.CARD_100AS1))
            panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg201 + "</HTML>"));
        else
            panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11 + "</HTML>"));

        //---------- LinkLossForwarding -------------
        int portNum = fiberNum + utpNum;
        MibProperty propLLF;
        // LLF logic is offered only when the card has more than two ports in total; with two or
        // fewer the panel holds only the mode checkboxes and the note.
        JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0,1));
        if (portNum > 2)
            panLLF.add(agentNode.getMibProperty("x%sLLFLogic",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());

        // One checkbox for each other port, portNum-1 of them. For CARD_1000EASX with 2 fiber and
        // 2 UTP and infIndex 1, the labels are "Fiber 2 ", "UTP 3 ", "UTP 4 " for x1LLFMode1,
        // x1LLFMode2, x1LLFMode3.
        for (int i=1; i<=portNum-1; i++)
        {
            int modeNum = i;
            String idxName = "";

            // No default branch: any other card type keeps an empty label prefix and modeNum equal
            // to i.
            switch (cardType)
            {
            case CARD_1000EASX:
                if (i < 2)
                {
                    idxName = Language.Fiber + " " + (infIndex==1 ? 2 : 1) +" ";
                }
                else
                {
                    idxName = Language.UTP + " " + (i+1) +" ";
                }
                break;
            // For these types the mode number skips past the fibers: with one fiber and one UTP
            // port the single checkbox reads x1LLFMode2.
            case CARD_1000EASX1:
            case CARD_100AS1:
                idxName = Language.UTP + " ";
                modeNum = modeNum + fiberNum;
                break;
            // CARD_1000EASX2F labels every mode with the other fiber port, and modeNum stays i.
            case CARD_1000EASX2F:
                idxName = Language.Fiber + " " + (infIndex==1 ? 2 : 1) +" ";
                break;
            }

            // The full OID is built here; if the property is missing, the next line throws and the
            // whole tab becomes an empty page.
            propLLF = agentNode.getMibProperty(oidPrefix + "x" +infIndex + "LLFMode"+ modeNum + oidSuffix);
            // The label is set on the returned property before the checkbox is made, replacing
            // whatever name it had.
            propLLF.displayedName = idxName + Language.LinkLoss;
            panLLF.add(propLLF.getMibCheckBoxColor());
        }

        panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg8 + "</HTML>"));

        //---------- 配置面板 -------------
        JPanel panConfig = panel.getConfigurationPanel();
        // Explicit gridx and gridy are used here, unlike the other tabs, to place the LLF panel
        // beside two stacked sections.
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        consts.gridx=0; consts.gridy=0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        consts.fill = GridBagConstraints.HORIZONTAL;    // 横向扩展
        consts.gridx=0; consts.gridy++;
        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);

        consts.gridx++;
        // A height of 2 lets Link Loss Forwarding span the Setting and Rate Limit rows.
        consts.gridheight = 2;
        panConfig.add(panLLF, consts);

        // gridheight goes back to 1 so the Rate Limit section and the final glue each take one
        // row.
        consts.gridx=0; consts.gridy++;
        consts.gridwidth = 1;
        consts.gridheight = 1;
        panConfig.add(panRateLimit, consts);

        consts.weighty = 1.0;
        //空白纒充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * infIndex is the 1-based UTP port, and its overall port number is fiberNum+infIndex. The
     * layout matches the fiber tab: status on top, Setting and Rate Limit on the left, LLF on the
     * right spanning both.
     */
    private MibConfigPanel getPropPanelUTP(String panName,
            String oidPrefix, String oidSuffix, int infIndex)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);
        // The link value is read up front so speed and duplex status are shown only when it equals
        // "linkup", ignoring case.
        String propLink = agentNode.getMibPropertyValue(oidPrefix + "utp" + infIndex + "Link" + oidSuffix);

        //---------- 顶部面板 -------------
        JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING,0,0));
        panStatus.add(agentNode.getMibProperty("utp%sLink",oidPrefix, oidSuffix,
                new Object[] {infIndex}, null).getMibForm());

        if (propLink.equalsIgnoreCase("linkup"))
        {
            panStatus.add(agentNode.getMibProperty("utp%sSpeedStatus" ,oidPrefix, oidSuffix,
                    new Object[] {infIndex}, null).getMibForm());
            panStatus.add(agentNode.getMibProperty("utp%sDuplexStatus" ,oidPrefix, oidSuffix,
                    new Object[] {infIndex}, null).getMibForm());
        }

        // Speed and duplex settings appear only when negotiation is "manual", ignoring case; in
        // any other mode only Active and Nego are shown.
        String propNego = agentNode.getMibPropertyValue(oidPrefix + "utp" + infIndex + "Nego" + oidSuffix);

        //---------- 设置部分 -------------
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0,1));
        panSetting.add(agentNode.getMibProperty("utp%sActive",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("utp%sNego"  ,oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());

        if (propNego.equalsIgnoreCase("manual"))
        {
          // As on the fiber tab, CARD_100AS1 passes the "speed1000" filter to the speed form.
          if (cardType.equals(CardType.CARD_100AS1))
          {
              String[] filter = {"speed1000"};
              panSetting.add(agentNode.getMibProperty("utp%sSpeed" ,oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm(filter, true));
          }
          else
          {
              panSetting.add(agentNode.getMibProperty("utp%sSpeed" ,oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm(true, true));
          }
          panSetting.add(agentNode.getMibProperty("utp%sDuplex",oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
        }

        // The COS index is offset past the fibers: with fiberNum 2, UTP 1 reads defaultPortCos
        // with suffix .3.
        panSetting.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, oidSuffix + "." + (fiberNum+infIndex)).getMibForm());

        //---------- 带宽部分 -------------
        JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0,1));
        panRateLimit.add(agentNode.getMibProperty("utp%sIngressRateLimit",oidPrefix, oidSuffix,
                new Object[] {infIndex}, null).getMibForm());
        panRateLimit.add(agentNode.getMibProperty("utp%sEgressRateLimit" ,oidPrefix, oidSuffix,
                new Object[] {infIndex}, null).getMibForm());
        if (cardType.equals(CardType.CARD_100AS1))
          panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg201 + "</HTML>"));
        else
          panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11 + "</HTML>"));

        //---------- LinkLossForwarding -------------
        int portNum = fiberNum + utpNum;
        JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0,1));
        // Same rule as the fiber tab: the logic form appears only with more than two ports in all.
        if (portNum > 2)
            panLLF.add(agentNode.getMibProperty("utp%sLLFLogic",oidPrefix, oidSuffix,
                    new Object[] {infIndex}, null).getMibForm());

        // One checkbox per fiber port; the placeholders take infIndex then the fiber index, so UTP
        // 1 to fiber 2 is utp1LLFMode2. The fiber number shows in the label only for
        // CARD_1000EASX.
        for (int i=1; i<=fiberNum; i++)
        {
            String idxName = Language.Fiber + " ";
            if (cardType.equals(CardType.CARD_1000EASX))
                idxName += i +" ";

            panLLF.add(agentNode.getMibProperty("utp%sLLFMode%s", oidPrefix, oidSuffix,
                    new Object[] {infIndex, i}, idxName + Language.LinkLoss).getMibCheckBoxColor());
        }

        // The note text differs from the fiber tab's (Msg9 here, Msg8 there).
        panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg9 + "</HTML>"));

        //---------- 配置面板 -------------
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        // Same grid as the fiber tab; change both together if the layout must stay consistent.
        consts.gridx=0; consts.gridy=0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        consts.fill = GridBagConstraints.HORIZONTAL;    // 横向扩展
        consts.gridx=0; consts.gridy++;
        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);

        consts.gridx++;
        // A height of 2 lets LLF span the Setting and Rate Limit rows.
        consts.gridheight = 2;
        panConfig.add(panLLF, consts);

        consts.gridx=0; consts.gridy++;
        consts.gridwidth = 1; consts.gridheight = 1;
        panConfig.add(panRateLimit, consts);

        consts.weighty = 1.0;
        //空白纒充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds a Status section (bridge values and a per-port table) and a Setting section (bridge
     * settings, a per-port settings table, notes and a reset button), stacked one above the other.
     */
    private MibConfigPanel getPropPanelSTP(String panName,
            String oidPrefix, String oidSuffix)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);

        //---------- 顶部面板 -------------
        JPanel panBridge = panel.new ConfigPanel(new GridBagLayout());
        GridBagConstraints gcBridge = new GridBagConstraints();
        // With default gridx and gridwidth each bridge value goes into the next cell of one row
        // after the Bridge label.
        gcBridge.fill = GridBagConstraints.BOTH;
        panBridge.add(UIFormatter.getLabel(Language.Bridge, JLabel.LEFT), gcBridge);
        panBridge.add(agentNode.getMibProperty("bridgeID", oidPrefix, oidSuffix).getMibForm(), gcBridge);
        panBridge.add(agentNode.getMibProperty("designatedRootID", oidPrefix, oidSuffix).getMibForm(), gcBridge);
        panBridge.add(agentNode.getMibProperty("rootPort", oidPrefix, oidSuffix).getMibForm(), gcBridge);
        panBridge.add(agentNode.getMibProperty("rootPathCost", oidPrefix, oidSuffix).getMibForm(), gcBridge);
        panBridge.add(agentNode.getMibProperty("maxAge", oidPrefix, oidSuffix).getMibForm(), gcBridge);
        panBridge.add(agentNode.getMibProperty("helloTime", oidPrefix, oidSuffix).getMibForm(), gcBridge);
        panBridge.add(agentNode.getMibProperty("forwardDelayTime", oidPrefix, oidSuffix).getMibForm(), gcBridge);

        Vector<String> rowNamePort = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
        // One row per port from 1 to fiberNum+utpNum, each reading five columns with suffix "."+i:
        // port 3 reads portID.3, portState.3 and so on.
        for (int i=1; i<=fiberNum+utpNum; i++)
        {
            rowNamePort.add(Language.Port2 + " " + i);

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("portID", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("portState", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("pathCost", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("designatedBridge", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("designatedPort", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtDataPort.add(vtRowData);
        }

        // Row names and row data are matched by position, so both vectors must be filled in the
        // same loop.
        JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);

        // Each Status item ends its row, stacking bridge values, a 10-pixel gap and the port
        // table.
        JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
        GridBagConstraints gcStatus = new GridBagConstraints();
        gcStatus.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐
        gcStatus.gridwidth = GridBagConstraints.REMAINDER;
        panStatus.add(panBridge, gcStatus);
        panStatus.add(Box.createVerticalStrut(10), gcStatus);
        panStatus.add(panPort, gcStatus);

        //---------- 设置面板 -------------
        JPanel panBridge2 = panel.new ConfigPanel(new GridBagLayout());
        GridBagConstraints gcBridge2 = new GridBagConstraints();
        gcBridge2.fill = GridBagConstraints.BOTH;
        panBridge2.add(UIFormatter.getLabel(Language.Bridge, JLabel.LEFT), gcBridge2);
        // Three of the four settings carry a " *" marker that points to the notes below.
        panBridge2.add(agentNode.getMibProperty("bridgePrioritySetting", oidPrefix, oidSuffix).getMibForm(1), gcBridge2);
        panBridge2.add(agentNode.getMibProperty("bridgeMaxAgeSetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
        panBridge2.add(agentNode.getMibProperty("bridgeHelloTimeSetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
        panBridge2.add(agentNode.getMibProperty("bridgeForwardDelaySetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);

        Vector<String> rowNamePort2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
        // The settings table uses the same port range and per-port suffix as the status table, so
        // its rows line up port by port.
        for (int i=1; i<=fiberNum+utpNum; i++)
        {
            rowNamePort2.add(Language.Port2 + " " + i);

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("isBridgePort", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("portPrioritySetting", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("portPathCostSetting", oidPrefix, oidSuffix+"."+i, null, " *").getMibColumn());
            vtDataPort2.add(vtRowData);
        }

        JPanel panPort2 = panel.getMibHorizonTable(rowNamePort2, vtDataPort2);

        // The notes column is a plain panel with 10-pixel side insets so it stands apart from the
        // table next to it.
        JPanel panComment = new JPanel(new GridBagLayout());
        GridBagConstraints gcComment = new GridBagConstraints();
        gcComment.insets = new Insets(0,10,0,10);
        gcComment.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐
        gcComment.gridwidth = GridBagConstraints.REMAINDER;

        panComment.add(UIFormatter.getLabel(Language.Msg7, 3), gcComment);
        panComment.add(UIFormatter.getLabel(Language.Msg15, 3), gcComment);
        panComment.add(UIFormatter.getLabel(Language.Msg16, 3), gcComment);
        panComment.add(UIFormatter.getLabel(Language.Msg17, 3), gcComment);
        panComment.add(Box.createVerticalStrut(10), gcComment);
        // The reset button sits under the notes, after a 10-pixel gap.
        panComment.add(agentNode.getMibProperty("resetSTPParamter", oidPrefix, oidSuffix).getMibButton(), gcComment);

        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
        GridBagConstraints gcSetting = new GridBagConstraints();
        gcSetting.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐
        gcSetting.gridwidth = GridBagConstraints.REMAINDER;

        panSetting.add(panBridge2, gcSetting);
        panSetting.add(Box.createVerticalStrut(10), gcSetting);

        // Width 1 puts the port settings table and the notes column side by side on one row.
        gcSetting.gridwidth = 1;
        panSetting.add(panPort2, gcSetting);
        panSetting.add(panComment, gcSetting);

        //---------- 配置面板 -------------
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // Status takes a full row; Setting follows with width 1 on the next row.
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);

        consts.weighty = 1.0;
        //空白填充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds VLAN mode selection, management VID and tag type, global reset and clear buttons, a
     * per-port VID table and, when entries exist, a VLAN membership table.
     */
    private MibConfigPanel getPropPanelVlan(String panName,
            String oidPrefix, String oidSuffix)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);

        // Management VID and tag type sit side by side with a 10-pixel gap.
        JPanel panVlanConfig1 = panel.getMibHorizonPanel();
        panVlanConfig1.add(agentNode.getMibProperty("managementVid", oidPrefix, oidSuffix).getMibForm(false, false));
        panVlanConfig1.add(Box.createHorizontalStrut(10));
        panVlanConfig1.add(agentNode.getMibProperty("tagType", oidPrefix, oidSuffix).getMibForm(false,false));

        JPanel panVlanConfig = panel.getMibVerticalPanel(Language.VLANConfiguration);
        // The advanceFunctions property is shown as the radio-button form below instead of its
        // default form.
        panVlanConfig.add(new VlanConfigMibPropertyForm(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix)));
        panVlanConfig.add(Box.createVerticalStrut(10));
        panVlanConfig.add(panVlanConfig1);

        //---------- Port Vid Config -------------
        int portNum = fiberNum + utpNum;

        // CARD_1000EASX gets one extra row, so with 2 fiber and 2 UTP ports the tables cover ports
        // 1 to 5, the same count as its Port VLAN groups.
        if (cardType.equals(CardType.CARD_1000EASX))
            portNum ++;

        Vector<String> rowNamePort = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();

        // Each port row reads portVid, portPriorityForTag and portQinQ with suffix "."+i.
        for (int i=1; i<=portNum; i++)
        {
            rowNamePort.add(Language.Port2 + " " + i);

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("portVid", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("portPriorityForTag", oidPrefix, oidSuffix+"."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("portQinQ", oidPrefix, oidSuffix+"."+i).getMibColumn());

            vtDataPort.add(vtRowData);
        }

        JPanel panPortVid = panel.getMibHorizonTable(rowNamePort, vtDataPort);
        JPanel panPortConfig = panel.getMibVerticalPanel(Language.PortConfiguration);
        panPortConfig.add(new JLabel("<HTML><FONT color='red'>"+Language.Msg161));
        panPortConfig.add(Box.createVerticalStrut(5));
        panPortConfig.add(panPortVid);

        //---------- VLAN Create & Delete -------------
        JPanel panVlan1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        // The create and delete forms sit on one line; the strut and message label follow in the
        // same flow layout.
        panVlan1.add(agentNode.getMibProperty("static1QvlanItemCreate", oidPrefix, oidSuffix).getMibForm(false, false));
        panVlan1.add(Box.createHorizontalStrut(10));
        panVlan1.add(agentNode.getMibProperty("static1QvlanItemDelete", oidPrefix, oidSuffix).getMibForm(false, false));
        panVlan1.add(Box.createVerticalStrut(10));
        panVlan1.add(UIFormatter.getLabel(Language.Msg18, 3));

        //---------- VLAN Table -------------
        JPanel panVlan2 = null;
        // The membership table is built only when the first entry, suffix .1.1, exists; otherwise
        // panVlan2 stays null and is skipped below.
        if (agentNode.getMibProperty(oidPrefix + "dot1QvlanId" + oidSuffix + ".1.1") != null)
        {
            Vector<String> rowNameVlan = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
            // Rows stop at the first missing entry or after 64 rows. Row i reads dot1QvlanId with
            // suffix .i.1 and one portMembership column per port: row 3, port 2 uses suffix .3.2.
            for (int i=1; i<=64&&(agentNode.getMibProperty(oidPrefix + "dot1QvlanId" + oidSuffix+ "."+ i + ".1") !=null); i++)
            {
                rowNameVlan.add(i+"");

                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(agentNode.getMibProperty("dot1QvlanId", oidPrefix, oidSuffix+"."+i+".1").getMibColumn());
                for (int p=1; p<=portNum;p++)
                {
                    vtRowData.add(agentNode.getMibProperty("portMembership", oidPrefix, oidSuffix+"."+i+"."+p, null, " "+p).getMibColumn());
                }
                vtDataVlan.add(vtRowData);
            }

            // Row names are just the entry numbers 1, 2, 3 and so on, added in step with the row
            // data.
            panVlan2 = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);
        }

        JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTableOperation);
        panVlan.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg162));

        panVlan.add(Box.createVerticalStrut(5));
        panVlan.add(panVlan1);

        if (panVlan2 != null)
        {
            panVlan.add(Box.createVerticalStrut(10));
            panVlan.add(panVlan2);
        }

        // Reset and clear sit side by side in their own strip under the VLAN configuration.
        JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panButton.add(agentNode.getMibProperty("reset1qvlan", oidPrefix, oidSuffix).getMibButton());
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(agentNode.getMibProperty("clear1qvlan", oidPrefix, oidSuffix).getMibButton());

        //---------- 配置面板 -------------
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        // Order from top: VLAN mode and VID, the buttons, the port table, then VLAN table
        // operations.
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panVlanConfig, consts);

        panConfig.add(panButton, consts);

        panConfig.add(panPortConfig, consts);
        panConfig.add(panVlan, consts);

        consts.weighty = 1.0;
        //空白纒充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Places OAM counter panels, one per fiber channel, beside an RMON table with rows for all
     * ports and the two clear buttons.
     */
    private MibConfigPanel getPropPanelCounter(String panName,
            String oidPrefix, String oidSuffix)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);

        //---------- OAM Counter -------------
        JPanel panOAMCounter = new JPanel(new GridBagLayout());
        GridBagConstraints gcCounter = new GridBagConstraints();

        // One panel per fiber port using channel A for port 1 and B otherwise; the channel appears
        // in the title only for CARD_1000EASX and CARD_1000EASX2F.
        for (int i=1; i<=fiberNum; i++)
        {
            String idxName = "";
            if (cardType.equals(CardType.CARD_1000EASX) || cardType.equals(CardType.CARD_1000EASX2F))
            {
                idxName = " " + Language.Channel + " ";
                idxName += (i==1) ? "A" : "B";
            }

            String chanName = (i==1) ? "A" : "B";

            JPanel panChannel = null;

            // Every counter is one row in a single-column grid.
            panChannel = panel.new ConfigPanel(Language.OAMCounters + idxName, new GridLayout(0, 1));

            // Sixteen counters, each named by filling the channel letter into its pattern, so
            // channel B reads oamChBTx, oamChBRx and so on.
            panChannel.add(agentNode.getMibProperty("oamCh%sTx"      ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRx"      ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sTxInfo"  ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxInfo"  ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sTxEvent" ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxUniEvent",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxDupEvent",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sTxLbCtrl",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxLbCtrl" ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sTxVarReq",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxVarReq",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sTxVarRsp",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxVarRsp",oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sTxOUI"   ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sRxOUI"   ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
            panChannel.add(agentNode.getMibProperty("oamCh%sUnknown" ,oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));

            // Default constraints put channel panels side by side in one row.
            panOAMCounter.add(panChannel, gcCounter);
        }

        //---------- RMON Counter -------------
        Vector<String> rowNameRmon = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();

        // Fiber rows come first, then UTP rows; each row has an In and an Out column.
        for (int i=1; i<=fiberNum; i++)
        {
            String idxName = Language.Fiber;
            if (cardType.equals(CardType.CARD_1000EASX) || cardType.equals(CardType.CARD_1000EASX2F))
                idxName += " " + i;
            rowNameRmon.add(idxName);

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("x%sRmonIn",oidPrefix, oidSuffix,
                    new Object[] {i}, null).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("x%sRmonOut",oidPrefix, oidSuffix,
                    new Object[] {i}, null).getMibColumn());
            vtDataRmon.add(vtRowData);
        }

        // Unlike the UTP tab titles, UTP row names here continue the fiber numbering for both
        // CARD_1000EASX and CARD_1000EASX2F, so with fiberNum 2 the first UTP row is UTP 3.
        for (int i=1; i<=utpNum; i++)
        {
            String idxName = Language.UTP;
            if (cardType.equals(CardType.CARD_1000EASX) || cardType.equals(CardType.CARD_1000EASX2F))
                idxName += " " + (i+fiberNum);
            rowNameRmon.add(idxName);

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("utp%sRmonIn",oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("utp%sRmonOut",oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
            vtDataRmon.add(vtRowData);
        }

        JPanel panRmonCounter = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);

        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        // A height of 3 matches the three items added to its right (the RMON table and two clear
        // buttons), each of which ends its row with REMAINDER.
        consts.gridheight = 3;
        panConfig.add(panOAMCounter, consts);

        consts.gridheight = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panRmonCounter, consts);

        panConfig.add(agentNode.getMibProperty("clrOAM", oidPrefix, oidSuffix).getMibButton(), consts);
        panConfig.add(agentNode.getMibProperty("clrRMON", oidPrefix, oidSuffix).getMibButton(), consts);

        consts.weighty = 1.0;
        //空白纒充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds a table with the DD and ddStatus values of each fiber, plus an information panel for
     * each fiber whose DD is "yes".
     */
    private MibConfigPanel getPropPanelSFP(String panName,
            String oidPrefix, String oidSuffix)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);

        //---------- Fiber DD Status -------------
        Vector<String> rowNameStatus = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();

        // One row per fiber port, titled with its number only for CARD_1000EASX and
        // CARD_1000EASX2F.
        for (int i=1; i<=fiberNum; i++)
        {
            String idxName = Language.Fiber;
            if (cardType.equals(CardType.CARD_1000EASX) || cardType.equals(CardType.CARD_1000EASX2F))
                idxName += " " + i;
            rowNameStatus.add(idxName);

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("x%sDD",oidPrefix, oidSuffix,
                    new Object[] {i}, null).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("x%sddStatus",oidPrefix, oidSuffix,
                    new Object[] {i}, null).getMibColumn());
            vtDataStatus.add(vtRowData);
        }

        JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

        //---------- Fiber Information -------------
        JPanel panFiberInfo = new JPanel(new GridBagLayout());
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;  // 左上对齐

        // Information panels are added only for ports whose DD value equals "yes", ignoring case;
        // a port without it gets a table row but no panel.
        for (int i=1; i<=fiberNum; i++)
        {
            String idxName = Language.Fiber;
            if (cardType.equals(CardType.CARD_1000EASX) || cardType.equals(CardType.CARD_1000EASX2F))
                idxName += " " + i;

            // Each port's value is read again here, so a port without "yes" is skipped even though
            // getPropertiesPanels opened the tab because of another port.
            if (agentNode.getMibPropertyValue(oidPrefix + "x"+i+"DD" + oidSuffix).equalsIgnoreCase("yes"))
            {
                // SFP Information
                JPanel panSFPInfo = panel.new ConfigPanel(idxName + " " + Language.SFPInfo, new GridLayout(0,1));
                panSFPInfo.add(agentNode.getMibProperty("x%sddVendor",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                panSFPInfo.add(agentNode.getMibProperty("x%sddPartNo",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                panSFPInfo.add(agentNode.getMibProperty("x%sddFiberType",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen2",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                panSFPInfo.add(agentNode.getMibProperty("x%sddLinkLen",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                panSFPInfo.add(agentNode.getMibProperty("x%sddLenUnit",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));

                // Diagnostic Information
                if (agentNode.getMibPropertyValue(oidPrefix + "x"+i+"ddStatus" + oidSuffix).equalsIgnoreCase("yes"))
                {
                    panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));

                    panSFPInfo.add(agentNode.getMibProperty("x%sddTxPWR",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                    panSFPInfo.add(agentNode.getMibProperty("x%sddRxPWR",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                    panSFPInfo.add(agentNode.getMibProperty("x%sddRxSens",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                    panSFPInfo.add(agentNode.getMibProperty("x%sddTemp",oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
                }

                // Default constraints with horizontal fill place the per-port panels side by side.
                panFiberInfo.add(panSFPInfo, gcFiberInfo);
            }
        }

        //---------- 配置面板 -------------
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        panConfig.add(panFiberInfo, consts);

        consts.weighty = 1.0;
        //空白纒充部分
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Device reset and set-to-default buttons are always added. Remote reset buttons are added
     * only when siteId is 0: one for x1, labelled by whether fiberNum exceeds 1, and a second for
     * x2 only with more than one fiber.
     */
    public MibFunctionPanel getFunctionPanel(String prefix, String suffix)
    {
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix, suffix).getMibButton(true));
        vtGlobalButtons.add(agentNode.getMibProperty("set2default", prefix, suffix).getMibButton(true));

        if (siteId == 0)
        {
            // The full OID and a custom label are used so a single-fiber card shows a plain remote
            // reset label instead of the A-specific one.
            vtGlobalButtons.add(agentNode.getMibProperty(prefix + "x1SendFHR"+ suffix, (fiberNum>1)?
                    Language.RemoteAHWReset : Language.RemoteHWReset).getMibButton(true));

            if (fiberNum > 1)
                vtGlobalButtons.add(agentNode.getMibProperty("x2SendFHR", prefix, suffix).getMibButton(true));
        }

        MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
        return panFunction;
    }

    /**
     * The four arrays are rebuilt on each call and one is chosen by card type; a card type not
     * listed in the switch leaves ledNames null and null is returned.
     */
    protected LED_NAME[] getLedNames()
    {
        LED_NAME[] NOitems1000EASX = {
                LED_NAME.Power,
                LED_NAME.Fiber1_Link,
                LED_NAME.Fiber2_Link,
                LED_NAME.UTP3_Link,
                LED_NAME.UTP3_Speed,
                LED_NAME.UTP4_Link,
                LED_NAME.UTP4_Speed,
                LED_NAME.Test};

        LED_NAME[] NOitems1000EASXa = {
                LED_NAME.Power,
                LED_NAME.Fiber_Link,
                LED_NAME.UTP_10,
                LED_NAME.UTP_100,
                LED_NAME.UTP_1000,
                LED_NAME.UTP_FDX,
                LED_NAME.FEF,
                LED_NAME.Test};

        LED_NAME[] items1000EASX2F = {
                LED_NAME.Power,
                LED_NAME.Fiber1_Link,
                LED_NAME.Fiber2_Link,
                LED_NAME.Test};

        LED_NAME[] items100AS1 = {
                LED_NAME.Power,
                LED_NAME.Fiber_Link,
                LED_NAME.UTP_Link,
                LED_NAME.UTP_Speed,
                LED_NAME.FEF,
                LED_NAME.Test};

        LED_NAME[] ledNames = null;
        switch(cardType)
        {
	        case CARD_1000EASX    : ledNames = NOitems1000EASX; break;
	        case CARD_1000EASX1   : ledNames = NOitems1000EASXa; break;
	        case CARD_1000EASX2F  : ledNames = items1000EASX2F; break;
	        case CARD_100AS1      : ledNames = items100AS1; break;
        }

        return ledNames;
    }

    /**
     * Each case returns a colour as soon as its condition holds; otherwise it breaks out to the
     * final LED_BLACK, so black means off or not in the tested state.
     */
    protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed)
    {
        switch(ledName)
        {
        // Power is always green and reads no MIB value.
        case Power:
            return LED_GREEN;

        // Only port x1 is checked for the single fiber link LED.
        case Fiber_Link:
            boolean isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "x1Link"+ oidSuffix, "linkup");
            if (isFxLinkUp)
                return LED_GREEN;

            break;

        case Fiber1_Link:
        case Fiber2_Link:
            // The interface index from the LED name picks which fiber's Link value is tested.
            int fiberIndex = ledName.getInterfaceIndex();
            isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "x" + fiberIndex + "Link"+ oidSuffix, "linkup");
            if (isFxLinkUp)
                return LED_GREEN;

            break;

        // Red as soon as any fiber port gives a LBStatus other than "off" or a Looped value of
        // "on", as tested by the two condition helpers; otherwise black.
        case Test:
            for (int i=1; i<=fiberNum; i++)
            {
                boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(oidPrefix + "x" + i + "LBStatus"+ oidSuffix, "off");
                boolean isOAMLoop = agentNode.isMibPropertyInCondition(oidPrefix + "x" + i + "Looped"+ oidSuffix, "on");

                if (isOAMLBStatus || isOAMLoop)
                    return LED_RED;
            }
            break;

        case UTP_10:
        case UTP_100:
        case UTP_1000:
            boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp1Link"+ oidSuffix, "linkUp");
                if (isUtpLinkUp)
                {
                    // The expected speed value is the enum name with "UTP_" replaced by "speed":
                    // UTP_100 gives "speed100", so each of the three LEDs is green only at its own
                    // speed.
                    String utpValue = ledName.name().replace("UTP_", "speed");
                    boolean isUtpSpeed = agentNode.isMibPropertyInCondition(oidPrefix + "utp1SpeedStatus"+ oidSuffix, utpValue);
                    if (isUtpSpeed)
                        return LED_GREEN;
                }

                break;

        // Green only when utp1 is linked and its duplex status is "full".
        case UTP_FDX:
            isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp1Link"+ oidSuffix, "linkUp");
            if (isUtpLinkUp)
            {
                boolean isFDX = agentNode.isMibPropertyInCondition(oidPrefix + "utp1DuplexStatus"+ oidSuffix, "full");
                if (isFDX)
                    return LED_GREEN;
            }

            break;

        case UTP_Link:
            isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp1Link"+ oidSuffix, "linkup");
            if (isUtpLinkUp)
                return LED_GREEN;

            break;

        // This single-UTP speed LED is green only at "speed100"; any other speed, or no link,
        // leaves it black.
        case UTP_Speed:
            isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp1Link"+ oidSuffix, "linkup");
            if (isUtpLinkUp)
            {
                boolean isUtp100 = agentNode.isMibPropertyInCondition(oidPrefix + "utp1SpeedStatus"+ oidSuffix, "speed100");
                if (isUtp100)
                    return LED_GREEN;
            }

            break;

        // FEF is read only for port x1 and is green when it reads "detected".
        case FEF:
            boolean isFEF = agentNode.isMibPropertyInCondition(oidPrefix + "x1FEFStatus"+ oidSuffix, "detected");
            if (isFEF)
                return LED_GREEN;

            break;

        case UTP3_Link:
        case UTP4_Link:
            int utpIndex = ledName.getInterfaceIndex() - 2;  // UTP3 (3 - 2) = 1;  // UTP4 (4 - 2) = 2;
            isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp"+ utpIndex +"Link"+ oidSuffix, "linkup");
            if (isUtpLinkUp)
                return LED_GREEN;

            break;
        // Orange at "speed1000", green at "speed100", black for any other speed or when the link
        // is down; both speed tests run even when the link is down.
        case UTP3_Speed:
        case UTP4_Speed:
            int speedUtpIndex = ledName.getInterfaceIndex() - 2;  // UTP3 (3 - 2) = 1;  // UTP4 (4 - 2) = 2;
            isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp"+ speedUtpIndex +"Link"+ oidSuffix, "linkup");
            boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix + "utp"+ speedUtpIndex +"SpeedStatus"+ oidSuffix, "speed1000");
            boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + "utp"+ speedUtpIndex +"SpeedStatus"+ oidSuffix, "speed100");
            if (isUtpLinkUp && isUtpSpeed1000)
                return LED_ORANGE;
            else if (isUtpLinkUp && isUtpSpeed100)
                return LED_GREEN;

            break;
        }

        return LED_BLACK;
    }

    /**
     * An inner class, so it reads siteId and cardType of the enclosing instance; it shows
     * advanceFunctions as one radio button per VLAN mode.
     */
    private class VlanConfigMibPropertyForm extends MibPropertyForm
    {
        public VlanConfigMibPropertyForm(MibProperty property)
        {
            super(property);
            // The buttons are built after the superclass constructor has stored the property that
            // init reads through getProperty.
            init();
        }

        private void init()
        {
            // A single-column grid puts one radio button on each row.
            this.setLayout(new GridLayout(0, 1));

            Vector<JRadioButton> vtButtons = new Vector<JRadioButton>();

            // "Disable VLAN" starts selected, so it stays selected when no option matches the
            // current value. Other types get five options; CARD_1000EASX gets seven, adding the
            // two redundancy variants.
            vtButtons.add(new OptionButton("Disable VLAN", "normal", true));
            vtButtons.add(new OptionButton("Static 802.1Q VLAN", "dot1Qvlan"));
            // The option value is "qinqvlan" for site 0 and "qinQvlan" otherwise; the match below
            // uses equals, so case counts.
            vtButtons.add(new OptionButton("Q-in-Q VLAN", (siteId==0) ? "qinqvlan" : "qinQvlan"));

            if (cardType.equals(CardType.CARD_1000EASX))
                vtButtons.add(new OptionButton("Static 802.1Q VLAN & Port 1/2 Redundancy", "dot1QvlanAndPortRedundancy"));

            vtButtons.add(new OptionButton("802.1Q VLAN Trunk", "dot1QvlanTrunk"));

            if (cardType.equals(CardType.CARD_1000EASX))
                vtButtons.add(new OptionButton("Q-in-Q VLAN + Port 1/2 Redundancy", "q-in-qVlanAndPortRedundancy"));

            vtButtons.add(new OptionButton("STP & Static 802.1Q VLAN", "spanningTreeProtocolAnddot1Qvlan"));

            // The group keeps one button selected: selecting a matching button clears the default
            // "Disable VLAN" selection.
            ButtonGroup group = new ButtonGroup();

            for (JRadioButton button : vtButtons)
            {
                group.add(button);

                // setSelected on the matching button fires its item listener, which writes the
                // same value back into userConfigValue; if nothing matches, userConfigValue is
                // left as it was.
                if (this.getProperty().getNewValue().equals(((OptionButton)button).mibOptionValue))
                    button.setSelected(true);

                add(button);

                // Buttons are disabled when the worker does not report a device role; the current
                // selection is still shown.
                if (!ClientFrame.getWorker().isUserDeviceRole())
                    button.setEnabled(false);
            }
        }

        /**
         * Each button is its own item listener and carries the MIB value it stands for.
         */
        private class OptionButton extends JRadioButton implements ItemListener
        {
            /**
             * The MIB value written to the property when this button becomes selected.
             */
            private String mibOptionValue;

            public OptionButton(String text, String mibOptionValue)
            {
                this(text, mibOptionValue, false);
            }

            public OptionButton(String text, String mibOptionValue, boolean selected)
            {
                super(text, selected);

                this.mibOptionValue = mibOptionValue;
                // The listener is attached after the superclass constructor, so a button created
                // already selected fires no event and writes nothing.
                addItemListener(this);
            }

            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Only SELECTED events count; the DESELECTED event that the group sends to the old
                // button is ignored, so the last selected button's value is what remains.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    // The value is written straight to the property's userConfigValue field each
                    // time a different option is chosen.
                    getProperty().userConfigValue = this.mibOptionValue;
                }
            }
        }
    }
}
