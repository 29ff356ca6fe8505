/*
 * Provides the Apply/Refresh button bar that sits above a tab pane of MIB configuration pages. The
 * owner must call setTabPane before either button is clicked. Both listeners take the selected
 * tab, expect it to be a JScrollPane whose viewport's first component is a MibConfigPanel, and act
 * on that panel. After an action completes, the network panel's tool view is rebuilt so it shows
 * current values.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

/**
 * 实现了一个带应用和刷新两个按钮的工具面板
 * 
 * 
 */
public class MibFunctionPanel extends JPanel {

	/**
	 * Device id sent with two-dimensional table applies. It stays 0 unless the (int, Vector)
	 * constructor is used.
	 */
	private int device;

	private JTabbedPane tabPane;

	/**
	 * 按钮默认显示Apply和Refresh两个按钮
	 * 
	 * @param vtButtons
	 */
	public MibFunctionPanel(Vector<JPanel> vtButtons) {
		init(vtButtons, true, true, true);
	}

	/**
	 * 按钮默认显示Apply和Refresh两个按钮
	 * 
	 * @param vtButtons
	 */
	public MibFunctionPanel(int device, Vector<JPanel> vtButtons) {
		this.device = device;
		init(vtButtons, true, true, true);
	}

	/**
	 * 按钮默认显示Apply和Refresh两个按钮
	 * 
	 * @param vtButtons
	 */
	public MibFunctionPanel(Vector<JPanel> vtButtons, boolean border) {
		init(vtButtons, true, true, border);
	}

	/**
	 * 由参数决定是否显示Apply和Refresh按钮
	 * 
	 * @param vtButtons
	 */
	public MibFunctionPanel(Vector<JPanel> vtButtons, boolean apply,
			boolean refresh) {
		init(vtButtons, apply, refresh, true);
	}

	/**
	 * 实现了一个带应用和刷新两个按钮的工具面板
	 * 
	 */
	private void init(Vector<JPanel> vtButtons, boolean apply, boolean refresh,
			boolean border) {
		// Apply is greyed out when the current worker lacks device privilege, while Refresh stays
		// enabled.
		JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply);
		JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
		if (!ClientFrame.getWorker().isPrivilegeDevice())
			btApply.setEnabled(false);
		// The Apply listener is always created with isGlobal false, which is passed on to
		// applySetting.
		btApply.addActionListener(new ApplyListener(false));
		btRefresh.addActionListener(new RefreshListener());
		setLayout(new FlowLayout(FlowLayout.LEADING));
		if (border)
			setBorder(UIFormatter.getTitleBorder(Language.FunctionKey,
					TitledBorder.CENTER));
		if (apply)
			add(btApply);
		if (refresh)
			add(btRefresh);
		// Extra panels follow the standard buttons, in list order.
		for (JPanel panButton : vtButtons)
			add(panButton);
	}

	public void setTabPane(JTabbedPane tabPane) {
		this.tabPane = tabPane;
	}

	/**
	 * Skips the refresh when no network panel is available.
	 */
	private void refreshNodeToolPanel() {
		NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
		if (panNetwork != null)
			panNetwork.refreshTool();
	}

	/**
	 * 这里是应用按钮的动作处理
	 * 
	 */
	private class ApplyListener implements ActionListener {

		/***
		 * 子设备按钮标识
		 */
		private boolean isGlobal;

		public ApplyListener(boolean isGlobal) {
			this.isGlobal = isGlobal;
		}

		public void actionPerformed(ActionEvent e) {
			// Unwraps the selected tab: scroll pane, then viewport, then its first child, which
			// must be a MibConfigPanel or the cast fails.
			MibConfigPanel panConfig = (MibConfigPanel) ((JScrollPane) tabPane
					.getSelectedComponent()).getViewport().getComponent(0);

			MibConfigPagePanel2 panConfig2 = null;
			//查找二维表格
			for (Component comp : panConfig.getConfigurationPanel()
					.getComponents()) {
				if (comp instanceof MibConfigPagePanel2) {
					panConfig2 = (MibConfigPagePanel2) comp;
					break;
				}
			}

			// Without a two-dimensional table the page applies itself; a false result stops before
			// the refresh.
			if (panConfig2 == null) {
				if (!panConfig.applySetting(isGlobal))
					return;
			} else {
				//二维表格
				if (!panConfig2.checkInput())
					return;
				
				final String name = panConfig2.getName();
				final NMSMibParameter[] parameters = panConfig2.getInput();
				// When nothing was entered, the method returns without sending or refreshing.
				if (parameters.length == 0)
					return;

				// The send runs on its own thread, which is handed to the progress dialog together
				// with the value 30; simultaneous is false here.
				Thread thread = new Thread() {
					public void run() {
						ClientFrame.getWorker().setMibParameters(device,name, parameters,false);
					}
				};
				UIFormatter.showProcessBarDialog(ClientFrame.getFrame(),
						Language.MsgClient19, thread, 30);
			}

			refreshNodeToolPanel();
		}
	}

	/**
	 * 这里是刷新按钮的动作处理
	 * 
	 */
	private class RefreshListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Refresh rereads the selected page, then rebuilds the network tool view.
			MibConfigPanel panConfig = (MibConfigPanel) ((JScrollPane) tabPane
					.getSelectedComponent()).getViewport().getComponent(0);
			panConfig.refreshSetting();
			refreshNodeToolPanel();
		}
	}
}
