/*
 * Builds the Swing configuration tabs, function buttons and LED colours for a slot card with one
 * fiber port and one coax port. Each builder reads MIB properties through agentNode, naming each
 * one by its base name between oidPrefix and oidSuffix. getPropertiesPanels calls the private
 * builders in a fixed order and collects their panels. getLedIcon colours each LED listed by
 * getLedNames from current MIB values. getSide() of 0, which the loopback code marks as local,
 * adds a Device tab and extra loopback controls.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Slot subclass that only supplies card-specific panels and LED rules; construction is left
 * entirely to SlotFRM220.
 */
public class CardFRM220_DS3E3 extends SlotFRM220
{
	
	public CardFRM220_DS3E3(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{	
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// Device 
		if(this.getSide() == 0)
		{
			// The Device tab is built only when getSide() is 0, so a remote card's tab list starts
			// at Fiber.
			try
			{
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			}
			catch(Exception e)
			{
				// Any exception while building a tab is swallowed and replaced by an empty page
				// with the same title, so one unreadable property never removes a tab or aborts
				// the whole list.
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
		}
		
		// Fiber 
		try
		{
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		}
		catch(Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		// Coax 
		try
		{
			vtPanels.add(getPropPanelCoax(Language.Coax, oidPrefix, oidSuffix));
		}
		catch(Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Coax));
		}
		
		// LoopBack
		try
		{
			vtPanels.add(getPropPanelLB(Language.Loopback, oidPrefix, oidSuffix));
		}
		catch(Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Loopback));
		}
		
		// Perform
		try
		{
			vtPanels.add(getPropPanelPR(Language.Performance, oidPrefix, oidSuffix));
		}
		catch(Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Performance));
		}
		
		// Digital Info
		if(agentNode.getMibPropertyValue(oidPrefix + "Fx1DD" + oidSuffix).equalsIgnoreCase("yes"))
		{
			try
			{
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			}
			catch(Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}
	
	// PropertiesPannels of Device
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm(true, true));
		
		// Assemble
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER makes the Setting group end its row, so it spans the full width.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The glue goes last with weighty 1.0 so it takes all spare vertical space and keeps the
		// groups above pinned to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;		
	}
	
	// PropertiesPannels of Fiber
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

	
		// Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// The "%s" pattern with argument "1" lines up with the literal name Fx1Link that
		// getLedIcon reads for the FX link LED.
		panStatus.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sFEF", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm());	
		panStatus.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm());
		
		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Fx%sALS", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm());
		
		// Assemble
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);	
		
		// Setting takes a single cell, and the glue added next with REMAINDER closes that same row
		// rather than starting a new one.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);		
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	// PropertiesPannels of Coax
	private MibConfigPanel getPropPanelCoax(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// Status fields go into a leading-aligned flow with zero gaps, while the settings below
		// stack in a one-column grid.
		panStatus.add(agentNode.getMibProperty("CoaxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("CoaxRxAIS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("CoaxTrnasmit", oidPrefix, oidSuffix).getMibForm());
		
		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("CoaxModeType", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("CoaxTxAIS", oidPrefix, oidSuffix).getMibForm());
		
		// Assemble
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);	
		
		// As in the Fiber tab, Setting shares its row with the trailing glue.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);		
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	// PropertiesPannels of LoopBack
	private MibConfigPanel getPropPanelLB(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));

		// The local side shows LoopBackSelect and passes " *" as the last argument for
		// LoopBackFun; the remote side shows only LoopBackFun, passing " (Coax)" instead.
		if(this.getSide() == 0) //Local
		{
			panSetting.add(agentNode.getMibProperty("LoopBackSelect", oidPrefix, oidSuffix).getMibForm());	
			MibPropertyForm mibForm = agentNode.getMibProperty("LoopBackFun", oidPrefix, oidSuffix, null, " *").getMibForm();
			panSetting.add(mibForm);
		}else
		{	//Remote
			panSetting.add(agentNode.getMibProperty("LoopBackFun", oidPrefix, oidSuffix, null, " (Coax)").getMibForm());	
		}
		
		// Assemble
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// panSetting is placed before the local-only label is added to it; the label still shows
		// because Swing lays a container out from its current children.
		panConfig.add(panSetting, consts);	
		
		if(this.getSide() == 0) //Local
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			// The label goes into panSetting, not panConfig, so it becomes one more row of that
			// one-column GridLayout, which ignores constraint objects.
			panSetting.add(UIFormatter.getLabel(Language.Msg171, 3), consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	
	// PropertiesPannels of Perform
	private MibConfigPanel getPropPanelPR(String panName, String oidPrefix, String oidSuffix)
	{
		// The Performance tab holds four groups: counters, the PRBS setting, error-bit insertion
		// buttons and counter-clear buttons.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
       // Status
       JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
       panStatus.add(agentNode.getMibProperty("ESCounter", oidPrefix, oidSuffix).getMibForm());
       panStatus.add(agentNode.getMibProperty("CoaxESCounter", oidPrefix, oidSuffix).getMibForm());
       panStatus.add(agentNode.getMibProperty("FxESCounter", oidPrefix, oidSuffix).getMibForm());
       panStatus.add(agentNode.getMibProperty("FxBitCounter", oidPrefix, oidSuffix).getMibForm());
       panStatus.add(agentNode.getMibProperty("CoaxBitCounter", oidPrefix, oidSuffix).getMibForm());
       
       // Setting
       JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
       panSetting.add(agentNode.getMibProperty("PRBS", oidPrefix, oidSuffix).getMibForm());
       
       //  Insert Error Bit
       JPanel panInsert = panel.new ConfigPanel(Language.InsertErrorBit, new FlowLayout(FlowLayout.LEADING, 0, 0));
       panInsert.add(agentNode.getMibProperty("FxInsert1ErrorBit", oidPrefix, oidSuffix).getMibButton());
       // An empty JPanel between buttons acts as a spacer inside the zero-gap flow layout.
       panInsert.add(new JPanel());
       panInsert.add(agentNode.getMibProperty("CoaxInsert1ErrorBit", oidPrefix, oidSuffix).getMibButton());
       
       // Clear Count
       JPanel panClear = panel.new ConfigPanel(Language.ClearCount, new FlowLayout(FlowLayout.LEADING, 0, 0));
       panClear.add(agentNode.getMibProperty("ClearESCounter", oidPrefix, oidSuffix).getMibButton());
       // Three clear buttons cover the ES counter and the fiber and coax bit counters; the coax ES
       // counter shown above has no clear button of its own.
       panClear.add(new JPanel());
       panClear.add(agentNode.getMibProperty("ClearFxBitCounter", oidPrefix, oidSuffix).getMibButton());
       panClear.add(new JPanel());
       panClear.add(agentNode.getMibProperty("ClearCoaxBitCounter", oidPrefix, oidSuffix).getMibButton());
	       
       // Assemble
       JPanel panConfig = panel.getConfigurationPanel();
       GridBagConstraints consts = panel.getDefaultGridBagConstraints();
       
       consts.gridwidth = GridBagConstraints.REMAINDER;
       panConfig.add(panStatus, consts);	
       
       consts.gridwidth = 1;
       consts.gridwidth = GridBagConstraints.REMAINDER;
       // Each group ends with REMAINDER, so the four groups stack one per row in the order added.
       panConfig.add(panSetting, consts);	
       
       consts.gridwidth = 1;
       consts.gridwidth = GridBagConstraints.REMAINDER;
       panConfig.add(panInsert, consts);	
       
       consts.gridwidth = 1;
       consts.gridwidth = GridBagConstraints.REMAINDER;
       panConfig.add(panClear, consts);	
       
       consts.weighty = 1.0;
       consts.gridwidth = GridBagConstraints.REMAINDER;
       panConfig.add(Box.createGlue(), consts);
	
		return panel;
	}
	
	// PropertiesPannels of Digital Info
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
	
		// Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// Fx1DD and Fx1DDStatus are requested by literal name here, while the sections below use
		// the "Fx%s…" pattern with argument "1".
		panStatus.add(agentNode.getMibProperty("Fx1DD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx1DDStatus", oidPrefix, oidSuffix).getMibForm());
		
		// SFP Info
		JPanel panSFPInfo = null;
		// Fx1DD is checked again, so a tab built while it was "yes" only gets vendor and part
		// details if the value is still "yes" at this point.
		if(agentNode.getMibPropertyValue(oidPrefix + "Fx1DD" + oidSuffix).equalsIgnoreCase("yes"))
		{	
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
		}
		
		// Digital Diagnostic
		JPanel panDDInfo = null;
		// Diagnostic readings such as power, sensitivity, margin and temperature are shown only
		// when Fx1DDStatus is "yes"; either section can be absent while the Status group is always
		// present.
		if(agentNode.getMibPropertyValue(oidPrefix + "Fx1DDStatus" + oidSuffix).equalsIgnoreCase("yes"))
		{	
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
			panDDInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[]{"1"}, null).getMibForm(2));
		}
		
		// Assemble
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);	

        // Both optional sections take one cell each, so when both exist they sit side by side in a
        // single row, which the glue then closes.
        consts.gridwidth = 1;
        if(panSFPInfo!=null)
        	panConfig.add(panSFPInfo, consts);	
        
        if(panDDInfo!=null)
        	panConfig.add(panDDInfo, consts);	
        
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
	
		// The function panel receives exactly two buttons, port reset and set default, in this
		// order.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// Every name in this array has its own case in getLedIcon, so none of them falls through
		// to default.
		LedPanel.LED_NAME[] ledNames = { 
				LedPanel.LED_NAME.Power, 
				LedPanel.LED_NAME.FX_Link,
				LedPanel.LED_NAME.Test,
				LedPanel.LED_NAME.System,
				LedPanel.LED_NAME.Coax_Link,
				LedPanel.LED_NAME.AIS,
				};	
		
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		// Each case returns a lit colour only when its condition holds; otherwise it breaks and
		// the method returns LED_BLACK.
		switch(ledName)
		{
		case Power:
		    // Power is always green, and no MIB value is read for it.
		    return LedPanel.LED_GREEN;
			
		case AIS:
			// AIS lights red, not green, when CoaxRxAIS is "on".
			boolean isAIS = agentNode.isMibPropertyInCondition(oidPrefix+"CoaxRxAIS"+oidSuffix, "on");
			if(isAIS)
				return LedPanel.LED_RED;
			break;
			
		case Coax_Link:
			boolean isCoaxLink = agentNode.isMibPropertyInCondition(oidPrefix+"CoaxLink"+oidSuffix, "on");
			if(isCoaxLink)
				return LedPanel.LED_GREEN;
			break;
			
		case FX_Link:
			// The fiber link is compared with "up", while the other link and status values are
			// compared with "on".
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix+"Fx1Link"+oidSuffix, "up");
			if(isFxLink)
				return LedPanel.LED_GREEN;
			break;
			
		case System:
			// The system LED reads systemstatus, which no tab in this class shows.
			boolean isSystemOn = agentNode.isMibPropertyInCondition(oidPrefix+"systemstatus"+oidSuffix, "on");
			if(isSystemOn)
				return LedPanel.LED_GREEN;
			break;
			
		case Test:
			// Remote loopback is reported on the local side
			String rrlbSuffix = oidSuffix.replace("Remote", "Local");
			// Any LoopBackFun value other than "off" counts as a test, so it lights the LED for
			// any loopback mode.
			boolean isLBTest = agentNode.isMibPropertyNotInCondition(oidPrefix+"LoopBackFun"+oidSuffix, "off");
			boolean isPRBS = agentNode.isMibPropertyInCondition(oidPrefix+"PRBS"+oidSuffix, "enable");
			boolean isRRLB = agentNode.isMibPropertyInCondition(oidPrefix+"LoopBackFun"+rrlbSuffix, "rrlb");
			// The Test LED is red if any one of a loopback, PRBS enabled, or a remote loopback
			// requested from the local side is active.
			if(isLBTest||isPRBS||isRRLB)
				return LedPanel.LED_RED;	
			break;

		default:
			break;
		}
		
		// Unlit LEDs, and any LED name not handled above, are shown black.
		return LedPanel.LED_BLACK;
	}


}
