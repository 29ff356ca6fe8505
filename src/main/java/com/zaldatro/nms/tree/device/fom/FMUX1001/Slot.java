/*
 * Abstract tree node for one card on the local or remote side. It keeps the card type, name and
 * version strings, supplies the tree label through getText, and builds the configuration view.
 * That view has a title page, one tab per panel from getConfigPanels, and an optional function
 * panel from getFunctionPanel, which is given the first page panel of the selected tab. Subclasses
 * override those two hooks, and SlotDescription reads getText and isUnsupported when drawing the
 * node.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.client.alarm.AlarmActive_FMUX1001;
import com.zaldatro.nms.client.alarm.AlarmHistory_FMUX1001;
import com.zaldatro.nms.device.FMUX1001.CardType_FMUX1001;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;

public abstract class Slot extends DeviceNode
{
	private CardType_FMUX1001 type;
	// local: 0, remote: 1
	private int side;
	private String name;
	private String firmware;
	private String hardware;
	private String cpld;
	private String fpga;
	private String alias;
	
	public Slot(DeviceNode parent, CardType_FMUX1001 type, int side, String firmware, String hardware, String cpld, String fpga, String alias) 
	{
		super(parent, 0);
		this.type = type;
		this.side = side;
		// The name is taken from the card type once; update does not change it.
		this.name = type.getName();
		this.firmware = firmware;
		this.hardware = hardware;
		this.cpld = cpld;
		this.fpga = fpga;
		this.alias = alias;
	}

	@Override
    protected void initNode() 
    {
    	super.initNode(new SlotDescription());
    }
    
    @Override
    protected void createEquipChildren()
    {
    	// slot has no child
    }
    
    @Override
    protected boolean checkEquipChildren() 
    {
    	return false;
    }
    
	@Override
	public int getSide()
	{
		return side;
	}
	
	public String getSideName()
	{
		// Any side other than 0 is shown as remote.
		return side == 0 ? Language.Local : Language.Remote;
	}
    
	public CardType_FMUX1001 getCardType()
	{
		return type;
	}
	
	public int getModel()
	{
		return type.getModel();
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getText()
	{
		// Builds the side text, then ": name", then " [alias]", leaving out each part whose value
		// is null.
		String txt = getSideName();
		if (name != null) { txt += (": " + name); }
		if (alias != null) { txt += (" [" + alias  + "]"); }		
		return txt;
	}
	
	public boolean isUnsupported()
	{
		return this instanceof Card_Unsupport;
	}
	
	/**
	 * Only these three fields change; cpld, fpga, name and side keep their constructor values.
	 */
	public void update(String firmware, String hardware, String alias)
	{
		this.hardware = hardware;
		this.firmware = firmware;
		this.alias = alias;
	}
	
	/**
	 * Subclasses override this to supply the tabs; each panel's getName becomes the tab title.
	 */
	public MibConfigPanel[] getConfigPanels()
	{
		return new MibConfigPanel[0];
	}

	/**
	 * The default adds no function panel below the tabs.
	 */
	protected JPanel getFunctionPanel(int device, int type, int side, MibConfigPagePanel2 panel)
	{
		return null;
	}
	
	@Override
	public JPanel getConfigurationPanel() 
	{
		// Cards of the Card_Unsupport subclass get no configuration view.
		if (this instanceof Card_Unsupport)
		{
			return null;
		}
		
		JPanel panTitle = new Page_Title_Card(this, agentNode.serverAgent.dbId, type.getName(), firmware, hardware, cpld, fpga);
		JTabbedPane tabPane = new JTabbedPane();
		
		MibConfigPanel[] configPanels = getConfigPanels();
		for (MibConfigPanel panel : configPanels)
		{
			tabPane.add(panel.getName(), new JScrollPane(panel));
		}
		
		tabPane.addChangeListener(new TabPaneChangeListener());
						
		// The stored tabIndex is reapplied only when it is within range; otherwise the tab pane
		// keeps its default selection.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}

		// first page panel of the selected tab, handed to the function panel
		MibConfigPagePanel2 panConfig = null;
		// Each tab was added as a JScrollPane wrapping a MibConfigPanel, so the viewport's first
		// child is that panel.
		JScrollPane scrollPane = (JScrollPane)tabPane.getSelectedComponent();
		JViewport port = scrollPane.getViewport();
		MibConfigPanel tab = (MibConfigPanel)port.getComponent(0);
		Container container = tab.getConfigurationPanel();
		
		for (Component comp : container.getComponents())
		{
			if (!(comp instanceof MibConfigPagePanel2))
			{
				continue;
			}
			
			// For a Page_Port the wrapped port panel is passed on rather than the Page_Port
			// itself.
			if (comp instanceof Page_Port)
			{
				panConfig = ((Page_Port)comp).getPortPanel();
			}
			else
			{
				panConfig = (MibConfigPagePanel2)comp;
			}
			// Only the first MibConfigPagePanel2 is used; panConfig stays null if the container
			// holds none.
			break;
		}
		
		JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, panConfig);

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(panTitle, gc);
		
		// weighty 1 gives the tab pane all the extra height. Setting it back to 0 keeps the
		// function panel at its preferred height.
		gc.weighty = 1;
		gc.insets = new Insets(5, 0, 0, 0);
		panel.add(tabPane, gc);
		
		gc.weighty = 0;		
		if (panFunction != null)
		{
			panel.add(panFunction, gc);
		}
		
		return panel;
	}

	@Override
	public JPanel getAlarmActivePanel() 
	{
		return new AlarmActive_FMUX1001(this);
	}

	@Override
	public JPanel getAlarmPanel() 
	{
		return new AlarmHistory_FMUX1001(this);
	}
}
