/*
 * Builds a page with two tables of MSTP settings and a closing note. The first table holds the
 * configuration name and revision, each bound to a MIB object. The second table has one row per
 * MSTI, skipping index 0, and shows the VLANs mapped to that MSTI as list text. MappingPanel
 * groups the agent's per-VLAN instance values by instance when it is built. On save it checks the
 * edited lists against that loaded grouping, then turns the lists back into one instance value per
 * VLAN.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_MSTI_Mapping extends MibConfigPagePanel
{
	// ---------- 成员函数 ----------
	public Page_STP_MSTI_Mapping(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);

		init();
	}

	@Override protected void addViewOids()
	{
		// MappingPanel's constructor reads this per-VLAN instance column through the agent.
		addViewOid(this.prefix + "MstpConfigMstiConfigMstid");
	}

	private void init()
	{
		JPanel panConfig = new ConfigPanel();
		JPanel panMapping = new MappingPanel();
		// The note matches getInput, which writes instance 0 for every VLAN that no row lists.
		JLabel label = new JLabel("Unmapped VLANs are mapped to the CIST.");

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER puts each panel on its own row, and the bottom inset of 10 separates the rows.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panMapping, gc);
		this.add(label, gc);
	}

	// ---------- 内部类 ----------
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Configuration Identification");
			JLabel labName = new TableHeaderLabelLeading("Configuration Name");
			JLabel labRevision = new TableHeaderLabelLeading("Configuration Revision");
			JTextField txtName = new MibTextFieldLeading(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigIdName.0", labName.getText());
			JTextField txtRevision = new MibTextFieldLeading(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigIdRevision.0", labRevision.getText());
			Page_STP_MSTI_Mapping.this.setPrefferedWidth(txtName, 200);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			// Switching gridwidth between 1 and REMAINDER gives two-column rows, with the label on
			// the left and the field on the right.
			gc.gridwidth = 1;
			this.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtName, gc);
			gc.gridwidth = 1;
			this.add(labRevision, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtRevision, gc);
		}

		@Override public boolean checkInput()
		{
			Parameter paramName = Page_STP_MSTI_Mapping.this.getParameter(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigIdName.0");
			Parameter paramRevision = Page_STP_MSTI_Mapping.this.getParameter(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigIdRevision.0");

			String name = paramName.getValue();
			String revision = paramRevision.getValue();

			// The checks run in order and the first failure returns false. The name may have at
			// most 32 characters and the revision must be in 0..65535.
			if (!InputChecker.checkStringMax(getRootPane(), paramName.getLabel(), name, 32))
			{
				return false;
			}

			if (!InputChecker.checkNumberRange(getRootPane(), paramRevision.getLabel(), revision, 0, 65535))
			{
				return false;
			}

			return true;
		}
	}

	private class MappingPanel extends TablePanel
	{
		/**
		 * Maps an instance number to the VLAN indexes whose instance column held it. It is filled
		 * only in the constructor, so checkInput compares edits against the values read when the
		 * panel was built.
		 */
		private final HashMap<Integer, ArrayList<Integer>> hmInstances = new HashMap<Integer, ArrayList<Integer>>();

		public MappingPanel()
		{
			String[] instanceIndexes = Page_STP_MSTI_Mapping.this.agent.getMibTableIndexes(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigMstid");
			for (String index : instanceIndexes)
			{
				// For example, index "10" with value "2" adds VLAN 10 to the list for instance 2.
				// A non-numeric value makes Integer.parseInt throw NumberFormatException.
				int instance = Integer.parseInt(Page_STP_MSTI_Mapping.this.agent.getMibPropertyValue(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigMstid." + index));
				ArrayList<Integer> ls = this.hmInstances.get(instance);
				if (ls == null)
				{
					ls = new ArrayList<Integer>();
					this.hmInstances.put(instance, ls);
				}

				ls.add(Integer.parseInt(index));
			}

			JLabel labTitle = new TableTitleLabel("MSTI Mapping");
			JLabel labMsti = new TableHeaderLabelLeading("MSTI");
			JLabel labMap = new TableHeaderLabelLeading("VLANs Mapped");
			Page_STP_MSTI_Mapping.this.setPrefferedWidth(labMap, 350);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labMsti, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMap, gc);

			// Rows come from the priority table's indexes rather than from hmInstances, so an MSTI
			// with no VLANs still gets a row, with empty text.
			String[] mstiIndexes = Page_STP_MSTI_Mapping.this.agent.getMibTableIndexes(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiParamPriority");
			for (String index : mstiIndexes)
			{
				if (index.equals("0"))
				{
					continue;
				}

				String instanceName = "MSTI" + index;
				ArrayList<Integer> ls = this.hmInstances.get(Integer.parseInt(index));
				String list = "";
				if (ls != null)
				{
					list = BitHelper.toBitList(ls.toArray(new Integer[0]));
				}

				JTextField txtMsti = new TableLabelTextField(instanceName);
				// "mapping.<index>" is a page parameter and not a MIB object. getInput turns it
				// into per-VLAN instance values.
				JTextField txtMapping = new ParamTextFieldLeading("mapping." + index, labMap.getText(), list);

				gc.gridwidth = 1;
				this.add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtMapping, gc);
			}
		}

		@Override protected boolean checkInput()
		{
			String[] mappingIndexes = Page_STP_MSTI_Mapping.this.getParameterIndexes("mapping");
			for (String index : mappingIndexes)
			{
				Parameter paramMapping = Page_STP_MSTI_Mapping.this.getParameter("mapping." + index);
				String mapping = paramMapping.getValue();
				// Each listed VLAN must fall in 1..4094.
				if (!InputChecker.checkBitListRange(getRootPane(), paramMapping.getLabel(), mapping, 1, 4094))
				{
					return false;
				}

				// Rejects a VLAN that the loaded data places in another MSTI. For example, if VLAN
				// 20 was loaded under instance 3 and the MSTI2 row lists 20, then 3 is neither 0
				// nor 2 and its list contains 20, so the error names "MSTI2 VLAN 20".
				for (Integer vlan : BitHelper.toBitArray(mapping))
				{
					for (int instance : this.hmInstances.keySet())
					{
						// Instance 0 is skipped so its VLANs can be moved freely. The row's own
						// instance is skipped so keeping a VLAN in place is allowed.
						if (instance == 0 || instance == Integer.parseInt(index))
						{
							continue;
						}

						if (this.hmInstances.get(instance).contains(vlan))
						{
							String msg = String.format("%s\n%s", Language.Msg263, "MSTI" + index + " VLAN " + vlan);
							UIMessage.showErrorMsg(this.getRootPane(), msg);
							return false;
						}
					}
				}
			}

			return true;
		}

		@Override protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// First sets VLANs 1..4095 to instance 0. Each VLAN listed in a row is then appended
			// with that row's index, so its OID appears twice in the result: first with 0, then
			// with the index.
			for (int i = 1; i <= 4095; i++)
			{
				ls.add(new Parameter(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigMstid." + i, "0"));
			}

			String[] mappingIndexes = Page_STP_MSTI_Mapping.this.getParameterIndexes("mapping");
			for (String index : mappingIndexes)
			{
				Parameter paramMapping = Page_STP_MSTI_Mapping.this.getParameter("mapping." + index);
				String mapping = paramMapping.getValue();
				for (int vlan : BitHelper.toBitArray(mapping))
				{
					ls.add(new Parameter(Page_STP_MSTI_Mapping.this.prefix + "MstpConfigMstiConfigMstid." + vlan, index, paramMapping.getLabel()));
				}
			}

			return ls.toArray(new Parameter[0]);
		}
	}
}
