/*
 * Builds the management view for an FRM220R4 protection card: two property tabs, a function panel
 * with two buttons, and the painted LED front panel. Tab and button builders look up MIB
 * properties on agentNode by name plus the OID prefix and suffix they are given. Both tabs also
 * carry a hidden panel of the six LED properties. LED drawing reads LED values through getLedIcon,
 * which turns "on" into a green icon, and places them at fixed pixel spots when a CHT build sees
 * an 8-slot chassis; otherwise the superclass paints them.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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
    public CardFRM220R4_Protection(final DeviceNode parentNode, final int slotId, final int remoteLinkId, final EmsAgent_FRM220R4.Card cardType) {
	super(parentNode, slotId, remoteLinkId, cardType);
    }

    @Override
    protected Vector<MibConfigPanel> getPropertiesPanels(final String oidPrefix, final String oidSuffix) {
	final Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
	// Each tab is built inside its own try, so any exception in one is replaced by an empty page
	// with the same title, and the other tab is still built; the tab order stays Device then
	// WorkMode.
	try { vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix)); } catch(final Exception e){ vtPanels.add(agentNode.getEmptyMIBPage(Language.Device)); }
	try { vtPanels.add(getPropPanelFiber(Language.WorkMode, oidPrefix, oidSuffix)); } catch(final Exception e){ vtPanels.add(agentNode.getEmptyMIBPage(Language.WorkMode)); }
	return vtPanels;
    }
    /* Invisible panel holding the LED properties */
    private JPanel getHiddenLedPan(final MibConfigPanel panel, final String _oidSuffix){
	// The LED property names are the literal "pro" plus the card suffix, so this ignores the
	// oidPrefix that the tab builders receive.
	final JPanel panHidden = panel.getMibVerticalPanel();
	panHidden.add(agentNode.getMibProperty("proPwrLED"+_oidSuffix).getMibItem());
	panHidden.add(agentNode.getMibProperty("proSysLED"+_oidSuffix).getMibItem());
	panHidden.add(agentNode.getMibProperty("proPRISignalLED"+_oidSuffix).getMibItem());
	panHidden.add(agentNode.getMibProperty("proPRIWorkingLED"+_oidSuffix).getMibItem());
	panHidden.add(agentNode.getMibProperty("proSECSignalLED"+_oidSuffix).getMibItem());
	panHidden.add(agentNode.getMibProperty("proSECWorkingLED"+_oidSuffix).getMibItem());
	// The LED items are still added to the page; they are just not displayed.
	panHidden.setVisible(false);
	return panHidden;
    }
    private MibConfigPanel getPropPanelDevice(final String panName, final String oidPrefix, final String oidSuffix){
	final MibConfigPanel panel = new MibConfigPanel(panName);
	final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
	panSetting.add(agentNode.getMibProperty("PortActive",	oidPrefix, oidSuffix).getMibForm(false, true));
	
	final JPanel panConfig = panel.getConfigurationPanel();
	// With gridwidth set to REMAINDER, each add ends its row, so the setting panel, glue and
	// hidden LED panel stack vertically.
	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	consts.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(panSetting, consts);
	// weighty is set before the glue is added, so the glue takes the spare height and keeps the
	// settings at the top; the same constraints object is reused for the hidden panel added after
	// it.
	consts.weighty = 1.0;
	consts.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(Box.createGlue(), consts);
	consts.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
	return panel;
    }
    private MibConfigPanel getPropPanelFiber(final String panName, final String oidPrefix, final String oidSuffix) {
	final MibConfigPanel panel = new MibConfigPanel(panName);

	final Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
	final Vector<String> rowName1 = new Vector<String>();
	// The status table has one data row with an empty row label.
	rowName1.add("");
	final Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
	// The column order is working path, then the primary receive-light and power pair, then the
	// secondary pair; the merged headers below group them under Primary and Secondary.
	vtRowData1.add(agentNode.getMibProperty(oidPrefix + "WorkingPath" + oidSuffix, Language.WorkingPath).getMibColumn());
	vtRowData1.add(agentNode.getMibProperty(oidPrefix + "PrimaryReceiveLight" + oidSuffix, Language.ReceiveLight).getMibColumn());
	vtRowData1.add(agentNode.getMibProperty(oidPrefix + "PrimaryPwr" + oidSuffix, Language.OpticalPower).getMibColumn());
	vtRowData1.add(agentNode.getMibProperty(oidPrefix + "SecondaryReceiveLight" + oidSuffix, Language.ReceiveLight).getMibColumn());
	vtRowData1.add(agentNode.getMibProperty(oidPrefix + "SecondaryPwr" + oidSuffix, Language.OpticalPower).getMibColumn());
	vtData1.add(vtRowData1);
	final String[] nameMrg = { Language.Primary, Language.Secondary };
	// numMrg has one row for each name in nameMrg, in the same order.
	final int[][] numMrg = { {1,2,0},{0,2,0} };
	final JPanel panStatus = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 
				0, "", Language.Status4, rowName1, null,
				vtData1);
	
	final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
	panSetting.add(agentNode.getMibProperty(oidPrefix + "ProtectionMode" + oidSuffix, Language.ProtectionMode).getMibForm(true, true));
	panSetting.add(agentNode.getMibProperty(oidPrefix + "PrimaryDetectLvl" + oidSuffix, Language.PrimaryDetectLevel).getMibForm(true, true));
	panSetting.add(agentNode.getMibProperty(oidPrefix + "SecondaryDetectLvl" + oidSuffix, Language.SecondaryDetectLevel).getMibForm(true, true));
	panSetting.add(agentNode.getMibProperty(oidPrefix + "ForceWorkingPath" + oidSuffix, "Force Working Path").getMibForm(true, true));
	panSetting.add(agentNode.getMibProperty(oidPrefix + "RestoreTimer" + oidSuffix, "Restore Timer").getMibForm(true, true));
	panSetting.add(agentNode.getMibProperty(oidPrefix + "PrimaryLinkAlm" + oidSuffix, Language.PrimaryLinkAlarm).getMibForm(true, true));
	panSetting.add(agentNode.getMibProperty(oidPrefix + "SecondaryLinkAlm" + oidSuffix, Language.SecondaryLinkAlarm).getMibForm(true, true));

	final JPanel panConfig = panel.getConfigurationPanel();
	GridBagConstraints consts = panel.getDefaultGridBagConstraints();
	consts.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(panStatus, consts);
	// gridwidth 1 keeps the settings panel from ending its row, so the glue added next with
	// REMAINDER sits beside it and fills the rest of that row; the hidden LED panel then starts a
	// new row.
	consts.gridwidth = 1;
	panConfig.add(panSetting, consts);
	consts.weighty = 1.0;
	consts.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(Box.createGlue(), consts);
	consts.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(getHiddenLedPan(panel, oidSuffix), consts);
	return panel;
    }
    @Override
    protected MibFunctionPanel getFunctionPanel(final String prefix, final String suffix){
	final Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
	// Both buttons use the prefix and suffix form of getMibProperty, unlike the tab builders,
	// which join the names themselves.
	vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix, suffix).getMibButton(true));
	vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, suffix).getMibButton(true));
	return new MibFunctionPanel(vtGlobalButtons);
    }
    /* Draws the LEDs 5 pixels further left */
    @Override
    protected void paintLedIcon(final Graphics g, final int axisX, final int axisY, final int gapX, final int gapY, final int tuneY, final boolean isFlashLed, final boolean isSlot)
    { super.paintLedIcon(g, axisX-5, axisY, gapX, gapY, tuneY, isFlashLed, isSlot); }
    /**
     * The painting loop follows this order, but each LED's position comes from the switch in
     * paintLedIconHoriz, so reordering changes only the drawing order. Each of the six names has a
     * case there and in getLedIcon.
     */
    @Override
    protected LED_NAME[] getLedNames() { return new LED_NAME[] { LED_NAME.Power, LED_NAME.System, LED_NAME.Pri_Link, LED_NAME.Pri_WKG, LED_NAME.Sec_Link, LED_NAME.Sec_WKG }; }
    @Override
    protected void paintLedIcon(final Graphics g, final int axisX, final int axisY, final int gapX, final int gapY, final int tuneY, final boolean isFlashLed, final int flashCounter, final boolean isSlotNode){
	// Custom drawing runs only for a CHT build with an 8-slot chassis. In every other case the
	// superclass paints the LEDs, and the slot flag is passed as false whatever isSlotNode is.
	if(!Version.isCHT() || ((AgentFRM220R4)agentNode).getChassisSlotNum() != 8)
	{ super.paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed, flashCounter, false); return; }
	int shiftX=0, shiftY=0;
	// A slot node first draws the card image at (0,35) and then shifts everything after it by
	// (-5,30). For example, the Power LED lands at (241,60) instead of (246,30), and the slot
	// number at (278,56) instead of (283,26).
	if(isSlotNode) { final ImageIcon iconSlot = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Protec); g.drawImage(iconSlot.getImage(), 0,35, iconSlot.getImageObserver()); shiftX = -5; shiftY = 30; }
	g.setFont(UIFormatter.FONT_Bold12);
	g.drawString(getSlot()+"", 283+shiftX, 26+shiftY); // slot
	final int rackId = getRack();
	final int siteId = getSide();
	final int slotId = getSlot();
	final int remoteLinkId = getRemoteLink();
	// The prefix and suffix come from the card's rack, side, slot and remote link, so each card
	// reads its own LED values.
	final String oidPrefix = ((AgentFRM220R4)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
	final String oidSuffix = ((AgentFRM220R4)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
	for(final LED_NAME ledName : getLedNames()){
	    ImageIcon icon = null;
	    // A flashCounter of -1 selects the boolean overload defined in this class; any other value
	    // uses the counter overload, which this class does not override.
	    if(flashCounter==-1) icon = getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
	    else icon = getLedIcon(oidPrefix, oidSuffix, ledName, flashCounter);
	    paintLedIconHoriz(g, ledName, icon, shiftX, shiftY);
	}
    }
    private void paintLedIconHoriz(final Graphics g, final LED_NAME ledName, final ImageIcon icon, final int shiftX, final int shiftY){
	switch(ledName){
	// Primary LEDs sit at x=87, to the right of the secondary ones at x=72; Link LEDs share row
	// y=29 and Working LEDs row y=50, before the shift is added.
	case Pri_Link: g.drawImage(icon.getImage(), 87+shiftX, 29+shiftY, icon.getImageObserver()); break;
	case Pri_WKG:  g.drawImage(icon.getImage(), 87+shiftX, 50+shiftY, icon.getImageObserver()); break;
	case Sec_Link: g.drawImage(icon.getImage(), 72+shiftX, 29+shiftY, icon.getImageObserver()); break;
	case Sec_WKG:  g.drawImage(icon.getImage(), 72+shiftX, 50+shiftY, icon.getImageObserver()); break;
	case Power:    g.drawImage(icon.getImage(), 246+shiftX, 30+shiftY, icon.getImageObserver()); break;
	case System:   g.drawImage(icon.getImage(), 246+shiftX, 49+shiftY, icon.getImageObserver()); break;
	// Names without a case here are not drawn.
	default:break;
	}
    }
    @Override
    protected ImageIcon getLedIcon(final String oidPrefix, final String oidSuffix, final LED_NAME ledName, final boolean isFlashLed){
	switch(ledName){
	// The MIB value is compared to "on" ignoring case, so "ON" gives green and any other text
	// gives black; isFlashLed does not affect the result.
	case Pri_Link: return agentNode.getMibPropertyValue(oidPrefix+"PRISignalLED"+oidSuffix).equalsIgnoreCase("on") ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
	case Pri_WKG:  return agentNode.getMibPropertyValue(oidPrefix+"PRIWorkingLED"+oidSuffix).equalsIgnoreCase("on") ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
	case Sec_Link: return agentNode.getMibPropertyValue(oidPrefix+"SECSignalLED"+oidSuffix).equalsIgnoreCase("on") ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
	case Sec_WKG:  return agentNode.getMibPropertyValue(oidPrefix+"SECWorkingLED"+oidSuffix).equalsIgnoreCase("on") ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
	case Power:    return agentNode.getMibPropertyValue(oidPrefix+"PwrLED"+oidSuffix).equalsIgnoreCase("on") ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
	case System:   return agentNode.getMibPropertyValue(oidPrefix+"SysLED"+oidSuffix).equalsIgnoreCase("on") ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
	default:break;
	}
	// Reached only for LED names outside the six handled above.
	return LedPanel.LED_BLACK;
    }
}
