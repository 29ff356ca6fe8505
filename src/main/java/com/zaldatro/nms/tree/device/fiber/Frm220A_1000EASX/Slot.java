/*
 * Represents one card position of a 1000EASX device in the device tree. The position is keyed by a
 * side number (1 local, 2 remote A, 3 remote B) and also holds card type, name, alias and model.
 * getText joins the side name, name, alias and an unsupported marker into the node label.
 * getConfigurationPanel stacks three parts: a title, a tab pane filled by getConfigPanels and a
 * panel from getFunctionPanel. Those two hooks return an empty array or null here and are
 * overridden by subclasses. Performance and alarm views are 1000EASX panels built around this
 * node.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.client.alarm.AlarmActive_1000EASX;
import com.zaldatro.nms.client.alarm.AlarmHistory_1000EASX;
import com.zaldatro.nms.client.performance.Performance_1000EASX;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class Slot extends DeviceNode
{
    private int side;
    private com.zaldatro.nms.device.Card_1000EASX.Card type;
    private String name;
    private int model;
    private String alias;
    
	/**
	 * A slot has no equipment children of its own, so nothing is created and the check reports
	 * false.
	 */
	@Override
	protected void createEquipChildren() {
		
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}
	
	/**
	 * Passes 0 to the parent constructor; only side, type, name, alias and model are kept.
	 */
	public Slot(DeviceNode parent, int side, com.zaldatro.nms.device.Card_1000EASX.Card type, String name, String firmware, String alias, int model)
	{
		super(parent, 0);

		this.side = side;
		this.type = type;
		this.name = name;
		this.alias = alias;
		this.model = model;
	}
	
	@Override
	protected void initNode()
	{
		super.initNode(new SlotDescription());
	}
	
	@Override
	public int getSide()
	{
		return side;
	}

	public static String getSideName(int side)
	{
		switch (side)
		{
            case 1:
                return Language.Local;
            case 2:
                return Language.Remote + "A";
            case 3:
                return Language.Remote + "B";
            default:
                return null;
		}
	}
	
	public com.zaldatro.nms.device.Card_1000EASX.Card getCardType()
	{
		return type;
	}
	
	public int getModel()
	{
		return model;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getModelName()
	{
	    return com.zaldatro.nms.device.Card_1000EASX.getName(type);
	}
	
	/**
	 * Starts with the side name, then adds ": name" and " [alias]" when present, then the
	 * unsupported marker. For example, side 2, name GE1 and alias north give the remote A name
	 * followed by ": GE1 [north]". If the side is outside 1 to 3 and nothing else is appended, the
	 * result is null.
	 */
	public String getText()
	{
	    String txt = getSideName(side);
		if (name != null)
		    txt += ": " + name;
		
		if (alias != null)
		    txt += " [" + alias + "]";
		
		if (isUnsupported())
		    txt += ", " + Language.CardUnsupported;
		
		return txt;
	}
	
	/**
	 * Only the alias changes; the new value appears the next time getText builds the label.
	 */
	public void update(String alias)
	{
		this.alias 	= alias;
	}
	
	//------------------------------------------------------------------------
	//  Interface
	//------------------------------------------------------------------------
    private static String getMibSuffix(int side)
    {
        // Produces the index string handed to the title and the config pages, e.g. side 3 gives
        // "RemoteB"; any other side gives null.
        switch (side)
        {
            case 1:
                return "Local";
            case 2:
                return "RemoteA";
            case 3:
                return "RemoteB";
            default:
                return null;
        }
    }
	
    public boolean isUnsupported()
    {
    	return this instanceof Card_Unsupport;
    }
    
    public MibConfigPanel[] getConfigPanels(String index)
    {
        return new MibConfigPanel[0];
    }

    protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 configPanel)
    {
    	return null;
    }
    
    @Override
    public JPanel getConfigurationPanel()
    {
    	// Unsupported cards get no configuration view at all.
    	if (this instanceof Card_Unsupport)
    		return null;
    	
    	String suffix = getMibSuffix(side);
    	JPanel panTitle = new Page_Title_Card(agentNode.serverAgent.dbId, side, getModelName(), suffix);
    	
    	JTabbedPane tabPane = new JTabbedPane();
        for (MibConfigPanel panel : getConfigPanels(suffix)) {
            tabPane.add(panel.getName(), new JScrollPane(panel));
        }
        tabPane.addChangeListener(new TabPaneChangeListener());
        // Restores the inherited tabIndex only when it still names an existing tab.
        if (tabIndex < tabPane.getComponentCount())
            tabPane.setSelectedIndex(tabIndex);
        
        MibConfigPagePanel2 configPanel = null;
        // Takes the first MibConfigPagePanel2 inside the selected tab's page so the function panel
        // can work with it. The selected tab must wrap a MibConfigPanel, so getConfigPanels has to
        // return at least one panel.
        for (Component component : ((MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent()).getViewport().getComponent(0)).getConfigurationPanel().getComponents())
        {
        	if (component instanceof MibConfigPagePanel2)
        	{
        		configPanel = (MibConfigPagePanel2)component;
        		break;
        	}
        }
        
        JPanel panFunction = getFunctionPanel(agentNode.serverAgent.dbId, agentNode.serverAgent.deviceType, side, suffix, configPanel);
        
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(panTitle, gc);
        
        // Each component spans a full row. Only the tab pane gets vertical weight and a 5 pixel
        // top gap, so the title and function rows keep their preferred height.
        gc.weighty = 1.0;
        gc.insets = new Insets(5, 0, 0, 0);
        panel.add(tabPane, gc);
        
        gc.weighty = 0.0;
        panel.add(panFunction, gc);
        
		return panel;
    }

	@Override
	public JPanel getPerformancePanel() {
		return new Performance_1000EASX(this);
	}
	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_1000EASX(this);
	}
	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_1000EASX(this);
	}
    
}
