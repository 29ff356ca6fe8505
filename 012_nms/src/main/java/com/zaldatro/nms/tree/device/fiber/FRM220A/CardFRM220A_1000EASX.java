/*
 * Builds the configuration pages, function buttons and LED view for a chassis card with two fiber
 * ports and two UTP ports. getPropertiesPanels is the entry point: it calls one private builder
 * per page (fiber, UTP, device, system, VLAN, counters and an optional SFP page) and collects the
 * results in a fixed order. Each builder reads and edits values through agentNode, naming
 * properties either by concatenating oidPrefix, a bare name and oidSuffix, or by passing those
 * three parts to getMibProperty. getFunctionPanel, getLedNames, paintLedIcon and getLedIcon supply
 * the button bar and the front-panel LED colors. The inner radio-button form lets the user pick a
 * VLAN mode and stores the chosen option value in its property's userConfigValue.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.Graphics;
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
import javax.swing.SwingConstants;

/**
 * Card FRM220A-1000EASX
 *
 */
public class CardFRM220A_1000EASX extends SlotFRM220A
{
    /**
     * SlotFRM220A does all the setup; this class adds only the page, button and LED hooks below.
     */
    public CardFRM220A_1000EASX(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220A.CardType cardType)
    {
        super(parentNode, slotId, remoteLinkId, cardType);
    }

    /**
     * Returns the pages in a fixed order: Fiber 1, Fiber 2, UTP 3, UTP 4, Device, System, 1Q VLAN,
     * Counters, then SFP. Each builder runs in its own try block, so an exception while building
     * one page swaps in an empty MIB page with the same title and the other pages are still built.
     * The vector therefore holds eight panels, or nine when the SFP page is included.
     */
    @Override
    protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
    {
        // check if there is any fiber with DD
        int fiberNum = getCardType().getInterfaceNumFiber();        
        // Ends true only if some fiber's X<i>DD property matched "yes". This flag alone decides
        // whether the SFP page is appended at the end.
        boolean isFxDD = false;
        // Fibers are numbered from 1. With two fibers the loop checks X1DD and then X2DD. It
        // breaks on the first match, so a later "no" cannot overwrite an earlier true result.
        for( int i = 1; i <= fiberNum; i ++ )
        {
            // if there is one Fiber with DD, it means there is SFP panel
            isFxDD = agentNode.isMibPropertyInCondition( oidPrefix + "X" + i + "DD" + oidSuffix, "yes" );
            if( isFxDD )
            {
                break;
            }
        }
        
        // Panels are added in display order, and every try/catch pair adds exactly one entry, so a
        // failed page never shifts the position of the pages after it.
        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
        
        // Fiber
        try
        {
            // The port numbers on the titles are fixed: fibers are 1 and 2, and UTP ports continue
            // the numbering as 3 and 4 instead of restarting at 1.
            vtPanels.add( getPropPanelFiber(Language.Fiber + " 1", oidPrefix, oidSuffix, 1 ) );
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.Fiber + " 1") );
        }
        
        try
        {
            vtPanels.add( getPropPanelFiber(Language.Fiber + " 2", oidPrefix, oidSuffix, 2 ) );
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.Fiber + " 2") );
        }
        
        // UTP
        try
        {
            // The UTP builder gets the absolute port number (3 or 4), and it uses that number in
            // its U<n> property names.
            vtPanels.add( getPropPanelUTP(Language.UTP + " 3", oidPrefix, oidSuffix, 3 ) );
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.UTP + " 3") );
        }
        
        try
        {
            vtPanels.add( getPropPanelUTP(Language.UTP + " 4", oidPrefix, oidSuffix, 4 ) );
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.UTP + " 4") ); 
        }
        
        // Device
        try
        {
            vtPanels.add(getPropPanelDevice( Language.Device, oidPrefix, oidSuffix )); 
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.Device) );
        }
        
        // System
        try
        {
            vtPanels.add(getPropPanelSystem( Language.System1, oidPrefix, oidSuffix ));  
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.System1) );
        }
        
        // VLAN
        try
        {
            vtPanels.add(getPropPanelVlan( "1Q VLAN", oidPrefix, oidSuffix ));  
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage("1Q VLAN") ); 
        }

        // Counter
        try
        {
            vtPanels.add(getPropPanelCounter( Language.Counters, oidPrefix, oidSuffix ));
        }
        catch( Exception ex )
        {
            vtPanels.add( agentNode.getEmptyMIBPage(Language.Counters) ); 
        }
        
        // SFP
        if( isFxDD )
        {
            // Only reached when at least one fiber reported DD "yes". A failure inside the SFP
            // builder still yields an empty SFP page rather than no page at all.
            try
            {
                vtPanels.add(getPropPanelSFP( Language.SFP, oidPrefix, oidSuffix ));
            }
            catch( Exception ex )
            {
                vtPanels.add( agentNode.getEmptyMIBPage(Language.SFP) ); 
            }
        }
                
        return vtPanels;
    }
    
    /**
     * Get Device properties page
     */
    private MibConfigPanel getPropPanelDevice( String panName, String oidPrefix, String oidSuffix )
    {
        // siteId == 1 is passed to the DeviceActive form and also decides whether the FHR form is
        // shown. getFunctionPanel adds the FHR channel buttons only for site 0.
        int siteId = getSiteId();
        // fiberNum and utpNum come from the card type and set how many port columns the CoS and
        // VLAN tables get.
        int fiberNum = getCardType().getInterfaceNumFiber();
        int utpNum = getCardType().getInterfaceNumUTP();
        MibConfigPanel panel = new MibConfigPanel( panName );
        
        // contains("redundancy") is true for mode values such as "dot1Q-vlan-port-redundancy" and
        // "q-in-q-vlan-port-redundancy" offered by the VLAN mode radio buttons. When it is true,
        // the redundancy row and its two notes are placed under the SWFeatures form.
        boolean isRedundancyMode = agentNode.getMibPropertyValue( oidPrefix + "SWFeatures" + oidSuffix ).contains( "redundancy" );
        
        // setting
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout() );
        GridBagConstraints gcSetting = new GridBagConstraints();
        // The 10-pixel right inset separates the two columns of setting forms.
        gcSetting.insets = new Insets( 0, 0, 0, 10 );
        gcSetting.anchor = GridBagConstraints.NORTHWEST;
        gcSetting.fill = GridBagConstraints.BOTH;
        // The forms are collected first so that the loop below can lay them out two per row by
        // their index.
        Vector<Component> vtMibForms = new Vector<Component>();
        // The three-argument getMibForm receives siteId == 1 as its last flag. Only this form and
        // the fiber Active and Speed forms get that flag.
        vtMibForms.add( agentNode.getMibProperty( "DeviceActive", oidPrefix, oidSuffix ).getMibForm( true, false, siteId == 1 ) );
        vtMibForms.add( agentNode.getMibProperty( "MAC", oidPrefix, oidSuffix ).getMibForm() );
        vtMibForms.add( agentNode.getMibProperty( "PauseFrame", oidPrefix, oidSuffix ).getMibForm() );
        vtMibForms.add( agentNode.getMibProperty( "TLPT", oidPrefix, oidSuffix ).getMibForm() );
        vtMibForms.add( agentNode.getMibProperty( "IPMode", oidPrefix, oidSuffix ).getMibForm() );
        // FHR is inserted only at site 1. This changes which forms share a row in the pairing loop
        // below.
        if( siteId == 1 )
        {
            vtMibForms.add( agentNode.getMibProperty( "FHR", oidPrefix, oidSuffix ).getMibForm() );
        }
        vtMibForms.add( agentNode.getMibProperty( "MaxOAM", oidPrefix, oidSuffix, null, " *" ).getMibForm() );
        for( int i = 0; i < vtMibForms.size(); i ++ )
        {
            Component mibForm = vtMibForms.get(i);
            // A null form is replaced with glue so that it still fills its grid cell. Without it
            // the pairs after it would shift by one column.
            if( mibForm == null )
            {
                mibForm = Box.createGlue();
            }
            // Even indexes get gridwidth 1, and odd indexes get 0, which is
            // GridBagConstraints.REMAINDER and ends the row. At site 1 the rows are
            // DeviceActive|MAC, PauseFrame|TLPT, IPMode|FHR, and MaxOAM alone. At other sites,
            // with FHR absent, IPMode pairs with MaxOAM.
            gcSetting.gridwidth = ( i % 2 == 0 ? 1 : 0 );
            panSetting.add( mibForm, gcSetting );
        }
        // redundancy
        JPanel panRedundancy = panel.getMibHorizonPanel();
        panRedundancy.add( agentNode.getMibProperty( "RedundancyMode", oidPrefix, oidSuffix ).getMibForm() );
        panRedundancy.add( Box.createHorizontalStrut(10) );
        // Sensitivity and Threshold use the same five-argument getMibProperty form with " *" as
        // MaxOAM, and are drawn with getMibForm(false,false).
        panRedundancy.add( agentNode.getMibProperty( "Sensitivity", oidPrefix, oidSuffix, null, " *" ).getMibForm(false,false) );
        panRedundancy.add( Box.createHorizontalStrut(10) );
        panRedundancy.add( agentNode.getMibProperty( "Threshold", oidPrefix, oidSuffix, null, " *" ).getMibForm(false,false) );
        // end the current row
        gcSetting.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add( Box.createGlue(), gcSetting );
        
        gcSetting.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add( UIFormatter.getLabel(Language.Msg6, 3), gcSetting );
        panSetting.add( Box.createVerticalStrut(10), gcSetting );
        // software features mode
        gcSetting.fill = GridBagConstraints.NONE;
        panSetting.add( agentNode.getMibProperty( "SWFeatures", oidPrefix, oidSuffix ).getMibForm(), gcSetting );
        if( isRedundancyMode)
        {
            panSetting.add( panRedundancy, gcSetting );
            panSetting.add( UIFormatter.getLabel(Language.Msg13, 3), gcSetting );
            panSetting.add( UIFormatter.getLabel(Language.Msg12, 3), gcSetting );
        }
        
        /**
         * COS
         */
        // port priority
        Vector<String> vtRowNameCos = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataCos = new Vector<Vector<MibPropertyForm>>();
        vtRowNameCos.add( Language.CoS1 );
        Vector<MibPropertyForm> vtRowDataCos = new Vector<MibPropertyForm>();
        // Builds one CoS column per port, for i from 1 to fiberNum + utpNum + 1. With two fibers
        // and two UTP ports this reads X1, X2, U3, U4 and U5 DefPortCoS, labelled Port 1 to Port
        // 5. UTP names keep the absolute index i rather than restarting at 1.
        for( int i = 1; i <= fiberNum + utpNum + 1; i ++ )
        {
            String oidName = null;
            if( i <= fiberNum )
            {
                oidName = oidPrefix + "X" + i + "DefPortCoS" + oidSuffix;
            }
            else
            {
                oidName = oidPrefix + "U" + i + "DefPortCoS" + oidSuffix;
            }
            vtRowDataCos.add( agentNode.getMibProperty( oidName, Language.Port2 + " " + i ).getMibColumn() );
        }
        // The CoS table has a single row, named CoS1, whose cells are the per-port columns
        // gathered above.
        vtDataCos.add( vtRowDataCos );
        
        // tag priority
        Vector<String> vtRowNameClass = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataClass = new Vector<Vector<MibPropertyForm>>();
        vtRowNameClass.add( Language.Class );
        Vector<MibPropertyForm> vtRowDataClass = new Vector<MibPropertyForm>();
        // Tag priorities 0 to 7 give eight columns, read from TagCoS0 through TagCoS7.
        for( int i = 0; i <= 7; i ++ )
        {
            vtRowDataClass.add( agentNode.getMibProperty( oidPrefix + "TagCoS" + i + oidSuffix, Language.Tag + " " + i ).getMibColumn() );
        }
        vtDataClass.add( vtRowDataClass );
        
        JPanel panCos = panel.new ConfigPanel(Language.CoS, new GridBagLayout() );
        GridBagConstraints gcCos = new GridBagConstraints();
        gcCos.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER puts each CoS piece (port table, tag table, spacers, note) on its own row.
        gcCos.gridwidth = GridBagConstraints.REMAINDER;
        panCos.add( panel.getMibHorizonTable( vtRowNameCos, vtDataCos ), gcCos );
        panCos.add( Box.createVerticalStrut(10), gcCos );
        panCos.add( panel.getMibHorizonTable( vtRowNameClass, vtDataClass ), gcCos );
        panCos.add( Box.createVerticalStrut(10), gcCos );
        panCos.add( UIFormatter.getLabel(Language.Msg14, 3), gcCos );

        /**
         * VLAN
         */
        // vlanStatus
        Vector<String> vtRowNameVlan = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
        vtRowNameVlan.add( Language.Group );
        Vector<MibPropertyForm> vtRowDataVlan = new Vector<MibPropertyForm>();
        // Uses the same port numbering as the CoS loop: X names for the first fiberNum indexes and
        // U names after that, with the index kept absolute.
        for( int i = 1; i <= fiberNum + utpNum + 1; i ++ )
        {
            String oidName = null;
            if( i <= fiberNum )
            {
                oidName = oidPrefix + "X" + i + "VLANSts" + oidSuffix;
            }
            else
            {
                oidName = oidPrefix + "U" + i + "VLANSts" + oidSuffix;
            }
            vtRowDataVlan.add( agentNode.getMibProperty( oidName, Language.Port2 + " " + i ).getMibColumn() );
        }
        // cpu port
        vtRowDataVlan.add( agentNode.getMibProperty( "CPUPortSts", oidPrefix, oidSuffix ).getMibColumn() );
        vtDataVlan.add( vtRowDataVlan );
        JPanel panVlan = panel.new ConfigPanel(Language.VLAN, new GridBagLayout() );
        GridBagConstraints gcVlan = new GridBagConstraints();
        gcVlan.anchor = GridBagConstraints.NORTHWEST;
        gcVlan.gridwidth = GridBagConstraints.REMAINDER;
        panVlan.add( agentNode.getMibProperty( "PortVLAN", oidPrefix, oidSuffix ).getMibForm(false,false), gcVlan );
        panVlan.add( Box.createVerticalStrut(10), gcVlan );
        panVlan.add( panel.getMibHorizonTable( vtRowNameVlan, vtDataVlan ), gcVlan );
        panVlan.add( Box.createVerticalStrut(10), gcVlan );
        panVlan.add( UIFormatter.getLabel(Language.Msg10, 3), gcVlan );

        // Stacks the Setting, CoS and VLAN sections vertically. The final glue with weighty 1
        // takes up the spare height so the sections stay at the top.
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add( panSetting, consts );
        panConfig.add( panCos, consts );
        panConfig.add( panVlan, consts );
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    }
    
    /**
     * Get Fiber properties page
     */
    private MibConfigPanel getPropPanelFiber( String panName, String oidPrefix, String oidSuffix, int infIndex )
    {
        int siteId = getSiteId();
        // Fiber 1 maps to OAM channel A and every other index maps to B. The letter picks the
        // OAMCh property and is added to the power label.
        String oamChannel = infIndex == 1 ? "A" : "B";
        MibConfigPanel panel = new MibConfigPanel( panName );

        // status
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        // Each "X%s…" name is passed with infIndex in the argument array. Names built by
        // concatenation elsewhere in this class for the same port use the form X<infIndex>…, for
        // example X2Link.
        panStatus.add( agentNode.getMibProperty( "X%sLink", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panStatus.add( agentNode.getMibProperty( "X%sPwr", oidPrefix, oidSuffix, new Object[]{infIndex}, " " + oamChannel ).getMibForm() );
        panStatus.add( agentNode.getMibProperty( "X%sLBKTestResult", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panStatus.add( agentNode.getMibProperty( "X%sSysLoop", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panStatus.add( agentNode.getMibProperty( "X%sDD", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panStatus.add( agentNode.getMibProperty( "X%sDDStatus", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        
        //setting
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        // Active and Speed receive siteId == 1 as their last flag, just like DeviceActive on the
        // device page.
        panSetting.add( agentNode.getMibProperty( "X%sActive", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm(true,false,siteId==1) );
        panSetting.add( agentNode.getMibProperty( "X%sSpeed", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm(true,false,siteId==1) );
        // The OAMCh form receives null at site 0, and a one-element array holding "disable" at any
        // other site.
        panSetting.add( agentNode.getMibProperty( "OAMCh" + oamChannel, oidPrefix, oidSuffix ).getMibForm( siteId==0 ? null : new String[]{"disable"} ) );
        panSetting.add( agentNode.getMibProperty( "X%sALS", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panSetting.add( agentNode.getMibProperty( "X%sLBKTest", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        
        // rateLimit
        JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
        panRateLimit.add( agentNode.getMibProperty( "X%sIRL", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panRateLimit.add( agentNode.getMibProperty( "X%sERL", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );       
        panRateLimit.add( UIFormatter.getLabel(Language.Msg11, 3) );
        
        //Link Loss Forwarding
        JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
        // Link loss forwarding is crossed between the fibers: fiber 1 offers fiber 2 Rx loss and
        // fiber 2 offers fiber 1 Rx loss. Any other index gets no fiber entry. The property names
        // carry both ports, for example X1LLFPort2.
        if( infIndex == 1 )
        {
            panLLF.add( agentNode.getMibProperty( oidPrefix + "X" + infIndex + "LLFPort2" + oidSuffix, Language.Fiber + " 2 " + Language.RxLoss ).getMibCheckBoxColor() );
        }
        else if( infIndex == 2 )
        {
            panLLF.add( agentNode.getMibProperty( oidPrefix + "X" + infIndex + "LLFPort1" + oidSuffix, Language.Fiber + " 1 " + Language.RxLoss ).getMibCheckBoxColor() );
        }
        // Both fibers also offer UTP 3 and UTP 4 link loss, under names such as X2LLFPort3 and
        // X2LLFPort4.
        panLLF.add( agentNode.getMibProperty( oidPrefix + "X" + infIndex + "LLFPort3" + oidSuffix, Language.UTP + " 3 " + Language.LinkLoss ).getMibCheckBoxColor() );
        panLLF.add( agentNode.getMibProperty( oidPrefix + "X" + infIndex + "LLFPort4" + oidSuffix, Language.UTP + " 4 " + Language.LinkLoss ).getMibCheckBoxColor() );
        panLLF.add( agentNode.getMibProperty( "X%sLLFLogic", oidPrefix, oidSuffix, new Object[]{infIndex},null ).getMibForm(false,false) );
        panLLF.add( UIFormatter.getLabel(Language.Msg8, 3) );
        
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // Lays out a grid. Row 0 holds the status bar at full width. Row 1 holds Setting in column
        // 0 and LLF in column 1, where LLF spans rows 1 and 2. Row 2 holds Rate Limit in column 0,
        // beneath Setting.
        consts.gridx = 0;
        consts.gridy = 0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add( panStatus, consts );
        consts.fill = GridBagConstraints.HORIZONTAL;
        consts.gridx = 0;
        consts.gridy ++;
        consts.gridwidth = 1;
        panConfig.add( panSetting, consts );
        consts.gridx ++;
        // gridheight 2 lets LLF sit beside both Setting and Rate Limit. It is reset to 1 before
        // Rate Limit so that panel does not span two rows as well.
        consts.gridheight = 2;
        panConfig.add( panLLF, consts );
        consts.gridx = 0;
        consts.gridy ++;
        consts.gridwidth = 1;
        consts.gridheight = 1;
        panConfig.add( panRateLimit, consts );
        // Glue with weighty 1 soaks up the remaining height so the sections stay at the top.
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    }
    
    /**
     * Get UTP properties page
     */
    private MibConfigPanel getPropPanelUTP( String panName, String oidPrefix, String oidSuffix, int infIndex )
    {
        MibConfigPanel panel = new MibConfigPanel( panName );

        // status
        boolean isLink = agentNode.isMibPropertyInCondition( oidPrefix + "U" + infIndex + "Link" + oidSuffix, "up" ); 
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add( agentNode.getMibProperty( "U%sLink", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        if( isLink )
        {
            panStatus.add( agentNode.getMibProperty( "U%sSpeedStatus", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
            panStatus.add( agentNode.getMibProperty( "U%sDuplexStatus", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        }
        
        // The Speed and Duplex setting forms are added only when the Negotiation property matches
        // the condition string given here. Otherwise only Active and Negotiation are shown.
        boolean isNegoManual = agentNode.isMibPropertyInCondition( oidPrefix + "U" + infIndex + "Negotiation" + oidSuffix, "manaual" );
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add( agentNode.getMibProperty( "U%sActive", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panSetting.add( agentNode.getMibProperty( "U%sNegotiation", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        if( isNegoManual )
        {
            panSetting.add( agentNode.getMibProperty( "U%sSpeed", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
            panSetting.add( agentNode.getMibProperty( "U%sDuplex", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        }
        
        // rate limit
        JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
        panRateLimit.add( agentNode.getMibProperty( "U%sIRL", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panRateLimit.add( agentNode.getMibProperty( "U%sERL", oidPrefix, oidSuffix, new Object[]{infIndex}, null ).getMibForm() );
        panRateLimit.add( UIFormatter.getLabel(Language.Msg11, 3) );
        
        //Link Loss Forwarding
        JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
        // A UTP port offers only fiber 1 and fiber 2 Rx loss as link loss triggers. Property names
        // such as U3LLFPort1 combine the UTP index with the fiber number.
        panLLF.add( agentNode.getMibProperty( oidPrefix + "U" + infIndex + "LLFPort1" + oidSuffix, Language.Fiber + " 1 " + Language.RxLoss ).getMibCheckBoxColor() );
        panLLF.add( agentNode.getMibProperty(oidPrefix + "U" + infIndex + "LLFPort2" + oidSuffix, Language.Fiber + " 2 " + Language.RxLoss ).getMibCheckBoxColor() );
        panLLF.add( agentNode.getMibProperty( "U%sLLFLogic", oidPrefix, oidSuffix, new Object[]{infIndex},null ).getMibForm(false,false) );
        panLLF.add( UIFormatter.getLabel(Language.Msg9, 3) );
        
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // Uses the same grid as the fiber page: status across row 0, Setting and Rate Limit
        // stacked in column 0, and LLF spanning two rows in column 1.
        consts.gridx = 0;
        consts.gridy = 0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add( panStatus, consts );
        consts.fill = GridBagConstraints.HORIZONTAL;
        consts.gridx = 0;
        consts.gridy ++;
        consts.gridwidth = 1;
        panConfig.add( panSetting, consts );
        consts.gridx ++;
        consts.gridheight = 2;
        panConfig.add( panLLF, consts );
        consts.gridx = 0;
        consts.gridy ++;
        consts.gridwidth = 1;
        consts.gridheight = 1;
        panConfig.add( panRateLimit, consts );
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    }
    
    /**
     * Get Vlan properties page
     */
    private MibConfigPanel getPropPanelVlan( String panName, String oidPrefix, String oidSuffix )
    {
        EmsAgentFRM220A.CardType cardType = getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();
        int utpNum = cardType.getInterfaceNumFiber();  
        MibConfigPanel panel = new MibConfigPanel( panName );
        
        // VLAN Get Panel
        // Basic
        JPanel panVlanConfig1 = panel.getMibHorizonPanel();
        panVlanConfig1.add( agentNode.getMibProperty( "MgmtVID", oidPrefix, oidSuffix ).getMibForm(false,false) );
        panVlanConfig1.add( Box.createHorizontalStrut(10) );
        panVlanConfig1.add( agentNode.getMibProperty( "TagType", oidPrefix, oidSuffix ).getMibForm(false,false) );
        // vlan mode
        JPanel panVlanConfig = panel.getMibVerticalPanel(Language.VLANConfiguration);
        // SWFeatures is shown through the radio-button form defined below rather than a standard
        // MIB form, so each VLAN mode appears as its own option.
        panVlanConfig.add( new VlanConfigMibPropertyForm( agentNode.getMibProperty( "SWFeatures", oidPrefix, oidSuffix ) ) );
        panVlanConfig.add( Box.createVerticalStrut(10) );
        panVlanConfig.add( panVlanConfig1 );
        
        // vlanPort
        Vector<String> rowNameVid = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVid = new Vector<Vector<MibPropertyForm>>();
        // Builds one table row per port, for i from 1 to fiberNum + utpNum + 1. Each row holds
        // that port's P<i>VID and P<i>QinQ columns, with row labels Port 1, Port 2 and so on.
        for( int i = 1; i <= fiberNum + utpNum + 1; i ++ )
        {   
            rowNameVid.add( Language.Port2 + " " + i );
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add( agentNode.getMibProperty( "P%sVID", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty( "P%sQinQ", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibColumn() );
            vtDataVid.add( vtRowData );
        }
        JPanel panVid = panel.getMibHorizonTable( rowNameVid, vtDataVid );
        // port config
        JPanel panPortConfig = panel.getMibVerticalPanel(Language.PortConfiguration);
        // The notice is rendered as red HTML text above the port table.
        panPortConfig.add( new JLabel("<HTML><FONT color='red'>" + Language.Msg161) );
        panPortConfig.add( Box.createVerticalStrut(5) );
        panPortConfig.add( panVid );
        // VLAN
        int item = 0;
        Vector<String> rowNameVlan = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
        // Scans every index from 0 to 4095, each with up to five entries under the suffix
        // oidSuffix.i.j. Building this page can therefore take up to 20480 condition checks
        // against the agent.
        for( int i = 0; i <= 4095; i ++ )
        {
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            // add vid and vlan
            boolean isVlanId = false;
            // For each index, j == 1 adds the VlanID column, and every j adds a VlanPortStatus
            // column labelled with j. The first entry that fails the check breaks out with
            // isVlanId false, and the partly built row is thrown away. For example, if entries 1
            // and 2 pass and entry 3 fails, the row is dropped. A kept row always has six columns.
            for( int j = 1; j <= 5; j ++ )
            {
                String oidSuffixNew = oidSuffix + "." + i + "." + j;
                isVlanId = agentNode.isMibPropertyNotInCondition( oidPrefix + "VlanID" + oidSuffixNew, "" );
                if( ! isVlanId )
                {
                    break;
                }
                if( j == 1 )
                {
                    vtRowData.add( agentNode.getMibProperty( "VlanID", oidPrefix, oidSuffixNew ).getMibColumn() );
                }
                vtRowData.add( agentNode.getMibProperty( "VlanPortStatus", oidPrefix, oidSuffixNew, null, " " + j ).getMibColumn() );
            }
            if( isVlanId )
            {
                rowNameVlan.add( ++ item + "" );
                vtDataVlan.add( vtRowData );
            }
        }
        JPanel panVlanTable = null;
        // The table is built only when at least one VLAN row was accepted. Otherwise panVlanTable
        // stays null and the section shows only its notice and the create and delete controls.
        if( vtDataVlan.size() != 0 )
        {
            panVlanTable = panel.getMibHorizonTable( rowNameVlan, vtDataVlan );
        }
        // VLAN Set Panel
        JPanel panVlan1 = panel.getMibHorizonPanel();
        panVlan1.add( agentNode.getMibProperty( "1QVlanCreate", oidPrefix, oidSuffix ).getMibForm(false,false) );
        panVlan1.add( Box.createHorizontalStrut(10) );
        panVlan1.add( agentNode.getMibProperty( "1QVlanDelete", oidPrefix, oidSuffix ).getMibForm(false,false) );
        panVlan1.add( UIFormatter.getLabel(Language.Msg18, 3) );
        JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTableOperation);
        panVlan.add( new JLabel("<HTML><FONT color='red'>" + Language.Msg162) );
        panVlan.add( Box.createVerticalStrut(5) );
        panVlan.add( panVlan1 );
        panVlan.add( Box.createVerticalStrut(10) );
        if( panVlanTable != null )
        {
            panVlan.add( panVlanTable );
        }
        
        // button
        JPanel panButton = panel.getMibHorizonPanel();
        // Reset and Clear appear as buttons rather than forms. They sit on their own row between
        // the mode selector and the port table.
        panButton.add( agentNode.getMibProperty( "1QVlanReset", oidPrefix, oidSuffix ).getMibButton() );
        panButton.add( Box.createHorizontalStrut(10) );
        panButton.add( agentNode.getMibProperty( "1QVlanClear", oidPrefix, oidSuffix ).getMibButton() );
        
        // Order from top to bottom: VLAN mode and basic settings, reset and clear buttons,
        // per-port VID table, then VLAN table operations.
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add( panVlanConfig, consts );
        panConfig.add( panButton, consts );
        panConfig.add( panPortConfig, consts );
        panConfig.add( panVlan, consts );
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    }
    
    /**
     * Get System page
     */
    private MibConfigPanel getPropPanelSystem( String panName, String oidPrefix, String oidSuffix )
    {
        // A single Setting section with IP address, netmask and gateway forms. The trailing glue
        // keeps it at the top.
        MibConfigPanel panel = new MibConfigPanel( panName );
        
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        panSetting.add( agentNode.getMibProperty( "IpAddr", oidPrefix, oidSuffix ).getMibForm() );
        panSetting.add( agentNode.getMibProperty( "Netmask", oidPrefix, oidSuffix ).getMibForm() );
        panSetting.add( agentNode.getMibProperty( "Gateway", oidPrefix, oidSuffix ).getMibForm() );
        
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        panConfig.add( panSetting, consts );
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    }
    
    /**
     * Get Statistics panel 
     */
    private MibConfigPanel getPropPanelCounter( String panName, String oidPrefix, String oidSuffix ) 
    {
        EmsAgentFRM220A.CardType cardType = getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();
        int utpNum = cardType.getInterfaceNumUTP();
        MibConfigPanel panel = new MibConfigPanel( panName );
        
        // OAM counters
        JPanel panOAMCounter = new JPanel( new GridBagLayout() );
        GridBagConstraints gcCounter = new GridBagConstraints(); 
        // Builds one vertical panel per fiber: fiber 1 uses channel A and every later fiber uses
        // B. Default GridBagConstraints place the channel panels left to right in one row.
        for( int i = 1; i <= fiberNum; i ++ )
        {
            String oamChannel = ( i == 1 ? "A" : "B" );
            JPanel panChannel = null;
            panChannel = panel.getMibVerticalPanel( Language.OAMCounters + " " + Language.Channel + " " + oamChannel );
            // Each channel lists sixteen OAM counters from the "Ch%s…" names, with the channel
            // letter as the argument. Each one is drawn with getMibForm(2).
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTx", oidPrefix, oidSuffix, new Object[]{oamChannel}, null ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRx", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTxInfo", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxInfo", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTxEvent", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxUniEvent", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxDupEvent", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTxLp", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxLp", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTxVarReq", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxVarReq", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTxVarRsp", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxVarRsp", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntTxOui", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntRxOui", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );
            panChannel.add( agentNode.getMibProperty( "Ch%sOamCntUnknown", oidPrefix, oidSuffix, new Object[]{oamChannel}, null  ).getMibForm(2) );

            panOAMCounter.add( panChannel, gcCounter );
        }
        
        //RMON counters
        Vector<String> rowNameRmon = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
        // Fiber row labels drop the number when the card has only one fiber. With two fibers the
        // rows read Fiber 1 and Fiber 2, using RMONX1 and RMONX2.
        for( int i = 1; i <= fiberNum; i ++ )
        {
            rowNameRmon.add( Language.Fiber + ( fiberNum == 1 ? "" : " " + i ) );
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add( agentNode.getMibProperty( "RMONX%sIn", oidPrefix, oidSuffix, new Object[]{i}, null  ).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty( "RMONX%sOut", oidPrefix, oidSuffix, new Object[]{i}, null  ).getMibColumn() );
            vtDataRmon.add( vtRowData );
        }
        // UTP rows start at index 3 to match the absolute port numbering. With utpNum 2 they are
        // UTP 3 and UTP 4, reading RMONU3 and RMONU4. With utpNum 1 the label is just UTP but the
        // index is still 3.
        for( int i = 3; i < 3 + utpNum; i ++ )
        {
            rowNameRmon.add( Language.UTP + ( utpNum == 1 ? "" : " " + i ) );
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add( agentNode.getMibProperty( "RMONU%sIn", oidPrefix, oidSuffix, new Object[]{i}, null  ).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty( "RMONU%sOut", oidPrefix, oidSuffix, new Object[]{i}, null  ).getMibColumn() );
            vtDataRmon.add( vtRowData );
        }
        JPanel panRMONCounter = panel.getMibHorizonTable( Language.RMONCounters, rowNameRmon, vtDataRmon );
        
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // gridheight 3 lets the OAM block span the three rows taken by the RMON table, the
        // clear-OAM button and the clear-RMON button. Each of those three ends its row through
        // REMAINDER.
        consts.gridheight = 3;
        panConfig.add( panOAMCounter, consts );
        consts.gridheight = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add( panRMONCounter, consts );
        panConfig.add( agentNode.getMibProperty( "ClrOAMCnt", oidPrefix, oidSuffix ).getMibButton(), consts );
        panConfig.add( agentNode.getMibProperty( "ClrRMONCnt", oidPrefix, oidSuffix ).getMibButton(), consts );
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    } 
    
    /**
     * Get SFP properties page
     */
    private MibConfigPanel getPropPanelSFP( String panName, String oidPrefix, String oidSuffix ) 
    {
        EmsAgentFRM220A.CardType cardType = getCardType();
        int fiberNum = cardType.getInterfaceNumFiber();
        MibConfigPanel panel = new MibConfigPanel( panName ); 
        
        // status
        Vector<String> rowNameFiber = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
        // The status table has one row per fiber, with its DD and DDStatus columns. Like the RMON
        // table, it drops the number from the label when there is only one fiber.
        for( int i = 1; i <= fiberNum; i ++ )
        {
            rowNameFiber.add( Language.Fiber + ( fiberNum == 1 ? "" : " " + i ) );
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add( agentNode.getMibProperty( "X%sDD", oidPrefix, oidSuffix, new Object[]{i}, null  ).getMibColumn() );
            vtRowData.add( agentNode.getMibProperty( "X%sDDStatus", oidPrefix, oidSuffix, new Object[]{i}, null  ).getMibColumn() );
            vtDataFiber.add( vtRowData );
        }
        JPanel panStatus = panel.getMibHorizonTable( Language.Status4, rowNameFiber, vtDataFiber );
        
        // SFP information, one panel per fiber
        JPanel panFiberInfo = new JPanel( new GridBagLayout() );
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
        for( int i = 1; i <= fiberNum; i ++ )
        {
            String fiberName = Language.Fiber + " " + i;
            // check if the interface is a SFP
            boolean isFxDD = agentNode.getMibPropertyValue( oidPrefix + "X" + i + "DD" + oidSuffix ).equalsIgnoreCase("yes"); 
            if( isFxDD )
            {
                // GridLayout(0,1) stacks any number of forms in a single column, so the optional
                // diagnostic lines simply add rows.
                JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0,1) );

                panSFPInfo.add( agentNode.getMibProperty( "X%sVendorName", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                panSFPInfo.add( agentNode.getMibProperty( "X%sVendorPartNo", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                panSFPInfo.add( agentNode.getMibProperty( "X%sFiberType", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                panSFPInfo.add( agentNode.getMibProperty( "X%sTxWaveLength", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                panSFPInfo.add( agentNode.getMibProperty( "X%sRxWaveLength", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                panSFPInfo.add( agentNode.getMibProperty( "X%sLinkLength", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                panSFPInfo.add( agentNode.getMibProperty( "X%sLengthUnit", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                
                // The diagnostic readings (Tx and Rx power, Rx sensitivity and temperature) are
                // shown under a centered subtitle only when DDStatus is also "yes".
                boolean isFxDDStatus = agentNode.getMibPropertyValue( oidPrefix + "X" + i + "DDStatus" + oidSuffix ).equalsIgnoreCase( "yes" );
                if( isFxDDStatus )
                {
                    // add a sub title
                    panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
                    panSFPInfo.add( agentNode.getMibProperty( "X%sTxPwr", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                    panSFPInfo.add( agentNode.getMibProperty( "X%sRxPwr", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                    panSFPInfo.add( agentNode.getMibProperty( "X%sRxSens", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                    panSFPInfo.add( agentNode.getMibProperty( "X%sTemp", oidPrefix, oidSuffix, new Object[]{i}, null ).getMibForm(2) );
                }
                
                // With default gridx and gridwidth, each fiber's info panel is placed to the right
                // of the previous one, filled horizontally.
                panFiberInfo.add( panSFPInfo, gcFiberInfo );
            }   
        }
        
        // layout
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        // The status table goes on the first row and the per-fiber info panels on the second. The
        // trailing glue with weighty 1 keeps both at the top.
        panConfig.add( panStatus, consts );
        panConfig.add( panFiberInfo, consts );
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        
        return panel;
    }

    /**
     * Device Reset and Set To Default are always present. The FHR channel A and B buttons are
     * added only when siteId is 0, so the panel holds two or four buttons.
     */
    @Override
    protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) 
    {
        int siteId = getSiteId();
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        // Device Reset button
        vtGlobalButtons.add( agentNode.getMibProperty( "DeviceReset", prefix, suffix ).getMibButton(true) );
        // Set to default button
        vtGlobalButtons.add( agentNode.getMibProperty( "SetToDefault", prefix, suffix ).getMibButton(true) );
        // FHR channel A/B buttons, only for site 0
        if( siteId == 0 )
        {
            vtGlobalButtons.add( agentNode.getMibProperty( "FHRChA", prefix, suffix ).getMibButton(true) );
            vtGlobalButtons.add( agentNode.getMibProperty( "FHRChB", prefix, suffix ).getMibButton(true) );
        }
        
        return new MibFunctionPanel( vtGlobalButtons );
    }
    
    /**
     * Lists eight LEDs, from Power to LB_Test. getLedIcon below has a case for each of them; any
     * other name falls to its default case and is drawn black.
     */
    @Override
    protected LedPanel.LED_NAME[] getLedNames()
    {
        return new LedPanel.LED_NAME[]
        {
            LedPanel.LED_NAME.Power,
            LedPanel.LED_NAME.Fiber1_Link,
            LedPanel.LED_NAME.Fiber2_Link,
            LedPanel.LED_NAME.UTP3_Link,
            LedPanel.LED_NAME.UTP3_1000,
            LedPanel.LED_NAME.UTP4_Link,
            LedPanel.LED_NAME.UTP4_1000,
            LedPanel.LED_NAME.LB_Test
        };
    }
    
    /**
     * Moves the LED column 5 pixels left and narrows the horizontal gap by 3 pixels, then lets the
     * superclass do all the drawing.
     */
    @Override
    protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
    {
        super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed );
    }

    /**
     * Each case returns a color as soon as its condition holds. Every path that does not return
     * falls through to the black icon at the end, for example when a link is down.
     */
    @Override
    protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
    {
        EmsAgentFRM220A.CardType cardType = getCardType();
        switch( ledName )
        {
        case Power:
            // Power is always drawn green, without reading any property.
            return LedPanel.LED_GREEN;
    
        case Fiber1_Link:
        case Fiber2_Link:
            {
                // The interface index taken from the LED name selects the X<n>Link property. The
                // fiber LED is green only when that property matches "up".
                int fiberIndex = ledName.getInterfaceIndex();
                boolean isFxLink = agentNode.isMibPropertyInCondition( oidPrefix + "X" + fiberIndex + "Link" + oidSuffix, "up" );   
                if( isFxLink )
                {
                    return LedPanel.LED_GREEN;
                }
            }
            break;
            
        case UTP3_Link:
        case UTP4_Link:
            {
                // UTP link LEDs follow the same rule as the fiber LEDs, using U<n>Link.
                int utpIndex = ledName.getInterfaceIndex();
                boolean isUtpLink = agentNode.isMibPropertyInCondition( oidPrefix + "U" + utpIndex + "Link" + oidSuffix, "up" );   
                if( isUtpLink )
                {
                    return LedPanel.LED_GREEN;
                }
            }
            break;
        
        case UTP3_1000:
        case UTP4_1000:
            {
                int speedUtpIndex = ledName.getInterfaceIndex();
                // The speed LED needs the link to be up. It is orange at "f1g", green at "f100m",
                // and black for any other speed or when the link is not up.
                boolean isUtpLinkUp = agentNode.isMibPropertyInCondition( oidPrefix + "U" + speedUtpIndex + "Link" + oidSuffix, "up" );
                boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition( oidPrefix + "U" + speedUtpIndex + "SpeedStatus" + oidSuffix, "f1g" );
                boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition( oidPrefix + "U" + speedUtpIndex + "SpeedStatus" + oidSuffix, "f100m" );
                if( isUtpLinkUp && isUtpSpeed1000 )
                {
                    return LedPanel.LED_ORANGE;
                }
                else if( isUtpLinkUp && isUtpSpeed100 )
                {
                    return LedPanel.LED_GREEN;
                }
            }
            break;
            
        case LB_Test:
            {
                // Fibers are checked in order, and the LED turns red at the first fiber whose
                // LBKTestResult is not "off" or whose SysLoop is "on". If no fiber meets either
                // condition, the LED stays black.
                int fiberNum = cardType.getInterfaceNumFiber();
                for( int i = 1; i <= fiberNum; i ++ )
                {
                    boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition( oidPrefix + "X" + i + "LBKTestResult" + oidSuffix, "off" );
                    boolean isOAMLoop = agentNode.isMibPropertyInCondition( oidPrefix + "X" + i + "SysLoop" + oidSuffix, "on" );
                    if( isOAMLBStatus || isOAMLoop )
                    {
                        return LedPanel.LED_RED; 
                    }
                }
            }
            break;
            
        default:
            break;
        }
        
        return LedPanel.LED_BLACK;
    }
    
    /**
     * Shows the SWFeatures property as a column of exclusive radio buttons, one per VLAN mode
     * option value.
     */
    private class VlanConfigMibPropertyForm extends MibPropertyForm
    {
        public VlanConfigMibPropertyForm( MibProperty property )
        {
            super(property);
            init();
        }

        /**
         * Fills the form as soon as the superclass constructor has stored the property, so
         * getProperty() is already available here.
         */
        private void init()
        {
            // GridLayout(0,1) puts each of the seven options on its own row.
            setLayout( new GridLayout( 0,  1 ) );
            
            Vector<JRadioButton> vtButtons = new Vector<JRadioButton>();
            // "Disable VLAN" (option value "normal") is created already selected. It stays the
            // selection whenever the property's new value matches none of the options.
            vtButtons.add( new OptionButton( "Disable VLAN", "normal", true ) );
            vtButtons.add( new OptionButton( "Static 802.1Q VLAN", "dot1Q-vlan" ) );
            vtButtons.add( new OptionButton( "802.1Q VLAN Trunk", "dot1Q-vlan-trunk" ) );
            vtButtons.add( new OptionButton( "Static 802.1Q VLAN & Port 1/2 Redundancy", "dot1Q-vlan-port-redundancy" ) );
            vtButtons.add( new OptionButton( "Q-in-Q VLAN", "q-in-q-vlan" ) );
            vtButtons.add( new OptionButton( "Q-in-Q VLAN + Port 1/2 Redundancy", "q-in-q-vlan-port-redundancy" ) );
            vtButtons.add( new OptionButton( "STP & Static 802.1Q VLAN", "stp-dot1Q-vlan" ) );
            
            // The group makes the buttons exclusive. Adding the pre-selected "normal" button makes
            // it the group's selection. A later setSelected(true) on a matching button moves the
            // selection there and deselects "normal".
            ButtonGroup group = new ButtonGroup();
            for( JRadioButton button : vtButtons )
            {
                group.add( button );
                // Each button's option value is compared with the property's new value. Since each
                // button's listener is attached in its constructor, selecting the matching button
                // here fires SELECTED and writes that same value into userConfigValue.
                if( getProperty().getNewValue().equals( ((OptionButton)button).mibOptionValue ) )
                {
                    button.setSelected( true );
                }
                add( button );
                // Users without the device role see the current mode, but every button is
                // disabled, so they cannot change userConfigValue.
                if( ! ClientFrame.getWorker().isUserDeviceRole() )
                {
                    button.setEnabled( false );
                }
            }
        }
        
        /**
         * Pairs a display label with the option value it stands for, and reports its own selection
         * changes to the enclosing form's property.
         */
        private class OptionButton extends JRadioButton implements ItemListener
        { 
            //new value
            private String mibOptionValue;
            
            /**
             * Most options start unselected; only the three-argument constructor is used to
             * pre-select one.
             */
            public OptionButton( String text, String mibOptionValue )
            {
                this( text, mibOptionValue, false );
            }
            
            /**
             * The listener is attached after super() has set the initial state, so creating a
             * pre-selected button fires no event.
             */
            public OptionButton( String text, String mibOptionValue, boolean selected )
            {
                super(text, selected);
                this.mibOptionValue = mibOptionValue;
                addItemListener( this );
            }
            
            /* (non-Javadoc)
             * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
             */
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Only SELECTED events write the value. The DESELECTED event from the button that
                // lost the selection is ignored, so userConfigValue always holds the most recently
                // chosen option.
                if( e.getStateChange() == ItemEvent.SELECTED )
                {
                    //set user config value
                    getProperty().userConfigValue = mibOptionValue;
                }
            }
            
        }
    }   
}
