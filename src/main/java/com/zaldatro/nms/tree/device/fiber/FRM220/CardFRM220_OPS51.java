/*
 * Builds the management view of an FRM220 slot card with a primary and a secondary fiber path. It
 * provides two property pages, a function panel with two buttons and six front-panel LEDs. Every
 * page and LED reads MIB properties through agentNode, keyed by a base name plus the caller's
 * prefix and suffix, either concatenated here or passed separately. getPropertiesPanels builds the
 * pages in the order Device, then WorkMode. getLedIcon colours each LED that getLedNames lists.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_OPS51 extends SlotFRM220 {

	/**
	 * Passes everything to SlotFRM220; this class keeps no state of its own.
	 */
	public CardFRM220_OPS51(DeviceNode parent, int slotNum, int compCount, EmsAgent_FRM220.Card card)
	{
		super(parent, slotNum, compCount, card);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix)
	{
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Each page gets its own try, so a failure while building one page is swapped for an empty
		// page with the same title and the other page still appears.
		try
		{
			vtPanels.add(getPropPanelDevice(Language.Device, prefix, suffix));
		}
		catch(Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try
		{
			vtPanels.add(getPropPanelFiber(Language.WorkMode, prefix, suffix));
		}
		catch(Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.WorkMode));
		}

		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName, String prefix, String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);

		panSetting.add(agentNode.getMibProperty("PortActive", prefix, suffix).getMibForm(false,true));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// REMAINDER makes the settings block fill its whole row. GridBagLayout copies the
		// constraints on each add, so changing consts afterwards does not affect components
		// already added.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);

		// The glue takes all spare vertical space because its weighty is 1.0, which keeps the
		// settings at the top.
		consts.weighty = 1.0d;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNames = new Vector<String>();

		// The status table has a single unnamed row.
		rowNames.add("");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		// Column order matters to the header merge below: 0 working path, 1 primary signal, 2
		// primary power, 3 secondary signal, 4 secondary power.
		vtRowData.add(agentNode.getMibProperty(prefix+"WorkingPath"+suffix, Language.WorkingPath).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"PrimarySignal"+suffix, Language.ReceiveLight).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"PrimaryPower"+suffix, Language.OpticalPower).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"SecondarySignal"+suffix, Language.ReceiveLight).getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix+"SecondaryPower"+suffix, Language.OpticalPower).getMibColumn());


		vtData.add(vtRowData);

		// Each label pairs with one int array at the same index. Unset entries in a Java int array
		// stay 0, so primary holds {1,2,0} and secondary holds {0,2,0}.
		String[] nameMrg = new String[]{Language.Primary, Language.Secondary};
		int[][] numMrg = new int[2][];
		int[] primaryCols = new int[3];
		primaryCols[0] = 1;
		primaryCols[1] = 2;
		numMrg[0] = primaryCols;
		int[] secondaryCols = new int[3];
		secondaryCols[1] = 2;
		numMrg[1] = secondaryCols;

		JPanel panStatus = panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,false,0,"",Language.Status4,rowNames,null,vtData);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);

		panSetting.add(agentNode.getMibProperty("ChangeTime", prefix, suffix).getMibForm(true,true));
		// Unlike the other settings, this form also receives the extra string "revertive".
		panSetting.add(agentNode.getMibProperty("WorkingMode", prefix, suffix).getMibForm(true,new String[]{"revertive"},true));
		panSetting.add(agentNode.getMibProperty("PrimaryDetectLevel", prefix, suffix).getMibForm(true,true));
		panSetting.add(agentNode.getMibProperty("SecondaryDetectLevel", prefix, suffix).getMibForm(true,true));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);

		// A width of 1 leaves the settings panel in one cell. The glue that follows shares its
		// row, ends it and absorbs leftover height.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0d;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// Buttons appear in list order: port reset first, then restore defaults.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		// Draws the LEDs 5 pixels further left than the base class would and passes every other
		// argument through unchanged.
		super.paintLedIcon(g, axisX-5, axisY, gapX, gapY, tuneY, isFlashLed);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// getLedIcon handles each of these six names. Power does not depend on any MIB value.
		return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power,LedPanel.LED_NAME.System,
				LedPanel.LED_NAME.Pri_Link,LedPanel.LED_NAME.Pri_WKG,LedPanel.LED_NAME.Sec_Link,LedPanel.LED_NAME.Sec_WKG};
	}

	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName,
			boolean isFlashLed) {
		// Power is always green. Every other listed LED is green only when its MIB value equals
		// "on", ignoring case, so "ON" counts too. Any other value, or an unlisted name, breaks
		// out of the switch and gets black.
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Pri_Link:
			if(agentNode.getMibPropertyValue(prefix+"PrimaryPathSignalLED"+suffix).equalsIgnoreCase("on"))
			{
				return LedPanel.LED_GREEN;
			}
			break;
		case Pri_WKG:
			if(agentNode.getMibPropertyValue(prefix+"WorkingOnPrimaryPathLED"+suffix).equalsIgnoreCase("on"))
			{
				return LedPanel.LED_GREEN;
			}
			break;
		case Sec_Link:
			if(agentNode.getMibPropertyValue(prefix+"SecondaryPathSignalLED"+suffix).equalsIgnoreCase("on"))
			{
				return LedPanel.LED_GREEN;
			}
			break;
		case Sec_WKG:
			if(agentNode.getMibPropertyValue(prefix+"WorkingOnSecondaryPathLED"+suffix).equalsIgnoreCase("on"))
			{
				return LedPanel.LED_GREEN;
			}
			break;
		case System:
			if(agentNode.getMibPropertyValue(prefix+"SystemOkLED"+suffix).equalsIgnoreCase("on"))
			{
				return LedPanel.LED_GREEN;
			}
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

}
