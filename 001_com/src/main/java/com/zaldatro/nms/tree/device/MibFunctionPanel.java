/*
 * Builds the function-key strip for MIB configuration tabs: an Apply button, an optional Global
 * Apply button and a Refresh button, followed by button panels the caller supplies. Every button
 * acts on whichever tab is selected in the tab pane passed to setTabPane, so that call must come
 * before the first click. The selected tab must be a JScrollPane whose viewport's first child is a
 * MibConfigPanel. Apply calls applySetting on it and Refresh calls refreshSetting, and both then
 * redraw the network panel's tool view.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class MibFunctionPanel extends JPanel
{
	/**
	 * Set only by setTabPane and read at click time, so a later call retargets buttons that
	 * already exist.
	 */
	private JTabbedPane tabPane;
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons)
	{
		init(vtGlobalButtons, true, true, true, false);
	}
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons, GridLayout gridLayout)
	{
		// Picks the two-row init: Apply and Refresh go on the first row and the caller's panels on
		// the second.
		init(vtGlobalButtons, true, true, gridLayout);
	}
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons, boolean isBorder)
	{
		init(vtGlobalButtons, true, true, isBorder, false);
	}
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons, boolean isApply, boolean isRefresh)
	{
		init(vtGlobalButtons, isApply, isRefresh, true, false);
	}
	
	public MibFunctionPanel(Vector<JPanel> vtGlobalButtons, boolean isApply, boolean isRefresh, boolean isBorder, boolean isGlobal)
	{
		init(vtGlobalButtons, isApply, isRefresh, isBorder, isGlobal);
	}
	
	/**
	 * Buttons are added in a fixed order: Apply, Global Apply, Refresh, then each panel in
	 * vtGlobalButtons. An empty vector adds nothing more. With isBorder false, this panel keeps
	 * its default layout and gets no title border.
	 */
	public void init(Vector<JPanel> vtGlobalButtons, boolean isApply, boolean isRefresh, boolean isBorder, boolean isGlobal)
	{
		JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply);
		// With false, the listener calls applySetting(false) on the selected config panel. Global
		// Apply below passes true.
		btApply.addActionListener(new ApplyListener(false));
		// The Apply button is disabled for users without the device role; the Global Apply
		// button added below is disabled the same way.
		if (!ClientFrame.getWorker().isUserDeviceRole())
		{
			btApply.setEnabled(false);
		}
		
		JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
		btRefresh.addActionListener(new RefreshListener());
		
		JPanel panGlobalButtons = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 0));
		
		if (isApply)
		{
			panGlobalButtons.add(btApply);
		}
		
		if(isGlobal)
		{
			JButton btGlobal = UIFormatter.getButtonWidthDefault(Language.GlobalApply);
			btGlobal.addActionListener(new ApplyListener(true));
			if (!ClientFrame.getWorker().isUserDeviceRole())
			{
				btGlobal.setEnabled(false);
			}
			panGlobalButtons.add(btGlobal);
		}
		
		if (isRefresh)
		{
			panGlobalButtons.add(btRefresh);
		}
		
		for (JPanel panButton : vtGlobalButtons)
		{
			panGlobalButtons.add(panButton);
		}
		
		if (isBorder)
		{
			setBorder(UIFormatter.getTitleBorder(Language.FunctionKey, SwingConstants.LEFT));
			setLayout(new FlowLayout(FlowLayout.LEADING));
		}
		
		add(panGlobalButtons);
	}
	
	/**
	 * Row one holds Apply and Refresh and row two holds the caller's panels. Both rows go into
	 * this panel under the given GridLayout, and this variant always sets the titled border.
	 */
	public void init(Vector<JPanel> vtGlobalButtons, boolean isApply, boolean isRefresh, GridLayout gridLayout)
	{
		JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply);
		btApply.addActionListener(new ApplyListener(false));
		
		JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
		btRefresh.addActionListener(new RefreshListener());
		
		JPanel panRow1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		if (isApply)
		{
			panRow1.add(btApply);
		}
		
		if (isRefresh)
		{
			panRow1.add(btRefresh);
		}
		
		JPanel panRow2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		for (JPanel panButton : vtGlobalButtons)
		{
			panRow2.add(panButton);
		}
		setBorder(UIFormatter.getTitleBorder(Language.FunctionKey, SwingConstants.LEFT));
		setLayout(gridLayout);
		add(panRow1);
		add(panRow2);
	}
	
	public void setTabPane(JTabbedPane tabPane)
	{
		this.tabPane = tabPane;
	}
	
	private class ApplyListener implements ActionListener
	{
		private boolean isGlobal;
		
		public ApplyListener(boolean isGlobal)
		{
			this.isGlobal = isGlobal;
		}
		
		public void actionPerformed(ActionEvent e) 
		{
			// The casts assume the selected tab is a JScrollPane that wraps a MibConfigPanel as
			// its viewport's first component. Any other tab content throws ClassCastException.
			JScrollPane scPane = (JScrollPane) tabPane.getSelectedComponent();
			MibConfigPanel panConfig = (MibConfigPanel) scPane.getViewport().getComponent(0);
			
			// A false result stops here, so the tool view is redrawn only after an apply that
			// reports success.
			if (!panConfig.applySetting(isGlobal))
			{
				return;
			}
			
			refreshNodeToolPanel();
		}
	}
	
	private class RefreshListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e) 
		{
			JScrollPane scPane = (JScrollPane) tabPane.getSelectedComponent();
			MibConfigPanel panConfig = (MibConfigPanel) scPane.getViewport().getComponent(0);
			
			panConfig.refreshSetting();
			// refreshSetting returns nothing, so Refresh redraws the tool view every time.
			refreshNodeToolPanel();
		}
	}
	
	private void refreshNodeToolPanel()
	{
		NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
		// When there is no network panel there is nothing to redraw, so the call is skipped.
		if (panNetwork != null)
		{
			panNetwork.showToolView();
		}
	}
}
