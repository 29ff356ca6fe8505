/*
 * Builds the configuration screens for one FRM220 slot card: a Ports page, a u-Ring page, a row of
 * function buttons and an LED map. getPropertiesPanels asks each page builder in turn. Each page
 * builder reads the selected sub-page index from getTabIndex and builds only that sub-page. Every
 * displayed value is a MIB property looked up through agentNode with a key made of prefix, a
 * property name and suffix. The LED methods turn the same link and speed status values into icon
 * colours, and any LED that is not lit comes out black.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Slot card whose protected methods supply the card-specific pages, buttons and LED logic, while
 * the private helpers build the individual pages and sub-pages.
 */
public class CardCHTFRM220_MSW202 extends SlotFRM220
{
	/**
	 * Holds no state of its own; every argument goes to the superclass unchanged.
	 */
	public CardCHTFRM220_MSW202(DeviceNode parentNode, int slotID, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotID, remoteLinkId, cardType);
	}
	
	/**
	 * Returns two pages in a fixed order, Ports then u-Ring. Each page is built inside its own try
	 * block, so an exception anywhere in one builder only replaces that page with an empty page of
	 * the same title. The other page is still built, and the list always holds two entries.
	 */
	protected Vector<MibConfigPanel> getPropertiesPanels(String propertyPrefix, String propertySufix)
	{
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelPort(Language.Ports, propertyPrefix, propertySufix));
		} catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Ports));
		}
		
		try {
			vtPanels.add(getPropPanelRing("u-Ring", propertyPrefix, propertySufix));
		} catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage("u-Ring"));
		}
		
		return vtPanels;
	}
	
	/**
	 * Builds the Ports page with a three-way selector (status, configuration, SFP). Only the
	 * sub-page matching the current index is built, so the MIB lookups for the other two sub-pages
	 * are not made. An exception from any sub-page builder propagates out and makes
	 * getPropertiesPanels replace the whole Ports page.
	 */
	private MibConfigPanel getPropPanelPort(String panName2, String prefix, String suffix)
	{
		MibConfigPanel pan = new MibConfigPanel(panName2);

		String[] panInts = {
				Language.Status4, Language.Configuration, "SFP"
		};

		// Index 0, 1 and 2 map to the entries of panInts. Any other value matches no case, leaves
		// panPage null, and the page then shows the selector alone.
		int optionIndex = getTabIndex(panName2);
		MibConfigPanel.OptionPanel panOption = pan.getOptionPanel(panName2, panInts, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch(optionIndex){
			case 0:
				panPage = pan.getMibVerticalPanel(panOption.getName(), panInts[optionIndex]);
				panPage.add(getPropPanelPort_State(pan, prefix, suffix));
				break;
			case 1:
				panPage = pan.getMibVerticalPanel(panOption.getName(), panInts[optionIndex]);
				panPage.add(getPropPanelPort_Config(pan, prefix, suffix));
				break;
			case 2:
				panPage = pan.getMibVerticalPanel(panOption.getName(), panInts[optionIndex]);
				panPage.add(getPropPanelPort_SFP(pan, prefix, suffix));
				break;
		}


		// Stacks the selector and the chosen sub-page one per row, because gridwidth is REMAINDER.
		JPanel panConfig = pan.getConfigurationPanel();
		GridBagConstraints cs = pan.getDefaultGridBagConstraints();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, cs);
		if(panPage != null){
			panPage.setBorder(null);
			panConfig.add(panPage, cs);
		}
		// A final glue row with weighty 1 takes up the leftover vertical space, which keeps the
		// content pinned to the top.
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), cs);

		return pan;
	}
	
	/**
	 * Builds one status row per port, numbered 1 to UTP count plus fiber count, with five columns:
	 * link, speed, duplex, Rx pause and Tx pause. Keys are built by concatenation; for example,
	 * port 3 reads prefix+"Port3Linksts"+suffix. If the card reports zero ports, the table has no
	 * rows.
	 */
	private JPanel getPropPanelPort_State(MibConfigPanel pan, String prefix, String suffix)
	{
		Vector<String> rowName = new Vector<String>();
		int x=0;

		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// Port numbering covers both interface kinds in one sequence, and the same count drives
		// the configuration table.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		for(x=1; x<=portNum; x++)
		{
			rowName.add(Integer.toString(x));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"Linksts"+suffix, Language.LinkStatus).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"Speedsts"+suffix, Language.SpeedStatus).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"Duplexsts"+suffix, Language.Duplex).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"RxPausests"+suffix, Language.RxPause).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"TxPausests"+suffix, Language.TxPause).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panCom = pan.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(pan.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);

		return panCom;
	}

	/**
	 * Builds the configuration table with the same row numbering as the status table. It has
	 * speed, flow control and maximum frame columns, plus a fourth collision-mode cell.
	 */
	private JPanel getPropPanelPort_Config(MibConfigPanel pan, String prefix, String suffix)
	{
		int x=0;
		Vector<String> rowName = new Vector<String>();

		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		// Ports numbered up to the fiber count are treated as fiber and get a placeholder
		// collision cell; later ports get the real one. For example, with 2 fiber and 2 UTP ports,
		// rows 1 and 2 get placeholders and rows 3 and 4 read Port3 and Port4 CollisionMode. Every
		// row keeps four cells either way.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		for(x=1; x<=portNum; x++)
		{
			rowName.add(Integer.toString(x));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"SpeedConf"+suffix, Language.SpeedMode).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"flowConrol"+suffix, Language.FlowControl).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"MaxFrame"+suffix, Language.MaximumFrame).getMibColumn());

			// Fiber ports have no collision mode; show a placeholder column instead
			if( x<=getCardType().getInterfaceNumFiber() )
				vtRowData.add(agentNode.getMibProperty(prefix+"Port"+portNum+"CollisionMode"+suffix).getMibFakeColumn());
			else
				vtRowData.add(agentNode.getMibProperty(prefix+"Port"+x+"CollisionMode"+suffix, Language.CollisionMode).getMibColumn());

			vtData.add(vtRowData);
		}
		JPanel panCom = pan.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(pan.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);

		return panCom;
	}

	/**
	 * Builds the SFP sub-page in two parts. First comes a status table with one row per fiber
	 * port. Below it comes one information block for each fiber port whose DD value reads "yes".
	 */
	private JPanel getPropPanelPort_SFP(MibConfigPanel pan, String prefix, String suffix)
	{
		int i=0;
		int fiberNum = getCardType().getInterfaceNumFiber();
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();

		//Print status Table
		for( i=1; i<=fiberNum; i++ )
		{
			rowNameStatus.add(Language.Fiber+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// This getMibProperty overload takes a pattern with %s, plus prefix, suffix and the
			// port index as its argument.
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = pan.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for( i=1; i<=fiberNum; i++ )
		{
			String fiberName = Language.Fiber+" "+i;

			// The comparison ignores case. A fiber whose value is anything else gets no block at
			// all, so the info area can end up empty while the status table still lists every
			// fiber.
			if( ! agentNode.getMibPropertyValue(prefix+"Fx"+i+"DD"+suffix).equalsIgnoreCase("yes"))
				continue;


			JPanel panSFPInfo = pan.getMibVerticalPanel(fiberName+" "+Language.SFPInfo);
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", prefix, suffix, new Object[]{i}, null).getMibForm(2));

			// Diagnostic readings (powers, sensitivity, margin, temperature) are added only when
			// the DDStatus value is "yes". A 10-pixel strut and a centred heading separate them
			// from the module identity fields.
			if( agentNode.getMibPropertyValue(prefix+"Fx"+i+"DDStatus"+suffix).equalsIgnoreCase("yes"))
			{
				panSFPInfo.add(Box.createVerticalStrut(10));
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", prefix, suffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", prefix, suffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", prefix, suffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", prefix, suffix, new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			}

			// gcFiberInfo keeps the default gridx and gridwidth, so each fiber block is placed to
			// the right of the previous one in a single row.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}

		// Status table, then the fiber blocks, then glue that absorbs the spare height.
		JPanel panCom = pan.getMibVerticalPanel();
		GridBagConstraints cs = pan.getDefaultGridBagConstraints();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panStatus, cs);
		panCom.add(panFiberInfo, cs);
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createGlue(), cs);

		return panCom;
	}




/**
 * Builds the u-Ring page with the same selector, page and glue layout as the Ports page. Here
 * index 0 is Configuration and index 1 is Status, the reverse of the Ports page order. The
 * sub-page builders fill the page passed in instead of returning a panel.
 */
private MibConfigPanel getPropPanelRing(String panName, String prefix, String suffix)
{

	MibConfigPanel pan = new MibConfigPanel(panName);
	String[] panInts = {
			Language.Configuration, Language.Status4
	};

	int optionIndex = getTabIndex(panName);
	MibConfigPanel.OptionPanel panOption = pan.getOptionPanel(panName, panInts, optionIndex);
	panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
	panOption.setBorder(null);

	JPanel panPage = null;
	switch(optionIndex){
	case 0:
		panPage = pan.getMibVerticalPanel(panOption.getName(), panInts[optionIndex]);
		getPropPanelRing_Config(panPage, pan, prefix, suffix);
		break;
	case 1:
		panPage = pan.getMibVerticalPanel(panOption.getName(), panInts[optionIndex]);
		getPropPanelRing_Status(panPage, pan, prefix, suffix);
		break;
	}

	JPanel panConfig = pan.getConfigurationPanel();
	GridBagConstraints cs = pan.getDefaultGridBagConstraints();
	cs.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(panOption, cs);
	if(panPage != null){
		panPage.setBorder(null);
		panConfig.add(panPage, cs);
	}
	cs.weighty = 1;
	cs.gridwidth = GridBagConstraints.REMAINDER;
	panConfig.add(Box.createGlue(), cs);

	return pan;
}
/**
 * Lays out an Add and a Delete item side by side, then one single-row table for each ring instance
 * that exists. A table for instance 1 is added before a table for instance 2.
 */
private void getPropPanelRing_Config(JPanel panPage2, MibConfigPanel pan, String prefix, String suffix)
{
	MibPropertyForm formAdd = agentNode.getMibProperty(prefix+"uRingInstanceAdd"+suffix, Language.AddInterface).getMibItem(false);
	MibPropertyForm formDel = agentNode.getMibProperty(prefix+"uRingInstanceDelete"+suffix, Language.DeleteInterface).getMibItem(false);
	// Fixed preferred sizes give the two items set widths of 280 and 190 pixels in the button row.
	formAdd.setPreferredSize(new Dimension(280, 30));
	formDel.setPreferredSize(new Dimension(190, 30));
	JPanel panButton = pan.getMibHorizonPanel();
	panButton.add(formAdd);
	panButton.add(Box.createHorizontalStrut(10));
	panButton.add(formDel);

		JPanel panTable = pan.getMibVerticalPanel();
		GridBagConstraints cs2= new GridBagConstraints();
		cs2.anchor = GridBagConstraints.WEST;
		cs2.fill = GridBagConstraints.NONE;
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panButton, cs2);
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(10), cs2);

	int showType;
	// Two ring instance slots are checked, keyed uRingInst1 and uRingInst2.
	int ringNum = 2;
	for(int i=1; i<=ringNum; i++){
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

		// An ID status of "----" marks an unused slot, which is skipped. Otherwise the ID value
		// itself becomes the row label.
		if( ! agentNode.isMibPropertyInCondition(prefix+"uRingInst"+i+"IDsts"+suffix,"----"))

		{
			rowNameVlan2.add(agentNode.getMibPropertyValue(prefix+"uRingInst"+i+"IDsts"+suffix));

			// 0: sub-ring, 1: u-ring, 2: other ring types with edge settings
			if(agentNode.getMibPropertyValue(prefix+"uRingInst"+i+"type"+suffix).contains("sub-ring"))
				showType = 0;
			else if(agentNode.isMibPropertyInCondition(prefix+"uRingInst"+i+"type"+suffix, "u-ring"))
				showType = 1;
			else
				showType = 2;

			String[] filter = {"none"};

			// Columns depend on showType. A sub-ring (type containing "sub-ring") gets type,
			// master and east port, three cells. A u-ring (type matching "u-ring") adds west port,
			// four cells. Any other type also gets east and west edge checkboxes, six cells.
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"type"+suffix, Language.Type).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"master"+suffix, "Master").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"EastPort"+suffix, "East Port").getMibColumn(filter));
			if(showType == 2) {
				vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"EastEdge"+suffix, "East Edge").getMibCheckBox());
			}
			if(showType > 0){
				vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"WestPort"+suffix, "West Port").getMibColumn(filter));
			}
			if(showType == 2) {
				vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"WestEdge"+suffix, "West Edge").getMibCheckBox());
			}
			vtDataVlan2.add(vtRowData);
			// Giving each instance its own table lets instances with different column counts be
			// shown together, each followed by a 10-pixel gap.
			cs2.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(pan.getMibHorizonTable(0, Language.Instance, null, rowNameVlan2, null,vtDataVlan2), cs2);
			cs2.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(10), cs2);
		}
	}

	// The whole button-and-tables block goes into the page as one cell with a 5-pixel top and left
	// inset.
	panPage2.setLayout(new GridBagLayout());
	GridBagConstraints cs = new GridBagConstraints();
	cs.insets = new Insets(5,5,0,0);
	cs.anchor = GridBagConstraints.WEST;
	cs.fill = GridBagConstraints.NONE;
	cs.gridwidth = GridBagConstraints.REMAINDER;
	panPage2.add(panTable, cs);


}
/**
 * Collects every present ring instance into one table with nine fixed status columns, because
 * every type shows the same set here. The table is built even when empty, but it is only added if
 * at least one instance passed the "----" check. Otherwise a "No Entry" label is shown in its
 * place.
 */
private void getPropPanelRing_Status(JPanel panPage2, MibConfigPanel pan, String prefix, String suffix)
{
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	int ringNum = 2;
	for(int i=1; i<=ringNum; i++){
		if(! agentNode.isMibPropertyInCondition( prefix+"uRingInst"+i+"IDsts"+suffix , "----"))
		{
		// The row label is the instance ID read from the same property that was just checked
		// against "----".
		rowNameVlan2.add(agentNode.getMibPropertyValue(prefix+"uRingInst"+i+"IDsts"+suffix));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"typests"+suffix, Language.Type).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"rolests"+suffix, Language.Role).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"EastPortsts"+suffix, "<html>East Port<br>Number</html>").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"Eaststs"+suffix, "<html>East Port<br>State</html>").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"EastEdgests"+suffix, "<html>East Port<br>Edge</html>").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"WestPortsts"+suffix, "<html>West Port<br>Number</html>").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"Weststs"+suffix, "<html>West Port<br>State</html>").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"WestEdgests"+suffix, "<html>West Port<br>Edge</html>").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"uRingInst"+i+"healthysts"+suffix, Language.Healthy).getMibColumn());
		vtDataVlan2.add(vtRowData);
		}

	}
	JPanel panTable = pan.getMibHorizonTable(47, Language.Instance, null , rowNameVlan2, null,vtDataVlan2);

	panPage2.setLayout(new GridBagLayout());
	GridBagConstraints cs = new GridBagConstraints();
	cs.insets = new Insets(5,5,0,0);
	cs.anchor = GridBagConstraints.WEST;
	cs.fill = GridBagConstraints.NONE;
	cs.gridwidth = GridBagConstraints.REMAINDER;



	if(rowNameVlan2.size()>0){
		panPage2.add(panTable, cs);
	}else
		panPage2.add(new JLabel("No Entry                     "), cs);

}

/**
 * Builds three global buttons in order: save startup configuration, reset, and set default. The
 * reset button uses the getMibButton(true) variant, and the default button uses the overload that
 * combines the name with prefix and suffix itself.
 */
protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
{
	Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
	vtGlobalButtons.add(agentNode.getMibProperty(prefix+"SaveStartupCong"+suffix, Language.SaveStartupConfiguration).getMibButton());
	vtGlobalButtons.add(agentNode.getMibProperty(prefix+"PortReset"+suffix, Language.DeviceReset).getMibButton(true));
	vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton());
	return new MibFunctionPanel(vtGlobalButtons);
}
	
//***************** LED **************************
protected LedPanel.LED_NAME[] getLedNames()
{
	return new LedPanel.LED_NAME[]{
		LedPanel.LED_NAME.Power,
		LedPanel.LED_NAME.Fiber1_Link,
		LedPanel.LED_NAME.Fiber2_Link,
		LedPanel.LED_NAME.UTP3_Link,
		LedPanel.LED_NAME.UTP4_Link,		
		LedPanel.LED_NAME.UTP3_Speed,
		LedPanel.LED_NAME.UTP4_Speed,
		LedPanel.LED_NAME.Test
	};
}

/**
 * Shifts the drawing origin 8 pixels left and narrows the horizontal gap by 3 before the base
 * class draws. All other arguments pass through unchanged.
 */
protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
{
	super.paintLedIcon(g, axisX-8, axisY, gapX-3, gapY, tuneY, isFlashLed);
}

/**
 * Maps one LED to an icon from the live MIB values. Power is always green, and test is red while
 * the Test property is "on". Link LEDs are green when their port's link status is "up". A speed
 * LED is checked only while its link is up: 2.5G or 1000Base-Tx gives orange, and 100Base-Tx or
 * 10Base-T gives green. Every other path breaks out of the switch to black.
 */
protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
{
	boolean isLinkUp;
	int fiberIndex, utpIndex;
	switch( ledName )
	{
	case Test:
		boolean isTesting = agentNode.isMibPropertyInCondition( prefix+"Test"+suffix, "on" );
		if( isTesting )
			return LedPanel.LED_RED;
		break;		
	case Power:
		return LedPanel.LED_GREEN;
		
	case Fiber1_Link: case Fiber2_Link:
		// The port number comes from the LED name's interface index and is used in the same
		// Port<n>Linksts key format as the status table.
		fiberIndex = (ledName.getInterfaceIndex());
		isLinkUp = agentNode.isMibPropertyInCondition( prefix+"Port"+fiberIndex+"Linksts"+suffix, "up" );
		if( isLinkUp )
			return LedPanel.LED_GREEN;
		break;
		
	case UTP3_Link: case UTP4_Link:
		utpIndex = (ledName.getInterfaceIndex());
		isLinkUp = agentNode.isMibPropertyInCondition( prefix+"Port"+utpIndex+"Linksts"+suffix, "up" );
		if( isLinkUp )
			return LedPanel.LED_GREEN;
		break;
				
	// A speed value outside the four listed strings matches no branch and falls through to black,
	// even with the link up.
	case UTP3_Speed: case UTP4_Speed:
		utpIndex = (ledName.getInterfaceIndex());
		isLinkUp = agentNode.isMibPropertyInCondition( prefix+"Port"+utpIndex+"Linksts"+suffix, "up" );
		if( isLinkUp )
		{
			boolean isUtpSpeed25G, isUtpSpeed1000, isUtpSpeed100, isUtpSpeed10;
			isUtpSpeed25G = agentNode.isMibPropertyInCondition( prefix+"Port"+utpIndex+"Speedsts"+suffix, "2.5G" );
			isUtpSpeed1000 = agentNode.isMibPropertyInCondition( prefix+"Port"+utpIndex+"Speedsts"+suffix, "1000Base-Tx" );
			isUtpSpeed100 = agentNode.isMibPropertyInCondition( prefix+"Port"+utpIndex+"Speedsts"+suffix, "100Base-Tx" );
			isUtpSpeed10 = agentNode.isMibPropertyInCondition( prefix+"Port"+utpIndex+"Speedsts"+suffix, "10Base-T" );
			if( isUtpSpeed25G || isUtpSpeed1000 )
				return LedPanel.LED_ORANGE;
			else if( isUtpSpeed100 )
				return LedPanel.LED_GREEN;
			else if( isUtpSpeed10 )
				return LedPanel.LED_GREEN;
		}
		break;						
	}	//end of switch
	// Reached by any LED whose condition was not met, including test while off and links that are
	// not up.
	return LedPanel.LED_BLACK;	
}

}
