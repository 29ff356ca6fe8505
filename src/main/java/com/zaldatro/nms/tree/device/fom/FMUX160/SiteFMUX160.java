/*
 * Abstract tree node for one card slot under an FMUX160 agent, which never grows child nodes and
 * draws its data from the parent agent. It uses its equipId as the slot id and asks the agent for
 * that slot's card suffix, active flag, card type, names and MIB values. Subclasses supply the LED
 * list, LED icons, property panels and function panel. This class lays them out as a painted LED
 * column and a configuration panel.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

public abstract class SiteFMUX160 extends DeviceNode
{
	/**
	 * Set once in the constructor; getConfigurationPanel asks the agent for the card type afresh
	 * rather than reading this field.
	 */
	private CardType cardType;

	public SiteFMUX160(DeviceNode parentNode, int siteId, CardType cardType)
	{
		super(parentNode, siteId);
		this.cardType = cardType;
	}

	@Override
	public int getRack()
	{
		return ((AgentFMUX160) getParent()).getRack();
	}

	@Override
	public int getSide()
	{
		// The side is the equipId, which the methods below pass to the agent as the card's site
		// id.
		return equipId;
	}

	public CardType getCardType()
	{
		return cardType;
	}

	@Override
	protected void initNode()
	{
		super.initNode(new SiteDescriptionFMUX160());
	}
	
	@Override
	protected void createEquipChildren()
	{
		//需要重载，防止Tree生成子节点，保持为子节点数目为0即可
	}

	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}
	
	/**
	 * Draws LEDs in columns. A NEXT_GROUP marker draws nothing but shifts the column right by 45,
	 * 50 or 78 px and sets posY to y - height, so the next real LED, after adding height, starts
	 * back at y. For example, with y 20 and height 12 the marker sets posY to 8 and the next LED
	 * lands at 20.
	 */
	protected void paintLedIcon(Graphics g, int x, int y, int width, int height, int adjust, boolean isSoftLed)
	{
		int siteId = getSide();
		String suffix = ((AgentFMUX160) agentNode).getCardSuffix(siteId);
		int posX = x;
		int posY = y;
		LED_NAME[] ledNames = getLedNames();
		for(int i = 0; i < ledNames.length; i++)
		{
			// Next Group 不是真实的灯
			LED_NAME ledName = ledNames[i];
			if(ledName == LED_NAME.NEXT_GROUP1)
			{
				posX += 45;
				posY = y - height;
			}
			else if(ledName == LED_NAME.NEXT_GROUP2)
			{
				posX += 50;
				posY = y - height;
			}
			else if(ledName == LED_NAME.NEXT_GROUP3)
			{
				posX += 78;
				posY = y - height;
			}
			else
			{
			// When the card is not active, every LED is painted with LedPanel.LED_BLACK instead of
			// its state icon.
			boolean enablingCard = ((AgentFMUX160) agentNode).getCardActive(siteId);
			ImageIcon icon = enablingCard ? getLedIcon("", suffix, ledName, isSoftLed) : LedPanel.LED_BLACK;
			// Only the very first entry keeps posY unchanged; any other LED moves one height below
			// the previous one, so a list starting with a marker still lines up through the reset
			// above.
			posY = i == 0 ? posY : posY+height;
			g.drawImage(icon.getImage(), posX, posY, icon.getImageObserver());
			// The label sits to the right of the icon, offset by width, and adjust lowers it
			// towards the icon's baseline.
			g.drawString(ledName.toString(), posX+width, posY+adjust);
			}
		}
	}
	protected abstract LED_NAME[] getLedNames();
	
	protected int getLedNextGroupPositionX()
	{
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String prefix, String suffix, LED_NAME ledName, boolean isSoftLed);

	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix);

	protected abstract MibFunctionPanel getFunctionPanel(String prefix, String suffix);
	
	public JPanel getConfigurationPanel()
	{
		int siteId = getSide();
		AgentFMUX160 agentNode = (AgentFMUX160) this.agentNode;
		CardType cardType = agentNode.getCardType(siteId);
		String suffix = agentNode.getCardSuffix(siteId);
		// Callers must handle null: Unsupported and Empty slots get no panel.
		if(cardType == CardType.Unsupported || cardType == CardType.Empty)
			return null;

		JPanel panLed = new LedPanelFMUX160(this);

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title2 =
		{
			{ Language.Name3, agentNode.getMibPropertyValue("Name") },
			{ Language.Site, agentNode.getCardSiteName(siteId) },
			{ Language.Model, agentNode.getMibPropertyValue("model" + suffix).toUpperCase() },
		};
		vtTitleNames.add(title2);
		String[][] title3 =
		{
			{ Language.HWVersion, agentNode.getMibPropertyValue("hwVersion" + suffix) },
			{ Language.FWVersion, agentNode.getMibPropertyValue("fwVersion" + suffix) },
			{ Language.CPLDVersion, agentNode.getMibPropertyValue("cpldVersion" + suffix) },
			{ Language.FPGAVersion, agentNode.getMibPropertyValue("fpgaVersion" + suffix) },
		};
		vtTitleNames.add(title3);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels("", suffix);
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty : vtPropertyPanels)
		{
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// The function panel gets the prefix null, while the property panels get an empty string.
		MibFunctionPanel panFunction = getFunctionPanel(null, suffix);
		panFunction.setTabPane(tabPane);
		
		String title = agentNode.getCardSiteName(siteId);
		String aliasName = agentNode.getCardAliasName(siteId);
		if(aliasName != null)
			title += " [" + aliasName + "]";
		// Reselects the tab stored in tabIndex only when that index still exists in the new tab
		// pane.
		if(tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.gridwidth = 1; // 该方法是设置组件所在的列数
		// The LED panel spans two rows, so the title and function strip sit beside it.
		cs.gridheight = 2;
		panTool.add(panLed, cs);
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER; // 该方法是设置组件是为容器的最后一个组件。
		panTool.add(panTitle, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER; // 该方法是设置组件是为容器的最后一个组件。
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER; // 该方法是设置组件是为容器的最后一个组件。
		panTool.add(Box.createVerticalStrut(5), cs);
		// Only the tab pane gets vertical weight, so it takes all extra height.
		cs.weighty = 1;
		panTool.add(tabPane, cs);
		return panTool;
	}
}
