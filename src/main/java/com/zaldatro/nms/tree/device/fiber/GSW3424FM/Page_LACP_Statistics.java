/*
 * Shows read-only per-port LACP frame counters from the agent, with a Clear button above the
 * table. ConfigPanel lays out a two-row header with one row of counters per statistics index. The
 * button asks getActionClear for its parameters, which set the clear flag to "true" for every
 * index of the clear table.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_LACP_Statistics extends MibConfigPagePanel
{
	public Page_LACP_Statistics(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);
		init();
	}
	
	private void init()
	{
		// The panel is final because the anonymous button subclass below refers to it.
		final ConfigPanel panConfig = new ConfigPanel();		
		JButton btClear = new MibActionButton("Clear")
		{
			// The clear parameters are built when the button asks for them, from the agent's
			// clear-table indexes at that time.
			@Override
			public Parameter[] getActionParameters()
			{
				return panConfig.getActionClear();
			}			
		};
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("LACP Port Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labDiscard = new TableHeaderLabel("Discarded");
			JLabel labRx = new TableHeaderLabel("Received");
			JLabel labTx = new TableHeaderLabel("Transmitted");
			JLabel labUnknow = new TableHeaderLabel("Unknown");
			JLabel labIllegal = new TableHeaderLabel("Illegal");
			
			setPrefferedWidth(labRx, 100);
			setPrefferedWidth(labTx, 100);
			setPrefferedWidth(labUnknow, 100);
			setPrefferedWidth(labIllegal, 100);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// Port spans both header rows, LACP spans the Received and Transmitted columns, and
			// Discarded ends the first header row above Unknown and Illegal.
			gc.gridheight = 2;
			add(labPort, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labLacp, gc);			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labDiscard, gc);
			
			gc.gridwidth = 1;
			add(labRx, gc);
			add(labTx, gc);
			add(labUnknow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labIllegal, gc);
			
			// Rows follow the received-frames table indexes; the port column is the index modulo
			// 1000, for example "1012" gives 12.
			String[] indexes = agent.getMibTableIndexes(prefix + "LacpStatisticsPortDot3adAggrRxFrames");
			for(String index : indexes)
			{
				JTextField txtPort = new TableLabelTextField((Integer.parseInt(index) % 1000) + ""); 
				JTextField txtRx = new MibLabelTextFieldTrailing(prefix + "LacpStatisticsPortDot3adAggrRxFrames." + index);
				JTextField txtTx = new MibLabelTextFieldTrailing(prefix + "LacpStatisticsPortDot3adAggrTxFrames." + index);
				JTextField txtUnknow = new MibLabelTextFieldTrailing(prefix + "LacpStatisticsPortDot3adAggrRxUnknownFrames." + index);
				JTextField txtIllegal = new MibLabelTextFieldTrailing(prefix + "LacpStatisticsPortDot3adAggrRxIllegalFrames." + index);
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtRx, gc);
				add(txtTx, gc);
				add(txtUnknow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtIllegal, gc);
			}
		}
		
		private Parameter[] getActionClear()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// The clear table is enumerated on its own, so the clear covers its indexes even if
			// they differ from the displayed rows.
			String[] indexes = agent.getMibTableIndexes(prefix + "LacpControlPortStatsClearPortStatisticsClear");
			for(String index : indexes)
			{
				ls.add(new Parameter(prefix + "LacpControlPortStatsClearPortStatisticsClear." + index, "true"));
			}
			
			return ls.toArray(new Parameter[]{});
		}
	}	

}
