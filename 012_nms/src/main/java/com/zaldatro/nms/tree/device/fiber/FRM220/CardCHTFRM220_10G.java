/*
 * Builds the management screens for one FRM220 10G card slot from the agent's MIB values, which
 * are addressed by the OID prefix and suffix passed in. getPropertiesPanels calls the private
 * panel builders in a fixed order and collects their tabs, and each tab is built from MIB property
 * forms obtained through agentNode. Three of the tabs (Rx power, tunable XFP and SFP) appear only
 * when at least one fiber reports the needed "yes" value. getLedNames picks which LEDs exist for
 * the card type, and getLedIcon colors each of them from the current MIB state. The card type held
 * by the superclass also adds extra fields for CARD_10G_SXX.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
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
import javax.swing.SwingConstants;

/**
 * 
 * @category CardCHTFRM220_10G 10GES卡
 * 
 *
 */
public class CardCHTFRM220_10G extends SlotFRM220
{
	/**
	 * Passes every argument unchanged to SlotFRM220; this class keeps no state of its own and
	 * reads the card type back through getCardType().
	 */
	public CardCHTFRM220_10G(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	
	/**
	 * Returns the tabs in this order: Device, Fiber, BERT, and then, when their conditions hold,
	 * Rx power, tunable XFP and SFP. Each builder sits in its own try block, so if one of them
	 * throws, that tab is replaced by an empty MIB page with the same title and the remaining tabs
	 * are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String OIDPrefix, String OIDSuffix)
	{
		EmsAgentFRM220.CardType card = getCardType();
		int fiberNum = card.getInterfaceNumFiber();
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		try{
			vtPanels.add(getPropPanelDevice(Language.Device, card, OIDPrefix, OIDSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try{
			vtPanels.add(getPropPanelFiber(Language.Fiber, card, OIDPrefix, OIDSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		try{
			vtPanels.add(getPropPanelBit("BERT", card, OIDPrefix, OIDSuffix));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage("BERT"));
		}
		
		// Adds the Rx power tab at most once. It is added when any fiber's DDStatus is "yes", and
		// the break stops the loop after the first match. For example, with three fibers where
		// Fx1DDStatus is "no" and Fx2DDStatus is "yes", the tab is added at i=2 and fiber 3 is
		// never checked here; the builder then decides per fiber what to show.
		for (int i = 1; i <= fiberNum; i++) {
			if (!agentNode.getMibPropertyValue( OIDPrefix +"Fx"+ i + "DDStatus" + OIDSuffix).equalsIgnoreCase("yes")) continue;
			try{
				vtPanels.add(getPropPanelRxPower(Language.RxPower2, card, OIDPrefix, OIDSuffix));
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
			}
			break;
		}
		// Starts at fiber 2, matching getPropPanelTunable, which also never looks at fiber 1. For
		// the tab to be added, the same fiber must report both DD and TunableXFP as "yes"; the
		// builder itself checks only TunableXFP.
		for (int i = 2; i <= fiberNum; i++) {
			if (!agentNode.getMibPropertyValue( OIDPrefix +"Fx"+ i + "DD" + OIDSuffix).equalsIgnoreCase("yes")) continue;
			if (!agentNode.getMibPropertyValue( OIDPrefix +"TunableXFP"+ i + OIDSuffix).equalsIgnoreCase("yes")) continue;
			try{
				vtPanels.add(getPropPanelTunable(Language.TunableXFP, card, OIDPrefix, OIDSuffix));
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.TunableXFP));
			}
			break;
		}
		// Adds the SFP tab once when any fiber reports DD as "yes"; getPropPanelSFP then shows an
		// info box only for the fibers that do.
		for (int i = 1; i <= fiberNum; i++) {
			if (!agentNode.getMibPropertyValue( OIDPrefix +"Fx"+ i + "DD" + OIDSuffix).equalsIgnoreCase("yes")) continue;
			try{
				vtPanels.add(getPropPanelSFP(Language.SFP, card, OIDPrefix, OIDSuffix));
			}catch(Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
			break;
		}
				
		return vtPanels;
	}
	
	/**
	 * get the configurationPanel of device
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgentFRM220.CardType card, String OIDPrefix, String OIDSuffix)
	{
		// Builds a single Setting column with device active, baud rate and the loopback-all
		// switch. CARD_10G_SXX also gets an operation mode field and an active path field.
		// Properties are fetched either by a short name plus the prefix and suffix, or by a full
		// OID plus a display label.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", OIDPrefix, OIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate", OIDPrefix, OIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty(OIDPrefix + "LbEnable" + OIDSuffix, Language.LoopbackAll).getMibForm());
		if (card == EmsAgentFRM220.CardType.CARD_10G_SXX) 
		{
			panSetting.add(agentNode.getMibProperty(OIDPrefix + "OpticFxPro" + OIDSuffix, Language.OperationMode).getMibForm());
			panSetting.add(agentNode.getMibProperty("ActivePath", OIDPrefix, OIDSuffix).getMibForm(true, true, true));
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// A width of 1 lets the glue added next share the same row, and the glue's REMAINDER then
		// ends that row.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		
		// The glue takes a vertical weight of 1.0, so it absorbs the spare height and keeps the
		// setting column pinned to the top of the page.
		consts.weighty = 1.0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts); //to fit the whole vertical space
		return panel;
	}
	
	/**
	 * get the configurationPanel of fibers
	 */
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgentFRM220.CardType card, String OIDPrefix, String OIDSuffix)
	{
		// Builds two tables with one row per fiber, from 1 to fiberNum: a status table (link, CDR
		// lock, DD, DD status) and a setting table (loopback, ALS mode, link alarm). The rows of
		// both tables follow the same order and carry the same interface names.
		int fiberNum = card.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + card.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The "%s" in the property name takes the fiber index supplied in the Object array, so
			// for i=2 this column refers to Fx2Link under the given prefix and suffix.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sCDRLocked", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + card.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panTable = panel.getMibHorizonTable(rowNameSetting, vtDataSetting);
		
		// The inner ConfigPanel is created from this panel instance. With gridwidth set to
		// REMAINDER in gc, every component added to it goes onto its own row.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST; gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panTable, gc);
		// CARD_10G_SXX gets two loss propagation settings below a 10-pixel gap: one for fiber 1,
		// labelled Line, and one property shared by fibers 2 and 3, labelled Pri/Sec.
		if (card == EmsAgentFRM220.CardType.CARD_10G_SXX) {
			panSetting.add(Box.createVerticalStrut(10), gc);
			panSetting.add(agentNode.getMibProperty(OIDPrefix + "Fx1LossPropagation" + OIDSuffix, "Line " +Language.LossPropagation).getMibForm(), gc);
			panSetting.add(agentNode.getMibProperty(OIDPrefix + "Fx2andFx3LossPropagation" + OIDSuffix, "Pri/Sec " + Language.LossPropagation).getMibForm(), gc);
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The status table fills its whole row. The setting panel then sits alone in the next row,
		// followed by the glue that takes up the remaining height.
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts); //to fit the whole vertical space
		
		return panel;
	}
	
	/**
	 * get the configurationPanel of BER Test
	 */
	private MibConfigPanel getPropPanelBit(String panName, EmsAgentFRM220.CardType card, String OIDPrefix, String OIDSuffix)
	{
		// Always builds exactly two rows, Line and Client, whatever fiberNum is. Each property
		// name is appended to the prefix plus "Bert" plus the side, so RxErrorCounter for the
		// first row resolves under OIDPrefix+"BertLine".
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 2; i++) {
			String side = (i==1) ? "Line" : "Client";
			rowName.add(Language.Fiber + " " + side);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RxPatternStatus", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxErrorCounter", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			// The error counter reset appears as a button inside the status row of the matching
			// side, not as a column value.
			vtRowData.add(agentNode.getMibProperty("ClrErrorCounter", OIDPrefix+"Bert"+side, OIDSuffix).getMibButton());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 2; i++) {
			String side = (i==1) ? "Line" : "Client";
			rowNameSetting.add(Language.Fiber + " " + side);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("TxMode", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPattern", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPolarity", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxMode", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPattern", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPolarity", OIDPrefix+"Bert"+side, OIDSuffix).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		// The setting table has six columns per side: transmit mode, pattern and polarity, then
		// receive mode, pattern and polarity.
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts); //to fit the whole vertical space
		return panel;
	}
	
	/**
	 * get the configurationPanel of Rx power
	 */
	private MibConfigPanel getPropPanelRxPower(String panName, EmsAgentFRM220.CardType card, String OIDPrefix, String OIDSuffix)
	{
		// Adds one threshold box per fiber whose DDStatus is "yes" and skips the rest. If no fiber
		// matches, the box area stays empty but the footnotes are still added; getPropertiesPanels
		// only calls this builder after finding at least one match.
		int fiberNum = card.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		for (int i = 1; i <= fiberNum; i++) {
			if (!agentNode.getMibPropertyValue( OIDPrefix +"Fx"+ i + "DDStatus" + OIDSuffix).equalsIgnoreCase("yes")) continue;
			
			String fiberName = Language.Fiber + " " + card.getInterfaceNameFiber(i);
			// Maps the index to the side name used in the property names: 1 gives Line, 2 gives
			// Pri, and any higher index gives Sec. For i=3 the alarm threshold is read from
			// OIDPrefix+"Sec" plus RxPowerAlarmThreshold.
			String PriSec = (i == 1) ? "Line" : ((i == 2) ? "Pri" : "Sec");
			
			JPanel panSFPInfo = panel.new ConfigPanel(fiberName, new GridLayout(0, 1));
			// The "*" and "**" passed with these properties match the red markers in the two
			// footnote labels added at the bottom of the page.
			panSFPInfo.add(agentNode.getMibProperty("RxPowerWarningThreshold", OIDPrefix +PriSec, OIDSuffix, null, "*").getMibItem());
			panSFPInfo.add(agentNode.getMibProperty("RxPowerAlarmThreshold", OIDPrefix +PriSec, OIDSuffix, null, "*").getMibItem());
			panSFPInfo.add(agentNode.getMibProperty("RxPowerStatusAlarm", OIDPrefix +PriSec, OIDSuffix).getMibItem());
			panSFPInfo.add(agentNode.getMibProperty("LosAssertAlarm", OIDPrefix +PriSec, OIDSuffix, null, "**").getMibItem());
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The HTML label draws the marker in red, followed by the localized note Msg172 for the
		// single-asterisk fields; the next label does the same for "**" with Msg8.
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg172 +"</HTML>"), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp**</FONT> " + Language.Msg8 +"</HTML>"), consts);
		consts.weighty = 1.0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts); //to fit the whole vertical space
		
		return panel;
	}
	
	/**
	 * get the configuration panel for all tunable XFPs
	 */
	private MibConfigPanel getPropPanelTunable(String panName, EmsAgentFRM220.CardType card, String OIDPrefix, String OIDSuffix)
	{
		// Checks fibers 2 and up, adding a box with wavelength and temperature alarm for each
		// fiber whose TunableXFP is "yes". The wavelength field carries "*", which ties it to the
		// Msg173 footnote below.
		int fiberNum = card.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
			
		for (int i = 2; i <= fiberNum; i++) {
			if (!agentNode.getMibPropertyValue( OIDPrefix +"TunableXFP"+ i + OIDSuffix).equalsIgnoreCase("yes")) continue;
			
			String fiberName = Language.Fiber + " " + card.getInterfaceNameFiber(i);
			
			JPanel panSFPInfo = panel.new ConfigPanel(fiberName, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("TunableXFP%sWavelength", OIDPrefix, OIDSuffix, new Object[]{i}, "*").getMibItem());
			panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperaturAlarm", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibItem());
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
			
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg173+"</HTML>"), consts);
		consts.weighty = 1.0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts); //to fit the whole vertical space
		
		return panel;
	}
	
	/**
	 * get the configuration panel for SFP infos
	 */
	private MibConfigPanel getPropPanelSFP(String panName, EmsAgentFRM220.CardType card, String OIDPrefix, String OIDSuffix)
	{
		// Shows a DD and DD status table for every fiber, followed by one info box for each fiber
		// whose DD is "yes". Each box always shows the module identity fields. Diagnostic readings
		// are added only when DDStatus is also "yes", and the XFP status fields only for fibers
		// after the first that report TunableXFP as "yes".
		int fiberNum = card.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + card.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		// The fiber name is built before the DD check, so it is also built for fibers that are
		// then skipped.
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " " + card.getInterfaceNameFiber(i);
			if (!agentNode.getMibPropertyValue(OIDPrefix +"Fx"+ i +"DD" + OIDSuffix).equalsIgnoreCase("yes")) continue;

			JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
			// Fiber 1 never shows the XFP wavelength and temperature status, because the inner
			// test requires i > 1. A fiber with DD "yes" but DDStatus "no" shows only the identity
			// fields.
			if (agentNode.getMibPropertyValue( OIDPrefix +"Fx"+ i +"DDStatus" + OIDSuffix).equalsIgnoreCase("yes")) {
				String LinePriSec = (i == 1) ? "Line" : ((i == 2) ? "Pri" : "Sec");
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
				// RxPowerStatus is read under the side name (Line, Pri or Sec, as in the Rx power
				// tab) rather than through the Fx%s pattern used by the fields around it.
				panSFPInfo.add(agentNode.getMibProperty("RxPowerStatus", OIDPrefix +LinePriSec, OIDSuffix).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
				if ((i > 1) && agentNode.getMibPropertyValue(OIDPrefix +"TunableXFP"+ i + OIDSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(agentNode.getMibProperty("XFP%sWaveLengthStatus", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperatureStatus", OIDPrefix, OIDSuffix, new Object[]{i}, null).getMibForm(2));
				}
			}
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Both the status table and the info boxes use REMAINDER, so they stack vertically, with
		// the glue below them taking the leftover height.
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts); //to fit the whole vertical space

		return panel;
	}
	
	/**
	 * Offers two card-wide actions, port reset and restore defaults, as buttons; no further fields
	 * are added.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String OIDPrefix, String OIDSuffix)
	{
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", OIDPrefix, OIDSuffix ).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", OIDPrefix, OIDSuffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Only CARD_10G_SXX gets LEDs, in the order listed (Power, System, CDR, LBT, then FX3, FX2,
	 * FX1); every other card type gets an empty array.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		EmsAgentFRM220.CardType card = getCardType();
		LedPanel.LED_NAME[] ledNames;
		switch(card){
		case CARD_10G_SXX:
			ledNames = new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.CDR, LedPanel.LED_NAME.LBT,
									LedPanel.LED_NAME.FX3_Link, LedPanel.LED_NAME.FX2_Link, LedPanel.LED_NAME.FX1_Link};
			break;
		default:
			ledNames = new LedPanel.LED_NAME[]{};
			break;
		}
		return ledNames;
	}
	
	/**
	 * Starts from black and switches color only when a condition holds. Power is always green.
	 * System turns green when SystemOK reads "ok". A fiber link LED turns green when its link
	 * reads "up". LBT turns red on any loopback. Any name without a matching case stays black.
	 */
	@Override
	protected ImageIcon getLedIcon(String OIDPrefix, String OIDSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		ImageIcon led = LedPanel.LED_BLACK;
		boolean isSysOK, isLockedClient, isLockedPri, isLockedSec, isFxLink, isLBAll, isLB;
		int fiberNum = getCardType().getInterfaceNumFiber();
		switch (ledName)
		{
		case Power:
			led = LedPanel.LED_GREEN;
			break;
		case System:
			isSysOK  = agentNode.isMibPropertyInCondition(OIDPrefix +"SystemOK" + OIDSuffix,		"ok");
			if (isSysOK) {
				led = LedPanel.LED_GREEN;
				break;
			}
			break;
		case CDR:
			isLockedClient	= agentNode.isMibPropertyInCondition(OIDPrefix +"Fx1CDRLocked" + OIDSuffix,		"locked");
			isLockedPri	= agentNode.isMibPropertyInCondition(OIDPrefix +"Fx2CDRLocked" + OIDSuffix,		"locked");
			isLockedSec	= agentNode.isMibPropertyInCondition(OIDPrefix +"Fx3CDRLocked" + OIDSuffix,		"locked");
			// CDR needs fiber 1 locked and at least one of fibers 2 and 3 locked. For example, Fx1
			// locked, Fx2 unlocked and Fx3 locked gives green, while Fx1 unlocked gives black
			// whatever the others report.
			if (isLockedClient && (isLockedPri || isLockedSec)){
				led = LedPanel.LED_GREEN;
				break;
			}
			break;
		case FX1_Link:case FX2_Link:case FX3_Link:
			// The inner switch turns the LED name into fiber index 1, 2 or 3. The outer case
			// admits only these three names, so the initial 0 is always replaced before it is used
			// in the OID.
			int fiberIndex = 0;
			switch (ledName){
			case FX1_Link:
				fiberIndex = 1;
				break;
			case FX2_Link:
				fiberIndex = 2;
				break;
			case FX3_Link:
				fiberIndex = 3;
				break;
			}
			isFxLink = agentNode.isMibPropertyInCondition(OIDPrefix +"Fx"+ fiberIndex + "Link" + OIDSuffix,		"up");
			if (isFxLink) {
				led = LedPanel.LED_GREEN;
				break;
			}
			break;
		case LBT:
			isLBAll = agentNode.isMibPropertyInCondition(OIDPrefix +"LbEnable" + OIDSuffix, "enable");
			isLB = false;
			// LBT turns red if loopback-all is enabled or any fiber from 1 to fiberNum has its
			// loopback setting "on"; the scan stops at the first fiber that does.
			for (int i = 1; i <= fiberNum; i++) {
				if (agentNode.isMibPropertyInCondition(OIDPrefix +"Fx"+ i + "Lbsetting" + OIDSuffix, "on")){
					isLB = true; break;
				}
			}
			if (isLBAll || isLB){
				led = LedPanel.LED_RED;
				break;
			}
		}
		return led;
	}
}
