/*
 * Edits the user security settings fetched from ClientFrame.getWorker(): a login security switch
 * with password expiration, login attempts and account lockout values, a strong password switch,
 * and an idle timeout. refresh loads a settings object into the shared security field and copies
 * it into the form. Apply validates the form, writes it back into that same object, sends it with
 * setUserSecurity and then fetches again, so the form shows what the server holds after the
 * change. A failed check leaves both the object and the server untouched.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSUserSecurity;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SecurityPanel extends JPanel
{
	private class ConfigPanel extends JPanel
	{
		private JCheckBox ckSecure = new JCheckBox(Language.UserSecurity);
		private JCheckBox ckPassword = new JCheckBox(Language.StrongPassword);
		private JCheckBox ckIdle = new JCheckBox(Language.UserIdleTimeout);
		/**
		 * The three value labels are fields rather than locals because apply passes their texts to
		 * InputChecker alongside each value.
		 */
		private JLabel labExpire = new JLabel(Language.PasswordExpiration);
		private JLabel labAttempt = new JLabel(Language.LoginAttempts);
		private JLabel labLockout = new JLabel(Language.AccountLockout);
		private JLabel labFirst = new JLabel(Language.Msg296);
		private JTextField txtExpire;
		private JTextField txtAttempt;
		private JTextField txtLockout;
		private JTextField txtIdle;

		public ConfigPanel()
		{
			JLabel labPassword1 = new JLabel(Language.Msg299);
			JLabel labPassword2 = new JLabel(Language.Msg300);
			JLabel labPassword3 = new JLabel(Language.Msg301);
			JLabel labPassword4 = new JLabel(Language.Msg302);
			JLabel labPassword5 = new JLabel(Language.Msg303);
			JLabel labDay = new JLabel(Language.Days1);
			JLabel labMinute1 = new JLabel(Language.Minutes1);
			JLabel labMinute2 = new JLabel(Language.Minutes1);
			// Only this field has a column count, which gives the text-field grid column its
			// width. The other fields share that column and stretch through fill BOTH.
			txtExpire = new JTextField(10);
			txtAttempt = new JTextField();
			txtLockout = new JTextField();
			txtIdle = new JTextField();

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckSecure, gc);
			gc.gridwidth = 1;
			// A left inset of 40 indents the expiration, attempts and lockout rows under the user
			// security check box.
			gc.insets.left = 40;
			add(labExpire, gc);
			gc.insets.left = 2;
			add(txtExpire, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labDay, gc);
			gc.gridwidth = 1;
			gc.insets.left = 40;
			add(labAttempt, gc);
			gc.insets.left = 2;
			add(txtAttempt, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The glue fills the unit cell in the attempts row, so that row ends like the
			// expiration and lockout rows.
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			gc.insets.left = 40;
			add(labLockout, gc);
			gc.insets.left = 2;
			add(txtLockout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMinute1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.insets.left = 40;
			add(labFirst, gc);
			gc.insets.left = 2;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// A top inset of 20 separates the strong password group, and the following rows reset
			// it to 2.
			gc.insets.top = 20;
			add(ckPassword, gc);
			gc.insets.top = 2;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.insets.left = 40;
			add(labPassword1, gc);
			add(labPassword2, gc);
			add(labPassword3, gc);
			add(labPassword4, gc);
			add(labPassword5, gc);
			gc.insets.left = 2;
			gc.gridwidth = 1;
			gc.insets.top = 20;
			// The idle check box sits in the label column, so it also serves as the label for
			// txtIdle and names that field in apply's checks.
			add(ckIdle, gc);
			add(txtIdle, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMinute2, gc);
			gc.insets.top = 2;
		}

		private void refresh()
		{
			// Flags are stored as integers, and only a value of exactly 1 ticks a box.
			ckSecure.setSelected(security.secure == 1);
			ckPassword.setSelected(security.password == 1);
			ckIdle.setSelected(security.idleEnable == 1);
			txtExpire.setText(security.expire + "");
			txtAttempt.setText(security.attempt + "");
			txtLockout.setText(security.lockout + "");
			txtIdle.setText(security.idle + "");
		}

		/**
		 * Each value is checked first for being empty and then for its range, returning false at
		 * the first failure. The ranges are expiration 1 to 180 days, attempts 1 to 10, lockout 1
		 * to 1440 minutes and idle 1 to 60 minutes.
		 */
		private boolean apply()
		{
			if (!InputChecker.checkStringEmpty(getRootPane(), labExpire.getText(), txtExpire.getText()))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), labExpire.getText(), txtExpire.getText(), 1, 180))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), labAttempt.getText(), txtAttempt.getText()))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), labAttempt.getText(), txtAttempt.getText(), 1, 10))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), labLockout.getText(), txtLockout.getText()))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), labLockout.getText(), txtLockout.getText(), 1, 1440))
				return false;
			// The idle value is checked even when the idle box is cleared, so an empty or
			// out-of-range value still blocks Apply.
			if (!InputChecker.checkStringEmpty(getRootPane(), ckIdle.getText(), txtIdle.getText()))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), ckIdle.getText(), txtIdle.getText(), 1, 60))
				return false;

			// The security object is changed only after every check passes, so a rejected form
			// never leaves it half updated.
			security.secure = ckSecure.isSelected() ? 1 : 0;
			security.expire = Integer.parseInt(txtExpire.getText());
			security.attempt = Integer.parseInt(txtAttempt.getText());
			security.lockout = Integer.parseInt(txtLockout.getText());
			security.password = ckPassword.isSelected() ? 1 : 0;
			security.idleEnable = ckIdle.isSelected() ? 1 : 0;
			security.idle = Integer.parseInt(txtIdle.getText());
			return true;
		}
	}

	private class ButtonPanel extends JPanel
	{
		public ButtonPanel()
		{
			JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

			btApply.addActionListener(new ApplyListener());
			btRefresh.addActionListener(new RefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			add(btApply, gc);
			add(btRefresh, gc);
			gc.weightx = 1;
			add(Box.createGlue(), gc);
		}
	}

	private class ApplyListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// apply writes into the shared security object, and a false result means a check
			// failed and nothing is sent.
			if (!panConfig.apply())
				return;

			ClientFrame.getWorker().setUserSecurity(security);
			// Reloading replaces security with the server's copy, so the object that was just sent
			// is discarded.
			refresh();
		}
	}

	private class RefreshListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			refresh();
		}
	}

	/**
	 * Holds the last fetched settings, which ConfigPanel both reads and writes. refresh must set
	 * it before ConfigPanel.refresh runs.
	 */
	private NMSUserSecurity security;
	private ConfigPanel panConfig = new ConfigPanel();

	public SecurityPanel()
	{
		ButtonPanel panButton = new ButtonPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(2, 2, 2, 2);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		gc.insets.top = 10;
		add(panButton, gc);
		// The final glue takes all extra height, which keeps the form and buttons at the top.
		gc.weighty = 1;
		add(Box.createGlue(), gc);

		// Called last, once panConfig exists, so the form starts out filled from the server.
		refresh();
	}

	private void refresh()
	{
		security = ClientFrame.getWorker().getUserSecurity();
		panConfig.refresh();
	}
}
