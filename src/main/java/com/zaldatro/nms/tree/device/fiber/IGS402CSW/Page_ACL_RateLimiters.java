/*
 * Builds the ACL rate limiter page: 16 limiters, each shown with one rate field and a kbps/pps
 * unit combo. The unit, stored as a TruthValue, decides which stored rate is shown and which one
 * is written back. The rate field is bound to a page-only "rate" parameter rather than a MIB
 * object. getRate fills that field from the bit-rate or packet-rate object, and checkInput and
 * getInput validate it and route it to the matching object.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_ACL_RateLimiters extends MibConfigPagePanel2
{
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("ACL Rate Limiter Configuration");
			JLabel labId = new TableHeaderLabel("Rate Limiter ID");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			
			// set width
			setPrefferedWidth(labRate, 100);
			
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labId, gc);
			this.add(labRate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labUnit, gc);
			
			// One row per limiter, indexed by the unit parameter registered in the constructor.
			String[] indexes = getMibParamIndexes("AclConfigRateLimiterBitRateEnable");
			for (String index : indexes)
			{
				// These indexes are plain 1..16, so the modulo leaves them unchanged, e.g. "7"
				// gives ID 7.
				int id = Integer.parseInt(index) % 1000;
				String idName = "ID " + id;
				JTextField txtId = new TableLabelTextField(id + "");
				// "rate" is a page-only field; its starting value is whichever stored rate the
				// current unit selects.
				JTextField txtRate = new ParamTextFieldTrailing("rate", index, idName + " " + labRate.getText(), getRate(index));
				JComboBox<OptionItem> cboxUnit = new MibComboBox("AclConfigRateLimiterBitRateEnable", index, idName + " " + labUnit.getText(),
						new OptionItem[] { new OptionItem("1", "kbps"), new OptionItem("2", "pps") });
				
				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxUnit, gc);
			}
		}
		
		/**
		 * Returns null unless all three objects for the index were loaded. With the unit true
		 * (kbps) it shows the bit rate, otherwise the packet rate.
		 */
		private String getRate(String index)
		{
			MibParameter paramBitEnable = getMibParameter("AclConfigRateLimiterBitRateEnable", index);
			MibParameter paramBitRate = getMibParameter("AclConfigRateLimiterBitRate", index);
			MibParameter paramPacketRate = getMibParameter("AclConfigRateLimiterPacketRate", index);
			if (paramBitEnable == null || paramBitRate == null || paramPacketRate == null)
				return null;
			
			boolean enabled = paramBitEnable.getBooleanTruthValue();
			String bitRate = paramBitRate.getValue();
			String packetRate = paramPacketRate.getValue();
			return (enabled ? bitRate : packetRate);
		}
		
		@Override
		public boolean checkInput()
		{
			String[] indexes = getParamIndexes("AclConfigRateLimiterBitRateEnable");
			for (String index : indexes)
			{
				Parameter paramRate = getParameter("rate", index);
				Parameter paramBitEnable = getParameter("AclConfigRateLimiterBitRateEnable", index);
				String rate = paramRate.getValue();
				boolean bitEnable = paramBitEnable.getBooleanTruthValue();
				
				// Empty and non-numeric values are rejected first, so the parseInt calls below
				// always get digits.
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate) || !InputChecker.checkNumber(getRootPane(), paramRate.getLabel(), rate))
					return false;
				
				if (bitEnable)
				{
					// kbps rates must be multiples of 100 up to 1000000, e.g. 250 is rejected and
					// 300 passes.
					if (Integer.parseInt(rate) % 100 != 0)
					{
						String msg = String.format("%s\n%s", Language.Msg326, paramRate.getLabel());
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
					
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 0, 1000000))
						return false;
				}
				else
				{
					int rate2 = Integer.parseInt(rate);
					// pps rates below 100 may be any value, e.g. 50 passes. From 100 up they must
					// be multiples of 100, so 150 fails, with a maximum of 1092000.
					if (rate2 >= 100 && rate2 % 100 != 0)
					{
						String msg = String.format("%s\n%s", Language.Msg327, paramRate.getLabel());
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
					
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate2 + "", 0, 1092000))
						return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Only the rate object matching the current unit is sent; the other stored rate is left
		 * untouched.
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			String[] indexes = getParamIndexes("AclConfigRateLimiterBitRateEnable");
			for (String index : indexes)
			{
				String rate = getParameter("rate", index).getValue();
				boolean bitEnable = getParameter("AclConfigRateLimiterBitRateEnable", index).getBooleanTruthValue();
				if (bitEnable)
				{
					ls.add(new Parameter("AclConfigRateLimiterBitRate", index, rate));
				}
				else
				{
					ls.add(new Parameter("AclConfigRateLimiterPacketRate", index, rate));
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	public Page_ACL_RateLimiters(int device, String name)
	{
		super(device, name);
		
		// mib initialize
		ArrayList<String> ls = new ArrayList<String>();
		// Limiter IDs run 1..16 with unprefixed indexes, unlike the 1000-based port indexes on the
		// ports page.
		for (int i = 1; i <= 16; ++i)
		{
			ls.add("AclConfigRateLimiterBitRateEnable." + i);
			ls.add("AclConfigRateLimiterBitRate." + i);
			ls.add("AclConfigRateLimiterPacketRate." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		// panels
		JPanel panConfig = new ConfigPanel();
		
		// layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
}
