package com.zaldatro.nms.client.parameter;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 1000EASX variant: backup and restore each pick one side of the card, local or remote; the
 * server (server.parameter.Parameter_1000EASX) sends that side as target1 to the card's web form.
 */
public class Parameter_1000EASX extends ParameterPanel {

	private class SidePanel extends JPanel {

		private JComboBox<OptionItem> cbSide;

		public SidePanel() {
			JLabel labSide = new JLabel(Language.Side + ":");
			// Side ids follow the site ids of the tree: 0 local, 1 remote.
			cbSide = new JComboBox<OptionItem>(new OptionItem[] {
					new OptionItem(0, Language.Local), new OptionItem(1, Language.Remote) });

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.insets.left = 10;
			add(labSide, gc);
			gc.insets.left = 2;
			add(cbSide, gc);
		}

		private int getSelectedSide() {
			return ((OptionItem) cbSide.getSelectedItem()).id;
		}
	}

	private SidePanel panBackup;
	private SidePanel panRestore;

	public Parameter_1000EASX(DeviceNode device) {
		super(device);
	}

	@Override
	protected JPanel initBackupPanel() {
		// Backup and restore each keep their own side choice.
		return (panBackup = new SidePanel());
	}

	@Override
	protected JPanel initRestorePanel() {
		return (panRestore = new SidePanel());
	}

	/**
	 * mode 1 is backup and mode 2 restore; target1 is the chosen side, target2 is not used.
	 */
	@Override
	protected String[] getTargets(int mode) {
		// Any mode other than 1 reads the restore panel.
		SidePanel panel = (mode == 1) ? panBackup : panRestore;
		// The side is sent as the text "0" or "1".
		return new String[] { "" + panel.getSelectedSide(), null };
	}

	@Override
	protected String getBackupFilename(String ip, String target, String time) {
		// Any target other than "0" is named remote. The name is side_ip_yyyyMMdd_HHmmss.par, e.g.
		// local_<ip>_yyyyMMdd_HHmmss.par.
		String side = "0".equals(target) ? "local" : "remote";
		return String.format("%s_%s_%s.par", side, ip, new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
	}
}
