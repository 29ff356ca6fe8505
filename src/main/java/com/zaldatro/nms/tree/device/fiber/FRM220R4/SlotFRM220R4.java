/*
 * Models one FRM220R4 card slot in the device tree, either a top-level slot under a site or a
 * remote-link child under such a slot, and builds its configuration, performance and alarm panels.
 * Position is derived by walking up the parent chain: getSlot reports equipId plus one for
 * top-level slots, getRemoteLink reports equipId for children. Side-1 top-level slots get a
 * four-entry child array that checkEquipChildren keeps in step with the agent's per-link card
 * types. Subclasses supply LED names, LED icons, property panels and the function panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.client.alarm.AlarmActive_FRM220R4;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220R4;
import com.zaldatro.nms.client.performance.Performance_FRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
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

public abstract class SlotFRM220R4 extends DeviceNode
{
	private EmsAgent_FRM220R4.Card cardType;

	public SlotFRM220R4(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220R4.Card cardType)
	{
		// The parent's class decides the key: children of a slot are keyed by remote link index,
		// top-level slots by slot id.
		super(parentNode, (parentNode instanceof SlotFRM220R4 ? remoteLinkId : slotId));
		this.cardType = cardType;
	}

	public int getRack()
	{
		// A remote-link child asks its parent slot, which in turn reads the value from its site.
		EmsTreeNode parent = getParent();
		if (parent instanceof SlotFRM220R4)
		{
			return ((SlotFRM220R4) parent).getRack();
		} else
		{
			return ((SiteFRM220R4) getParent()).getRack();
		}
	}

	public int getSide()
	{
		EmsTreeNode parent = getParent();
		if (parent instanceof SlotFRM220R4)
		{
			return ((SlotFRM220R4) parent).getSide();
		} else
		{
			return ((SiteFRM220R4) parent).getSide();
		}
	}

	// override parent slot...
	public int getSlot()
	{
		EmsTreeNode parent = getParent();
		if (parent instanceof SlotFRM220R4)
		{
			return ((SlotFRM220R4) parent).getSlot();
		} else
		{
			// Top-level slots report equipId + 1, so equipId 0 gives slot 1.
			return equipId + 1;
		}
	}

	// -1 for normal slot
	public int getRemoteLink()
	{
		EmsTreeNode parent = getParent();
		if (parent instanceof SlotFRM220R4)
		{
			// For a child, equipId is its link index; top-level slots report -1, which
			// isRemoteLinkSlot and the multi-link checks depend on.
			return equipId;
		} else
		{
			return -1;
		}
	}

	public boolean isRemoteLinkSlot()
	{
		return getRemoteLink() >= 0;
	}

	/**
	 * True only for a top-level slot on site 1 that holds remote-link children; such a slot shows
	 * a tabbed panel of its children instead of its own card.
	 */
	public boolean hasChildRemoteLinkSlots()
	{
		return getSide() == 1 && getRemoteLink() == -1 && getChildCount() > 0;
	}

	public EmsAgent_FRM220R4.Card getCardType()
	{
		return cardType;
	}

	public boolean isRemoteMultiLinkSlot()
	{
		if (getRemoteLink() >= 0)
		{
			return true;
		} else
		{
			return false;
		}
	}

	public boolean isRemoteMultiLinker()
	{
		// Same condition as hasChildRemoteLinkSlots, so the two must change together.
		if (getSide() == 1 && getRemoteLink() == -1 && getChildCount() > 0)
		{
			return true;
		} else
		{
			return false;
		}
	}

	public boolean isRackStackMaster()
	{
		if (isRackStack())
		{
			// Rack 0 is the master only when the chassis is stacked.
			if (getRack() == 0)
			{
				return true;
			} else
			{
				return false;
			}
		} else
		{
			return false;
		}
	}

	public boolean isRackStack()
	{
		try
		{
			// A chassisNo.0 above 1 means stacked; a missing or non-numeric value lands in the
			// catch and counts as not stacked.
			if (Integer.parseInt(agentNode.getMibPropertyValue("chassisNo.0")) > 1)
			{
				return true;
			} else
			{
				return false;
			}
		} catch (Exception e)
		{
			return false;
		}
	}

	protected void initNode()
	{
		super.initNode(new SlotDescriptionFRM220R4());
	}

	// create child equip array
	protected void createEquipChildren()
	{
		int siteId = getSide();
		// Only top-level slots on side 1 get a child array, sized for four remote links; others
		// leave equipChildren untouched.
		if (siteId == 1 && getRemoteLink() == -1)
		{
			equipChildren = new SlotFRM220R4[4];
		}
	}

	protected boolean checkEquipChildren()
	{
		int rackId = getRack();
		int siteId = getSide();
		int slotId = getSlot();
		int remoteLinkId;
		AgentFRM220R4 agentNode = (AgentFRM220R4) this.agentNode;

		// station side no children...
		if (siteId == 0)
		{
			// This and the next early return cover the cases createEquipChildren gives no array,
			// before equipChildren is read below.
			return false;
		}

		// remote link slots have no children...
		if (isRemoteMultiLinkSlot())
		{
			return false;
		}

		boolean isStructureChanged = false;

		// multi-link slot
		if (agentNode.getCardLocalLinkNum(rackId, slotId) > 1)
		{

			for (remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++)
			{
				EmsAgent_FRM220R4.Card cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);

				// remove mismatch slot...
				if (equipChildren[remoteLinkId] != null && cardType != ((SlotFRM220R4) equipChildren[remoteLinkId]).getCardType())
				{
					remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}

				// add new non-empty slot...
				if (cardType != EmsAgent_FRM220R4.Card.Empty)
				{
					if (equipChildren[remoteLinkId] == null)
					{
						// createCardSlot gets this slot as parent, so the new child's constructor
						// keys it by remoteLinkId.
						equipChildren[remoteLinkId] = agentNode.createCardSlot(this, slotId, remoteLinkId);
						isStructureChanged = true;
					}
				}
				// remove new empty slot...
				else
				{
					if (equipChildren[remoteLinkId] != null)
					{
						remove(equipChildren[remoteLinkId]);
						isStructureChanged = true;
					}
				}
			}
		}
		// no remote link
		else
		{
			for (remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++)
			{
				if (equipChildren[remoteLinkId] != null)
				{
					remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}
			}
		}
		// True tells the caller at least one child position was added or removed.
		return isStructureChanged;
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed, boolean isSlot)
	{
		// A flashCycle of -1 makes the full overload use the boolean-flash icon lookup.
		paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed, -1, isSlot);
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, int flashCycle, boolean isSlot)
	{
		// isFlashLed is false here; the given flashCycle selects the cycle-based icon lookup
		// unless it is -1.
		paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, false, flashCycle, isSlot);
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed, int flashCycle, boolean isSlotNode)
	{
		// card lamp
		int rackId = getRack();
		int siteId = getSide();
		int slotId = getSlot();
		int remoteLinkId = getRemoteLink();

		// Prefix and suffix locate this card's MIB entries and feed every icon lookup below.
		String oidPrefix = ((AgentFRM220R4) agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidSuffix = ((AgentFRM220R4) agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);

		int startX = axisX;
		int startY = axisY;
		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++)
		{
			LedPanel.LED_NAME ledName = ledNames[i];

			// NEXT_GROUP starts a new column: x moves by getLedNextGroupPositionX (80 by default)
			// and y resets one gap above axisY, so the next LED's gapY step lands it back on
			// axisY.
			if (ledName == LedPanel.LED_NAME.NEXT_GROUP)
			{
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
			} else
			{
				ImageIcon icon = null;
				if (flashCycle == -1)
				{
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
				} else
				{
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, flashCycle);
				}
				// The first LED sits at axisY and each later one moves down gapY before drawing,
				// e.g. axisY 10, gapY 15 gives 10, 25, 40; each label is drawn gapX right and
				// tuneY lower.
				g.drawImage(icon.getImage(), startX, startY += ((i == 0) ? 0 : gapY), icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}

	protected abstract LedPanel.LED_NAME[] getLedNames();

	protected int getLedNextGroupPositionX()
	{
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME icon, boolean isFlashLed);

	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME icon, int flashCycle)
	{
		// dummy
		return null;
	}

	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);

	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);

	/**
	 * One tab per existing child, labeled by its link index rather than its position (link 2 gives
	 * C), each holding that child's own configuration panel.
	 */
	private JPanel getMultiRemoteLinkSlotPanel()
	{
		JTabbedPane tabPane = new JTabbedPane();

		for (int i = 0; i < getChildCount(); i++)
		{
			SlotFRM220R4 slotNode = ((SlotFRM220R4) getChildAt(i));
			String tabName = Language.Remote + (char) ('A' + slotNode.getRemoteLink());
			tabPane.add(tabName, slotNode.getConfigurationPanel());
		}

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(tabPane);
		return panel;
	}

	public JPanel getConfigurationPanel()
	{
		// A grouping slot shows only its children's tabs and skips its own card lookup.
		if (isRemoteMultiLinker())
		{
			return getMultiRemoteLinkSlotPanel();
		}

		int rackId = getRack();
		int siteId = getSide();
		int slotId = getSlot();
		int remoteLinkId = getRemoteLink();
		EmsAgent_FRM220R4.Card cardType = ((AgentFRM220R4) agentNode).getCardType(rackId, siteId, slotId, remoteLinkId);
		String oidPrefix = ((AgentFRM220R4) agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidSuffix = ((AgentFRM220R4) agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);

		// Empty and unsupported positions yield null, so callers must handle having no panel.
		if (cardType == EmsAgent_FRM220R4.Card.Unsupported || cardType == EmsAgent_FRM220R4.Card.Empty)
		{
			return null;
		}

		JPanel panLed = null;
		// CARD_TP passes 100 to the LED panel; other cards use the default constructor.
		switch (cardType)
		{
			case CARD_TP:
				panLed = new LedPanelFRM220R4(this, 100);
				break;
			default:
				panLed = new LedPanelFRM220R4(this);
				break;
		}

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Slot 1 shows chassis-wide MAC and versions; other slots read per-card objects named
		// prefix + field + suffix.
		if (slotId == 1)
		{
			String[][] title = { { Language.MACAddress, agentNode.getMibPropertyValue("iBaseMacAddress.0") },
					{ Language.HWVersion, agentNode.getMibPropertyValue("iHardWareVersion.0") }, { Language.FWVersion, agentNode.getMibPropertyValue("iSoftWareVersion.0") } };
			vtTitleNames.add(title);
		} else
		{
			// The rewritten cwdm prefix is also what the property and function panels below
			// receive.
			if (oidPrefix.equals("fCWDM"))
			{
				oidPrefix = "cwdm";
			}

			String[][] title = { { Language.HWVersion, agentNode.getMibPropertyValue(oidPrefix + "HWVer" + oidSuffix) },
					{ Language.FWVersion, agentNode.getMibPropertyValue(oidPrefix + "FWVer" + oidSuffix) },
					{ Language.CPLDVersion, agentNode.getMibPropertyValue(oidPrefix + "CPLDVer" + oidSuffix) },
					{ Language.FPGAVersion, agentNode.getMibPropertyValue(oidPrefix + "FPGAVer" + oidSuffix) } };
			vtTitleNames.add(title);
		}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// main tab
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(oidPrefix, oidSuffix);

		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panProperty : vtPropertyPanels)
		{
			// Only an NMC R4 card has its menu list depth checked before its tab is added.
			switch (getCardType())
			{
				case CARD_NMC_R4:
					panProperty.checkMenuListDepth();
					break;
				default:
					break;
			}
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// operations
		MibFunctionPanel panFunction = getFunctionPanel(oidPrefix, oidSuffix);
		panFunction.setTabPane(tabPane);

		// set title for cards
		String title = Language.Slot + " " + slotId;
		// The alias key is aliasLocal or aliasRemote by side, then rack and slot, e.g. side 1,
		// rack 0, slot 5 gives aliasRemote.0.5.
		String propName = (siteId == 0 ? "aliasLocal" : "aliasRemote") + "." + rackId + "." + slotId;

		String alias = agentNode.getMibPropertyValue(propName);
		// An empty alias is treated like a missing one, so the title stays plain.
		if (alias != null && !alias.equals(""))
		{
			title += " [" + alias + "]";
		}
		// tabIndex is applied only when it fits the rebuilt pane, so a smaller tab set keeps the
		// default selection.
		if (this.tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(this.tabIndex);
		}
		// configuration form
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));

		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;

		// 1th row
		cs.gridwidth = 1;
		// The LED panel spans two rows on the left; the title fills the rest of row one and the
		// function panel row two.
		cs.gridheight = 2;
		panTool.add(panLed, cs);

		// From here on components take horizontal weight, so they widen while the LED panel keeps
		// its size.
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);

		// 2nd row
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The function panel never scrolls vertically, only horizontally when it is wider than the
		// form.
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		// 3rd row
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane gets vertical weight, so extra height goes to it.
		cs.weighty = 1;
		panTool.add(tabPane, cs);

		return panTool;
	}

	public JPanel getPerformancePanel()
	{
		// Slots with any children get no performance panel and return null.
		if (getChildCount() != 0)
		{
			return null;
		} else
		{
			return new Performance_FRM220R4(this);
		}
	}

	public JPanel getAlarmActivePanel()
	{
		return new AlarmActive_FRM220R4(this);
	}

	public JPanel getAlarmPanel()
	{
		return new AlarmHistory_FRM220R4(this);
	}
}
