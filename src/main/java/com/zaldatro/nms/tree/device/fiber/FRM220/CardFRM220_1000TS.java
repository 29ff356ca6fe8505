/*
 * Builds the configuration, function and LED views for one FRM220 1000TS card slot, drawing every
 * value from MIB properties that the agent node resolves from a collect number, a property name
 * and a module number. getPropertiesPanels assembles Fiber and UTP tabs, plus an SFP tab when the
 * FxDD property is "yes". Each tab is built by a private builder that stacks a status row above
 * setting or info columns in a GridBag layout. getLedIcon maps the same property values to green
 * or black LED images, in the order that getLedNames returns.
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

/**
 * Slot subclass that adds only card-specific panels and LED rules; the constructor passes
 * everything through to SlotFRM220.
 */
public class CardFRM220_1000TS extends SlotFRM220 {

	public CardFRM220_1000TS(DeviceNode parentNode, int SN, int LINKID, EmsAgent_FRM220.Card cardType ) {
		super(parentNode, SN, LINKID, cardType);
	}

	
	/**
	 * The vector order is the tab order. A builder that throws becomes an empty page with the same
	 * title, so one bad property does not drop the tab or the rest.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String collectNo, String moduleNo) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Property keys join the collect number, the name and the module number; for example,
		// collectNo "1" and moduleNo "3" give "1FxDD3".
		boolean isSFP = agentNode.isMibPropertyInCondition(collectNo + "FxDD" + moduleNo, "yes");

		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, collectNo, moduleNo));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, collectNo, moduleNo));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		// Without SFP the card shows only two tabs; with it, three.
		if(isSFP) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, collectNo, moduleNo));
			} catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));			
			}
		}
		return vtPanels;
	}

	/**
	 * Fiber tab: six read-only status items in one row, then four editable forms (active,
	 * negotiation, ALS, LFP) in a column.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String collectNo, String moduleNo) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxRxAct", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxSpeed", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxRemoPWRAb", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxDD", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DDStatus", collectNo, moduleNo).getMibItemStatus());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("PortActive", collectNo, moduleNo).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("FxNego", collectNo, moduleNo).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("AlsMode", collectNo, moduleNo).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("LfpMode", collectNo, moduleNo).getMibForm(true, true));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the status row ends its line and
		// the next component starts below it.
		consts.gridwidth = 0;
		panConfig.add(panStatus, consts);
		// Resetting to one cell keeps the settings panel from claiming the whole row.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		// The glue takes all spare vertical space, so the panels above stay at the top instead of
		// being centred.
		consts.weighty = 1;
		consts.gridwidth = 0;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * UTP tab follows the Fiber layout, with three status items and a single duplex setting.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String collectNo, String moduleNo) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("UtpRxAct", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("UtpSpeed", collectNo, moduleNo).getMibItemStatus());		
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("UtpDuplex", collectNo, moduleNo).getMibForm(true, true));
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 0;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = 0;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}
	
	/**
	 * SFP tab: each info column appears only when its own flag property reads "yes", so the tab
	 * may hold just the status row.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String collectNo, String moduleNo) {
		MibConfigPanel panel = new MibConfigPanel(panName);				
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);		
		panStatus.add(agentNode.getMibProperty("FxDD", collectNo, moduleNo).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("DDStatus", collectNo, moduleNo).getMibItemStatus());
		
		JPanel panSFPInfo = null;
		// FxDD gates the module's identity data: vendor, part number, fiber type, wavelengths and
		// link length.
		if(agentNode.getMibPropertyValue(collectNo + "FxDD" + moduleNo).equalsIgnoreCase("yes")) {
			panSFPInfo = panel.getMibVerticalPanel(Language.SFPInfo);
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", collectNo, moduleNo).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", collectNo, moduleNo).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", collectNo, moduleNo).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", collectNo, moduleNo).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", collectNo, moduleNo).getMibForm(2));			
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", collectNo, moduleNo).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", collectNo, moduleNo).getMibForm(2));
		}
		
		JPanel panDDInfo = null;
		// DDStatus gates the live digital-diagnostic readings, such as power, sensitivity, margin,
		// temperature and loss.
		if(agentNode.getMibPropertyValue(collectNo + "DDStatus" + moduleNo).equalsIgnoreCase("yes")) {
			panDDInfo = panel.getMibVerticalPanel(Language.DigitalDiagnostic);
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", collectNo, moduleNo).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", collectNo, moduleNo).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", collectNo, moduleNo).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", collectNo, moduleNo).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", collectNo, moduleNo).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRLoss", collectNo, moduleNo).getMibForm(2));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 0;
		panConfig.add(panStatus, consts);		
		// Both optional columns use gridwidth 1, so when both exist they sit side by side in the
		// row under the status row.
		consts.gridwidth = 1;
		if(null != panSFPInfo) panConfig.add(panSFPInfo, consts);
		if(null != panDDInfo) panConfig.add(panDDInfo, consts);

		consts.weighty = 1;
		consts.gridwidth = 0;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}
	
	/**
	 * The function area holds one global button, PortReset, for this card.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String collectNo, String moduleNo) {

		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", collectNo, moduleNo).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * These six names, in this order, decide which LEDs getLedIcon is asked to draw.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		return new LedPanel.LED_NAME[]{
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.RPF, LedPanel.LED_NAME.LFP,
				LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Full};
	}
	
	/**
	 * Shifts each LED 5 pixels left and narrows it by 3 before the shared drawing, so panX 20 with
	 * ledW 12 is drawn at 15 with width 9.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int panX, int panY, int ledW, int ledH, int ledY, boolean isFlashLed) {
		super.paintLedIcon(g, panX - 5, panY, ledW - 3, ledH, ledY, isFlashLed);
	}


	/**
	 * Any case that does not return green falls through to black, so an unmatched value, or a LED
	 * name not listed here, shows the LED as off.
	 */
	@Override
	protected ImageIcon getLedIcon(String collectNo, String moduleNo, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		String strMib1 = new String(), strMib2 = new String();
		switch(ledName){
		// Power is lit whenever the card is drawn, with no property lookup.
		case Power:
			return LedPanel.LED_GREEN;
		// RPF lights when the far end reports abnormal power, not when it is normal.
		case RPF:
			strMib1 = agentNode.getMibPropertyValue(collectNo + "FxRemoPWRAb" + moduleNo);
			if(strMib1.equalsIgnoreCase("abnormal"))
				return LedPanel.LED_GREEN;
			break;
		case LFP:
			strMib1 = agentNode.getMibPropertyValue(collectNo + "LfpMode" + moduleNo);
			if(strMib1.equalsIgnoreCase("enable"))
				return LedPanel.LED_GREEN;			
			break;
		case Fiber_Link:
			strMib1 = agentNode.getMibPropertyValue(collectNo + "FxLink" + moduleNo);
			if(strMib1.equalsIgnoreCase("up"))
				return LedPanel.LED_GREEN;
			break;
		// Full-duplex lights only when both conditions hold, so a full-duplex setting on a link
		// that is down stays black.
		case UTP_Full:
			strMib1 = agentNode.getMibPropertyValue(collectNo + "UtpLink" + moduleNo);
			if(strMib1.equalsIgnoreCase("up")){
				strMib2 = agentNode.getMibPropertyValue(collectNo + "UtpDuplex" + moduleNo);
				if(strMib2.equalsIgnoreCase("full"))
					return LedPanel.LED_GREEN;
			}
			break;
		case UTP_Link:
			strMib1 = agentNode.getMibPropertyValue(collectNo + "UtpLink" + moduleNo);
			if(strMib1.equalsIgnoreCase("up"))
				return LedPanel.LED_GREEN;
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

}
