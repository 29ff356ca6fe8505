/*
 * Builds the management screens for one 10G fiber card in an FRM220A chassis slot: property pages,
 * a function page with reset buttons, and a front-panel LED view. Every page and LED reads live
 * MIB values through the inherited agentNode, with keys formed from the caller's oidPrefix and
 * oidSuffix around a fiber name such as "Fx" plus the fiber's interface index. The card type
 * returned by getCardType drives the layout: it gives the fiber count, index and name for each
 * fiber position, and whether the SXX-only controls and LEDs appear. The SFP page exists only when
 * at least one fiber reports "yes" for its DD value.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220A_10G extends SlotFRM220A
{
    /**
     * Passes everything to the slot base class; the card type given here is what getCardType later
     * returns to every panel and LED method.
     */
    public CardFRM220A_10G(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220A.CardType cardType)
    {
        super(parentNode, slotId, remoteLinkId, cardType);
    }

    /**
     * Returns the Device page, then the Fiber page, then at most one SFP page. Each page is built
     * inside its own try, so an exception in one builder is replaced by an empty MIB page with the
     * same title and the other pages still appear.
     */
    @Override
    protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
    {
        EmsAgentFRM220A.CardType cardType = this.getCardType();
        // Fiber count for this card type; every loop in this class walks fiber positions 0 to
        // fiberNum - 1 and maps each to an interface index.
        int fiberNum = cardType.getInterfaceNumFiber();

        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

        try{ vtPanels.add(getPropPanelDevice(Language.Device, cardType, oidPrefix, oidSuffix)); }
        catch(Exception ex){ vtPanels.add(agentNode.getEmptyMIBPage(Language.Device)); }

        /******** Fiber *********/
        try{ vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, oidPrefix, oidSuffix)); }
        catch(Exception ex){ vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber)); }

        /******** SFP ********/
        for(int i = 0; i < fiberNum; i ++)
        {
            // Position i is converted to the card's interface index, which is the number used in
            // the "Fx<index>DD" key, so positions and key numbers can differ.
            int index = cardType.getInterfaceIndexFiber(i);
            // An SFP page is only useful when some fiber reports "yes" (any case) for DD; fibers
            // with any other value are skipped.
            if(!agentNode.getMibPropertyValue(oidPrefix + "Fx" + index + "DD" + oidSuffix).equalsIgnoreCase("yes"))
            {
                continue;
            }

            // getPropPanelSFP itself lists every fiber, so it is called once, not once per fiber.
            try{ vtPanels.add(getPropPanelSFP(Language.SFP, cardType, oidPrefix, oidSuffix)); }
            catch(Exception ex){ vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP)); }

            // Stops after the first fiber that qualifies, so a card with two "yes" fibers still
            // gets exactly one SFP page.
            break;
        }

        return vtPanels;
    }

    /**
     * Builds the Device page from a single settings column; the SXX card type gets two extra
     * controls.
     */
    private MibConfigPanel getPropPanelDevice(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix)
    {
        // Only a CardHWVer value starting with "1." counts as version 1; for example "1.3" gives
        // true and "2.0" gives false.
        boolean isFW1 = agentNode.getMibPropertyValue(oidPrefix + "CardHWVer" + oidSuffix).startsWith("1.");
        // Version 1 passes a null filter to the BaudRate form; any other version passes these five
        // Fiber Channel rate names.
        String[] filterBaudRate = isFW1 ? null : new String[]{ "rate10G-Fiber-Channel",
                "rate1G-Fiber-Channel", "rate2G-Fiber-Channel",
                "rate4G-Fiber-Channel", "rate8G-Fiber-Channel"  };

        MibConfigPanel panel = new MibConfigPanel(panName);

        // Setting Panel
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        // DeviceActive and BaudRate are looked up by short name with prefix and suffix passed
        // apart, while LbEnable below is built as a full key and given its own LoopbackAll label.
        panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
        panSetting.add(agentNode.getMibProperty("BaudRate", oidPrefix, oidSuffix).getMibForm(filterBaudRate));
        panSetting.add(agentNode.getMibProperty(oidPrefix + "LbEnable" + oidSuffix, Language.LoopbackAll).getMibForm());
        // Operation mode and active path are shown only for CARD_10G_SXX.
        if(cardType == EmsAgentFRM220A.CardType.CARD_10G_SXX )
        {
            panSetting.add( agentNode.getMibProperty( oidPrefix + "OpticFxPro" + oidSuffix, Language.OperationMode ).getMibForm() );
            panSetting.add(agentNode.getMibProperty("ActivePath", oidPrefix, oidSuffix).getMibForm());
        }

        /********************** Configuration Panel ************************/
        JPanel panConfig = panel.getConfigurationPanel();
        // The settings column takes one grid cell; the glue added after it gets weighty 1.0 and
        // the rest of the row, absorbing extra height so the settings stay at the top.
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);

        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds the Fiber page: a status table with one row per fiber, then a settings table and, for
     * SXX, two loss-propagation forms.
     */
    private MibConfigPanel getPropPanelFiber(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix)
    {
        // Each fiber row is named "Fiber " plus the name the card type gives for that fiber's
        // interface index.
        int fiberNum = cardType.getInterfaceNumFiber();

        MibConfigPanel panel = new MibConfigPanel(panName);

        // Status Table
        Vector<String> rowName = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
        for(int i = 0; i < fiberNum; i ++)
        {
            int index = cardType.getInterfaceIndexFiber(i);
            rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(index));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            // Status columns in order: link, CRD lock, DD and DD status; the index goes in an
            // Object array next to the "%s" pattern in each key.
            vtRowData.add( agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty("Fx%sCRDLocked", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtData.add(vtRowData);
        }
        // Both loops walk the fibers in the same order, so row names and row data stay matched by
        // position.
        JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

        // Setting Table
        Vector<String> rowNameSetting = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
        for(int i = 0; i < fiberNum; i ++)
        {
            int index = cardType.getInterfaceIndexFiber(i);
            rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(index));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add( agentNode.getMibProperty("Fx%sLbsetting", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            // Only SX and XX card types get a per-fiber loss-propagation column, so their setting
            // rows have four columns and other types have three.
            switch(cardType)
            {
                case CARD_10G_SX:
                case CARD_10G_XX:
                    vtRowData.add( agentNode.getMibProperty("Fx%sLossPropagation", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
                    break;
                default:
                    break;
            }
            vtRowData.add( agentNode.getMibProperty("Fx%sAlsMode", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty("Fx%sLinkAlarm", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtDataSetting.add(vtRowData);
        }
        JPanel panTable = panel.getMibHorizonTable(rowNameSetting, vtDataSetting);

        // Settings are stacked in a GridBagLayout; REMAINDER width puts the table and each later
        // form on its own row, anchored top-left.
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(panTable, gc);

        // SXX has no per-fiber loss-propagation column; instead it gets two fixed forms for Fx1
        // and Fx2, labelled Line and Pri/Sec, below a 10-pixel gap.
        if(cardType == EmsAgentFRM220A.CardType.CARD_10G_SXX)
        {
            panSetting.add(Box.createVerticalStrut(10) , gc);

            panSetting.add( agentNode.getMibProperty(oidPrefix + "Fx1LossPropagation" + oidSuffix, "Line " + Language.LossPropagation ).getMibForm(), gc );
            panSetting.add( agentNode.getMibProperty(oidPrefix + "Fx2LossPropagation" + oidSuffix, "Pri/Sec " + Language.LossPropagation ).getMibForm(), gc );
        }

        /********************** Configuration Panel ************************/
        JPanel panConfig = panel.getConfigurationPanel();
        // Status spans the full width; settings take one cell on the next row, and the glue with
        // weighty 1.0 takes the spare height.
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        consts.gridwidth = 1;
        panConfig.add(panSetting, consts);

        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Builds the SFP page: a DD and DD-status table for every fiber, then one info box per fiber
     * whose DD value is "yes".
     */
    private MibConfigPanel getPropPanelSFP(String panName, EmsAgentFRM220A.CardType cardType, String oidPrefix, String oidSuffix)
    {
        int fiberNum = cardType.getInterfaceNumFiber();

        MibConfigPanel panel = new MibConfigPanel(panName);

        // Status Table
        Vector<String> rowNameStatus = new Vector<String>();
        // Status rows include every fiber, even those with no SFP info box below.
        Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
        for(int i = 0; i < fiberNum; i ++)
        {
            int index = cardType.getInterfaceIndexFiber(i);
            rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(index));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add( agentNode.getMibProperty( "Fx%sDD", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty( "Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibColumn() );
            vtDataStatus.add(vtRowData);
        }
        JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

        // FiberInfo
        JPanel panFiberInfo = new JPanel(new GridBagLayout());
        // Default gridx and gridwidth place each info box in the next cell of one row, so boxes
        // sit side by side; HORIZONTAL fill gives them equal row height.
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

        for(int i = 0; i < fiberNum; i++)
        {
            int index = cardType.getInterfaceIndexFiber(i);
            String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(index);

            // Same "yes" check as in getPropertiesPanels; for example, with two fibers where only
            // the second reports yes, one box appears.
            if(!agentNode.getMibPropertyValue(oidPrefix + "Fx" + index + "DD" + oidSuffix).equalsIgnoreCase("yes"))
            {
                continue;
            }
            // GridLayout(0, 1) gives a single column with as many rows as forms are added.
            JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));

            // Vendor, part number, fiber type, both wavelengths, link length and length unit are
            // shown for any fiber that passed the DD check.
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDVendor", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );
            panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2) );

            // Power, sensitivity, margin and temperature readings appear under a centred heading
            // only when DDStatus is also "yes".
            if( agentNode.getMibPropertyValue(oidPrefix + "Fx" + index + "DDStatus" + oidSuffix).equalsIgnoreCase("yes") )
            {
                panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
                panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2));
                panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2));
                panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2));
                panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2));
                panSFPInfo.add( agentNode.getMibProperty( "Fx%sDDTemp", oidPrefix, oidSuffix, new Object[]{ index }, null).getMibForm(2));
            }

            panFiberInfo.add(panSFPInfo, gcFiberInfo);
        }

        /********************** Configuration Panel ************************/
        JPanel panConfig = panel.getConfigurationPanel();
        // Status and info each take a full row, and the glue takes any spare height so both stay
        // at the top.
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();

        // Status
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);

        // FiberInfo
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panFiberInfo, consts);

        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Function page with two card-wide buttons, PortReset and SetDefault, each built by
     * getMibButton(true) from the same prefix and suffix.
     */
    @Override
    protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
    {
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
        vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));

        return new MibFunctionPanel(vtGlobalButtons);
    }

    /******** LED ********/
    @Override
    protected LedPanel.LED_NAME[] getLedNames()
    {
        // The LED list depends on card type: SX and XX show client and line links, while SXX shows
        // secondary, primary and line links.
        EmsAgentFRM220A.CardType cardType = this.getCardType();
        switch(cardType)
        {
            case CARD_10G_SX:
            case CARD_10G_XX:
                return new LedPanel.LED_NAME[]{ LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.CDR, LedPanel.LED_NAME.Test,
                    LedPanel.LED_NAME.Client_Link, LedPanel.LED_NAME.Line_Link };
            case CARD_10G_SXX:
                return new LedPanel.LED_NAME[]{ LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.CDR, LedPanel.LED_NAME.Test,
                    LedPanel.LED_NAME.Sec_Link, LedPanel.LED_NAME.Pri_Link, LedPanel.LED_NAME.Line_Link };
            // Any other card type gets an empty array.
            default:
                return new LedPanel.LED_NAME[0];
        }
    }

    /**
     * Returns green, red or black for one LED. Each case that finds no matching state breaks to
     * the black icon at the end.
     */
    @Override
    protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
    {
        EmsAgentFRM220A.CardType cardType = this.getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();

        switch(ledName)
        {
            case Client_Link:
            case Pri_Link:
                {
                    // Client and primary links both read the fiber at position 1; line reads
                    // position 0 and secondary reads position 2.
                    int fiberIndexLink = cardType.getInterfaceIndexFiber(1);
                    // Green only when the fiber's Link value meets the "link-up" condition.
                    boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Link" + oidSuffix, "link-up");
                    if(isFxLink)
                    {
                        return LedPanel.LED_GREEN;
                    }
                }
                break;
            case Line_Link:
                {
                    int fiberIndexLink = cardType.getInterfaceIndexFiber(0);
                    boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Link" + oidSuffix, "link-up");
                    if(isFxLink)
                    {
                        return LedPanel.LED_GREEN;
                    }
                }
                break;
            case Sec_Link:
                {
                    int fiberIndexLink = cardType.getInterfaceIndexFiber(2);
                    boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexLink + "Link" + oidSuffix, "link-up");
                    if(isFxLink)
                    {
                        return LedPanel.LED_GREEN;
                    }
                }
                break;
            case System:
                {
                    // System is green when SystemOK meets the "ok" condition.
                    boolean isSysOK = agentNode.isMibPropertyInCondition(oidPrefix + "SystemOK" + oidSuffix, "ok");
                    if(isSysOK)
                    {
                        return LedPanel.LED_GREEN;
                    }
                }
                break;
            case CDR:
                {
                    // CDR is green only when the line fiber at position 0 is locked and at least
                    // one other fiber is locked.
                    boolean isLockedLine = false;
                    boolean isLockedClient = false;

                    int lineIndex = cardType.getInterfaceIndexFiber(0);
                    isLockedLine = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + lineIndex + "CRDLocked" + oidSuffix, "locked");
                    // Checks positions 1 to fiberNum - 1 and stops at the first locked one. With
                    // three fibers where position 1 is unlocked and position 2 is locked, the
                    // result is true; with only one fiber, the loop never runs, isLockedClient
                    // stays false, and CDR stays black.
                    for(int i = 1; i < fiberNum; i ++)
                    {
                        lineIndex = cardType.getInterfaceIndexFiber(i);
                        isLockedClient = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + lineIndex + "CRDLocked" + oidSuffix, "locked");
                        if(isLockedClient)
                        {
                            break;
                        }
                    }

                    if(isLockedLine && isLockedClient)
                    {
                        return LedPanel.LED_GREEN;
                    }
                }
                break;
            case Power:
                // Power is green whenever the card is drawn; no MIB value is read.
                return LedPanel.LED_GREEN;
            case Test:
                {
                    // Test turns red when card-wide loopback is enabled or any single fiber has
                    // its Lbsetting on.
                    boolean isLBAll = agentNode.isMibPropertyInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");
                    boolean isLB = false;
                    // The loop stops at the first fiber with loopback on, since one is enough to
                    // light the LED.
                    for(int i = 0; i < fiberNum; i ++)
                    {
                        int index = cardType.getInterfaceIndexFiber(i);
                        if(agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + index + "Lbsetting" + oidSuffix, "on"))
                        {
                            isLB = true;
                            break;
                        }
                    }

                    if(isLBAll || isLB)
                    {
                        return LedPanel.LED_RED;
                    }
                }
                break;
            default:
                break;
        }
        // Black is the result for each unmatched state and for LED names with no case.
        return LedPanel.LED_BLACK;
    }
}
