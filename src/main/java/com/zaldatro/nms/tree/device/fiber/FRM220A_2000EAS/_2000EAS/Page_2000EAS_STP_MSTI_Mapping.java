/*
 * Shows and edits the MSTI configuration identification and the VLAN-to-MSTI mapping for one
 * device row. The constructor registers the MIB names first, and then builds two table panels
 * whose fields are tied to those names. ConfigPanel edits the configuration name and revision.
 * MappingPanel has one row per MSTI, each holding a VLAN list. Its checkInput limits the VLAN
 * range and rejects any VLAN that an earlier MSTI already claims. Its getInput rewrites each
 * mapping value into BitHelper's list form.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_MSTI_Mapping extends MibConfigPagePanel2
{
	/**
	 * Row index of this page, appended to every MIB name the page reads or writes; MappingPanel's
	 * loop variable of the same name hides it inside those loops.
	 */
	private String index;

	public Page_2000EAS_STP_MSTI_Mapping(int device, String index, String name)
	{
		super(device, name);
		this.index = index;

		// Registers nine names: the configuration name, the revision, and
		// "i2000easVLANsMapped.<index>.1" through ".7", one VLAN mapping per MSTI 1 to 7.
		ArrayList<String> params = new ArrayList<String>();
		params.add("i2000easMSTIConfigurationName." + index);
		params.add("i2000easMSTIConfigurationRevision." + index);
		for (int i = 1; i <= 7; i++)
			params.add("i2000easVLANsMapped." + index + "." + i);
		this.addMibParameters(params.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		JPanel panMapping = new MappingPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panMapping, gc);
	}

	private class ConfigPanel extends MibConfigPagePanel2.TablePanel
	{
		public ConfigPanel()
		{
			super();
			JLabel labTitle = new MibConfigPagePanel2.TableTitleLabel("Configuration Identification");
			JLabel labName = new MibConfigPagePanel2.TableHeaderLabelLeading("Configuration Name");
			JLabel labRevision = new MibConfigPagePanel2.TableHeaderLabelLeading("Configuration Revision");
			// The labels' texts are reused as the field labels, so any message about a field names
			// the same heading the user sees.
			JTextField txtName = new MibConfigPagePanel2.MibTextFieldLeading("i2000easMSTIConfigurationName", index, labName.getText());
			JTextField txtRevision = new MibConfigPagePanel2.MibTextFieldLeading("i2000easMSTIConfigurationRevision", index, labRevision.getText());
			setPrefferedWidth(txtName, 200);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtName, gc);
			gc.gridwidth = 1;
			this.add(labRevision, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtRevision, gc);
		}

		/**
		 * The name may be at most 32 characters and the revision must fall within 0 to 65535; the
		 * first failing check ends validation with false.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramName = getParameter("i2000easMSTIConfigurationName", index);
			Parameter paramRevision = getParameter("i2000easMSTIConfigurationRevision", index);

			if (!InputChecker.checkStringMax(getRootPane(), paramName.getLabel(), paramName.getValue(), 32))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramRevision.getLabel(), paramRevision.getValue(), 0, 65535))
				return false;

			return true;
		}
	}

	private class MappingPanel extends MibConfigPagePanel2.TablePanel
	{
		public MappingPanel()
		{
			super();
			JLabel labTitle = new MibConfigPagePanel2.TableTitleLabel("MSTI Mapping");
			JLabel labMsti = new MibConfigPagePanel2.TableHeaderLabel("MSTI");
			JLabel labMap = new MibConfigPagePanel2.TableHeaderLabel("VLANs Mapped");
			setPrefferedWidth(labMap, 350);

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

			// Each index here is a full row index such as "<index>.3", not the page's own index
			// field.
			for (String index : getMibParamIndexes("i2000easVLANsMapped"))
			{
				// Takes the second dot-separated part of the row index, so the row index "1.3"
				// gives the row label "MSTI3".
				String mstiName = "MSTI" + index.split("\\.")[1];
				JTextField txtMsti = new MibConfigPagePanel2.TableLabelTextField(mstiName);
				// The field label joins the row's MSTI name with the column heading, for example
				// "MSTI3 VLANs Mapped", so errors point to the exact row.
				JTextField txtMapping = new MibConfigPagePanel2.MibTextFieldLeading("i2000easVLANsMapped", index, mstiName + " " + labMap.getText());
				gc.gridwidth = 1;
				this.add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtMapping, gc);
			}
		}

		/**
		 * Runs in two passes: it first builds a map from MSTI number to the VLANs that MSTI maps,
		 * so every row's full set is known before any row is compared.
		 */
		@Override
		protected boolean checkInput()
		{
			HashMap<Integer, List<Integer>> mstiVlans = new HashMap<Integer, List<Integer>>();
			for (String index : getParamIndexes("i2000easVLANsMapped"))
			{
				String msti = index.split("\\.")[1];
				// Arrays.asList only yields a List<Integer> when toBitArray returns boxed
				// Integers, so contains() below compares boxed VLAN numbers.
				List<Integer> vlans = Arrays.asList(BitHelper.toBitArray(getParameter("i2000easVLANsMapped", index).getValue()));
				mstiVlans.put(Integer.parseInt(msti), vlans);
			}

			for (String index : getParamIndexes("i2000easVLANsMapped"))
			{
				String msti = index.split("\\.")[1];

				Parameter paramMapping = getParameter("i2000easVLANsMapped", index);
				// Every VLAN in a row must lie within 1 to 4094; this is checked before the
				// conflict test, so an out-of-range row fails first.
				if (!InputChecker.checkBitListRange(getRootPane(), paramMapping.getLabel(), paramMapping.getValue(), 1, 4094))
					return false;
				// a VLAN already mapped to a lower MSTI is reported as a conflict
				for (int vlan : BitHelper.toBitArray(paramMapping.getValue()))
				{
					for (Integer key : mstiVlans.keySet())
					{
						// Only keys below the current MSTI are tested, so a row never conflicts
						// with itself; for example, if MSTI2 and MSTI5 both map VLAN 10, the MSTI5
						// row fails with key 2, while the MSTI2 row passes.
						if (Integer.parseInt(msti) > key && mstiVlans.get(key).contains(vlan))
						{
							// The message puts the shared Msg263 text above the offending pair,
							// such as "MSTI5 VLAN 10".
							String msg = String.format("%s\n%s", Language.Msg263, "MSTI" + msti + " VLAN " + vlan);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
			}

			return true;
		}

		/**
		 * Normalises each VLAN mapping in place, from a bit array back to BitHelper's list form,
		 * so values entered in any accepted form are stored the same way.
		 */
		@Override
		protected MibConfigPagePanel2.Parameter[] getInput()
		{
			ArrayList<Parameter> params = new ArrayList<Parameter>();

			for (String index : getParamIndexes("i2000easVLANsMapped"))
			{
				Parameter param = getParameter("i2000easVLANsMapped", index);
				String member = BitHelper.toBitList(BitHelper.toBitArray(param.getValue()));
				param.setValue(member);
			}

			return params.toArray(new Parameter[0]);
		}
	}
}
