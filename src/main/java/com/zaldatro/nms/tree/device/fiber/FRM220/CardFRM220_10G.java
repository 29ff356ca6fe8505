/*
 * Builds the management screens for a 10G fibre card in an FRM220 chassis by turning agent MIB
 * properties into Swing panels, tables, buttons and LED icons. getPropertiesPanels is the entry
 * point for the property tabs. It reads the NMC and card firmware versions plus per-fiber flags to
 * decide which of the private panel builders to call, in a fixed order. Every builder reads the
 * same shared agentNode, keyed by the device prefix and suffix, and lays its content out through
 * the MibConfigPanel helpers. Separate overrides supply the function buttons, the LED list for
 * each card variant, and the colour rule for each LED.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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

/**
 * Slot subclass for the 10G card variants; the Card value from getCardType selects the extra
 * fields, rows and LEDs shown for SX, XX and SXX cards.
 */
public class CardFRM220_10G extends SlotFRM220 {
	public CardFRM220_10G(DeviceNode parentNode, int slotId, int remoteLinkId, Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the property tabs in display order: Device and Fiber first, then the optional BERT,
	 * Rx power and tunable tabs, with SFP always last. Each builder runs in its own try block, so
	 * if one throws, only that tab becomes an empty page and the others are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibDevicePrefix, String mibDeviceSurffix) {		
		// construct panels
		Card cardType = getCardType(); 
		// The fiber count bounds every per-fiber MIB lookup below, and fibers are numbered from 1.
		int fiberNum = cardType.getInterfaceNumFiber();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device,cardType, mibDevicePrefix, mibDeviceSurffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, mibDevicePrefix, mibDeviceSurffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		// A null NMC firmware version becomes an empty string, and "".compareTo("5.04") is
		// negative, so an unknown NMC enables neither optional feature group.
		String nmcVer = ((AgentFRM220 )agentNode).getCardFW_NMC(getRack());
		if (nmcVer == null )
			nmcVer = "";
		// compareTo compares the strings character by character, and "> -1" means greater than or
		// equal. For example, "5.10" compared with "5.04" differs first at '1' versus '0', so the
		// result is positive and the flag is true.
		boolean isNMC5first =(nmcVer.compareTo("5.04") > -1);
		// This is true only for versions from 3.79 up to but not including 4.00. For example,
		// "3.85" passes both tests and "4.02" fails the second.
		boolean isNMC3up = (nmcVer.compareTo("3.79") > -1)&&(nmcVer.compareTo("4.00") < 0);
		// The rewrite below matters for the threshold test. Left alone, "2.08B" compared with
		// "2.020" differs first at '8' versus '2' and would count as at least 2.020. After the
		// rewrite, "2.008" differs at '0' versus '2' and stays below it.
		String cardver = agentNode.getMibPropertyValue(mibDevicePrefix + "CardFWVer" + mibDeviceSurffix);
		// firmware "2.08B" is treated as version 2.008
		if (cardver.equals("2.08B"))
			cardver = "2.008";
		// The card firmware must be at least 2.020 for either NMC branch to add its optional tabs.
		boolean isHasCardver = cardver.compareTo("2.020") > -1;
		// Both operands are already computed booleans, so the non-short-circuit & gives the same
		// result as &&.
		if (isNMC5first & isHasCardver){
			try {
				vtPanels.add(getPropPanelBit("BERT", cardType, mibDevicePrefix, mibDeviceSurffix));
			} catch(Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("BERT"));
			}
			// Only one Rx power tab is added, as soon as any fiber reports DDStatus "yes". The
			// break stops a duplicate tab, and the builder itself walks all fibers again to fill
			// in each one.
			for(int i=1; i<=fiberNum; i++) {
				boolean hasDD = agentNode.getMibPropertyValue(mibDevicePrefix + "Fx" + i + "DDStatus" + mibDeviceSurffix).equalsIgnoreCase("yes");
		        if( hasDD ) {
		        	try {
		        		vtPanels.add(getPropPanelRxPower(Language.RxPower2,cardType, mibDevicePrefix, mibDeviceSurffix));
		        	} catch(Exception e) {
		        		vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
		        	}
		        	break;
		        }
			}
			// The tunable check starts at fiber 2, so fiber 1 never triggers the tunable tab. This
			// matches getPropPanelTunable, which also begins at 2.
			for(int i=2; i<=fiberNum; i++) {
				boolean hasTunable = agentNode.getMibPropertyValue(mibDevicePrefix + "TunableXFP" + i + mibDeviceSurffix).equalsIgnoreCase("yes");
		        if( hasTunable ) {
		        	try {
		        		vtPanels.add(getPropPanelTunable(Language.TunableXFP,cardType, mibDevicePrefix, mibDeviceSurffix));
		        	} catch(Exception e) {
		        		vtPanels.add(agentNode.getEmptyMIBPage(Language.TunableXFP));
		        	}
		        	break;
		        }
			}
		}else if (isNMC3up & isHasCardver){
			// The NMC 3.x branch gets the Rx power tab but no BERT or tunable tab.
			for(int i=1; i<=fiberNum; i++) {
				boolean hasDD = agentNode.getMibPropertyValue(mibDevicePrefix + "Fx" + i + "DDStatus" + mibDeviceSurffix).equalsIgnoreCase("yes");
		        if( hasDD ) {
		        	try {
		        		vtPanels.add(getPropPanelRxPower(Language.RxPower2, cardType, mibDevicePrefix, mibDeviceSurffix));
		        	} catch(Exception e) {
		        		vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
		        	}
		        	break;
		        }
			}
		}

		// SFP MUST always put into the end of panels
		for(int i=1; i<=fiberNum; i++) {
			// This keys on the FxNDD flag, not DDStatus, so an SFP tab appears whenever any fiber
			// reports "yes" for it. The break keeps it to a single tab.
			boolean hasDD = agentNode.getMibPropertyValue(mibDevicePrefix + "Fx" + i + "DD" + mibDeviceSurffix).equalsIgnoreCase("yes");
			if( hasDD ) {
				try {
					// The combined version flags are passed on so the SFP panel shows
					// RxPowerStatus and tunable status only when the matching tabs above were also
					// possible.
					vtPanels.add(getPropPanelSFP(Language.SFP, cardType, mibDevicePrefix, mibDeviceSurffix, (isNMC5first & isHasCardver), (isNMC3up & isHasCardver)));
				} catch(Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				break;
			}
		}
		return vtPanels;
	}

	/**
	 * Builds the Device tab, which is a single Setting column of forms with glue underneath to
	 * take up the spare height.
	 */
	private MibConfigPanel getPropPanelDevice(String name, Card cardType, String mibDevicePrefix, String mibDeviceSurffix) {		
		// Setting Panel
		boolean is2007cardbefore = agentNode.getMibPropertyValue(mibDevicePrefix + "CardHWVer" + mibDeviceSurffix).startsWith("1.");
		// Cards whose hardware version starts with "1." pass a null filter. All other cards pass
		// the list of fibre-channel rate names as the filter argument to the BaudRate form.
		String[] filterBaudRate = is2007cardbefore?null:new String[] {"rate10G-Fiber-Channel","rate1G-Fiber-Channel","rate2G-Fiber-Channel","rate4G-Fiber-Channel","rate8G-Fiber-Channel"};
		MibConfigPanel panel = new MibConfigPanel(name);
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", mibDevicePrefix, mibDeviceSurffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate", mibDevicePrefix, mibDeviceSurffix).getMibForm(filterBaudRate));		
		panSetting.add(agentNode.getMibProperty(mibDevicePrefix + "LbEnable" + mibDeviceSurffix , Language.LoopbackAll).getMibForm());
		
		 // Only SXX cards get the operation mode and active path settings. The SX and XX variants
		 // show just the three common fields.
		 if (cardType == Card.CARD_10G_SXX)		 
		{
		        panSetting.add(agentNode.getMibProperty(mibDevicePrefix + "OpticFxPro" + mibDeviceSurffix, Language.OperationMode).getMibForm());		
				panSetting.add(agentNode.getMibProperty("ActivePath", mibDevicePrefix, mibDeviceSurffix).getMibForm());		
		}
	
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();		
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// In GridBagLayout, the glue row with weighty 1 takes all the extra vertical space, which
		// keeps the settings pinned to the top.
		consts.weighty = 1.;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}	
	/**
	 * Builds the Fiber tab: a status table with one row per fiber across the full width, then a
	 * settings table, plus extra SXX-only forms below it.
	 */
	private MibConfigPanel getPropPanelFiber(String name, Card cardType, String mibDevicePrefix, String mibDeviceSurffix) {
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(name);
		
		// Status Table
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLink",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());

			// The MIB name uses "CRD" when Version.VERSION is 4 and "CDR" otherwise. getLedIcon
			// makes the same choice, so the two places must stay in step.
			if (Version.VERSION == 4)
			{
				vtRowData.add(agentNode.getMibProperty("Fx%sCRDLocked",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			 }
			else
			{
				vtRowData.add(agentNode.getMibProperty("Fx%sCDRLocked",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			vtData.add(vtRowData);
		}
		// Each row holds four columns, in the order Link, CDR lock, DD and DDStatus. The column
		// order follows the order of the add calls.
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		// Setting Table
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			
			 // Only SX and XX rows get a per-fiber loss propagation column, so their rows have
			 // four columns and other variants have three.
			 switch(cardType) {
             case CARD_10G_SX:
             case CARD_10G_XX:
                     vtRowData.add(agentNode.getMibProperty("Fx%sLossPropagation",  mibDevicePrefix, mibDeviceSurffix,
                             new Object[] {i}, null).getMibColumn());
                     break;

             default:
                     break;
		}
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());		
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		// The settings table is wrapped in a titled ConfigPanel. A gridwidth of REMAINDER puts
		// each added component on its own row.
		JPanel panTable = panel.getMibHorizonTable(rowNameSetting, vtDataSetting);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panTable, gc);
		
		// SXX cards set loss propagation as two card-wide forms, one for fiber 1 and one shared by
		// fibers 2 and 3, instead of a per-fiber column.
		if (cardType == Card.CARD_10G_SXX)
		{
			panSetting.add(Box.createVerticalStrut(10), gc);			
			panSetting.add(agentNode.getMibProperty(mibDevicePrefix + "Fx1LossPropagation" + mibDeviceSurffix, "Line " + Language.LossPropagation).getMibForm(), gc);	
			panSetting.add(agentNode.getMibProperty(mibDevicePrefix + "Fx2andFx3LossPropagation" + mibDeviceSurffix, "Pri/Sec " + Language.LossPropagation).getMibForm(), gc);		
		}		
						
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the BERT tab with a fixed two rows, Line and Client, whatever the card's fiber count,
	 * because its MIB names come from the prefix plus "Bert" plus the row label.
	 */
	private MibConfigPanel getPropPanelBit(String name, Card cardType, String mibDevicePrefix, String mibDeviceSurffix) {
		MibConfigPanel panel = new MibConfigPanel(name);
		
		// Status Table
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// Row 1 is labelled "Line" and row 2 "Client". The same label is used both in the row name
		// and in the MIB prefix, for example prefix + "BertLine".
		for(int i=1; i<= 2; i++) {
			String str = (i==1)?"Line":"Client";
			rowName.add(Language.Fiber + " " + str);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RxPatternStatus", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxErrorCounter", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			// The third column is a button that clears the error counter, not a value field.
			vtRowData.add(agentNode.getMibProperty("ClrErrorCounter", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibButton());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		// Setting Table
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<= 2; i++) {
			String str = (i==1)?"Line":"Client";
			rowNameSetting.add(Language.Fiber + " " + str);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("TxMode", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPattern", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPolarity", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxMode", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPattern", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPolarity", mibDevicePrefix + "Bert" + str, mibDeviceSurffix).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds the Rx power tab with one titled box of threshold and alarm items for each fiber
	 * whose DDStatus is "yes". Fibers without it are skipped entirely.
	 */
	private MibConfigPanel getPropPanelRxPower(String name, Card cardType, String mibDevicePrefix, String mibDeviceSurffix) {
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(name);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		// This loop repeats the DDStatus check from getPropertiesPanels. The caller guarantees
		// that at least one fiber qualifies, but this builder still filters every fiber on its
		// own.
		for (int i=1; i<=fiberNum; i++) {
			boolean hasDD = agentNode.getMibPropertyValue(mibDevicePrefix + "Fx" + i + "DDStatus" + mibDeviceSurffix).equalsIgnoreCase("yes");
			if (hasDD) {
				String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
				String PriSec;
				// Fiber 1 maps to the "Line" prefix, fiber 2 to "Pri" and fiber 3 or higher to
				// "Sec". For example, fiber 3 reads prefix + "Sec" with RxPowerWarningThreshold.
				if (i == 1) {
					PriSec = "Line";
				} else if (i == 2) {
					PriSec = "Pri";
				} else {
					PriSec = "Sec";
				}
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName, new GridLayout(0, 1));
				// The "*" and "**" markers tie these items to the two footnote labels added below
				// the boxes.
				panSFPInfo.add(agentNode.getMibProperty("RxPowerWarningThreshold", mibDevicePrefix + PriSec, mibDeviceSurffix, null, "*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("RxPowerAlarmThreshold", mibDevicePrefix + PriSec, mibDeviceSurffix, null, "*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("RxPowerStatusAlarm", mibDevicePrefix + PriSec, mibDeviceSurffix).getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("LosAssertAlarm", mibDevicePrefix + PriSec, mibDeviceSurffix, null, "**").getMibItem());
				
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The footnote labels are added even when no fiber box was created.
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg172 + "</HTML>"), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp**</FONT> " + Language.Msg8 + "</HTML>"), consts);
		consts.weighty = 1.;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * Builds the tunable tab with one box per fiber from 2 up whose TunableXFP flag is "yes". Each
	 * box shows the wavelength, marked with a footnote, and the temperature alarm.
	 */
	private MibConfigPanel getPropPanelTunable(String name, Card cardType, String mibDevicePrefix, String mibDeviceSurffix) {
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(name);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		// Fiber 1 is skipped here, as in the caller's check, so fiber 1 never gets a tunable box.
		for (int i=2; i<=fiberNum; i++) {
			boolean hasTunable = agentNode.getMibPropertyValue(mibDevicePrefix + "TunableXFP" + i + mibDeviceSurffix).equalsIgnoreCase("yes");
			if (hasTunable) {
				String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
				
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName, new GridLayout(0, 1));
				// The wavelength item is marked "*", which links it to the Msg173 footnote label
				// added below.
				panSFPInfo.add(agentNode.getMibProperty("TunableXFP%sWavelength", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, "*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperaturAlarm", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibItem());
				
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg173 + "</HTML>"), consts);
		consts.weighty = 1.;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the SFP tab: a DD and DDStatus table covering every fiber, then an info box for each
	 * fiber whose DD flag is "yes", with diagnostic readings added only when that fiber's DDStatus
	 * is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String name, Card cardType, String mibDevicePrefix, String mibDeviceSurffix, boolean isNMC5first, boolean isNMC3up) {
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(name);
		
		// Status Table
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",  mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
        gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
        
		// The status table above lists every fiber, while this loop creates boxes only for fibers
		// with DD "yes", so the box count can be lower than the row count.
		for (int i=1; i<=fiberNum; i++) {
			String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
			boolean hasDD = agentNode.getMibPropertyValue(mibDevicePrefix + "Fx" + i + "DD" + mibDeviceSurffix).equalsIgnoreCase("yes");
			if (hasDD) {
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
			
				// Diagnostic readings depend on DDStatus, a separate flag from DD. A fiber can
				// therefore show its vendor and part information with no power or temperature
				// lines.
				boolean hasDDFunc = agentNode.getMibPropertyValue(mibDevicePrefix + "Fx" + i + "DDStatus" + mibDeviceSurffix).equalsIgnoreCase("yes");
				if (hasDDFunc) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
					// RxPowerStatus uses the same Line, Pri and Sec prefix mapping as the Rx power
					// tab, and it appears only when one of the NMC feature groups is active.
					if (isNMC5first || isNMC3up) {
						String LinePriSec;
						if (i == 1) {
							LinePriSec = "Line";
						} else if (i == 2) {
							LinePriSec = "Pri";
						} else {
							LinePriSec = "Sec";
						}
						panSFPInfo.add(agentNode.getMibProperty("RxPowerStatus", mibDevicePrefix + LinePriSec, mibDeviceSurffix).getMibForm(2));
					}
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
					// Tunable status lines need the NMC 5 path, a fiber index above 1 and that
					// fiber's TunableXFP flag set to "yes", the same conditions that decide the
					// tunable tab.
					if (isNMC5first && (i > 1)) {
						boolean hasTunnable = agentNode.getMibPropertyValue(mibDevicePrefix + "TunableXFP" + i + mibDeviceSurffix).equalsIgnoreCase("yes");
						if (hasTunnable) {
							panSFPInfo.add(agentNode.getMibProperty("XFP%sWaveLengthStatus", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
							panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperatureStatus", mibDevicePrefix, mibDeviceSurffix, new Object[] {i}, null).getMibForm(2));
						}
					}
				}				
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);	
		consts.weighty = 1.;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}
	
	
	/**
	 * The function panel holds exactly two buttons, port reset and restore defaults, in that
	 * order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String mibDevicePrefix, String mibDeviceSurffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset",  mibDevicePrefix, mibDeviceSurffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault",  mibDevicePrefix, mibDeviceSurffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/**
	 * The LED order is returned as listed here. SX and XX show six LEDs with Client and Line
	 * links, and SXX shows seven with Sec, Pri and Line links.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		Card cardType = getCardType(); 
		  switch(cardType) {
	        case CARD_10G_SX:
	        case CARD_10G_XX:
	        	LED_NAME[] names = {LED_NAME.Power, LED_NAME.System, LED_NAME.CDR, LED_NAME.Test, LED_NAME.Client_Link, LED_NAME.Line_Link};		
				return names;	 
	        case CARD_10G_SXX:
	        	LED_NAME[] names2 = {LED_NAME.Power, LED_NAME.System, LED_NAME.CDR, LED_NAME.Test, LED_NAME.Sec_Link, LED_NAME.Pri_Link, LED_NAME.Line_Link};		
				return names2;	 
		        
			default:
				break;
		}
		// Any card type other than the three 10G variants gets an empty array, which means no LEDs
		// at all.
		return new LED_NAME[]{};		
	}

	/**
	 * Maps each LED to an icon from live MIB values. Any LED whose condition is not met falls
	 * through to the black icon at the end.
	 */
	@Override
	protected ImageIcon getLedIcon(String mibDevicePrefix, String mibDeviceSurffix, LED_NAME ledName, boolean isFlashLed) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		switch(ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case System:
			// The System LED turns green only when SystemOK is "ok". Otherwise the break drops
			// through to black.
			boolean isSysOK = agentNode.isMibPropertyInCondition(mibDevicePrefix + "SystemOK" + mibDeviceSurffix, "ok");
			if(isSysOK)
				return LedPanel.LED_GREEN;
			break;
		case CDR:			
			// The CDR LED is green when fiber 1 is locked and either fiber 2 or fiber 3 is locked.
			// For example, locks on fibers 1 and 3 only still give green, while a lock on fiber 2
			// alone gives black.
			String CDR = (Version.VERSION == 4)?"CRD":"CDR";		
			boolean isLockedClient = agentNode.isMibPropertyInCondition(mibDevicePrefix + "Fx1" + CDR + "Locked" + mibDeviceSurffix, "locked");
			boolean isLockedPri = agentNode.isMibPropertyInCondition(mibDevicePrefix + "Fx2" + CDR + "Locked" + mibDeviceSurffix, "locked");
			boolean isLockedSec = agentNode.isMibPropertyInCondition(mibDevicePrefix + "Fx3" + CDR + "Locked" + mibDeviceSurffix, "locked");
			if(isLockedClient && (isLockedPri || isLockedSec))
			return LedPanel.LED_GREEN;
			break;
		// The Test LED turns red when loopback is enabled for the whole card or when any single
		// fiber has its loopback setting "on". The loop stops at the first fiber that is on.
		case Test:
			boolean isLBAll = agentNode.isMibPropertyInCondition(mibDevicePrefix + "LbEnable" + mibDeviceSurffix, "enable");
			boolean isLB = false;
			for (int i=1; i<=fiberNum; i++) {
				if (agentNode.isMibPropertyInCondition(mibDevicePrefix + "Fx" + i + "Lbsetting" + mibDeviceSurffix, "on")) {
					isLB = true;
					break;
				}
			}
			if (isLBAll || isLB)
				return LedPanel.LED_RED;
			break;
		case Line_Link:
		case Client_Link:
		case Pri_Link:
		case Sec_Link:
			// Line uses fiber 1, Client and Pri both use fiber 2, and Sec uses fiber 3, matching
			// the per-fiber Link properties shown in the Fiber tab.
			int fiberIndex = 0;
			switch(ledName) {
			case Line_Link: fiberIndex = 1; break;
			case Client_Link:
			case Pri_Link: fiberIndex = 2; break;
			case Sec_Link: fiberIndex = 3; break;
			default: break;
			}
			boolean isFxLink = agentNode.isMibPropertyInCondition(mibDevicePrefix + "Fx" + fiberIndex + "Link" + mibDeviceSurffix, "up");
			if(isFxLink)
				return LedPanel.LED_GREEN;
			break;
		default:
			break;
		}
		// Black is the default for any LED whose condition is not met and for any LED name not
		// handled above.
		return LedPanel.LED_BLACK;
	}

}
