package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Base panel for web jobs: a device pane on top and the shared WebInfoPan below, both inside one
 * scroll pane. panWebInfo must be set before initLayout runs, since every accessor here forwards
 * to it.
 */
public class WebPanel extends JPanel
{
	protected WebInfoPan panWebInfo;
	
	protected void initLayout()
	{
		// Clears earlier children so initLayout can be called again without stacking a second copy
		// of the layout.
		this.removeAll();
		
		JPanel panN = new JPanel(new BorderLayout());
		// getDevicePan returns null here; subclasses override it to supply the device pane.
		panN.add(this.getDevicePan(), BorderLayout.WEST);
		panN.setBorder(UIFormatter.getTitleBorder(panWebInfo.getTitleName(), 2));

		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panWebInfo, BorderLayout.WEST);
		panC.setBorder(UIFormatter.getTitleBorder(Language.Information, 2));

		JPanel panComp = new JPanel(new BorderLayout());
		panComp.add(panN, BorderLayout.NORTH);
		panComp.add(panC, BorderLayout.CENTER);

		this.setLayout(new BorderLayout());
		this.add(new MyJScrollPane(panComp), BorderLayout.CENTER);
	}///////////////////////end of initLayout
	
	private class MyJScrollPane extends JScrollPane
	{
		public MyJScrollPane(Component comPan)
		{
			// The border is removed so the titled borders of the inner panels are the only frame
			// shown.
			super(comPan);

			this.setBorder(null);
			this.getHorizontalScrollBar().setUnitIncrement(50);
			
			// Width 0 leaves the width to the BorderLayout; the height caps the preferred size at
			// 400 so taller content scrolls.
			this.setPreferredSize(new Dimension(0, 400));
		}///////////////////////end of constructor
	}///////////////////////end of class MyJScrollPane

	public void refreshButton()
	{
		panWebInfo.refreshButton();
	}///////////////////////end of refreshButton
	
	JPanel getDevicePan()
	{
		return null;
	}///////////////////////end of getDevicePan
	
	void setWebRunning(boolean boo)
	{
		panWebInfo.setRunning(boo);
	}///////////////////////end of setWebRunning
	
	boolean getWebRunning()
	{
		return panWebInfo.getRunning();
	}///////////////////////end of getWebRunning
	
	void setSwitchFW(boolean boo)
	{
		panWebInfo.setSwitchFW(boo);
	}///////////////////////end of setSwitchFW
	
	void setAtOnce(boolean boo)
	{
		panWebInfo.setAtOnce(boo);
	}///////////////////////end of setAtOnce
	
	boolean getAtOnce()
	{
		return panWebInfo.getAtOnce();
	}///////////////////////end of getAtOnce
	
	void setJobIds(Vector<Integer> vt)
	{
		panWebInfo.setJobIds(vt);
	}///////////////////////end of setJobIds
	
	void setWebAccount(String name, String pwd)
	{
		panWebInfo.setWebAccount(name, pwd);
	}///////////////////////end of setWebAccount
	
	String getWebUserName()
	{
		return panWebInfo.getWebUserName();
	}///////////////////////end of getWebUserName
	
	String getWebUserPwd()
	{
		return panWebInfo.getWebUserPwd();
	}///////////////////////end of getWebUserPwd

	public void setDirBackup(File file)
	{
		panWebInfo.setDirBackup(file);
	}///////////////////////end of setDirBackup
	
	public File getDirBackup()
	{
		return panWebInfo.getDirBackup();
	}///////////////////////end of getDirBackup

	
	/**
	 * Shared flow for the action buttons: choose a file, pick devices, read the file, then run
	 * doJob off the event thread. Subclasses supply the four abstract steps.
	 */
	protected abstract class ButtonListener implements ActionListener
	{
		protected Object objImpl;
		private boolean isGroup = false;
		
		public ButtonListener(boolean isGrp)
		{
			this.isGroup = isGrp;
		}///////////////////////end of constructor

		public void actionPerformed(ActionEvent e)
		{
			//choose file & exit if no file selected
			final File file = this.chooseFile();
			if(file == null)
			{
				return;
			}/////////////////////end of if
			
			//select devices & exit if no device selected
			final Vector<Integer> vtJobIds = this.getSelectedIds(this.getTreeAgentId());
			// A null or empty selection means a cancelled dialog or an agent that is not polled,
			// so nothing is started.
			if(vtJobIds == null || vtJobIds.size() == 0)
			{
				return;
			}/////////////////////end of if
			
			//get input data from file
			if(!this.getInputData(file))
			{
				return;
			}
			WebPanel.this.setJobIds(vtJobIds);
			
			//go
			WebPanel.this.setWebRunning(true);
			Thread tBackground = new Thread()
			{
				public void run()
				{
					// doJob runs on this background thread, not the event thread, so it must not
					// touch Swing state directly.
					ButtonListener.this.doJob(vtJobIds);
				}///////////////////////end of run
			};
			tBackground.start();
			
			WebPanel.this.refreshButton();
		}/////////////////////end of actionPerformed
		
		private Vector<Integer> getSelectedIds(int agentId)
		{
			AgentNode agtNode = AgentNode.getPolledAgentNode(agentId);
			if(agtNode == null)
			{
				return null;
			}/////////////////////end of if
			
			// A single job holds only the tree agent, and at-once is left unchanged.
			if(!isGroup)
			{
				Vector<Integer> vtId = new Vector<Integer>();
				vtId.add(agentId);
				return vtId;
			}/////////////////////end of if
			
			//for group
			GlobalAgentTable tableSelect = new GlobalAgentTable(ClientFrame.getWorker().getAgentIdsByUsername(), agtNode);
			GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
			JCheckBox chkAtOnce = new JCheckBox(Language.Simultaneously);
			JPanel panComp = new JPanel(new BorderLayout());
			panComp.add(tablePanel, BorderLayout.CENTER);
			panComp.add(chkAtOnce, BorderLayout.SOUTH);
			
			if(UIMessage.showDialogOkCanel(WebPanel.this.getRootPane(), Language.SelectDevice, panComp) == false)
			{
				return null;
			}//////////////////////end of if
			// The at-once choice is stored only when the dialog is confirmed.
			WebPanel.this.setAtOnce(chkAtOnce.isSelected());
			
			return tableSelect.getSelectedIds();
		}///////////////////////end of getSelectedIds
		
		protected abstract File chooseFile();
		protected abstract boolean getInputData(File file);
		protected abstract int getTreeAgentId();
		protected abstract void doJob(Vector<Integer> vtJobIds);
	}///////////////////////end of class ButtonListener
}///////////////////////end of class WebPanel
