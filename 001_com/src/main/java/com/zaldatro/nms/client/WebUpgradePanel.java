/*
 * Offers a form for uploading a firmware file through a server-side web upgrade to one or more
 * connected devices of a supported type, starting from the device selected in the network tree.
 * The inner form panel builds device, rack, destination, card-type and slot combo boxes plus web
 * login fields, and rebuilds all of them whenever another device is picked. Upload asks for a file
 * and the target devices, then a coordinator thread starts one worker thread per device at fixed
 * intervals and advances a modal progress dialog on a timer. It then waits for the workers and
 * shows the success and error text they collected in shared vectors. Each worker reads the file,
 * fills an NMSWebUpgradeImpl from the form's current combo and field instances, sends it through
 * the client worker, and writes an action log entry.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeEventImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class WebUpgradePanel extends javax.swing.JPanel {

	/**
	 * Device types the upload is offered for; the constructor adds only 83, and initDevice filters
	 * both the tree device and the polled agents by this list.
	 */
	private Vector<Integer> vtSupportedDevice;
	/**
	 * Tree node selected when the panel was built, or null when no network tree exists; it is not
	 * refreshed afterwards.
	 */
	private EmsTreeNode treeNode;
	/**
	 * Total seconds the progress dialog spreads over the jobs; for example, with 3 jobs each step
	 * waits 100/3+1 = 34 seconds.
	 */
	private final int TIME_R4_WEB_UPGRADE = 100;

	
	public WebUpgradePanel() {
		treeNode = null;
		EmsTree tree = ClientFrame.getNetworkTree();
		if (tree != null)
			treeNode = (EmsTreeNode)tree.getSelectedNode();

		vtSupportedDevice = new Vector<Integer>();
		vtSupportedDevice.add(83);
		
		// Must run after vtSupportedDevice is filled, because building the inner panel calls
		// initDevice, which checks that list.
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		add(new MyJScrollPane(new WebUpgradePan()));
	}

	/**
	 * Fills cboxAgents with connected agents of a supported type and returns the device type to
	 * use, or -1 when none is usable; in that case the combo holds one disabled placeholder. With
	 * agtDbId -1 (first build) the tree's own device must be connected and supported, otherwise
	 * nothing else is listed; with a real id, that agent becomes the selection.
	 */
	private int initDevice(int agtDbId, JComboBox cboxAgents) {
		int dvcType = -1;
		AgentNode agentNode = null;

		if (agtDbId == -1) {
			boolean isSupported = false;
			if (treeNode != null && treeNode instanceof DeviceNode) {
				agentNode = ((DeviceNode) treeNode).getAgentNode();
				if (agentNode != null) {
					dvcType = agentNode.serverAgent.deviceType;
					isSupported = agentNode.isConnected() && vtSupportedDevice.contains(dvcType);
				}
			}
			if (!isSupported) {
				cboxAgents.addItem(new ComboBoxItem(-1, Language.Msg175));
				cboxAgents.setEnabled(false);
				return -1;
			}
		}

		// Each qualifying polled agent is listed; the first one's type is the fallback result when
		// no specific agent matches. Filling an empty combo selects its first item, which is
		// harmless because init attaches the item listener only after this method returns.
		for (AgentNode agtNode : AgentNode.getPolledAgentNodes()) {
			if (agtNode.isConnected() && vtSupportedDevice.contains(agtNode.serverAgent.deviceType)) {
				cboxAgents.addItem(new ComboBoxItem(agtNode.serverAgent.dbId, agtNode.serverAgent.name));
				if (dvcType == -1)
					dvcType = agtNode.serverAgent.deviceType;
				if (agtDbId == agtNode.serverAgent.dbId)
					agentNode = agtNode;
			}
		}

		if (cboxAgents.getItemCount() == 0) {
			cboxAgents.addItem(new ComboBoxItem(-1, Language.Msg175));
			cboxAgents.setEnabled(false);
			return -1;
		}

		// The matched agent (or, on the first build, the tree's agent) is selected, and its type
		// overrides the fallback, so the remaining form follows the shown selection.
		if (agentNode != null) {
			setComBoxSelected(cboxAgents, agentNode.serverAgent.dbId);
			dvcType = agentNode.serverAgent.deviceType;
		}
		return dvcType;
	}
	
	/**
	 * Pre-fills the stored upgrade user name only when the field is enabled and the value is
	 * non-empty; name must not be null because its length is read.
	 */
	private JTextField initLogin_Name(boolean isEnable, String name) {
		JTextField txtName = new JTextField(15);
		txtName.setEnabled(isEnable);
		if(txtName.isEnabled() && name.length() > 0) {
			txtName.setText(name);
		}
		return txtName;
	}

	/**
	 * Same rule as the name field: the stored password is shown only in an enabled field and only
	 * when it is non-empty.
	 */
	private JPasswordField initLogin_Pwd(boolean isEnable, String pwd) {
		JPasswordField txtPwd = new JPasswordField(15);
		txtPwd.setEnabled(isEnable);
		if (txtPwd.isEnabled() && pwd.length() > 0) {
			txtPwd.setText(pwd);
		}
		return txtPwd;
	}

	/**
	 * Selects the first item whose id equals itemId and leaves the selection unchanged when none
	 * matches; every item must be a ComboBoxItem or the cast fails.
	 */
	private void setComBoxSelected(JComboBox box, int itemId) {
		ComboBoxItem item;
		for (int i=0; i< box.getItemCount(); i++) {
			item = (ComboBoxItem)box.getItemAt(i);
			if (item.id == itemId) {
				box.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Assumes treeNode is a DeviceNode; initLocation uses this only when the selected agent is not
	 * among the polled agents.
	 */
	private int getNMCSlotNum() {
		return getNMCSlotNum(((DeviceNode) treeNode).getAgentNode());
	}

	/**
	 * Maps the chassisType.0 value to the highest slot number by checking "ch02", "ch04", "ch08"
	 * in that order; the first match wins, otherwise 20. For example, "ch04" gives slots 2 to 4 in
	 * initLocation.
	 */
	private int getNMCSlotNum(AgentNode agtNode) {
		String chassis = agtNode.getMibPropertyValue("chassisType.0");
		if(chassis.contains("ch02"))
			return 2;
		else if(chassis.contains("ch04"))
			return 4;
		else if(chassis.contains("ch08"))
			return 8;
		
		return 20;
	}

	/**
	 * Combo entry pairing a numeric id with its label; toString provides the text the combo shows,
	 * while listeners and sendFileToServer read id.
	 */
	public class ComboBoxItem {

		private int id;
		private String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
	
	/**
	 * Borderless scroll wrapper with a faster horizontal unit increment; the preferred width of 0
	 * leaves the width to the enclosing layout, with a height of 130.
	 */
	private class MyJScrollPane extends JScrollPane {
		
		public MyJScrollPane(Component comPan) {
			super(comPan);		
			
			this.setBorder(null);
			this.getHorizontalScrollBar().setUnitIncrement(50);
			this.setPreferredSize(new Dimension(0, 130));
		}
	}

	/**
	 * Form panel whose combo and field members are replaced on every init; the upload listeners
	 * and worker threads read whichever instances are current.
	 */
	private class WebUpgradePan extends JPanel {

		private JComboBox cboxAgents;
		private JComboBox cboxRack;
		private JComboBox cboxLocation;
		private JComboBox cboxRemark1;
		private JComboBox cboxRemark2;
		private JTextField txtName;
		private JPasswordField txtPwd;
		
		
		/**
		 * Passes agent id -1 so initDevice starts from the tree device, together with the tree
		 * device's rack when there is one.
		 */
		public WebUpgradePan() {
			int rack = -1;
			if (treeNode != null && treeNode instanceof DeviceNode) {
					rack = ((DeviceNode)treeNode).getRackId();
			}
			init(-1, rack);
		}

		/**
		 * Rebuilds the whole form: removeAll drops the old components before new combos and fields
		 * are made. Rows are device plus user name, destination plus password, an optional
		 * card/slot row, and then the Upload button.
		 */
		private void init(int agtDbId, int rack) {
			this.removeAll();

			JLabel labDevice = new JLabel(Language.Device + ":");
			cboxAgents = new JComboBox();
			int dvcType = initDevice(agtDbId, cboxAgents);
			cboxAgents.addItemListener(new ComboBoxDeviceListener());
			
			txtName = initLogin_Name(cboxAgents.isEnabled(), ClientFrame
					.getNetworkPanel().getWebLogin().upgName);
			txtPwd = initLogin_Pwd(cboxAgents.isEnabled(), ClientFrame
					.getNetworkPanel().getWebLogin().upgPwd);

			JLabel labLocation = new JLabel(Language.Destination + ":");
			initLocation(dvcType, rack);

			JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			JButton btRestore = UIFormatter.getButtonWidthDefault(Language.Upload);
			// Upload is usable only when a real device is listed and the user holds the device
			// role; the listener is attached only in that case.
			btRestore.setEnabled(cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
			if (btRestore.isEnabled())
				btRestore.addActionListener(new ButtonUpgradeListener());
			panButton.add(btRestore);

			this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			this.add(labDevice, gc);
			gc.gridwidth = 2;
			this.add(cboxAgents, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(15), gc);
			this.add(new JLabel(Language.Login + ":"), gc);
			this.add(new JLabel(Language.Username + ":"), gc);
			this.add(txtName, gc);
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.weightx = 0.0;

			// initLocation always puts exactly one item in cboxRack, so this leaves the rack
			// choice disabled.
			cboxRack.setEnabled(cboxRack.getItemCount()>1);
			gc.gridwidth = 1;
			this.add(labLocation, gc);
			this.add(cboxRack, gc);
			this.add(cboxLocation, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(15), gc);
			this.add(new JLabel(" "), gc);
			this.add(new JLabel(Language.Password + ":"), gc);
			this.add(txtPwd, gc);
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.weightx = 0.0;
			
			// The card-type and slot row exists only for type 83 and stays hidden until
			// ComboBoxLocationListener sees the line card destination chosen.
			if (dvcType == 83) {
				gc.gridwidth = 1;
				this.add(new JLabel(" "), gc);
				this.add(cboxRemark1, gc);
				this.add(cboxRemark2, gc);
				cboxRemark1.setVisible(false);
				cboxRemark2.setVisible(false);
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;
			}
			
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.weightx = 0.0;

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(panButton, gc);
			gc.weighty = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.weighty = 0.0;

			this.setBorder(UIFormatter.getTitleBorder(Language.Upgrade, 3));

			// On a rebuild caused by a selection change the panel is already in a container, so
			// the parent is revalidated and repainted to show the new components; on the first
			// build the parent is null.
			Component parent = getParent();
			if (parent != null) {
				getParent().validate();
				getParent().repaint();
			}			
		}
		
		
		private class ComboBoxDeviceListener implements ItemListener {
			
			/**
			 * Only SELECTED events are handled, so one change of device rebuilds the form once for
			 * the chosen agent, with rack -1.
			 */
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED)
					return;

				ComboBoxItem item = (ComboBoxItem) e.getItem();
				init(item.id, -1);
			}
		}
		
		
		/**
		 * Creates all four location combos anew on every call, so sendFileToServer always reads
		 * the instances from the latest build.
		 */
		private void initLocation(int deviceType, int rack) {

			cboxRack = new JComboBox();
			cboxLocation = new JComboBox();
			cboxRemark1 = new JComboBox();
			cboxRemark2 = new JComboBox();
			
			
			// Type 72 gets a single rack entry with id 100 labelled as the switch; every other
			// type gets rack 0.
			switch (deviceType) {
				case 72:
					cboxRack.addItem(new ComboBoxItem(100, Language.Switch));
					break;
				default:
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " 0"));
			}

			switch (deviceType) {
				// Destinations are switch (100) and line card (101), card types 1049 and 1050, and
				// slots 0 (all slots) followed by 2 to slotNum. For example, a "ch08" chassis
				// gives 0, 2, 3, ..., 8. The slot count comes from the selected agent, or from the
				// tree agent when it is not polled.
				case 83:
					cboxLocation.addItem(new ComboBoxItem(100, Language.Switch));
					cboxLocation.addItem(new ComboBoxItem(101, Language.LineCard));
	
					cboxRemark1.addItem(new ComboBoxItem(1049, "Card_12G3R"));
					cboxRemark1.addItem(new ComboBoxItem(1050, "Card_Protection"));
	
					cboxRemark2.addItem(new ComboBoxItem(0, Language.AllSlots));
					AgentNode slotAgent = AgentNode.getPolledAgentNode(((ComboBoxItem) cboxAgents.getSelectedItem()).id);
					int slotNum = (slotAgent != null) ? getNMCSlotNum(slotAgent) : getNMCSlotNum();
					for (int i=2; i<slotNum+1; i++) {
						cboxRemark2.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
					}
					cboxRack.setEnabled(false);

					break;
				default:
			}
			// The destination choice is enabled together with the device combo; the listener keeps
			// this deviceType until the next rebuild.
			cboxLocation.setEnabled(cboxAgents.isEnabled());
			cboxLocation.addItemListener(new ComboBoxLocationListener(deviceType));
		}
		
		
		private class ComboBoxLocationListener implements ItemListener {

			private int deviceType;

			public ComboBoxLocationListener(int dType) {
				this.deviceType = dType;
			}

			/**
			 * For type 83, shows the card and slot combos only while destination 101 is selected;
			 * for other types it does nothing.
			 */
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED)
					return;

				ComboBoxItem item = (ComboBoxItem) e.getItem();
				switch (deviceType) {
					case 83:
						boolean isLineCard = (item.id == 101);
						cboxRemark1.setVisible(isLineCard);
						cboxRemark2.setVisible(isLineCard);
						break;
				}
			}
		}		
		
		
		/**
		 * Reads the whole file into an array sized from its length and builds the request from the
		 * current form. Returns the server reply, or null after an error dialog when the read
		 * reports end of stream or throws. It runs on worker threads.
		 */
		private NMSMessageImpl sendFileToServer(File file, AgentNode node) {
			NMSWebUpgradeImpl upgradeImpl = new NMSWebUpgradeImpl();
			upgradeImpl.paramFile = new byte[(int) file.length()];

			InputStream ios = null;
			try {
				ios = new FileInputStream(file);
				if (ios.read(upgradeImpl.paramFile) == -1) {
					UIMessage.showErrorMsg(getRootPane(), "EOF.");
					return null;
				}
			}
			catch (Exception ee) {
				UIMessage.showErrorMsg(getRootPane(), ee.toString());
				return null;
			}
			finally {
				// The stream is closed on every path, including the early returns; failures while
				// closing are ignored.
				try {
					if (ios != null)
						ios.close();
				} catch (Exception e) {
				}
			}

			upgradeImpl.agentIP = node.serverAgent.ipAddress;
			upgradeImpl.deviceType = node.serverAgent.deviceType;

			upgradeImpl.webUserName = txtName.getText();
			upgradeImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
			// HTTPS is used when the agent's iHttpsMode.0 MIB property matches "enabled".
			upgradeImpl.isHTTPS = node.isMibPropertyInCondition("iHttpsMode.0", "enabled");
			upgradeImpl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
			upgradeImpl.fwType = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
			upgradeImpl.cardType = ((ComboBoxItem)cboxRemark1.getSelectedItem()).id;
			upgradeImpl.slot = ((ComboBoxItem)cboxRemark2.getSelectedItem()).id;
			// For the line card destination (101) the card type is used as the version key,
			// otherwise the destination. For example, destination 101 with card 1050 in slot 3
			// reads "proFWVer.0.3.1".
			upgradeImpl.oldVersion = getFWVer(upgradeImpl.fwType == 101 ? upgradeImpl.cardType : upgradeImpl.fwType, node, upgradeImpl.slot);

			return (NMSMessageImpl)(ClientFrame.getWorker().webUpgrade(upgradeImpl));
		}

		/**
		 * Only type 83 has a lookup: id 100 reads iSoftWareVersion.0, slot 200 gives an empty
		 * string, and card ids 1049 or 1050 build an OID ending in ".0.<slot>.1". Anything else
		 * returns "Unknown version". Slot 0 (all slots) gives, for example, "f12g3rFWVer.0.0.1".
		 */
		private String getFWVer(int fwType, AgentNode node, int slotId) {
			String oidName;
			switch (node.serverAgent.deviceType) {
				case 83:
					if(fwType == 100) {
						return node.getMibPropertyValue("iSoftWareVersion.0");
					}
					else if(slotId == 200) {
						return "";
					}
					else {
						switch (fwType) {
							case 1049:
								oidName = "f12g3rFWVer";
								break;
							case 1050:
								oidName = "proFWVer";
								break;
							default:
								return "Unknown version";
						}
						oidName += (".0." + slotId + ".1");
						return node.getMibPropertyValue(oidName);
					}
				default:
					return "Unknown version";
			}
		}


		/**
		 * Template for batch file actions: subclasses provide the file choice, the starting agent,
		 * the per-agent job and the response handling, while this class handles target selection,
		 * threads, progress and the result display.
		 */
		private abstract class ButtonListener implements ActionListener {

			private boolean isHtmlViewer = false;
			
			protected void enableHtmlViewer() {
				isHtmlViewer = true; 
			}
			
			protected boolean isHtmlView() {
				return isHtmlViewer; 
			}

			/**
			 * Runs on the event thread; the file chooser and the device dialog block, and it
			 * returns quietly if either yields null. showProgressBar then blocks in the modal
			 * dialog until the coordinator thread disposes it.
			 */
			public void actionPerformed(ActionEvent e) {
				File file = this.chooseFile();

				if (file == null)
					return;

				final File file0 = file;
				final Vector<Integer> vtJobIds = getSelectedIds(getTreeAgentId());
				if (vtJobIds == null)
					return;

				final JProgressBar psBar = new JProgressBar(0, vtJobIds.size());
				final JDialog dialog = new JDialog(ClientFrame.getFrame_2(), Language.Processing, true);
				final int interval = 3;
				final Vector<String> vtOKMsg = new Vector<String>();
				final Vector<String> vtErMsg = new Vector<String>();

				// The coordinator takes ids in order, starting one worker per agent with a
				// 3-second pause between starts. Agents no longer polled are skipped without a
				// message, and workers append to the shared message vectors.
				Thread t = new Thread() {

					public void run() {
						int numJobs = vtJobIds.size();
						psBar.setString("0/" + numJobs);
						Vector<Thread> vtThreads = new Vector<Thread>();

						while (vtJobIds.size() > 0) {
							final int agentId = vtJobIds.firstElement();
							vtJobIds.remove(0);

							Thread t = new Thread() {
								public void run() {
									AgentNode node = AgentNode.getPolledAgentNode(agentId);
									if (node != null) {
										NMSMessageImpl msg = doJob(node, file0);
										procesResponse(msg, node, file0, vtOKMsg, vtErMsg);
									}
								}
							};
							t.start();
							vtThreads.add(t);
							try {
								Thread.sleep(interval * 1000);
							} catch (InterruptedException e1) {
							}
						}

						// Progress follows a timer, not job completion: numJobs steps of
						// TIME_R4_WEB_UPGRADE/numJobs+1 seconds each. For example, 2 jobs give two
						// 51-second steps.
						int secSleep = TIME_R4_WEB_UPGRADE / numJobs + 1;
						int done = 0;
						for (int i = 0; i < numJobs; i++) {
							try {
								Thread.sleep(secSleep * 1000);
							} catch (InterruptedException e1) {
							}
							psBar.setValue(++done);
							psBar.setString(done + "/" + numJobs);
						}

						// Only after the timed steps does it join each worker, so the dialog and
						// the results wait for the slowest job; interruptions are ignored.
						for (Thread job : vtThreads) {
							try {
								job.join();
							} catch (InterruptedException e1) {
							}
						}
						// Disposing the dialog lets setVisible in showProgressBar return; the
						// results are then shown from this thread.
						dialog.dispose();
						showResultMsg(vtOKMsg, vtErMsg);
					}
				};
				this.showProgressBar(psBar, dialog, t);
			}

			/**
			 * @return Choose one or more target devices.
			 */
			private Vector<Integer> getSelectedIds(int agentId) {
				// Returns null when the starting agent is not polled or the user cancels;
				// otherwise returns the ids picked in a table built from the user's agent ids.
				AgentNode agtNode = AgentNode.getPolledAgentNode(agentId);
				if (agtNode == null)
					return null;

				GlobalAgentTable tableSelect = new GlobalAgentTable(ClientFrame.getWorker()
						.getAgentIdsByUsername(), agtNode);
				GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);

				if (!UIMessage.showDialogOkCanel(WebUpgradePanel.this.getRootPane(), Language.SelectDevice, tablePanel))
					return null;

				return tableSelect.getSelectedIds();
			}

			/**
			 * Show progress bar with a thread to do corresponding job.
			 */
			private void showProgressBar(JProgressBar psBar, JDialog dialog, Thread t) {
				psBar.setString("");
				psBar.setStringPainted(true);
				// The thread must start first because setVisible(true) on a modal dialog does not
				// return until the dialog is disposed, and that thread is what disposes it.
				t.start();

				dialog.getContentPane().add(psBar);
				dialog.pack();
				dialog.setSize(new Dimension(350, 60));
				dialog.setLocationRelativeTo(ClientFrame.getFrame_2());
				dialog.setResizable(false);
				dialog.setVisible(true);
			}

			/**
			 * Show the result message in different place.
			 */
			private void showResultMsg(Vector<String> vtOKMsg, Vector<String> vtErMsg) {
				// In plain mode, success and error lines are joined into one scroll message, even
				// when both are empty. Type 1 (information) becomes 2 (warning) once any error
				// exists. In HTML mode, successes are shown as an HTML page and errors appear only
				// if there are any.
				String msg = "";
				String title = Language.Information;
				int type = 1;
				
				if (!this.isHtmlView() && vtOKMsg.size() > 0) {
					for (String s : vtOKMsg)
						msg += s;
					msg += "\n";
				}
				
				if (vtErMsg.size() > 0) {
					for (String s : vtErMsg)
						msg += s;
					type = 2;
					title = Language.Warning;
				}
				
				if (this.isHtmlView()) {
					if (vtOKMsg.size() > 0) {
						UIMessage.showHtmlPage(WebUpgradePanel.this.getRootPane(), vtOKMsg,
								1, Language.Information);
					}
					if (vtErMsg.size() > 0) {
						UIMessage.showScrollMsg(WebUpgradePanel.this.getRootPane(), msg, type, title);
					}
				}
				else {
					UIMessage.showScrollMsg(WebUpgradePanel.this.getRootPane(), msg, type, title);
				}
			}
			
			/**
			 * Choose the file to upload.
			 */
			abstract protected File chooseFile();

			/**
			 * @return Agent id of the selected device.
			 */
			abstract protected int getTreeAgentId();

			/**
			 * Do the job for one agent.
			 */
			abstract protected NMSMessageImpl doJob(AgentNode node, File file);

			/**
			 * Process the response message from agent.
			 */
			abstract protected void procesResponse(NMSMessageImpl msg, AgentNode node, File file, Vector<String> vtOKMsg, Vector<String> vtErMsg);
		}

		
		private class ButtonUpgradeListener extends ButtonListener {
			
			/**
			 * A plain file at PATH_FW is deleted and the directory is created, then the chooser
			 * opens there; actionPerformed treats a null result as cancel.
			 */
			protected File chooseFile() {
				File dir = new File(NMSWebUpgradeEventImpl.PATH_FW);
				if (dir.isFile()) {
					dir.delete();
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}

				dir = UIFormatter.showFileChooser(getRootPane(), 
					0, 0, dir.getAbsoluteFile());
				return dir;
			}

			protected int getTreeAgentId() {
				// The Upload button is never enabled while the placeholder with id -1 is shown, so
				// a real agent id is returned here.
				return ((ComboBoxItem) cboxAgents.getSelectedItem()).id;
			}

			protected NMSMessageImpl doJob(AgentNode node, File file) {
				// Choosing the line card destination switches this listener to HTML results;
				// nothing resets it, but a rebuild makes a new listener.
				if(((ComboBoxItem)cboxLocation.getSelectedItem()).id == 101) {
					enableHtmlViewer();
				}
				return sendFileToServer(file, node);
			}

			protected void procesResponse(NMSMessageImpl msg, AgentNode node, File file, Vector<String> vtOKMsg, Vector<String> vtErMsg) {
				// The first event carries the result text, and toMessageType is called before
				// msg.type is compared.
				NMSWebUpgradeEventImpl eventImpl = (NMSWebUpgradeEventImpl)msg.events[0];
				msg.toMessageType();
				// On success, the login is stored so the next rebuild pre-fills it through
				// initLogin_Name and initLogin_Pwd; in HTML mode the page title "Upgrade Result"
				// is replaced by the agent name.
				if (msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_UPGRADE_SUCCEED) {
					ClientFrame.getNetworkPanel().getWebLogin().upgName = txtName.getText();
					ClientFrame.getNetworkPanel().getWebLogin().upgPwd = String.valueOf(txtPwd.getPassword());
					
					if (this.isHtmlView()) {
						String name = node.serverAgent.name.replace("<", "_").replace(">", "_");
						// The message is html, so the name should be replaced.
						vtOKMsg.add(eventImpl.message.replace("Upgrade Result", name));
					}
					else {
						vtOKMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
					}
				}
				else {
					vtErMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
				}

				String content;
				// Each agent gets one action log entry with its id: in HTML mode the entry is
				// "Done." in place of the HTML message, otherwise it is the server message.
				if(this.isHtmlView()) {
					content = Language.ClientActContentCodeNode.id + ":" + node.serverAgent.dbId + ",Done.";
				}
				else {
					content = Language.ClientActContentCodeNode.id + ":" + node.serverAgent.dbId + "," + eventImpl.message;
				}
				ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeUpgrade.id, content);
			}
		}
		
	}

}
