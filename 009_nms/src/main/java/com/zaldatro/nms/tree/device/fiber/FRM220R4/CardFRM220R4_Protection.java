/*
 * Builds the configuration screens and the LED drawing for a protection-switching fiber card in an
 * FRM220R4 chassis slot. It supplies two property pages (device settings, and a primary/secondary
 * path page with status and settings), a function panel with two buttons, and LED icons driven by
 * MIB values. Every property is fetched from the shared agentNode by a key of oidPrefix, name and
 * oidSuffix. Each page also appends a hidden panel holding the six LED properties. LED painting
 * takes its order from getLedNames and its colours from getLedIcon. For one chassis layout,
 * paintLedIconHoriz places each icon at fixed pixel positions on a card image.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220R4_Protection extends SlotFRM220R4 {
	public CardFRM220R4_Protection(DeviceNode parentNode, int rackId_slotId, int remoteLinkId, EmsAgentFRM220R4.CardType cardType) {
		super(parentNode, rackId_slotId, remoteLinkId, cardType);
	}
	// ---------------------------------------------------------------------------------------

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix){
		// The page order here is the tab order: Device first, then WorkMode.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// Each page is built in its own try block. If one page fails, an empty placeholder page
		// with the same title takes its place, and the other page is still added.
		try{vtPanels.add(this.getPropPanelDevice(Language.Device, oidPrefix, oidSuffix)); }catch(Exception e){ vtPanels.add(agentNode.getEmptyMIBPage(Language.Device)); }
		try{vtPanels.add(this.getPropPanelFiber(Language.WorkMode, oidPrefix, oidSuffix)); }catch(Exception e){ vtPanels.add(agentNode.getEmptyMIBPage(Language.WorkMode)); }
		
		return vtPanels;
	}
	// ---------------------------------------------------------------------------------------
	//预先加载LED灯所需的OID，并放在隐藏的面板中
	private JPanel getHiddenLedPan(MibConfigPanel panel, String oidSuffix){
		JPanel panHidden = panel.getMibVerticalPanel();
		// The keys here are the fixed "pro" names plus oidSuffix only, with no oidPrefix.
		// getLedIcon, by contrast, reads oidPrefix plus the short LED name plus oidSuffix.
		panHidden.add(agentNode.getMibProperty("proPwrLED"+oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("proSysLED"+oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("proPRISignalLED"+oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("proPRIWorkingLED"+oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("proSECSignalLED"+oidSuffix).getMibItem());
		panHidden.add(agentNode.getMibProperty("proSECWorkingLED"+oidSuffix).getMibItem());
		// Hiding the panel keeps the six LED items in the page's component tree without showing
		// them to the user.
		panHidden.setVisible(false);
		return panHidden;
	}
	/**
	 * Get: device_tree -> 屬性 -> Device
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix){
		// ---@MARKER: Create MibConfigPanel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// ---@MARKER: Property List
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// PortActive is the only setting on this page. It uses the getMibProperty overload that
		// takes the name, prefix and suffix as separate arguments.
		panSetting.add( agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm(false, true) );

		// ---@MARKER: Layout Arrangement
		// ---@S-LEVEL: Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		// ---@MARKER: Property - Setting
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// With REMAINDER, the settings panel fills its whole row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The glue gets all the extra vertical space, which keeps the settings at the top. Because
		// consts is reused, the hidden LED panel added below also carries weighty 1.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		//隐藏指示灯属性
		panConfig.add(this.getHiddenLedPan(panel, oidSuffix), consts);

		return panel;
	}
	/**
	 * Get: device_tree -> 屬性 -> WorkMode
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix){
		// ---@MARKER: Create MibConfigPanel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// ---@MARKER: Property List - Status
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// The table has exactly one data row, and its row header is an empty string.
		Vector<String> rowName = new Vector<String>();
		rowName.add("");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		// The columns are, in order: working path, primary receive and power, then secondary
		// receive and power. The merged headers built below depend on this order.
		vtRowData.add(agentNode.getMibProperty(oidPrefix+"WorkingPath"+oidSuffix, Language.WorkingPath).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(oidPrefix+"PrimaryReceiveLight"+oidSuffix, Language.ReceiveLight).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(oidPrefix+"PrimaryPwr"+oidSuffix, Language.OpticalPower).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(oidPrefix+"SecondaryReceiveLight"+oidSuffix, Language.ReceiveLight).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(oidPrefix+"SecondaryPwr"+oidSuffix, Language.OpticalPower).getMibColumn());
		vtData.add(vtRowData);

		// Each header name pairs by position with one int triple in numMrg. The table method
		// receives both, with the column data in vtData.
		String[] nameMrg = new String[]{Language.Primary, Language.Secondary};
		int[][] numMrg = new int[][]{ { 1,2,0 }, { 0,2,0 } };
		JPanel panStatus = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 0, "", Language.Status4, rowName, null, vtData);

		// ---@MARKER: Property List ==> Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty(oidPrefix+"ProtectionMode"+oidSuffix, Language.ProtectionMode).getMibForm(true,true));
		panSetting.add(agentNode.getMibProperty(oidPrefix+"PrimaryDetectLvl"+oidSuffix, Language.PrimaryDetectLevel).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty(oidPrefix+"SecondaryDetectLvl"+oidSuffix, Language.SecondaryDetectLevel).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty(oidPrefix+"ForceWorkingPath"+oidSuffix, "Force Working Path").getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty(oidPrefix+"RestoreTimer"+oidSuffix, "Restore Timer").getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty(oidPrefix+"PrimaryLinkAlm"+oidSuffix, Language.PrimaryLinkAlarm).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty(oidPrefix+"SecondaryLinkAlm"+oidSuffix, Language.SecondaryLinkAlarm).getMibForm(true, true));

		// ---@MARKER: Layout Arrangement
		// ---@S-LEVEL: Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		// ---@MARKER: Property - Status
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// ---@MARKER: Property - Setting
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		//隐藏指示灯属性
		panConfig.add(this.getHiddenLedPan(panel, oidSuffix), consts);
		return panel;
	}
	// ---------------------------------------------------------------------------------------

	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix){
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// Both buttons come from the same prefix/suffix lookup, and they appear in this order:
		// DeviceReset, then SetToDefault.
		vtGlobalButtons.add( agentNode.getMibProperty("DeviceReset", oidPrefix, oidSuffix).getMibButton(true) );
		vtGlobalButtons.add( agentNode.getMibProperty("SetToDefault", oidPrefix, oidSuffix).getMibButton(true) );
		return new MibFunctionPanel(vtGlobalButtons);
	}
	// ---------------------------------------------------------------------------------------

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed, boolean isSlot ) {
		//LED整体左移5像素
		super.paintLedIcon(g,axisX-5,axisY,gapX,gapY,tuneY,isFlashLed,isSlot);	
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames(){
		// The loop in paintLedIcon draws the LEDs in this array order. Each of the six names has a
		// case in both paintLedIconHoriz and getLedIcon.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.Pri_Link, LedPanel.LED_NAME.Pri_WKG, LedPanel.LED_NAME.Sec_Link, LedPanel.LED_NAME.Sec_WKG };
	}

	/*
	 * CHT 8槽机箱：在卡片图上横向绘制LED
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed, int flashLedColor, boolean showLED) {
		// The horizontal layout applies only to the CHT build in an 8-slot chassis. The cast
		// requires agentNode to be an AgentFRM220R4; any other type throws ClassCastException.
		if(Version.isCHT() && ((AgentFRM220R4)agentNode).getChassisSlotNum()==8){
			int shiftX = 0;
			int shiftY = 0;
			
			// When showLED is true, the card image is drawn at (0,35), and every label and LED
			// moves by (-5,+30) to land on that image. For example, the slot number goes from
			// (283,26) to (278,56).
			if (showLED) {
				ImageIcon iconSlot = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Protec);
				g.drawImage(iconSlot.getImage(), 0, 35, iconSlot.getImageObserver());
				shiftX = -5;
				shiftY = 30;
			}
			g.setFont(UIFormatter.FONT_Bold12);
			g.drawString(""+this.getSlotId(), 283+shiftX, 26+shiftY);
			
			int rackId = this.getRackId();
			int siteId = this.getSiteId();
			int slotId = this.getSlotId();
			int remoteLinkId = this.getRemoteLinkId();
			// The prefix and suffix are rebuilt from this card's rack, site, slot and remote-link
			// ids, so the LED reads target this card's own properties.
			String oidPrefix = ((AgentFRM220R4)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
			String oidSuffix = ((AgentFRM220R4)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
			
			ImageIcon icon;
			for (LedPanel.LED_NAME ledName : this.getLedNames()) {
				icon = null;
				// A flashLedColor of -1 means no forced colour, so the icon comes from the MIB
				// state through the boolean overload. Any other value is passed to the int
				// overload in the superclass.
				if (flashLedColor == -1) {
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
				} else {
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, flashLedColor);
				}
				this.paintLedIconHoriz(g, ledName, icon, shiftX, shiftY);
			}
			// Returning here keeps the superclass from drawing the same LEDs a second time in its
			// own layout.
			return;
		}
		
		// In every other chassis or build, drawing falls to the superclass, and showLED is always
		// passed as false whatever the caller gave.
		super.paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed, flashLedColor, false);
	}
	
	/**
	 * The coordinates are fixed pixel positions on the card image. Link LEDs sit near y 29 and
	 * working LEDs at y 50; primary is at x 87, secondary at x 72, and Power and System are at x
	 * 246 with y 30 and 49. For example, Pri_WKG with the (-5,+30) shift is drawn at (82,80). Any
	 * other LED name draws nothing.
	 */
	private void paintLedIconHoriz(Graphics g, LedPanel.LED_NAME ledName, ImageIcon icon, int shiftX, int shiftY){
		switch(ledName){	
			case System:
				g.drawImage(icon.getImage(), 246+shiftX, 49+shiftY, icon.getImageObserver());
				break;
			case Power:
				g.drawImage(icon.getImage(), 246+shiftX, 30+shiftY, icon.getImageObserver());
				break;
			case Pri_WKG:
				g.drawImage(icon.getImage(), 87+shiftX, 50+shiftY, icon.getImageObserver());
				break;
			case Pri_Link:
				g.drawImage(icon.getImage(), 87+shiftX, 29+shiftY, icon.getImageObserver());
				break;
			case Sec_WKG:
				g.drawImage(icon.getImage(), 72+shiftX, 50+shiftY, icon.getImageObserver());
				break;
			case Sec_Link:
				g.drawImage(icon.getImage(), 72+shiftX, 29+shiftY, icon.getImageObserver());
				break;
			default:
				break;
		}
	}
	
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed){
		switch(ledName){
			case System:
				if (agentNode.getMibPropertyValue(oidPrefix+"SysLED"+oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;
			case Pri_WKG:
				if (agentNode.getMibPropertyValue(oidPrefix+"PRIWorkingLED"+oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;
			case Pri_Link:
				if (agentNode.getMibPropertyValue(oidPrefix+"PRISignalLED"+oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;
			case Sec_WKG:
				if (agentNode.getMibPropertyValue(oidPrefix+"SECWorkingLED"+oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;
			case Sec_Link:
				if (agentNode.getMibPropertyValue(oidPrefix+"SECSignalLED"+oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;
			case Power:
				if (agentNode.getMibPropertyValue(oidPrefix+"PwrLED"+oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;
			default:
				break;
		}
		// ---@MARKER: Return
		return LedPanel.LED_BLACK;
	}
}
