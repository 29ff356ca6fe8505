/*
 * Builds the management view of one FRM220 E1/fiber card from MIB properties looked up through the
 * inherited agentNode. The getPropertiesPanels method assembles the property tabs,
 * getFunctionPanel supplies the card-wide action buttons, and getLedNames with getLedIcon drive
 * the front-panel LEDs. Each of them pulls values by combining a property name with the module and
 * index strings the caller passes in. The value of getSide() changes the output: side 0 gets the
 * BERT tab, the E1 loopback setting and its own Test LED logic. Any other side is treated as
 * remote and takes its Test LED from the matching local index.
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
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_Eoe1GS extends SlotFRM220 {

	/**
	 * Hands every argument to SlotFRM220 and keeps no state of its own, so all later lookups go
	 * through inherited members such as agentNode and getSide().
	 */
	public CardFRM220_Eoe1GS(DeviceNode parentNode, int slotID,
			int nodeRemoteID, EmsAgent_FRM220.Card cardTypeID) {
		super(parentNode, slotID, nodeRemoteID, cardTypeID);
	}

	/**
	 * Builds the tabs in a fixed order: Device, E1, Fiber, BERT when present, RMON, then SFP when
	 * present. Each builder runs in its own try block, so an exception from any property lookup
	 * replaces only that tab with an empty MIB page carrying the same label. The remaining tabs
	 * are still built, and the tab order is kept.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String strOIDModule, String strOIDIndex) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, strOIDModule, strOIDIndex));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelE1(Language.E1, strOIDModule, strOIDIndex));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}
		try {	
			vtPanels.add(getPropPanelFiber(Language.Fiber, strOIDModule, strOIDIndex)); 
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}		
		// BERT is built only for side 0, so a remote card returns four or five tabs instead of
		// five or six.
		if(getSide() == 0) {
			try {	
				vtPanels.add(getPropPanelBERT(Language.BERT, strOIDModule, strOIDIndex)); 
			} catch(Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.BERT));
			}			
		}
		try {
			vtPanels.add(getPropPanelRMON(Language.RMON, strOIDModule, strOIDIndex));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON));
		}	
		// The SFP tab depends on the FxDDSFPType property, addressed by its full key (module +
		// name + index). When that property is in the "none" condition, no SFP tab and no empty
		// placeholder are added.
		if(agentNode.isMibPropertyNotInCondition(strOIDModule + "FxDDSFPType" + strOIDIndex, "none")) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, strOIDModule, strOIDIndex));
			} catch(Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}	
		}

		return vtPanels;
	}	

	/**
	 * Device tab: remote link and power states go in a horizontal status row, and four editable
	 * settings go in a vertical column built with getMibForm(true, true). The status row, settings
	 * column and a trailing glue are then stacked in the configuration panel.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String strOIDModule, String strOIDIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RemoteLink", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RemotePWR", strOIDModule, strOIDIndex).getMibItemStatus());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("TimingSource", strOIDModule, strOIDIndex).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("FailOver", strOIDModule, strOIDIndex).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Encapsulation", strOIDModule, strOIDIndex).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("NetManage", strOIDModule, strOIDIndex).getMibForm(true, true));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// With gridwidth set to REMAINDER, each added component closes its own grid row, which is
		// what stacks the status and settings panels vertically instead of side by side.
		consts.gridwidth = GridBagConstraints.REMAINDER;

		if(panStatus != null) {
			panConfig.add(panStatus, consts);
		}
		panConfig.add(panSetting, consts);

		// Only the final glue gets a vertical weight of 1, so spare height can go below the forms
		// rather than stretching them.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}	

	private MibConfigPanel getPropPanelE1(String panName, String strOIDModule, String strOIDIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The side is read once. A value of 0 is the only case that exposes the E1LoopBack setting
		// in this tab.
		int siteID = getSide();

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("LOS", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LOF", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("AIS", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RAI", strOIDModule, strOIDIndex).getMibItemStatus()); 
		panStatus.add(agentNode.getMibProperty("CRC", strOIDModule, strOIDIndex).getMibItemStatus());  
		panStatus.add(agentNode.getMibProperty("BPV", strOIDModule, strOIDIndex).getMibItemStatus());   
		panStatus.add(agentNode.getMibProperty("LoopStatus", strOIDModule, strOIDIndex).getMibItemStatus());  

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// E1Mode, E1HDLC and E1LoopDetection are shown on every side. The loopback form below them
		// is the only side-dependent entry.
		panSetting.add(agentNode.getMibProperty("E1Mode", strOIDModule, strOIDIndex).getMibForm(true, true));  
		panSetting.add(agentNode.getMibProperty("E1HDLC", strOIDModule, strOIDIndex).getMibForm(true, true));  
		panSetting.add(agentNode.getMibProperty("E1LoopDetection", strOIDModule, strOIDIndex).getMibForm(true, true));  
		// E1LoopBack is editable only on side 0. getLedIcon also reads this property, and on a
		// remote card it reads the local index's value.
		if(siteID == 0) {
			panSetting.add(agentNode.getMibProperty("E1LoopBack", strOIDModule, strOIDIndex).getMibForm(true, true));
		}		

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;

		if(panStatus != null) {
			panConfig.add(panStatus, consts);
		}
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Fiber tab: five read-only status items, then ten settings made with the plain getMibForm(),
	 * unlike the (true, true) forms used in the Device and E1 tabs.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String strOIDModule, String strOIDIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxModel", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxSD", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxLaser", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("FxLink", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("BandwidthSpeed", strOIDModule, strOIDIndex).getMibItemStatus());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("FxActive", strOIDModule, strOIDIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLaserOutput", strOIDModule, strOIDIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxALS", strOIDModule, strOIDIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxFlowCtrl", strOIDModule, strOIDIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("VlanFUN", strOIDModule, strOIDIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("VlanID", strOIDModule, strOIDIndex).getMibForm());		
		// FxTag is fetched by its full key with an explicit label instead of the name/module/index
		// form used by its neighbours, which is the same lookup style the SFP tab uses.
		panSetting.add(agentNode.getMibProperty(strOIDModule + "FxTag" + strOIDIndex, "Tag/Untag/No Touch").getMibForm());
		panSetting.add(agentNode.getMibProperty("FxTagInsert", strOIDModule, strOIDIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("BandwidthFUN", strOIDModule, strOIDIndex).getMibForm()); 
		panSetting.add(agentNode.getMibProperty("Bandwidth", strOIDModule, strOIDIndex).getMibForm());    

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;

		// Unlike the Device and E1 builders, the status panel is added without a null check, so
		// every row here is unconditional.
		panConfig.add(panStatus, consts);

		consts.gridwidth = GridBagConstraints.REMAINDER;

		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * BERT tab: two error-second counters, the BertFUN switch built with getMibForm(false, true),
	 * and a BertClear button in an untitled vertical panel.
	 */
	private MibConfigPanel getPropPanelBERT(String panName, String strOIDModule, String strOIDIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("LSBToES", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("LSBToSES", strOIDModule, strOIDIndex).getMibItemStatus());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);		
		panSetting.add(agentNode.getMibProperty("BertFUN", strOIDModule, strOIDIndex).getMibForm(false, true));

		// The button column is created with a null title and a count of 1, matching the single
		// button added to it.
		JPanel panButton = panel.getMibVerticalPanel(null, 1);
		panButton.add(agentNode.getMibProperty("BertClear", strOIDModule, strOIDIndex).getMibButton());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// weighty is set to 0 explicitly before the three panels are added, so only the glue added
		// afterwards carries vertical weight.
		consts.weighty = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts); 

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * RMON tab: receive packet and byte counters, the RmonFUN switch, and one clear button for
	 * each counter, laid out the same way as the BERT tab.
	 */
	private MibConfigPanel getPropPanelRMON(String panName, String strOIDModule, String strOIDIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("RmonRxPKT", strOIDModule, strOIDIndex).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("RmonRxByte", strOIDModule, strOIDIndex).getMibItemStatus());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("RmonFUN", strOIDModule, strOIDIndex).getMibForm(false, true));

		// The count of 2 passed here matches the two clear buttons added below, just as the BERT
		// tab passes 1 for its single button.
		JPanel panButton = panel.getMibVerticalPanel(null, 2);
		panButton.add(agentNode.getMibProperty("RmonRxPKTClear", strOIDModule, strOIDIndex).getMibButton());
		panButton.add(agentNode.getMibProperty("RmonRxByteClear", strOIDModule, strOIDIndex).getMibButton());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.weighty = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts); 

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}	
	/**
	 * SFP tab: sixteen read-only fields, each looked up by full key with a localized label and
	 * rendered with getMibForm(2). They are gathered in one column and wrapped in a separate
	 * GridBagLayout panel before being placed in the configuration panel.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String strOIDModule, String strOIDIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The wrapper panel uses its own constraints, with HORIZONTAL fill and NORTHWEST anchor,
		// so the field column stretches across the width and sits in the top-left corner of the
		// wrapper.
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

		JPanel panSFPInfo = panel.getMibVerticalPanel();		
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDVenderName" + strOIDIndex, 
				Language.VendorName).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDVenderPartNo" + strOIDIndex, 
				Language.VendorPartNumber).getMibForm(2));					
		// This is the same FxDDSFPType key that getPropertiesPanels tests against "none" to decide
		// whether this tab is created at all.
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDSFPType" + strOIDIndex, 
				Language.Type).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDWaveLength1" + strOIDIndex, 
				Language.WaveLength1).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDWaveLength2" + strOIDIndex, 
				Language.WaveLength2).getMibForm(2));			
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDLinkLength" + strOIDIndex, 
				Language.LinkLength).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDModelID" + strOIDIndex, 
				Language.ModelID).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDVersion" + strOIDIndex, 
				Language.Version).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDModelType" + strOIDIndex, 
				Language.ModelType).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDTxPower" + strOIDIndex, 
				Language.TxPower).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDRxPower" + strOIDIndex, 
				Language.RxPower).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDRxSens" + strOIDIndex, 
				Language.RxSensitivity).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDRxPwrMargin" + strOIDIndex, 
				Language.RxPowerMargin).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDTemp" + strOIDIndex, 
				Language.Temperature3).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDBIAS" + strOIDIndex, 
				Language.Bias).getMibForm(2));
		panSFPInfo.add(agentNode.getMibProperty(strOIDModule + "FxDDVoltage" + strOIDIndex, 
				Language.Voltage).getMibForm(2)); 
		panFiberInfo.add(panSFPInfo, gcFiberInfo);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;

		// The wrapper, not the field column, is what joins the configuration panel, so the
		// stacking constraints here act on the wrapper as a whole.
		panConfig.add(panFiberInfo, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Card-wide actions: the PortReset and SetToDefault buttons are both built with
	 * getMibButton(true) and handed to MibFunctionPanel in that order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String strOIDModule, String strOIDIndex) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", strOIDModule, strOIDIndex).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", strOIDModule, strOIDIndex).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Seven LEDs are listed. getLedIcon has a dedicated case for each of them, and Test is the
	 * only one whose result depends on the side.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() 
	{		
		LedPanel.LED_NAME[] ledNames = {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Alarm, LedPanel.LED_NAME.LOS, LedPanel.LED_NAME.LOF, 
				LedPanel.LED_NAME.Test, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.Fiber_SD};
		return ledNames;
	}	
	/**
	 * Draws with a panel width 5 smaller and a horizontal padding 3 smaller than requested, and
	 * passes every other argument through unchanged. For example, a width of 60 with padding 10
	 * becomes 55 and 7.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int ledPanelWidth, int ledHeight, int pandingWidth, int pandingHeight, int ledVideo, boolean isFlashLed) {
		super.paintLedIcon(g, ledPanelWidth - 5, ledHeight, pandingWidth - 3, pandingHeight, ledVideo, isFlashLed);
	}

	/**
	 * Each case either returns a colored icon or breaks out to the black icon at the end.
	 * Conditions gated by isFlashLed light only on calls where that flag is true and show black
	 * otherwise, while ungated conditions stay lit regardless of the flag.
	 */
	@Override
	protected ImageIcon getLedIcon(String strOIDModule, String strOIDIndex, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		switch(ledName) {		
		case Power:
			return LedPanel.LED_GREEN;			
		case Alarm:
			// On the Alarm LED, a loop or LOF condition is shown red only on flash calls.
			boolean isALMLoop = agentNode.isMibPropertyInCondition(strOIDModule + "LoopStatus" + strOIDIndex, "yes");
			boolean isALMLOF = agentNode.isMibPropertyInCondition(strOIDModule + "LOF" + strOIDIndex, "yes");
			if( ( isALMLoop || isALMLOF ) && isFlashLed ) {
				return LedPanel.LED_RED;
			}
			// LOS is checked only when the flash-gated check did not return, and it turns Alarm
			// red regardless of isFlashLed. So with LOS set, Alarm is red on every call.
			boolean isALMLOS = agentNode.isMibPropertyInCondition(strOIDModule + "LOS" + strOIDIndex, "yes");
			if(isALMLOS) {
				return LedPanel.LED_RED;	
			}		
			break;
		case LOS:
			boolean isLOS = agentNode.isMibPropertyInCondition(strOIDModule + "LOS" + strOIDIndex, "yes");
			if(isLOS) {
				return LedPanel.LED_RED;	
			}		
			break;				
		case LOF:
			boolean isLOF = agentNode.isMibPropertyInCondition(strOIDModule + "LOF" + strOIDIndex, "yes");
			if(isLOF) {
				return LedPanel.LED_RED;	
			}		
			break;							
		case FX_Link:
			// The FX_Link LED is green only when FxLink is in the "up" condition. In every other
			// case, the break leads to the black icon.
			boolean isFxLink = agentNode.isMibPropertyInCondition(strOIDModule + "FxLink" + strOIDIndex, "up");
			if(isFxLink) {
				return LedPanel.LED_GREEN;	
			}		
			break;		
		case Fiber_SD:
			// Fiber_SD is green only for the "signaldetected" condition on FxSD.
			boolean isFxSD = agentNode.isMibPropertyInCondition(strOIDModule + "FxSD" + strOIDIndex, "signaldetected");
			if(isFxSD) {
				return LedPanel.LED_GREEN;	
			}		
			break;				
		case Test:
			// All four test conditions are read before the side check, but the remote branch uses
			// none of them.
			boolean isTestLLB = agentNode.isMibPropertyInCondition(strOIDModule + "E1LoopBack" + strOIDIndex, "llb");
			boolean isTestRLB = agentNode.isMibPropertyInCondition(strOIDModule + "E1LoopBack" + strOIDIndex, "rlb");
			boolean isTestBERT = agentNode.isMibPropertyInCondition(strOIDModule + "BertFUN" + strOIDIndex, "enable");
			boolean isLoop = agentNode.isMibPropertyInCondition(strOIDModule + "LoopStatus" + strOIDIndex, "yes");

			// On side 0, any of local loopback, remote loopback, BERT enabled or a detected loop
			// lights Test green, but only on flash calls.
			if(getSide() == 0) {	
				if( ( isTestLLB || isTestRLB || isTestBERT || isLoop ) && isFlashLed) {
					return LedPanel.LED_GREEN;
				}						
			} else {		
				// remote side: follow the local side's E1 loopback setting
				String strLocalOIDIndex = strOIDIndex.replace("Remote", "Local");
				// Only a local-loopback ("llb") value at the local index counts for the remote
				// Test LED. If the index contains no "Remote", replace returns it unchanged and
				// the card reads its own E1LoopBack value.
				boolean isLocalTestLLB = agentNode.isMibPropertyInCondition(strOIDModule + "E1LoopBack" + strLocalOIDIndex, "llb");
				if(isLocalTestLLB && isFlashLed) {
					return LedPanel.LED_GREEN;
				}
			}
			break;
		// LED names without a case here fall through to the black icon, the same as any case whose
		// condition is not met.
		default:
		}

		return LedPanel.LED_BLACK;
	}
}
