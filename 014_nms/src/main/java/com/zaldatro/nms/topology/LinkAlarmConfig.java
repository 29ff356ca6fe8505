package com.zaldatro.nms.topology;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class LinkAlarmConfig extends JPanel
{
	//declare private widgets

	//private attribute to store Panels for major/mimor condition OIDs
    private TreeSet<AlarmConditionPan> tsPanMajorOID1, tsPanMajorOID2, tsPanMinorOID1, tsPanMinorOID2;

    //radiobutton to determine alarm is drawn by TopoLink defaultly or by OID condition
    private JRadioButton rbtDefault, rbtOID;

    //Panels for select nodes of this link
  	protected EMSNodes panNodes1, panNodes2;

  	//add buttons
  	private JButton jbtAddMaj1, jbtAddMin1, jbtAddMaj2, jbtAddMin2;

    TopoLink nowLinking;

    /**
     * construct method
     * @param initN1 initial west node of TopoLink
     * @param initN2 initial east node of TopoLink
     * @param nwLnking TopoLink to configure, used to display nowLinking OIDs
     */
	public LinkAlarmConfig(TopoNode initN1, TopoNode initN2, TopoLink nwLnking)
	{
		//declare
		JPanel panType, panTable, panAlm, panTypeTable;

		nowLinking = nwLnking;

		tsPanMajorOID1 = new TreeSet<AlarmConditionPan>();
		tsPanMajorOID2 = new TreeSet<AlarmConditionPan>();
		tsPanMinorOID1 = new TreeSet<AlarmConditionPan>();
		tsPanMinorOID2 = new TreeSet<AlarmConditionPan>();

		//instantiate add buttons
		jbtAddMaj1 = new JButton(Language.Add);
		jbtAddMaj2 = new JButton(Language.Add);
		jbtAddMin1 = new JButton(Language.Add);
		jbtAddMin2 = new JButton(Language.Add);
		jbtAddMaj1.addActionListener(new ButtonAddListener());
		jbtAddMaj2.addActionListener(new ButtonAddListener());
		jbtAddMin1.addActionListener(new ButtonAddListener());
		jbtAddMin2.addActionListener(new ButtonAddListener());

		//instantiate type Panel
		panType = getTypePan();

		//instantiate table Panel
		panTable = getTablePan(initN1, initN2);

		//instantiate condition Panel
		if (nwLnking != null)
		{
			//instantiate condition Panel
			TopoNode westNode = (TopoNode)panNodes1.getSelectNodes().first();
			// Builds the panel from the tables' current selection rather than the raw arguments,
			// so it follows the order chosen in getTablePan.
			TopoNode eastNode = (TopoNode)panNodes2.getSelectNodes().first();
			panAlm = getPanAlarm(null, westNode, eastNode, null);
		}
		else
		{
			panAlm = getPanAlarm(null, initN1, initN2, null);
		}

		//nest type panel and table panel
		panTypeTable = new JPanel(new BorderLayout());
		panTypeTable.add(panType, BorderLayout.WEST);
		panTypeTable.add(panTable, BorderLayout.SOUTH);

		//add components
		setLayout(new BorderLayout());
		add(panTypeTable, BorderLayout.NORTH);
		add(panAlm, BorderLayout.WEST);

		if (nowLinking != null)
		{
			//select node in the table according to nowLinking
			panNodes1.setTableSelectedNode(nowLinking.getMonNode1().id);
			panNodes2.setTableSelectedNode(nowLinking.getMonNode2().id);
			if (nowLinking.isAlmTypeOID())
			{
				rbtOID.setSelected(true);
			}
			else
			{
				rbtDefault.setSelected(true);
			}
		}
		else
		{
			// Selecting Default fires the listener, which starts the add buttons and rows
			// disabled.
			rbtDefault.setSelected(true);
		}
	}

	/**
	 * draw node table panel
	 */
	private JPanel getTablePan(TopoNode initN1, TopoNode initN2)
	{
		JPanel panSelect;

		if (nowLinking != null)
		{
			// Puts the link's own first node in the left table, so that "west" in this dialog
			// matches side 1 of the existing link whichever order the caller passes the nodes in.
			if (initN1.equals(nowLinking.getLinkNode1()))
			{
				panNodes1 = new EMSNodes(initN1, 0, this);
				panNodes2 = new EMSNodes(initN2, 0, this);
			}
			else
			{
				panNodes1 = new EMSNodes(initN2, 0, this);
				panNodes2 = new EMSNodes(initN1, 0, this);
			}
		}
		else
		{
			panNodes1 = new EMSNodes(initN1, 0, this);
			panNodes2 = new EMSNodes(initN2, 0, this);
		}

		panNodes1.setPreferredSize(new Dimension(365, 127));
		panNodes2.setPreferredSize(new Dimension(365, 127));

		//add to panel
		panSelect = new JPanel(new BorderLayout());
		panSelect.add(panNodes1, BorderLayout.WEST);
		panSelect.add(panNodes2, BorderLayout.EAST);

		return panSelect;
	}

	/**
	 * draw radiobutton panel
	 */
	private JPanel getTypePan()
	{
		JPanel panType;
		rbtDefault = new JRadioButton("Default");
		rbtOID = new JRadioButton("By OID");
		// Only the Default button has a listener. Since the two buttons share a group, its
		// SELECTED and DESELECTED events cover both choices.
		rbtDefault.addItemListener(new ButtonTypeListener());
		ButtonGroup group = new ButtonGroup();
		group.add(rbtDefault);
		group.add(rbtOID);

		//panel
		panType = new JPanel(new FlowLayout());
		panType.add(new JLabel("Link Type:"));
		panType.add(rbtDefault);
		panType.add(rbtOID);
		return panType;
	}

	/**
	 * add buttons and condition panels disabled or enabled when linking type changes
	 */
    private class ButtonTypeListener implements ItemListener
    {
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				//disable add buttons
				jbtAddMaj1.setEnabled(false);
				jbtAddMaj2.setEnabled(false);
				jbtAddMin1.setEnabled(false);
				jbtAddMin2.setEnabled(false);

				// The sets are created in the constructor before the radio button is selected
				// there, so this check only guards against earlier calls.
				if (tsPanMajorOID1 != null)
				{
					for (AlarmConditionPan pan : tsPanMajorOID1)
					{
						pan.setDisabled();
					}
					for (AlarmConditionPan pan : tsPanMajorOID2)
					{
						pan.setDisabled();
					}
					for (AlarmConditionPan pan : tsPanMinorOID1)
					{
						pan.setDisabled();
					}
					for (AlarmConditionPan pan : tsPanMinorOID2)
					{
						pan.setDisabled();
					}
				}
			}
			else
			{
				//enable add buttons
				jbtAddMaj1.setEnabled(true);
				jbtAddMaj2.setEnabled(true);
				jbtAddMin1.setEnabled(true);
				jbtAddMin2.setEnabled(true);

				if (tsPanMajorOID1 != null)
				{
					for (AlarmConditionPan pan : tsPanMajorOID1)
					{
						pan.setEnabled();
					}
					for (AlarmConditionPan pan : tsPanMajorOID2)
					{
						pan.setEnabled();
					}
					for (AlarmConditionPan pan : tsPanMinorOID1)
					{
						pan.setEnabled();
					}
					for (AlarmConditionPan pan : tsPanMinorOID2)
					{
						pan.setEnabled();
					}
				}
			}
			validate();
			repaint();
		}
    }

	/**
	 * add button listener
	 */
    private class ButtonAddListener implements ActionListener
    {
    	public void actionPerformed(ActionEvent e)
    	{
    		//declare
    		JPanel panAdd;
    		TopoNode tableNode;

    		JButton jbtSource = (JButton)e.getSource();

    		//set selected node
			tableNode = null;
    		if (jbtSource.equals(jbtAddMaj1) || jbtSource.equals(jbtAddMin1))
    		{
    			tableNode = (TopoNode)panNodes1.getSelectNodes().first();
    		}
    		else if (jbtSource.equals(jbtAddMaj2) || jbtSource.equals(jbtAddMin2))
    		{
    			tableNode = (TopoNode)panNodes2.getSelectNodes().first();
    		}
    		// This guard only covers a button that is not one of the four add buttons. The first()
    		// call above throws when the table has no selection.
    		if (tableNode == null)
    		{
    			return;
    		}

    		AgentNode agt = AgentNode.getPolledAgentNode(tableNode.dbId);
    		//JOptionPane to select OID
    		JPanel panOID = new JPanel(new GridLayout(0, 1));
    		Vector<MibProperty> vtOID = new Vector<MibProperty>();
    		// When the node has no polled agent, the dialog shows an empty list and confirming
    		// adds nothing.
    		if (agt != null)
    		{
	    		vtOID = agt.getTopoMibProp();
	    		for (int i = 0; i < vtOID.size(); i++)
		    	{
		    		AlarmConditionPan panAlm = new AlarmConditionPan(vtOID.get(i), false);
		    		// For these device types, new rows preselect the "linkDown" value.
		    		if (agt.serverAgent.deviceType == 72 || agt.serverAgent.deviceType == 73 ||
		    			agt.serverAgent.deviceType == 48)
		    		{
		    			panAlm.setSelectedItem("linkDown");
		    		}
		    		panOID.add(panAlm);
		    	}
    		}
    		JScrollPane jscPan = new JScrollPane(panOID, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    		jscPan.setPreferredSize(new Dimension(370, 160));
    		panAdd = new JPanel();
    		panAdd.add(jscPan);
    		panAdd.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), tableNode.name));

    		//show selection dialog
    		int opt = JOptionPane.showConfirmDialog(getRootPane(), panAdd, jbtSource.getText(), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
			if (opt == JOptionPane.YES_OPTION)
			{
				//collect selected condition panels
				Vector<AlarmConditionPan> vtPan = new Vector<AlarmConditionPan>();
				// Every child of panOID is an AlarmConditionPan, so the cast holds. The dialog
				// rows are built without check box listeners, and a listener is attached only to
				// the rows that get kept.
				for (Component comp : panOID.getComponents())
				{
					AlarmConditionPan pan = (AlarmConditionPan)comp;
					if (pan.getSelection())
					{
						pan.addChkBoxListener();
						vtPan.add(pan);
					}
				}

				//refresh alarm panel
				refreshPanAlarm(jbtSource, vtPan);
			}
    	}
    }

    /**
     * refresh panel
     */
	public void tableChangedRefreshPanAlarm(EMSNodes panTable)
	{
		if (panTable.equals(panNodes1))
    	{
    		// After a table node change on one side, that side's conditions are dropped. Stored
    		// ones come back only if the selection returns to the monitored node.
    		tsPanMajorOID1.clear();
    		tsPanMinorOID1.clear();
    		refreshPanAlarm(null, null);
    	}
    	else if (panTable.equals(panNodes2))
    	{
    		tsPanMajorOID2.clear();
    		tsPanMinorOID2.clear();
    		refreshPanAlarm(null, null);
        }
	}

	/**
	 * this method redraws N1 or N2 alarm condition
	 */
	private void refreshPanAlarm(JButton jbtSrc, Vector<AlarmConditionPan> vtPan)
	{
		//remove component
		Component[] comp;
		// Index 1 is the alarm panel, because the constructor adds panTypeTable first and the
		// alarm panel second. Adding any other child to this panel first would break this removal.
		comp = getComponents();
		remove(comp[1]);
		validate();
		repaint();

		//get selected nodes
		TopoNode westNode = (TopoNode)panNodes1.getSelectNodes().first();
		TopoNode eastNode = (TopoNode)panNodes2.getSelectNodes().first();

		//add new component
		JPanel panAlm = getPanAlarm(jbtSrc, westNode, eastNode, vtPan);
		add(panAlm, BorderLayout.WEST);

		validate();
		repaint();
	}

	/**
	 * draw the alarm condition panel
	 */
	private JPanel getPanAlarm(JButton jbtSource, TopoNode westNode, TopoNode eastNode, Vector<AlarmConditionPan> vtPan)
	{
		//declare
		JPanel panMajorAlarmOID1, panMajorAlarmOID2, panMinorAlarmOID1, panMinorAlarmOID2, panAlarm;

		//instantiate ovoid conditons panel
		panMajorAlarmOID1 = new JPanel(new GridLayout(0, 1));
		panMajorAlarmOID2 = new JPanel(new GridLayout(0, 1));
		panMinorAlarmOID1 = new JPanel(new GridLayout(0, 1));
		panMinorAlarmOID2 = new JPanel(new GridLayout(0, 1));

		//get Agent
		AgentNode agt1 = AgentNode.getPolledAgentNode(westNode.dbId);
		AgentNode agt2 = AgentNode.getPolledAgentNode(eastNode.dbId);

		if (nowLinking != null)
		{
			//add now linking OID conditions to panel
			if(westNode.id.equalsIgnoreCase(nowLinking.getMonNode1().id))
			{
				drawNowLinkingOID_west(agt1, panMajorAlarmOID1, panMinorAlarmOID1);
			}
			if(eastNode.id.equalsIgnoreCase(nowLinking.getMonNode2().id))
			{
				drawNowLinkingOID_east(agt2, panMajorAlarmOID2, panMinorAlarmOID2);
			}
		}

		//add user-selected OID conditions
		if (vtPan != null)
		{
			for (AlarmConditionPan pan : vtPan)
			{
				if (pan.getSelection())
				{
					// jbtSource is only null when vtPan is null, so this dereference is reached
					// only from the add-dialog path.
					if (jbtSource.equals(jbtAddMaj1))
					{
						removeBeforeAdd(pan, tsPanMajorOID1);
					}
					else if (jbtSource.equals(jbtAddMaj2))
					{
						removeBeforeAdd(pan, tsPanMajorOID2);
					}
					else if (jbtSource.equals(jbtAddMin1))
					{
						removeBeforeAdd(pan, tsPanMinorOID1);
					}
					else if (jbtSource.equals(jbtAddMin2))
					{
						removeBeforeAdd(pan, tsPanMinorOID2);
					}
				}
			}
		}

		// Panels are added to the display in TreeSet order, which means they appear sorted by OID
		// name with dirty ones hidden.
		for (AlarmConditionPan pan : tsPanMajorOID1)
		{
			if (!pan.booDirty)
			{
				removeBeforeAdd(pan, panMajorAlarmOID1);
			}
		}
		for (AlarmConditionPan pan : tsPanMajorOID2)
		{
			if (!pan.booDirty)
			{
				removeBeforeAdd(pan, panMajorAlarmOID2);
			}
		}
		for (AlarmConditionPan pan : tsPanMinorOID1)
		{
			if (!pan.booDirty)
			{
				removeBeforeAdd(pan, panMinorAlarmOID1);
			}
		}
		for (AlarmConditionPan pan : tsPanMinorOID2)
		{
			if (!pan.booDirty)
			{
				removeBeforeAdd(pan, panMinorAlarmOID2);
			}
		}

		//add to panAlarm
		panAlarm = new JPanel(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panAlarm.add(getMajorPanel(panMajorAlarmOID1, panMajorAlarmOID2, westNode.name, eastNode.name), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panAlarm.add(Box.createVerticalStrut(5), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panAlarm.add(getMinorPanel(panMinorAlarmOID1, panMinorAlarmOID2, westNode.name, eastNode.name), cs);

		return panAlarm;
	}

	/**
	 * draw west major and minor OID conditions of now linking
	 */
	private void drawNowLinkingOID_west(AgentNode agt1, JPanel panMajorAlarmOID1, JPanel panMinorAlarmOID1)
	{
		for (String oid : nowLinking.getMajorAlmOID_1())
		{
			AlarmConditionPan panAlm = new AlarmConditionPan(agt1, oid);
			chkOIDNameThenAdd(panAlm, tsPanMajorOID1, panMajorAlarmOID1, true, true);
		}
		for (String oid : nowLinking.getMinorAlmOID_1())
		{
			AlarmConditionPan panAlm = new AlarmConditionPan(agt1, oid);
			chkOIDNameThenAdd(panAlm, tsPanMinorOID1, panMinorAlarmOID1, true, true);
		}
	}

	/**
	 * draw east major and minor OID conditions of now linking
	 */
	private void drawNowLinkingOID_east(AgentNode agt2, JPanel panMajorAlarmOID2, JPanel panMinorAlarmOID2)
	{
		for (String oid : nowLinking.getMajorAlmOID_2())
		{
			AlarmConditionPan panAlm = new AlarmConditionPan(agt2, oid);
			chkOIDNameThenAdd(panAlm, tsPanMajorOID2, panMajorAlarmOID2, true, true);
		}
		for (String oid : nowLinking.getMinorAlmOID_2())
		{
			AlarmConditionPan panAlm = new AlarmConditionPan(agt2, oid);
			chkOIDNameThenAdd(panAlm, tsPanMinorOID2, panMinorAlarmOID2, true, true);
		}
	}

	/**
	 * this method returns PanMajor for display
	 * @param panMajorAlarmOID1 panel containing west major condition OIDs
	 * @param panMajorAlarmOID2 panel containing east major condition OIDs
	 * @param name1 title 1
	 * @param name2 title 2
	 */
	private JPanel getMajorPanel(JPanel panMajorAlarmOID1, JPanel panMajorAlarmOID2, String name1, String name2)
	{
		//add button panel
		JPanel panAdd1 = new JPanel(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 0, 0, 0);
		cs.weightx = 1d;
		panAdd1.add(Box.createHorizontalGlue(), cs);
		cs.weightx = 0d;
		panAdd1.add(jbtAddMaj1, cs);
		//set major west panel
		JScrollPane jscPanMaj1 = new JScrollPane(panMajorAlarmOID1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jscPanMaj1.setPreferredSize(new Dimension(350, 87));
		JPanel panMajor1 = new JPanel(new BorderLayout());
		panMajor1.add(jscPanMaj1, BorderLayout.WEST);
		panMajor1.add(panAdd1, BorderLayout.SOUTH);
		panMajor1.setBorder(BorderFactory.createTitledBorder(name1));

		//add button panel
		JPanel panAdd2 = new JPanel(new GridBagLayout());
		GridBagConstraints cs2 = new GridBagConstraints();
		cs2.insets = new Insets(5, 0, 0, 0);
		cs2.weightx = 1d;
		panAdd2.add(Box.createHorizontalGlue(), cs2);
		cs2.weightx = 0d;
		panAdd2.add(jbtAddMaj2, cs2);
		//set major east panel
		JScrollPane jscPanMaj2 = new JScrollPane(panMajorAlarmOID2, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jscPanMaj2.setPreferredSize(new Dimension(350, 87));
		JPanel panMajor2 = new JPanel(new BorderLayout());
		panMajor2.add(jscPanMaj2, BorderLayout.WEST);
		panMajor2.add(panAdd2, BorderLayout.SOUTH);
		panMajor2.setBorder(BorderFactory.createTitledBorder(name2));

		//add to panMajor
		JPanel panMajor = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panMajor.add(panMajor1);
		panMajor.add(panMajor2);
		TitledBorder titleMaj = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.RED), Language.MajorAlarmCondition);
		titleMaj.setTitleJustification(TitledBorder.LEFT);
		panMajor.setBorder(titleMaj);

		return panMajor;
	}

	/**
	 * this method returns PanMinor for display
	 * @param panMinorAlarmOID1 panel containing west minor condition OIDs
	 * @param panMinorAlarmOID2 panel containing east minor condition OIDs
	 * @param name1 title 1
	 * @param name2 title 2
	 */
	private JPanel getMinorPanel(JPanel panMinorAlarmOID1, JPanel panMinorAlarmOID2, String name1, String name2)
	{
		//add button panel
		JPanel panAdd1 = new JPanel(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 0, 0, 0);
		cs.weightx = 1d;
		panAdd1.add(Box.createHorizontalGlue(), cs);
		cs.weightx = 0d;
		panAdd1.add(jbtAddMin1, cs);
		//set minor west panel
		JScrollPane jscPanMin1 = new JScrollPane(panMinorAlarmOID1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jscPanMin1.setPreferredSize(new Dimension(350, 87));
		JPanel panMinor1 = new JPanel(new BorderLayout());
		panMinor1.add(jscPanMin1, BorderLayout.WEST);
		panMinor1.add(panAdd1, BorderLayout.SOUTH);
		panMinor1.setBorder(BorderFactory.createTitledBorder(name1));

		//add button panel
		JPanel panAdd2 = new JPanel(new GridBagLayout());
		GridBagConstraints cs2 = new GridBagConstraints();
		cs2.insets = new Insets(5, 0, 0, 0);
		cs2.weightx = 1d;
		panAdd2.add(Box.createHorizontalGlue(), cs2);
		cs2.weightx = 0d;
		panAdd2.add(jbtAddMin2, cs2);
		//set minor east panel
		JScrollPane jscPanMin2 = new JScrollPane(panMinorAlarmOID2, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jscPanMin2.setPreferredSize(new Dimension(350, 87));
		JPanel panMinor2 = new JPanel(new BorderLayout());
		panMinor2.add(jscPanMin2, BorderLayout.WEST);
		panMinor2.add(panAdd2, BorderLayout.SOUTH);
		panMinor2.setBorder(BorderFactory.createTitledBorder(name2));

		//add to panMinor
		JPanel panMinor = new JPanel(new FlowLayout(FlowLayout.LEADING));
		panMinor.add(panMinor1);
		panMinor.add(panMinor2);
		//orange line border with left-justified title
		TitledBorder titleMin = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.ORANGE), Language.MinorAlarmCondition);
		titleMin.setTitleJustification(TitledBorder.LEFT);
		panMinor.setBorder(titleMin);

		return panMinor;
	}

	/**
	 * catenate selected OID condition
	 * @return strOIDCat[0][0/1]: major of West/major of East, strOIDCat[1][0/1]: minor of West/minor of East
	 */
	public String[][] getCondition()
	{
		// Index layout is [major/minor][west/east]. An empty side gives an empty string, never
		// null.
		String [][] strOIDCat = new String[2][2];

		//catenate major and minor conditions
		strOIDCat[0][0] = catCondition(tsPanMajorOID1);
		strOIDCat[0][1] = catCondition(tsPanMajorOID2);
		strOIDCat[1][0] = catCondition(tsPanMinorOID1);
		strOIDCat[1][1] = catCondition(tsPanMinorOID2);

		return strOIDCat;
	}

	/**
	 * true: OID by user, false: OID by TopoLink
	 */
	public boolean isAlmByOID()
	{
		return rbtOID.isSelected();
	}

	/**
	 * this method catenate all selected conditions to a string, using ";" as delimiter
	 */
	private String catCondition(TreeSet<AlarmConditionPan> panOID)
	{
		String strOIDCat = "";

		if (panOID != null)
		{
			for (AlarmConditionPan pan : panOID)
			{
				if (!pan.booDirty)
				{
					strOIDCat += pan.getCondition();
				}
			}
			return strOIDCat;
		}
		return strOIDCat;
	}

	/**
	 * @param ifContainedWhenDirty true: if contained before and dirty, false: if contained and not dirty, null: if contained
	 */
	private boolean ifContainByOIDName(TreeSet<AlarmConditionPan> tsPan, String name, Boolean ifContainedWhenDirty)
	{
		for (AlarmConditionPan pan : tsPan)
		{
			if (pan.getOIDName().equalsIgnoreCase(name))
			{
				if (ifContainedWhenDirty != null)
				{
					if (ifContainedWhenDirty)
					{
						return pan.booDirty;
					}
					else
					{
						return !pan.booDirty;
					}

				}
				else
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * chk box selection and insertion order, if no Panel with the same name before, set as selected
	 */
	private void chkOIDNameThenAdd(AlarmConditionPan pan, TreeSet<AlarmConditionPan> tsPan, JPanel panToAdd, Boolean booSetChk, Boolean ifContainedWhenDirty)
	{
		// With ifContainedWhenDirty true, a name is skipped only while its existing panel is
		// dirty. This stops stored OIDs from reappearing on every rebuild after the user has
		// unchecked them.
		if (!ifContainByOIDName(tsPan, pan.getOIDName(), ifContainedWhenDirty))
		{
			if (booSetChk != null)
			{
				pan.setSelection(booSetChk);
			}
			if (panToAdd != null)
			{
				//remember previous selection
				String value = "";
				// Keeps a value the user has already edited for this OID. Without this, the
				// rebuild would reset the value to the one stored in the link.
				for (AlarmConditionPan ele : tsPan)
				{
					if (ele.getOIDName().equalsIgnoreCase(pan.getOIDName()))
					{
						value = ele.getOIDValue();
						break;
					}
				}
				if (value.length() > 0)
				{
					pan.setOIDValue(value);
				}
			}
			removeBeforeAdd(pan, tsPan);
		}
	}

	/**
	 * add order controlled by TreeSet
	 */
	private void removeBeforeAdd(AlarmConditionPan pan, TreeSet<AlarmConditionPan> tsPan)
	{
		AlarmConditionPan panOld = null;
		// Matching is by OID name, ignoring case, not by compareTo. An old entry with a different
		// name that compares equal to the new one stays in the set, and the TreeSet.add below then
		// skips the new panel.
		for (AlarmConditionPan old : tsPan)
		{
			if (old.getOIDName().equalsIgnoreCase(pan.getOIDName()))
			{
				panOld = old;
				break;
			}
		}
		if (panOld != null)
		{
			tsPan.remove(panOld);
		}
		// The panel is added after the removal, so the set holds at most one panel per OID name,
		// and a re-added condition replaces the earlier one rather than sitting beside it.
		tsPan.add(pan);
	}

	/**
	 * chk box selection and insertion order
	 */
	private void removeBeforeAdd(AlarmConditionPan panNew, JPanel panOID)
	{
		AlarmConditionPan panOld = null;
		Component[] comp = panOID.getComponents();
		for(int i = 0; i < panOID.getComponentCount(); i++)
		{
			AlarmConditionPan pan = (AlarmConditionPan)comp[i];
			if (pan.getOIDName().equalsIgnoreCase(panNew.getOIDName()))
			{
				panOld = pan;
				break;
			}
		}
		if (panOld != null)
		{
			panOID.remove(panOld);
		}
		panOID.add(panNew);
	}

	/**
	 * One row made of a check box with the OID name and a value editor. The editor is a combo box
	 * when the MIB property has value options and a text field otherwise. The check box text is
	 * the OID name used for matching, sorting and the output string.
	 */
	private class AlarmConditionPan extends JPanel implements Comparable<AlarmConditionPan>
	{
		private JCheckBox chkBox;
		private JComboBox comBoxValue;
		private JTextField txtValue;
		private MibProperty mibProp;
		private Boolean booAddListener = true;
		/**
		 * Once it becomes dirty, a panel is skipped by getPanAlarm and catCondition but stays in
		 * its TreeSet until a node table change clears the set.
		 */
		private Boolean booDirty = false; //set when deselected; dirty panels are no longer shown or catenated

		public AlarmConditionPan(MibProperty prop, Boolean isAddListener)
		{
			mibProp = prop;
			booAddListener = isAddListener;
			init(null, null);
		}

		public AlarmConditionPan(AgentNode agt, String oid)
		{
			// A stored condition has the form "name@@value". When there is no "@@", the value is
			// empty. An empty string splits into one empty element, so the fallback "Invalid OID"
			// name is only used if split returns no elements at all.
			String[] spt = oid.split("@@");
			String oidName = "Invalid OID";
			String oidValue = "";
			if (spt.length == 1)
			{
				oidName = spt[0];
			}
			else if (spt.length > 1)
			{
				oidName = spt[0];
				oidValue = spt[1];
			}
			// Looks up by key first and falls back to a case-insensitive scan of the topology
			// properties. When both fail, mibProp stays null and the row shows the raw name with a
			// plain text field.
			mibProp = (agt == null) ? null : agt.getMibProperty(oidName); //try using mibName directly as the index of key
			if (mibProp == null && agt != null)
	    	{
		    	for (MibProperty prop : agt.getTopoMibProp())
		    	{
		    		if (prop.oidName.equalsIgnoreCase(oidName))
		    		{
		    			mibProp = prop;
		    			break;
		    		}
		    	}
	    	}

			init(oidName, oidValue);
		}

		private void init(String initOIDname, String initOIDValue)
		{
			comBoxValue = new JComboBox<String>();
			txtValue = new JTextField();
			txtValue.setPreferredSize(new Dimension(150, 23));
			if (mibProp != null)
			{
				chkBox = new JCheckBox(mibProp.oidName);
				for (String opt : mibProp.vtValueOptions)
				{
					comBoxValue.addItem(opt);
				}
				if (initOIDValue != null)
				{
					//if has ValueOptions, have initValue to display
					if (comBoxValue.getItemCount() > 0)
					{
						comBoxValue.setSelectedItem(initOIDValue);
					}
					else
					{
						//else write initValue in to text field
						txtValue.setText(initOIDValue);
					}
				}
			}
			else
			{
				chkBox = new JCheckBox(initOIDname);
			}
			if (booAddListener)
			{
				chkBox.addItemListener(new ChkBoxListener());
			}

			setLayout(new FlowLayout(FlowLayout.LEADING));
			add(chkBox);
			if (comBoxValue.getItemCount() > 0)
			{
				add(comBoxValue);
			}
			else
			{
				add(txtValue);
			}
			// Rows always start unchecked. Callers that need a checked row set it afterwards
			// through setSelection.
			chkBox.setSelected(false);
		}

		public void setDisabled()
		{
			chkBox.setEnabled(false);
			comBoxValue.setEnabled(false);
			txtValue.setEnabled(false);
		}

		public void setEnabled()
		{
			chkBox.setEnabled(true);
			comBoxValue.setEnabled(true);
			txtValue.setEnabled(true);
		}

		public String getCondition()
		{
			String condition = "";
			if (chkBox.isSelected())
			{
				// Each selected condition ends with ";", so the concatenation of several rows
				// looks like "a.1@@up;a.2@@x;".
				condition = getOIDName() + "@@" + getOIDValue() + ";";
			}
			return condition;
		}

		public void setSelection(boolean boo)
		{
			chkBox.setSelected(boo);
		}

		public boolean getSelection()
		{
			return chkBox.isSelected();
		}

		public String getOIDName()
		{
			return chkBox.getText();
		}

		public String getOIDValue()
		{
			if (comBoxValue.getItemCount() > 0)
			{
				return comBoxValue.getSelectedItem().toString();
			}
			else
			{
				return txtValue.getText();
			}
		}

		public void setOIDValue(String value)
		{
			if (comBoxValue.getItemCount() > 0)
			{
				comBoxValue.setSelectedItem(value);
			}
			else
			{
				txtValue.setText(value);
			}
		}

		public void setSelectedItem(String name)
		{
			comBoxValue.setSelectedItem(name);
		}

		public void addChkBoxListener()
		{
			chkBox.addItemListener(new ChkBoxListener());
		}

		private class ChkBoxListener implements ItemListener
    	{
    		public void itemStateChanged(ItemEvent e)
    		{
    			// Only unchecking marks the row dirty and rebuilds the alarm panel, so a row
    			// cannot be re-checked once it has been removed.
    			if (e.getStateChange() == ItemEvent.DESELECTED)
    			{
    				booDirty = true;
    				refreshPanAlarm(null, null);
    			}
    		}
    	}

		/**
		 * Orders by the text before the first dot, then by each numeric part, so "a.2" sorts
		 * before "a.10". When one name is a prefix of the other, as with "a.1" and "a.1.1", the
		 * shorter name sorts first.
		 * Any part after the first dot that is not an integer makes Integer.parseInt throw.
		 */
		@Override
		public int compareTo(AlarmConditionPan pan)
		{
			//alarmOID condition stored using oid name in string, need to compare like xx.xx.1, xx.xx.1.1, xx.xx.2, xx.xx.10
			String[] spt1 = getOIDName().split("\\.");
			String[] spt2 = pan.getOIDName().split("\\.");
			String nameO1 = spt1[0];
			String nameO2 = spt2[0];
			if (!nameO1.equalsIgnoreCase(nameO2))
			{
				return nameO1.compareTo(nameO2);
			}
			int cmpNum = spt1.length;
			if (spt2.length < cmpNum)
			{
				cmpNum = spt2.length;
			}
			for (int i = 1; i < cmpNum; i++)
			{
				int num1 = Integer.parseInt(spt1[i]);
				int num2 = Integer.parseInt(spt2[i]);
				if (num1 < num2)
				{
					return -1;
				}
				else if (num1 > num2)
				{
					return 1;
				}
			}
			return Integer.compare(spt1.length, spt2.length);
		}
	}
}
