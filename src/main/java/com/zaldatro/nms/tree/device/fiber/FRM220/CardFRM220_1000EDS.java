/*
 * Builds the management views for a family of FRM220 gigabit converter cards: the property pages,
 * the reset and default buttons, and the front-panel LEDs. The variant returned by getCardType
 * decides which pages and LEDs appear and how many fiber and UTP ports are walked. Every page and
 * LED reads agent values through agentNode. The names are formed from an OID prefix, a per-port
 * index and an OID suffix, so the pages and the LEDs show the same agent state. A page builder
 * that throws is replaced by an empty page with the same title, so the page list keeps its order.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.FlowLayout;
import java.awt.Graphics;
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
 * Holds no state of its own; each method switches on the card type or derives port counts from it
 * at call time.
 */
public class CardFRM220_1000EDS extends SlotFRM220 {

	/**
	 * Hands everything to the slot base class; the cardType given here is what getCardType later
	 * returns to drive every variant choice.
	 */
	public CardFRM220_1000EDS(DeviceNode parentNode, int slotId, int remoteLinkId, Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	
	/**
	 * Returns pages in a fixed order: device, the per-port pages for the variant, counters, then
	 * an SFP page only when at least one fiber reports DD as "yes". A card type outside the three
	 * switch groups gets only the counter page and possibly the SFP page.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Card cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// device
		switch (cardType) {
		case CARD_1000E_1:
		case CARD_1000ES_1:
			// Single-fiber, single-UTP variants use MIB index 1 for both port pages.
			try {
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			}
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			}			
			break;
		// Two-fiber variants have no UTP pages, so only Fx1 and Fx2 are queried.
		case CARD_1000E_2F:
		case CARD_1000ES_2F:
			try {
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber+" 1", oidPrefix, oidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 1"));
			}
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber+" 2", oidPrefix, oidSuffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 2"));
			}
			break;
		// The UTP pages are titled 3 and 4, continuing the numbering after the two fibers, but
		// they pass MIB index 1 and 2. The counter rows and getLedIcon apply the same offset of 2.
		case CARD_1000EDS:
			// device
			try {
				vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
			// 2 Fiber
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber+" 1", oidPrefix, oidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 1"));
			}
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber+" 2", oidPrefix, oidSuffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 2"));
			}
			// 2 UTP
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP+" 3", oidPrefix, oidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" 3"));
			}
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP+" 4", oidPrefix, oidSuffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" 4"));
			}
			break;
		}
		// counter
		try {
			vtPanels.add(getPropPanelCounter(Language.Counters, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}
		// SFP page, added once if any fiber has an SFP
		for (int i = 1; i <= cardType.getInterfaceNumFiber(); i++) {
			// For the second fiber this is oidPrefix + "Fx2DD" + oidSuffix, the concatenated form
			// of the "Fx%sDD" pattern used by the page builders.
			String fxxDDoid = oidPrefix + "Fx" + i + "DD" + oidSuffix;
			boolean isSFP = agentNode.isMibPropertyInCondition(fxxDDoid, "yes");
			if (!isSFP) continue;
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
			break;
		}
		
		return vtPanels;
	}

	/**
	 * Device page with one Setting group. The OperationMode shown here is also read by
	 * getPropPanelFiber and by the Mode_2CH LED to detect port-vlan mode.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		MibPropertyForm panProps[];
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Setting
		panProps = new MibPropertyForm[] {agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("OperationMode", oidPrefix, oidSuffix).getMibForm()};
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, panProps);
		
		// assmb
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// REMAINDER ends the row, so the Setting group spans the full width.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		
		// The glue takes all spare vertical space, which keeps the groups at the top. Reusing
		// consts is possible because GridBagLayout stores its own copy of the constraints on each
		// add, so this weighty only affects the glue.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * @param infIndex interface index, 1 based
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix, int infIndex) {
		// Fiber page for one port: a Status row, a Setting group and a Rate Limit group, stacked
		// vertically.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The %s in the name pattern corresponds to the port index passed in the object array, so
		// the same builder serves fiber 1 and fiber 2.
		panStatus.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sFEF", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		// Built by plain concatenation so that an explicit label can be given: "Remote A" for port
		// 1 and "Remote B" for any other index.
		panStatus.add(agentNode.getMibProperty(oidPrefix+"Fx"+infIndex+"RemoPwrAb"+oidSuffix, 
				Language.Remote+" "+(infIndex==1?"A":"B")).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		
		boolean isPortVlan = false;
		String mibNameLfpMode = "LfpMode%s";
		
		// Evaluated once while the page is built. In port-vlan mode the Setting group shows the
		// LfpMode control; otherwise it shows the ALS mode control.
		isPortVlan = agentNode.isMibPropertyInCondition(oidPrefix+"OperationMode"+oidSuffix, "port-vlan-mode");
		// Setting Status
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Fx%sActive", oidPrefix, oidSuffix, 
				new Object[] {infIndex 	}, null).getMibForm());
		if (isPortVlan) {
			// LfpMode takes the port index in the same way; getLedIcon reads the same values by
			// concatenation to light the LFP LED.
			panSetting.add(agentNode.getMibProperty(mibNameLfpMode, oidPrefix, oidSuffix, 
				 	new Object[] {infIndex 	}, null).getMibForm());
		} else {
			// This pattern has two %s slots, so the index is supplied twice in the array.
			panSetting.add(agentNode.getMibProperty("Fx%sAlsMode%s", oidPrefix, oidSuffix, 
				 	new Object[] {infIndex, infIndex 	}, null).getMibForm());
		}
		
		// rate limit
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		// The IrlMode name is concatenated so that it carries the Rate Limit label, while the IRL
		// and ERL index controls use the pattern form.
		panRateLimit.add(agentNode.getMibProperty(oidPrefix+"Fx"+infIndex+"IrlMode"+oidSuffix, Language.RateLimit).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sIrlIndex", oidPrefix, oidSuffix, 
				   new Object[] {infIndex 	}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sErlIndex", oidPrefix, oidSuffix, 
				   new Object[] {infIndex 	}, null).getMibForm());
		
		// assmb
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// With REMAINDER each group fills its own row, in the order status, setting, rate limit.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * @param infIndex interface index, 1 based
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix, int infIndex) {
		// UTP page; infIndex is the MIB index (1 or 2), not the number in the title, so the EDS
		// card's "UTP 4" queries Utp2.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Utp%sLink", oidPrefix, oidSuffix, 
				new Object[] {infIndex 	}, null).getMibForm());
		
		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Utp%sActive", oidPrefix, oidSuffix, 
				new Object[] {infIndex 	}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", oidPrefix, oidSuffix, 
				 new Object[] {infIndex 	}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sSpeed", oidPrefix, oidSuffix, 
				 new Object[] {infIndex 	}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sDuplex", oidPrefix, oidSuffix, 
				 new Object[] {infIndex 	}, null).getMibForm());
		
		// rate limit
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty(oidPrefix+"Utp"+infIndex+"IrlMode"+oidSuffix, Language.RateLimit).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sIrlIndex", oidPrefix, oidSuffix, 
				   new Object[] {infIndex 	}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sErlIndex", oidPrefix, oidSuffix, 
				   new Object[] {infIndex 	}, null).getMibForm());
		
		// assmb
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// Positions are set explicitly: Status at row 0 across the full width, then Setting and
		// Rate Limit below it with horizontal fill.
		consts.gridx = 0; consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		consts.fill = GridBagConstraints.HORIZONTAL;
		// gridy moves from 0 to 1 here and from 1 to 2 on the next step, stacking the groups.
		consts.gridx = 0; consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx = 0; consts.gridy++;
		consts.gridwidth = 1; consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		
		// Weighted glue pushes the groups to the top, as on the other pages.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Counter page: one RMON table row per fiber and per UTP port, each row holding an In column
	 * and an Out column, with a clear button below.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String oidPrefix, String oidSuffix) {
		Card cardType = getCardType();
		String mibNameRmonIn, mibNameRmonOut;
		mibNameRmonIn = "Fx%sRMONIn";
		mibNameRmonOut = "Fx%sRMONOut";
		JPanel panRmon = null;
					
		int i;
		int fiberNum, utpNum;
		fiberNum = cardType.getInterfaceNumFiber();
		utpNum = cardType.getInterfaceNumUTP();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// RMON
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		
		// Fiber
		for (i = 1; i<=fiberNum; i++) {
			// name
			rowNameRmon.add(Language.Fiber+(fiberNum==1 ? "" : " "+i));
			// data
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Fiber rows are labelled plain "Fiber" when the card has one fiber, and "Fiber 1",
			// "Fiber 2" otherwise.
			vtRowData.add(agentNode.getMibProperty(mibNameRmonIn, oidPrefix, oidSuffix,
					new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(mibNameRmonOut, oidPrefix, oidSuffix,
					new Object[] {i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		// UTP
		for (i = 1; i<=utpNum; i++) {
			// name
			rowNameRmon.add(Language.UTP+(utpNum==1 ? "" : " "+(i+2)));
			// data
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// With more than one UTP the label number is i+2, so the EDS card shows "UTP 3" and
			// "UTP 4" while reading Utp1 and Utp2. A single-UTP card shows plain "UTP".
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", oidPrefix, oidSuffix,
				   new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", oidPrefix, oidSuffix,
				   new Object[] {i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		
		// The row names and row data are parallel vectors filled in the same loops, so fibers come
		// first and each name lines up with its data row.
		panRmon = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		
		// assmb
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		
		panConfig.add(panRmon, consts);
		// The clear button sits under the table on its own full-width row.
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", oidPrefix, oidSuffix).getMibButton(), consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * SFP page: a status table covering every fiber, then one info box for each fiber whose DD is
	 * "yes". Digital diagnostic readings are added to a box only when that fiber's DDStatus is
	 * also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		JPanel panConfig;
		JPanel panSFPInfo;
		
		int i;
		int fiberNum;
		fiberNum = getCardType().getInterfaceNumFiber();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Status
		// Name Row Array
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		
		for (i = 1; i<=fiberNum; i++) {
			// name
			rowNameFiber.add(Language.Fiber+(fiberNum==1 ? "" : " "+i));
			// data
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibColumn());
			
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		// Fiber SFP Info for each fiber
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		String fiberName;
		for (i = 1; i<=fiberNum; i++) {
			fiberName = Language.Fiber+(fiberNum==1 ? "" : " "+i);
			
			String sfpExistOid = oidPrefix+"Fx"+i+"DD"+oidSuffix;
			String isSFPExist = agentNode.getMibPropertyValue(sfpExistOid);
			// Compared case-insensitively; a fiber with any other value gets no info box. The
			// fiber still keeps its row in the status table above.
			if (!isSFPExist.equalsIgnoreCase("yes")) continue;
			
			// configuration panel for SFP info of this fiber
			panSFPInfo = panel.new ConfigPanel(fiberName+" "+Language.SFPInfo, new GridLayout(0, 1));
			
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix,
					new Object[] {i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, 
					new Object[] {i}, null).getMibForm(2));
			
			// get status of this fiber
			String sfpStatusOid = oidPrefix+"Fx"+i+"DDStatus"+oidSuffix;
			String sfpStatus = agentNode.getMibPropertyValue(sfpStatusOid);
			
			// Example: DD "yes" with DDStatus "no" gives a box with only the seven identity fields
			// and no Digital Diagnostic heading.
			if (sfpStatus.equalsIgnoreCase("yes")) {
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, 
						new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, 
						new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, 
						new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, 
						new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, 
						new Object[] {i}, null).getMibForm(2));
			}
			
			// gcFiberInfo keeps the default relative gridx and gridy, so the info boxes are placed
			// left to right in one row.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
				
		// assmb
		panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The status table goes on its own row above the row of info boxes.
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Function panel holding the device reset and factory default buttons, both addressed with the
	 * prefix and suffix handed in.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Chooses the LED set from the card variant; a card type not listed returns an empty array.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		Card cardType = getCardType();
		switch (cardType) {
		case CARD_1000E_1:
		case CARD_1000ES_1:
			return new LED_NAME[] {LED_NAME.Power,
					LED_NAME.Fiber_Link,
					LED_NAME.UTP_Link, LED_NAME.UTP_1000, LED_NAME.LFP};
		case CARD_1000E_2F:
		case CARD_1000ES_2F:
			return new LED_NAME[] {LED_NAME.Power,
					LED_NAME.Fiber1_Link, LED_NAME.Fiber2_Link,
					LED_NAME.LFP};
		case CARD_1000EDS:
			return new LED_NAME[] {LED_NAME.Power,
					LED_NAME.Fiber1_Link, LED_NAME.Fiber2_Link,
					LED_NAME.UTP3_Link, LED_NAME.UTP3_1000, LED_NAME.UTP4_Link, LED_NAME.UTP4_1000,
					LED_NAME.Mode_2CH};
		}

		return new LED_NAME[] {};
	}
	
	/**
	 * Uses the base layout but moves the LEDs 5 pixels left and narrows the horizontal gap by 3;
	 * every other argument passes through unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	/**
	 * Maps each LED to a colour from current agent values; any LED whose condition is not met
	 * falls through to black.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName,
			boolean isFlashLed) {
        int fiberNum = this.getCardType().getInterfaceNumFiber();
		switch (ledName) {
		case Fiber1_Link:
		case Fiber2_Link:
		case Fiber_Link:
			// The single-fiber Fiber_Link LED maps to port 1; the numbered fiber LEDs take their
			// index from the enum.
			int fiberIndex = ledName == LED_NAME.Fiber_Link ? 1 : ledName.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix+"Fx"+fiberIndex+"Link"+oidSuffix, "up");
			if (isFxLink)
				return LedPanel.LED_GREEN;
			break;
		case LFP:
			boolean isLFP;
			// LFP is green as soon as any fiber up to the card's fiber count has LfpMode "enable".
			for (int i = 1; i <= fiberNum; i++) {
				isLFP = agentNode.isMibPropertyInCondition(oidPrefix+"LfpMode"+i + oidSuffix, "enable");
				if (isLFP)
					return LedPanel.LED_GREEN;
			}
			break;
		case Mode_2CH:
			// Uses the same port-vlan test that selects LfpMode on the fiber page.
			boolean isPortVlan = agentNode.isMibPropertyInCondition(oidPrefix+"OperationMode"+oidSuffix, "port-vlan-mode");
			if (isPortVlan)
				return LedPanel.LED_GREEN;
			break;
		case Power:
			// Power is green without reading any MIB value.
			return LedPanel.LED_GREEN;
		case UTP_1000:
		case UTP3_1000:
		case UTP4_1000:
			// Subtracting 2 undoes the panel numbering that follows the fibers, so an interface
			// index of 4 reads Utp2.
			int speedUtpIndex = ledName == LED_NAME.UTP_1000 ? 1 : ledName.getInterfaceIndex() - 2;
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"Link"+oidSuffix, "up");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"Speed"+oidSuffix, "speed1000");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+speedUtpIndex+"Speed"+oidSuffix, "speed100");
			// Orange means link up at 1000, green means link up at 100; a link that is down, or
			// any other speed value, leaves the LED black.
			if (isUtpLinkUp && isUtpSpeed1000)
				return LedPanel.LED_ORANGE;
			else if (isUtpLinkUp && isUtpSpeed100)
				return LedPanel.LED_GREEN;
			break;
		case UTP_Link:
		case UTP3_Link:
		case UTP4_Link:
			// Uses the same index mapping as the speed LEDs, so UTP3 and UTP4 read Utp1 and Utp2.
			int utpIndex = ledName == LED_NAME.UTP_Link ? 1 : ledName.getInterfaceIndex() - 2;
			boolean isUtp1Link = agentNode.isMibPropertyInCondition(oidPrefix+"Utp"+utpIndex+"Link"+oidSuffix, "up");
			if (isUtp1Link)
				return LedPanel.LED_GREEN;
			break;
		}
		return LedPanel.LED_BLACK;
	}
	
}
