/*
 * Builds the titled row of function buttons shown with tabbed MibConfigPanel pages: Apply and
 * Refresh are added only when their flags are set, followed by any caller-supplied button panels.
 * Both listeners act on the selected tab, so setTabPane must be called before either button is
 * pressed.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class MibFunctionPanel extends JPanel{
	private JTabbedPane tabPane;
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons) {
		init(vtGlobalButtons, true, true);
	}
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons, boolean isApply, boolean isRefresh) {
		init(vtGlobalButtons, isApply, isRefresh);
	}
	
	public void init(Vector<JPanel> vtGlobalButtons, boolean isApply, boolean isRefresh) {
		JButton btApply = UIFormatter.getButtonDefaultWidth(Language.Apply);
		btApply.addActionListener(new ApplyListener());
		
		JButton btRefresh = UIFormatter.getButtonDefaultWidth(Language.Refresh);
		btRefresh.addActionListener(new RefreshListener());

		JPanel panGlobalButtons = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 0));
		if(isApply) {
			panGlobalButtons.add(btApply);
		}
		if(isRefresh) {
			panGlobalButtons.add(btRefresh);
		}
		// vtGlobalButtons must not be null; pass an empty Vector when there are no extra buttons.
		for(JPanel panButton: vtGlobalButtons) {
			panGlobalButtons.add(panButton);
		}
		
		this.setBorder(UIFormatter.getTitleBorder(Language.FunctionKey, 2));
		this.setLayout(new FlowLayout(FlowLayout.LEADING));
		this.add(panGlobalButtons);
	}
	
	public void setTabPane(JTabbedPane tabPane) {
		this.tabPane = tabPane;
	}
	
	private void refreshNodeToolPanel() {
		ClientFrame.getNetworkPanel().showToolView();
	}
	
	private class ApplyListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Each tab must be a JScrollPane whose viewport's first child is the MibConfigPanel,
			// otherwise the casts throw ClassCastException.
			MibConfigPanel panConfig = (MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent())
				.getViewport().getComponent(0);
			// When applySetting reports no changes, the tool view is left as it is.
			if(!panConfig.applySetting()) {
				return;
			}
			refreshNodeToolPanel();
		}
	}

	private class RefreshListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			MibConfigPanel panConfig = (MibConfigPanel)((JScrollPane)tabPane.getSelectedComponent())
				.getViewport().getComponent(0);
			// Clears user values on the selected page only, then redraws the tool view.
			panConfig.refreshSetting();
			refreshNodeToolPanel();
		}
	}
	
}
