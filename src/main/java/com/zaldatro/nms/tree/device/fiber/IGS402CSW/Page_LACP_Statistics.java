/*
 * Shows per-port LACP frame counters for ports that belong to an aggregation group in mode "3" or
 * "4", plus a button that writes a clear request for each port's statistics. The constructor first
 * registers every MIB object the page needs, then builds ConfigPanel, whose constructor reads
 * those objects to choose member ports and add one table row per port. The clear button takes its
 * parameter list from that panel, so the panel is created before the button.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_LACP_Statistics extends MibConfigPagePanel2
{
	public Page_LACP_Statistics(int device, int ports, String title)
	{
		super(device, title);
		
		ArrayList<String> ls = new ArrayList<String>();
		
		for (int i = 1; i <= 3; i++)
		{
			// Group indexes are "1005" plus a three-digit group number, so i = 1 gives "1005001";
			// only groups 1 to 3 are registered, which limits the groups getMembers can see.
			ls.add("AggrConfigGroupAggrMode." + String.format("1005%03d", i));
			ls.add("AggrConfigGroupPortMembers." + String.format("1005%03d", i));
		}

		ls.add("LacpStatisticsPortDot3adAggrRxFrames");
		ls.add("LacpStatisticsPortDot3adAggrTxFrames");
		ls.add("LacpStatisticsPortDot3adAggrRxUnknownFrames");
		ls.add("LacpStatisticsPortDot3adAggrRxIllegalFrames");
		
		for (int i = 1; i <= ports; i++)
		{
			// One clear object per port, indexed "1000" plus the three-digit port number, e.g.
			// port 12 gives "1000012"; getActionClear turns these indexes into writes.
			ls.add("LacpControlPortStatsClearPortStatisticsClear." + String.format("1000%03d", i));
		}
		
		addMibParameters(ls.toArray(new String[0]));
		
		ConfigPanel panConfig = new ConfigPanel();		
		JButton btClear = new MibButton(panConfig.getActionClear(), "Clear");
		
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

			setLayout(new GridBagLayout());		
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// Port spans both header rows and LACP spans two columns, so on the second header row
			// Received and Transmitted fall under LACP, and Unknown and Illegal fall under
			// Discarded.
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
			
			// Statistics
			
			List<Integer> lsMembers = Arrays.asList(getMembers());
			
			// Rows follow the indexes of the received-frames table; the last three digits give the
			// port, so "1000007" becomes 7, and ports outside every qualifying group are skipped.
			for (String index : getMibParamIndexes("LacpStatisticsPortDot3adAggrRxFrames"))
			{
				int port = Integer.parseInt(index) % 1000;
				if (!lsMembers.contains(port))
					continue;
				
				JTextField txtPort = new TableLabelTextField(new StringBuilder().append(port).toString());
				JTextField txtRx = new TableLabelTextFieldTrailing(getCounter("LacpStatisticsPortDot3adAggrRxFrames", index));
				JTextField txtTx = new TableLabelTextFieldTrailing(getCounter("LacpStatisticsPortDot3adAggrTxFrames", index));
				JTextField txtUnknow = new TableLabelTextFieldTrailing(getCounter("LacpStatisticsPortDot3adAggrRxUnknownFrames", index));
				JTextField txtIllegal = new TableLabelTextFieldTrailing(getCounter("LacpStatisticsPortDot3adAggrRxIllegalFrames", index));
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtRx, gc);
				add(txtTx, gc);
				add(txtUnknow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtIllegal, gc);				
			}
		}

		/**
		 * Collects the ports of each registered group whose mode value is "3" or "4", skipping
		 * groups where either object is absent. The bit array from the member bytes is compared
		 * with index-derived port numbers, and a port listed by two groups simply appears twice,
		 * which contains() tolerates.
		 */
		private Integer[] getMembers()
		{
			ArrayList<Integer> ls = new ArrayList<Integer>();
			
			for (String index : getMibParamIndexes("AggrConfigGroupPortMembers"))
			{
				MibParameter paramMode = getMibParameter("AggrConfigGroupAggrMode", index);
				MibParameter paramMembers = getMibParameter("AggrConfigGroupPortMembers", index);
				if (paramMode == null || paramMembers == null)
					continue;
				
				String mode = paramMode.getValue();
				byte[] members = paramMembers.getBytes();
				
				if (mode.equals("3") || mode.equals("4"))
				{
					ls.addAll(Arrays.asList(BitHelper.toBitArray(members)));
				}
			}
			
			return ls.toArray(new Integer[0]);
		}
		
		private String getCounter(String name, String index)
		{
			MibParameter param = getMibParameter(name, index);
			if (param == null)
				return null;
			
			return MibHelper.getCounter64(param.getBytes());
		}
		
		/**
		 * Builds one write of "1" per registered clear index; it runs once while the page is
		 * constructed, so the list is fixed for the life of the button.
		 */
		private Parameter[] getActionClear()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			for (String index : getMibParamIndexes("LacpControlPortStatsClearPortStatisticsClear"))
			{
				ls.add(new Parameter("LacpControlPortStatsClearPortStatisticsClear", index, "1"));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
