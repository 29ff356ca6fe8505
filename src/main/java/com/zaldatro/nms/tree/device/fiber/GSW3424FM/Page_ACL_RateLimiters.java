/*
 * Builds a settings page that lists each ACL rate limiter as a row with its ID, a rate field and a
 * kbps/pps unit choice. The constructor reads the agent's table indexes for the bit-rate-enable
 * object. It fills each rate field from the bit-rate or packet-rate property, whichever matches
 * the unit currently set. checkInput validates every row's rate against its selected unit, and
 * getInput sends the rate to the MIB object for that unit. The "rate." + index parameter key ties
 * the constructor, checkInput and getInput together.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

/**
 * ACL Rate Limiters Configuration Setting
 *
 */
public class Page_ACL_RateLimiters extends MibConfigPagePanel {

	public Page_ACL_RateLimiters(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		addViewOid(prefix + "AclConfigRateLimiterBitRate");
		addViewOid(prefix + "AclConfigRateLimiterPacketRate");
	}

	private void init() {
		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("ACL Rate Limiter Configuration");
			JLabel labId = new TableHeaderLabel("Rate Limiter ID");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");

			setPrefferedWidth(labRate, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labId, gc);
			add(labRate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labUnit, gc);

			for (String index : agent.getMibTableIndexes(prefix + "AclConfigRateLimiterBitRateEnable")) {
				// Only the last three digits of the index are shown, e.g. index "1000005" displays
				// as "ID 5", while the full index still keys every parameter.
				int id = Integer.parseInt(index) % 1000;
				String idName = "ID " + id;

				JTextField txtId = new TableLabelTextField(String.valueOf(id));

				// The rate field uses a local "rate." key rather than a MIB name because its value
				// goes to one of two MIB objects, chosen in getInput from the unit.
				JTextField txtRate = new ParamTextFieldTrailing("rate." + index, idName + " "
						+ labRate.getText());

				// The unit combo is bound directly to the enable property, so "true" means kbps
				// (bit rate) and "false" means pps (packet rate).
				JComboBox<OptionItem> cboxUnit = new MibComboBox(prefix + "AclConfigRateLimiterBitRateEnable." + index, idName
						+ " " + labUnit.getText(), new OptionItem[] { new OptionItem("true", "kbps"), new OptionItem(
						"false", "pps") });

				// set properties
				if (agent.getMibPropertyValue(prefix + "AclConfigRateLimiterBitRateEnable." + index).equals("true")) {
					txtRate.setText(agent.getMibPropertyValue(prefix + "AclConfigRateLimiterBitRate." + index));
				} else {
					txtRate.setText(agent.getMibPropertyValue(prefix + "AclConfigRateLimiterPacketRate." + index));
				}

				// add to panel
				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxUnit, gc);
			}
		}

		@Override
		public boolean checkInput() {
			for (String index : getParameterIndexes(prefix + "AclConfigRateLimiterBitRateEnable")) {
				Parameter paramRate = getParameter("rate." + index);
				Parameter paramBitRate = getParameter(prefix + "AclConfigRateLimiterBitRateEnable." + index);

				String rate = paramRate.getValue();
				String bitRate = paramBitRate.getValue();
				// The rate must be numeric here, before the Integer.parseInt calls below use it.
				if (!InputChecker.checkNumber(getRootPane(), paramRate.getLabel(), rate))
					return false;
				if (bitRate.equals("true")) {
					// A kbps rate must be a multiple of 25 and lie in 0..10,000,000, e.g. 100
					// passes and 110 fails with Msg260; the multiple test runs before the range
					// test.
					if (Integer.parseInt(rate) % 25 != 0) {
						String msg = String.format("%s\n%s", Language.Msg260, paramRate.getLabel());
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 0, 10000000))
						return false;
				} else {
					// A pps rate must be a multiple of 10 and lie in 0..5,000,000, e.g. 50 passes
					// and 55 fails with Msg261.
					if (Integer.parseInt(rate) % 10 != 0) {
						String msg = String.format("%s\n%s", Language.Msg261, paramRate.getLabel());
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 0, 5000000))
						return false;
				}
			}
			// Reached only when every row passes; the first failing row shows its message and
			// stops the check.
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParameterIndexes(prefix + "AclConfigRateLimiterBitRateEnable")) {
				Parameter paramRate = getParameter("rate." + index);
				Parameter paramBitRate = getParameter(prefix + "AclConfigRateLimiterBitRateEnable." + index);

				String rate = paramRate.getValue();
				String bitRate = paramBitRate.getValue();

				// The unit selected in the combo picks the target object, and the other rate
				// object is not sent for that row.
				if (bitRate.equals("true"))
					ls.add(new Parameter(prefix + "AclConfigRateLimiterBitRate." + index, rate, paramRate.getLabel()));
				else
					ls.add(new Parameter(prefix + "AclConfigRateLimiterPacketRate." + index, rate, paramRate.getLabel()));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
