/*
 * Shows a paged grid of VLAN port membership read from the agent's MIB data. The button panel is
 * built first and fills the shared fields indexes, record, pages and page. The member panel then
 * reads those fields to draw one row per VLAN on the current page, so the two panels must be
 * constructed in that order. The current page is stored as an agent property, and the page field
 * and buttons change it through listeners owned by the agent.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.SystemHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VLANs_Membership extends MibConfigPagePanel
{
	/**
	 * Ten VLANs are shown per page; both the page count and the row window below are derived from
	 * this value.
	 */
	private final int rows = 10;
	private String[] indexes;
	private int record;
	private int pages;
	private int page;
		
	
	public Page_VLANs_Membership(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);
		this.init();
	}

	@Override
	protected void addViewOids()
	{
		this.addViewOid(prefix+"VlanStatusMembershipsVlanPortList");
	}
	
	private void init()
	{
		JPanel panButton = new ButtonPanel();
		JPanel panMember = new MemberPanel();
		
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0, 10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panButton, gc);
		this.add(panMember, gc);
	}
	
	private class ButtonPanel extends JPanel
	{
		public ButtonPanel()
		{
			ArrayList<String> lsVlans = new ArrayList<>();
			for (String index : agent.getMibTableIndexes(prefix+"VlanStatusMembershipsVlanPortList"))
			{
				// Only indexes ending in .1 are kept, and the first dotted part is taken as the
				// VLAN id, so 5.1 gives 5.
				if (index.endsWith(".1"))
				{
					lsVlans.add(index.split("\\.")[0]);
				}
			}
			
			indexes = lsVlans.toArray(new String[] {});
			record = indexes.length;
			pages = SystemHelper.getTotalPage(record, rows);
			// A stored page above the new page count is reset to 1 and written back, so the
			// property never points past the last page.
			page = Integer.parseInt(agent.getProperty(DeviceNode.Property.VLANMEMBER_PAGE, "1"));
			if (page > pages)
			{
				page = 1;
				agent.setProperty(DeviceNode.Property.VLANMEMBER_PAGE, ""+page);
			}
			
			JLabel labPage = new JLabel(Language.Page+":");
			JLabel labPages = new JLabel("/ "+pages);
			JTextField txtPage = new JTextField(""+page, 3);
			JLabel counter = new JLabel(Language.Count+": "+record);
			JButton btTop = new JButton("|<");
			JButton btPrevious = new JButton("<");
			JButton btNext = new JButton(">");
			JButton btBottom = new JButton(">|");
			
			// Each listener gets this property's ordinal, and each button also gets the page
			// count, so navigation updates the same agent property that was read above.
			txtPage.getDocument().addDocumentListener(agent.new PageToListener(DeviceNode.Property.VLANMEMBER_PAGE.ordinal()));
			btTop.addActionListener(agent.new PageButtonListener(0, DeviceNode.Property.VLANMEMBER_PAGE.ordinal(), pages));
			btPrevious.addActionListener(agent.new PageButtonListener(2, DeviceNode.Property.VLANMEMBER_PAGE.ordinal(), pages));
			btNext.addActionListener(agent.new PageButtonListener(3, DeviceNode.Property.VLANMEMBER_PAGE.ordinal(), pages));
			btBottom.addActionListener(agent.new PageButtonListener(1, DeviceNode.Property.VLANMEMBER_PAGE.ordinal(), pages));
			
			this.add(labPage);
			this.add(txtPage);
			this.add(labPages);
			this.add(Box.createHorizontalStrut(2));
			this.add(counter);
			this.add(Box.createHorizontalStrut(2));
			this.add(btTop);
			this.add(btPrevious);
			this.add(btNext);
			this.add(btBottom);			
		}
	}
	
	private class MemberPanel extends TablePanel
	{
		public MemberPanel()
		{
			this.init();
		}
		
		public void init()
		{		
			int ports = agent.getInterfaceNumber();
			JLabel labTitle = new TableTitleLabel("Port Members");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");
						
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labVlan, gc);
			for (int i=1; i<=ports; i++)
			{
				// The last port header takes the rest of the row, so the first data row starts on
				// a new line.
				gc.gridwidth = (i==ports?GridBagConstraints.REMAINDER:1);
				this.add(new TableHeaderLabel(""+i), gc);
			}
			
			// The window is clipped by record; for example, page 3 covers indexes 20 to 29, or
			// fewer when there are under 30 VLANs.
			int start = (page-1)*rows;
			int end = start + rows;
			
			for (int i=start; i<end && i<record; i++)
			{
				String vlan = indexes[i];
				String index = indexes[i] + ".1";
				
				ArrayList<Integer> lsVlans = new ArrayList<>();
				// BitHelper turns the port-list value into integers, and any port number found in
				// that list marks its cell with V.
				lsVlans.addAll(Arrays.asList(BitHelper.toBitArray(agent.getMibPropertyValue(prefix+"VlanStatusMembershipsVlanPortList."+index))));
				
				JTextField txtVlan = new TableLabelTextField(vlan);
				gc.gridwidth = 1;
				this.add(txtVlan, gc);
				
				for (int x=1; x<=ports; x++)
				{
					JTextField txtMember = new TableLabelTextField(lsVlans.contains(x)  ? "V" : "");
					gc.gridwidth = (x==ports?GridBagConstraints.REMAINDER:1);
					this.add(txtMember, gc);			
				}
			}
			
			
		}
	}

}
