/*
 * Builds the management view of one FRM220 10GE card: property tabs, a function panel with reset
 * buttons, and front-panel LED icons, all fed by MIB values read through agentNode. Every lookup
 * joins tableName, a property name and moduleIndexStr, so all panels and LEDs of one card read the
 * same property set. getPropertiesPanels calls the private builders; each one fills a status row
 * and one or more setting columns, stacks them in the configuration panel with GridBag
 * constraints, and ends with glue. getLedNames lists the LEDs, and getLedIcon maps each name to a
 * coloured icon, falling back to black.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_10GE extends SlotFRM220
{
	/**
	 * Passes everything to SlotFRM220 unchanged; this card keeps no state of its own.
	 */
	public CardFRM220_10GE(DeviceNode parentNode, 
			               int modIndex,
			               int remoteLinkId,
			               EmsAgent_FRM220.Card cardType) 
	{	
		super(parentNode, modIndex, remoteLinkId, cardType);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String tableName, String moduleIndexStr)
	{
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// FxDD is read once, before any builder runs, and decides only whether the SFP tab exists;
		// getPropPanelSFP checks the same value again for its own sub-panel.
		boolean isFxDD = 
		   agentNode.isMibPropertyInCondition(tableName + "FxDD" + moduleIndexStr, "yes");
				
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, tableName, moduleIndexStr));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, tableName, moduleIndexStr));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, tableName, moduleIndexStr));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}

		// When FxDD is not "yes" no SFP page is added at all, not even an empty one.
		if (isFxDD) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, tableName, moduleIndexStr));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));	
			}
		}
			
		return vtPanels;
	}

	@SuppressWarnings("unchecked")
	private MibConfigPanel getPropPanelDevice(String panName, String tableName, String moduleIndexStr) 
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("TempSTS", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("CurrentTemp", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("Alarm", tableName, moduleIndexStr).getMibItemStatus());
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("PortActive", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("LfpMode", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Thermal", tableName, moduleIndexStr).getMibForm(true, true)); 

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// REMAINDER gives the status row and, unlike the fiber and UTP builders, the settings
		// panel a full grid row each, so they stack vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panStatus != null) panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);

		// The last glue gets weighty 1.0, so it takes the spare vertical space and the real rows
		// keep their natural height at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;		
	}

	@SuppressWarnings("unchecked")
	private MibConfigPanel getPropPanelFiber(String panName, String tableName, String moduleIndexStr) 
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxDDM", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxSpeedSTS", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxTxFail", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxDD", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DDStatus", tableName, moduleIndexStr).getMibItemStatus());
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("FxActive", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("FxAls", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("FxLoopback", tableName, moduleIndexStr).getMibForm(true, true)); 
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		// Width 1 keeps the settings panel in a single cell instead of a full row; the glue added
		// next with REMAINDER closes the layout.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@SuppressWarnings("unchecked")
	private MibConfigPanel getPropPanelUTP(String panName, String tableName, String moduleIndexStr) 
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("UtpSpeedSTS", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("UtpCableLength", tableName, moduleIndexStr).getMibItemStatus());
		
		// The negotiation value is read before the settings are built, so whether UtpSpeed appears
		// is fixed when this panel is created.
		String propNego = agentNode.getMibPropertyValue(tableName + "UtpNego" + moduleIndexStr);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UtpActive", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpNego", tableName, moduleIndexStr).getMibForm(true, true));
		// Case-insensitive match: "Manual" adds the speed form, while "auto" or any other value
		// leaves it out, and the later forms move up.
		if (propNego.equalsIgnoreCase("manual"))
			panSetting.add(agentNode.getMibProperty("UtpSpeed", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpShortReach", tableName, moduleIndexStr).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("UtpLoopback", tableName, moduleIndexStr).getMibForm(true, true)); 

		JPanel panConfig = panel.getConfigurationPanel();			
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

	@SuppressWarnings("unchecked")
	private MibConfigPanel getPropPanelSFP(String panName, String tableName, String moduleIndexStr)
	{		
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxDD", tableName, moduleIndexStr).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DDStatus", tableName, moduleIndexStr).getMibItemStatus());

		JPanel panSFPInfo = null;
		
		// SFP vendor, part, fiber type, wavelength and link length are listed only when FxDD is
		// "yes".
		if ( agentNode.getMibPropertyValue(tableName + "FxDD" + moduleIndexStr).equalsIgnoreCase("yes"))
		{
			panSFPInfo = panel.getMibVerticalPanel(Language.SFPInfo);
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", tableName, moduleIndexStr).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", tableName, moduleIndexStr).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", tableName, moduleIndexStr).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", tableName, moduleIndexStr).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", tableName, moduleIndexStr).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", tableName, moduleIndexStr).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", tableName, moduleIndexStr).getMibForm(2));
		}
			
		JPanel panDDInfo = null;
		
		// Diagnostic power and temperature readings need DDStatus "yes", independent of FxDD; for
		// example FxDD "yes" with DDStatus "no" gives status plus SFP info only.
		if ( agentNode.getMibPropertyValue(tableName + "DDStatus" + moduleIndexStr).equalsIgnoreCase("yes"))
		{
			panDDInfo = panel.getMibVerticalPanel(Language.DigitalDiagnostic);
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", tableName, moduleIndexStr).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", tableName, moduleIndexStr).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", tableName, moduleIndexStr).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", tableName, moduleIndexStr).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRLoss", tableName, moduleIndexStr).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", tableName, moduleIndexStr).getMibForm(2));
		}
			
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		// Both detail panels use width 1 so they can share a row; a null panel is skipped, leaving
		// only the status row and glue.
		consts.gridwidth = 1;
		if (panSFPInfo != null) panConfig.add(panSFPInfo, consts);
		if (panDDInfo != null) panConfig.add(panDDInfo, consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected MibFunctionPanel getFunctionPanel(String tableName, String moduleIndexStr)
	{
		// The raw Vector is why this method suppresses unchecked warnings.
		Vector<JPanel> vtGlobalButtons = new Vector();

		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", tableName, moduleIndexStr).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", tableName, moduleIndexStr).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		return new LedPanel.LED_NAME[] { 
			LedPanel.LED_NAME.Power, 
			LedPanel.LED_NAME.FX_Link, 
			LedPanel.LED_NAME.LFP,
			LedPanel.LED_NAME.Loop, 
			LedPanel.LED_NAME.UTP_Link, 
			LedPanel.LED_NAME.UTP_Speed, 
			LedPanel.LED_NAME.ALM 
		};
	}
	
	@Override
	protected void paintLedIcon(Graphics g, int x, int y, int boardWidth,
		 					    int boardHeight, int ledXPadding, boolean bLedRotaSen)
	{
		super.paintLedIcon(g, x - 5, y, boardWidth - 3, boardHeight, ledXPadding, bLedRotaSen);
	}

	/**
	 * Returns the given icon unchanged; the two strings don't affect the result, so the icon
	 * getLedIcon passes fully decides the colour.
	 */
	protected ImageIcon lightup(ImageIcon imgGIF, String str1, String str2)
	{
		str1 = null;
		str2 = null;

		return imgGIF;
	}

	
	@Override
	protected ImageIcon getLedIcon(String tableName, 
			                       String moduleIndexStr, 
			                       LedPanel.LED_NAME ledName, 
			                       boolean bLedRotaSen)
	{
		// Empty strings rather than null, so lightup always receives non-null text even on paths
		// that never read a MIB value.
		String strMib1 = new String();
		String strMib2 = new String();

		switch (ledName)
		{
			// Power is always green; no MIB value is read.
			case Power:
				return lightup(LedPanel.LED_GREEN, strMib1, strMib2);
	
			case FX_Link:
				strMib1 = agentNode.getMibPropertyValue(tableName + "FxLink" + moduleIndexStr);
				if (strMib1.equalsIgnoreCase("up")) {
					return lightup(LedPanel.LED_GREEN, strMib1, strMib2);
				}
				break;

			case UTP_Link:
				strMib1 = agentNode.getMibPropertyValue(tableName + "UtpLink" + moduleIndexStr);
				if (strMib1.equalsIgnoreCase("up")) {
					return lightup(LedPanel.LED_GREEN, strMib1, strMib2);
				}
				break;

			// Speed is colour-coded: "speed100m" red, "speed1000m" orange, "speed10g" green; any
			// other value, such as "speed10m", falls through to black.
			case UTP_Speed:
				strMib1 = agentNode.getMibPropertyValue(tableName + "UtpSpeedSTS" + moduleIndexStr);
				if (strMib1.equalsIgnoreCase("speed100m")) {
					return lightup(LedPanel.LED_RED, strMib1, strMib2);
				} else if (strMib1.equalsIgnoreCase("speed1000m")) {
					return lightup(LedPanel.LED_ORANGE, strMib1, strMib2);
				} else if (strMib1.equalsIgnoreCase("speed10g")) {
					return lightup(LedPanel.LED_GREEN, strMib1, strMib2);
				}
				break;

			// Orange needs all three checks in turn: LfpMode "enable", UtpActive "enable", and
			// FxLink "down". If the first check fails, the later values are never read; any other
			// combination gives black.
			case LFP:
				strMib1 = agentNode.getMibPropertyValue(tableName + "LfpMode" + moduleIndexStr);
				if (strMib1.equalsIgnoreCase("enable")) {
					strMib1 = agentNode.getMibPropertyValue(tableName + "UtpActive" + moduleIndexStr);
					if (strMib1.equalsIgnoreCase("enable")) {
						strMib1 = agentNode.getMibPropertyValue(tableName + "FxLink" + moduleIndexStr);
						if (strMib1.equalsIgnoreCase("down")) {
							return lightup(LedPanel.LED_ORANGE, strMib1, strMib2);
						}
					}
				}
				break;

			// Green when either loopback is "enable"; the fiber side is tested first, but both
			// branches give the same icon.
			case Loop:
				strMib1 = agentNode.getMibPropertyValue(tableName + "FxLoopback" + moduleIndexStr);
				strMib2 = agentNode.getMibPropertyValue(tableName + "UtpLoopback" + moduleIndexStr);
				if (strMib1.equalsIgnoreCase("enable")) {
					return lightup(LedPanel.LED_GREEN, strMib1, strMib2);
				} else if (strMib2.equalsIgnoreCase("enable")) {
					return lightup(LedPanel.LED_GREEN, strMib1, strMib2);
				}
				break;

			// Red for temperature status "over" or fiber transmit failure "detect"; for example
			// TempSTS "normal" with FxTxFail "detect" still lights red.
			case ALM:
				strMib1 = agentNode.getMibPropertyValue(tableName + "TempSTS" + moduleIndexStr);
				strMib2 = agentNode.getMibPropertyValue(tableName + "FxTxFail" + moduleIndexStr);
				if (strMib1.equalsIgnoreCase("over")) {
					return lightup(LedPanel.LED_RED, strMib1, strMib2); 
				} else if (strMib2.equalsIgnoreCase("detect")) {
					return lightup(LedPanel.LED_RED, strMib1, strMib2); 
				}
				break;

			default:
				break;
		}

		// Reached by every unmatched case and by LED names not handled above.
		return lightup(LedPanel.LED_BLACK, strMib1, strMib2);
	}	
}
