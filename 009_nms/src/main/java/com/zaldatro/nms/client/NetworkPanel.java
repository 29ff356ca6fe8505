/*
 * Builds a network management tab with a tree of locations and polled device agents on the left,
 * an optional alarm table beneath it, and a right-hand tool view that changes with the selected
 * toolbar view toggle. loadTree rebuilds the tree from the server's polled agents. It creates one
 * device-specific agent object per device type and replays the alarms each agent held before the
 * reload. Tree selection drives showToolView, which fills the right pane, and refreshAlarmEvent,
 * which fills the alarm table. Four WebInfoPan instances collect progress and result text for web
 * upgrade, backup, restore and copy jobs, and refreshWeb feeds them events. The many inner
 * listener classes share state: tree, toolViewMode, the selected-node records and the per-row
 * alarm vectors.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSWebResponseImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeCellRenderer;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;
import com.zaldatro.nms.tree.device.cwdm.SML2000.AgentSML2000;
import com.zaldatro.nms.tree.device.cwdm.SML5000.AgentSML5000;
import com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS.AgentCHTFRM220_1000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220100AS2.AgentFRM220100AS2;
import com.zaldatro.nms.tree.device.fiber.FRM220A.AgentFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A.RackFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SlotFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX.AgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1.AgentFRM220A_1000EASX_1;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
import com.zaldatro.nms.tree.device.fiber.GSW3208M2.AgentGSW3208M2;
import com.zaldatro.nms.tree.device.fiber.GSW3424FM.AgentGSW3424FM;
import com.zaldatro.nms.tree.device.fiber.MSW202.AgentMSW202;
import com.zaldatro.nms.tree.device.fiber.PHB200.AgentPHB200;
import com.zaldatro.nms.tree.device.fom.FMUX01A.AgentFMUX01A;
import com.zaldatro.nms.tree.device.fom.FMUX01APlus.AgentFMUX01APlus;
import com.zaldatro.nms.tree.device.fom.FMUX04.AgentFMUX04;
import com.zaldatro.nms.tree.device.fom.FMUX04E.AgentFMUX04E;
import com.zaldatro.nms.tree.device.fom.FMUX160.AgentFMUX160;
import com.zaldatro.nms.tree.device.industry.I1608.AgentI1608;
import com.zaldatro.nms.tree.device.industry.IGS803.AgentIGS803;
import com.zaldatro.nms.tree.device.industry.IMC1000M.AgentIMC1000M;
import com.zaldatro.nms.tree.device.industry.IPS803.AgentIPS803;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The constructor builds the toolbar first, then the split pane, then loads the tree, so fields
 * such as jspanTree and tbAlarm exist before loadTree and refreshAlarmEvent use them.
 */
public class NetworkPanel extends ClientPanel
{
	/**
	 * Values of toolViewMode that showToolView switches on. TOOLVIEW_PARAM_MANAGE evaluates to 7,
	 * one past TOOLVIEW_ADDNODE, so each mode has its own value.
	 */
	private static final int			TOOLVIEW_DEVICE				= 0,
										TOOLVIEW_DEVICE_MULTI		= 1,
										TOOLVIEW_TOPOLOGY			= 2,
										TOOLVIEW_UPGRADE			= 3,
										TOOLVIEW_PERFORMANCE		= 4,
										TOOLVIEW_PERFORMANCE_PDH	= 5,
										TOOLVIEW_ADDNODE			= 6,
										TOOLVIEW_PARAM_MANAGE		= 5 + 1 + 1;
	
	/**
	 * Left side of the split pane. It holds jspanTree and, when alarm mode is on, the alarm list
	 * below it.
	 */
	private TreeViewPanel				panTreeView;
	/**
	 * Replaced on every loadTree and set to null by releaseResource. Methods that may run before a
	 * tree exists check it for null.
	 */
	private EmsTree						tree;
	/**
	 * Right side of the split pane. setToolView keeps at most one child in it, and getToolView
	 * reads child 0.
	 */
	private JPanel						panToolView;
	/**
	 * Alarm list created in TreeViewPanel.init. Its rows are rebuilt by refreshAlarmEvent and stay
	 * index-aligned with vtLogColors and vtLogDeviceNode.
	 */
	private UserTable					tbAlarm;
	/**
	 * Created by TreeViewPanel.init during getSlitPane, before the first loadTree places the tree
	 * in its viewport.
	 */
	private JScrollPane					jspanTree;
	
	
	/**
	 * A progress bar plus a message area for one kind of web job, with typeJob 0 to 3 choosing the
	 * title in getTitleName. NetworkPanel creates four of these, indexed by that same type, and
	 * refreshWeb routes each result event by that index.
	 */
	public class WebInfoPan extends JPanel
	{
		private JProgressBar		psBar;
		private JPanel				panText;
		/**
		 * vtJobIds holds the agent ids of the current run and is set by setJobIds. vtDoneIds
		 * collects the ids that deviceDone has reported. An id still missing from vtDoneIds when
		 * the run stops is reported as a timeout.
		 */
		private Vector<Integer>		vtJobIds, vtDoneIds;
		/**
		 * Sorted sets, so messages show in alphabetical order and an identical line appears only
		 * once.
		 */
		private TreeSet<String>		treesetOKMsg, treesetErMsg;
		/**
		 * Web account for the current job. Any failure event resets both values to empty strings.
		 */
		private String				nameWebUser, pwdWebUser;
		/**
		 * isSwitchFW selects the shorter time budget and the plain-text result view. isAtOnce
		 * drops the 5 second per-job stagger from the progress total.
		 */
		private boolean				isRunning, isSwitchFW, isAtOnce;
		/**
		 * Folder where a successful backup writes its parameter file.
		 */
		private File				dirBackup;
		
		private int					typeJob;
		
		/**
		 * Base progress-bar totals in seconds for ThreadProgressBar. The first is used when
		 * isSwitchFW is set, the second otherwise.
		 */
		private final int			TIME_NMC_WEB_UPGRADE	= 150,	// sec
									TIME_TP_WEB_UPGRADE		= 1200;
		
		
		public WebInfoPan(int type)
		{
			typeJob = type;
			init();
			
			return;
		}
		
		
		/**
		 * Lays out a progress row, a spacer, a message row and bottom glue in a GridBagLayout. The
		 * done-id vector and both message sets must exist before updateText first fills panText.
		 */
		private void init()
		{
			nameWebUser = "";
			pwdWebUser = "";
			
			psBar = new JProgressBar();
			
			JPanel panLabMsg = new JPanel(new BorderLayout());
			panLabMsg.add(new JLabel(Language.Message + ": "), BorderLayout.NORTH);
			
			panText = new JPanel();
			panText.setLayout(new BorderLayout());
			
			vtDoneIds = new Vector<Integer>();
			treesetOKMsg = new TreeSet<String>(new Comparator());
			treesetErMsg = new TreeSet<String>(new Comparator());
			// Draws the empty message area and the Clear button so the panel shows something
			// before any job runs.
			updateText(false);
			
			setBorder(null);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			
			gc.gridwidth = 1;
			add(new JLabel(Language.Progress + ": "), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(psBar, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createVerticalStrut(5), gc);
			
			gc.gridwidth = 1;
			add(panLabMsg, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(panText, gc);
			
			// Glue with weighty 1 takes all extra height, which keeps the rows pinned to the top.
			// weighty is reset afterwards so later additions would not stretch.
			gc.weighty = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			gc.weighty = 0.0;
			
			
			return;
		}
		
		
		private JProgressBar getPrgBar()
		{
			return psBar;
		}
		
		
		/**
		 * Passing false ends a run. Each job id not in vtDoneIds whose agent is still polled gets
		 * a timeout line, the text is redrawn (as HTML unless isSwitchFW), and the tool view is
		 * rebuilt. Passing true starts a ThreadProgressBar, which calls setRunning(false) itself
		 * when it finishes. setJobIds must therefore have been called before either form.
		 */
		public void setRunning(boolean boo)
		{
			isRunning = boo;
			if (!isRunning)
			{
				for (int jobId : vtJobIds)
					if (!vtDoneIds.contains(jobId))
					{
						AgentNode node = AgentNode.getPolledAgentNode(jobId);
						if (node != null)
							treesetErMsg.add(node.serverAgent.name + ", " + Language.Timeout + "\n");
					}
				
				updateText(!isSwitchFW);
				// Rebuilding the right pane lets the upgrade or parameter view reflect the
				// finished run, for example the Clear button becoming enabled.
				showToolView();
				return;
			}
			
			// Each true call starts a new thread; there is no check for a thread that is already
			// running.
			ThreadProgressBar tBar = new ThreadProgressBar();
			tBar.start();
			
			
			return;
		}
		
		public boolean getRunning()
		{
			return isRunning;
		}
		
		public void setSwitchFW(boolean boo)
		{
			isSwitchFW = boo;
		}
		
		public void setAtOnce(boolean boo)
		{
			isAtOnce = boo;
		}
		
		public boolean getAtOnce()
		{
			return isAtOnce;
		}
		
		/**
		 * Resets the done ids and both message sets so a new run does not show results from the
		 * previous one. The vector is stored as passed, so the caller's later changes to it are
		 * seen here.
		 */
		public void setJobIds(Vector<Integer> vt)
		{
			vtJobIds = vt;
			vtDoneIds.clear();
			treesetOKMsg.clear();
			treesetErMsg.clear();
			
			return;
		}
		
		
		public void setWebAccount(String name, String pwd)
		{
			nameWebUser = name;
			pwdWebUser = pwd;
			
			return;
		}
		
		public String getWebUserName()
		{
			return nameWebUser;
		}
		
		public String getWebUserPwd()
		{
			return pwdWebUser;
		}
		
		public void setDirBackup(File file)
		{
			dirBackup = file;
			
			return;
		}
		
		public File getDirBackup()
		{
			return dirBackup;
		}
		
		
		/**
		 * Maps typeJob 0 to 3 to upgrade, backup, restore and copy titles. Any other value gives
		 * an empty string.
		 */
		public String getTitleName()
		{
			switch (typeJob)
			{
				case 0:
					return Language.Upgrade;
				case 1:
					return Language.Backup;
				case 2:
					return Language.Restore;
				case 3:
					return Language.Copy;
			}
			
			return "";
		}
		
		
		/**
		 * Handles one web job result. It finds the polled agent by the response's agentId, and
		 * silently drops events for agents no longer polled. It then marks the id done, adds an OK
		 * or error line according to the event type, and redraws the text.
		 */
		private void deviceDone(NMSClientEventImpl event)
		{
			// The event payload is cast directly, so callers must put an NMSWebResponseImpl in
			// event.data.
			NMSWebResponseImpl impl = (NMSWebResponseImpl) event.data;
			AgentNode node = AgentNode.getPolledAgentNode(impl.agentId);
			if (node == null)
				return;
			
			// The id is recorded before the switch, so even an event type with no case counts the
			// job as finished for ThreadProgressBar.
			vtDoneIds.add(impl.agentId);
			switch (event.type)
			{
				case WEB_UPGRADE_SUCCEED:
				case WEB_RESTORE_SUCCEED:
				case WEB_COPY_SUCCEED:
				{
					// With isSwitchFW set, the result is a plain "name, message" line. Otherwise
					// the server message goes into the HTML view with its "Upgrade Result" text
					// replaced by the device name. Angle brackets in that name become underscores
					// so they cannot form tags in the JEditorPane.
					if (isSwitchFW)
						treesetOKMsg.add(node.serverAgent.name + ", " + impl.message + "\n");
					else
					{
						String name = node.serverAgent.name.replace("<", "_").replace(">", "_");
						treesetOKMsg.add(impl.message.replace("Upgrade Result", name));
					}
					break;
				}
				
				case WEB_UPGRADE_FAILED:
				case WEB_BACKUP_FAILED:
				case WEB_RESTORE_FAILED:
				case WEB_COPY_FAILED:
				{
					// Any failure clears the stored web account before the error line is added.
					setWebAccount("", "");
					
					treesetErMsg.add(node.serverAgent.name + ", " + impl.message + "\n");
					break;
				}
				
				case WEB_BACKUP_SUCCEED:
					try
					{
						// The file name is a yyyyMMdd-HHmmss timestamp, an underscore, and the
						// agent name with slashes removed; for example, name "A/B" gives
						// "<stamp>_AB". ".par" is appended when switchConfigType is empty,
						// otherwise "_" plus that type.
						String fName = TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss") + "_" + node.serverAgent.name.replace("/", "");
						if (impl.switchConfigType.length() == 0)
							fName += ".par";
						else
							fName += "_" + impl.switchConfigType;
						
						// The file goes into getDirBackup(). A missing directory or a write error
						// throws, and the catch below turns it into an error line.
						FileOutputStream stream = new FileOutputStream(getDirBackup().getAbsolutePath() + File.separator + fName);
						stream.write(impl.paramFile);
						stream.close();
						
						treesetOKMsg.add(node.serverAgent.name + ", " + "OK, " + fName + "\n");
						
						// log action
						String content = Language.ClientActContentCodeNode.id + ":" + node.serverAgent.dbId + "," + fName;
						ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeBackupParam.id, content);
					}
					catch (Exception ex)
					{
						// log action
						String content = Language.ClientActContentCodeNode.id + ":" + node.serverAgent.dbId + "," + ex.toString();
						ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeBackupParam.id, content);
						
						treesetErMsg.add(node.serverAgent.name + ", " + ex.toString() + "\n");
					}
					break;
			}
			
			updateText(!isSwitchFW);
			
			return;
		}
		
		
		/**
		 * Rebuilds panText from the two message sets. In plain mode the OK lines, a blank line and
		 * then the error lines share one text area. In HTML mode each OK entry goes into a
		 * JEditorPane followed by a horizontal rule, and the errors alone go into a text area
		 * below it. A Clear button is always added at the bottom.
		 */
		public void updateText(boolean isHtmlView)
		{
			panText.removeAll();
			
			String msg = "";
			// OK lines are left out of msg in HTML mode because the editor pane shows them, so msg
			// then holds only the errors.
			if (!isHtmlView && treesetOKMsg.size() > 0)
			{
				for (String s : treesetOKMsg)
					msg += s;
				
				msg += "\n";
			}
			if (treesetErMsg.size() > 0)
			{
				for (String s : treesetErMsg)
					msg += s;
			}
			
			if (isHtmlView)
			{
				if (treesetOKMsg.size() > 0)
				{
					String html = "<html>" + "<body>";
					for (String str : treesetOKMsg)
					{
						html += str;
						html += "<hr width=100% size=5>" + "<br>";
					}
					html += "</body>" + "</html>";
					
					// The HTML pane takes the centre when there are no errors. When errors exist
					// it moves north so the error text area can take the centre.
					panText.add(new JEditorPane("text/html", html), treesetErMsg.size() > 0 ? BorderLayout.NORTH : BorderLayout.CENTER);
				}
				if (treesetErMsg.size() > 0)
					panText.add(getMsgTxtArea(msg), BorderLayout.CENTER);
			}
			else
				panText.add(getMsgTxtArea(msg), BorderLayout.CENTER);
			
			
			// A new Clear button is made on every redraw. It is enabled only when no run is active
			// and the user has the device role, and its listener is attached only in that case.
			JButton btClear = UIFormatter.getButtonWidthDefault(Language.Clear);
			btClear.setEnabled(!getRunning() && ClientFrame.getWorker().isUserDeviceRole());
			if (btClear.isEnabled())
				btClear.addActionListener(new ButtonClearListener());
			JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 10));
			panButton.setBorder(null);
			panButton.add(btClear);
			panText.add(panButton, BorderLayout.SOUTH);
			
			
			// validate and repaint are needed because components were removed and added after the
			// panel was already shown.
			panText.validate();
			panText.repaint();
			
			return;
		}
		
		
		/**
		 * Returns a read-only, word-wrapped text area in a scroll pane with a fixed 495x280
		 * preferred size. The initial view y offset is set to the document's character count.
		 */
		private Component getMsgTxtArea(String msg)
		{
			JTextArea textArea = new JTextArea(msg);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setEditable(false);
			JScrollPane scPan = new JScrollPane(textArea);
			scPan.setBorder(null);
			scPan.setPreferredSize(new Dimension(495, 280));
			scPan.getHorizontalScrollBar().setUnitIncrement(30);
			scPan.getViewport().setViewPosition(new Point(0, textArea.getDocument().getLength()));
			
			return scPan;
		}
		
		
		/**
		 * Background thread that advances the progress bar once a second. It stops early as soon
		 * as every job id is in vtDoneIds, then calls setRunning(false) to finish the run.
		 */
		private class ThreadProgressBar extends Thread
		{
			public void run()
			{
				int interval = isAtOnce ? 0 : 5,
					numJobs = vtJobIds.size();
				// The total is the base budget plus the stagger for each job after the first.
				// Example: 3 jobs, isSwitchFW false, isAtOnce false gives 1200 + 2 × 5 = 1210
				// seconds.
				int secTotal = (isSwitchFW ? TIME_NMC_WEB_UPGRADE : TIME_TP_WEB_UPGRADE) + (numJobs - 1) * interval;
				int secProgress = 0;
				
				// Clears the display into plain mode at the start of the run, before any results
				// arrive.
				updateText(false);
				
				getPrgBar().setMinimum(secProgress);
				getPrgBar().setMaximum(secTotal);
				getPrgBar().setValue(secProgress);
				
				// The loop runs secTotal + 1 times, so secProgress can reach secTotal + 1.
				// JProgressBar's model clamps that value to its maximum.
				for (int i = secProgress; i <= secTotal; i++)
				{
					secProgress++;
					getPrgBar().setValue(secProgress);
					
					// Finished means every id in vtJobIds has been reported. The check is repeated
					// every second.
					boolean isFinish = true;
					for (int jobId : vtJobIds)
						if (!vtDoneIds.contains(jobId))
						{
							isFinish = false;
							break;
						}
					
					// Finishing early jumps the bar straight to full rather than leaving it
					// part-way.
					if (isFinish)
					{
						getPrgBar().setValue(secTotal);
						break;
					}
					
					try
					{
						// An interrupt is swallowed and only shortens that one wait; the loop
						// continues.
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{}
				}
				
				setRunning(false);
				
				
				return;
			}
		}
		
		/**
		 * Orders strings by String.compareTo, the same order a TreeSet uses by default. Because
		 * this inner class is named Comparator, the interface it implements has to be written with
		 * its full java.util name.
		 */
		private class Comparator implements java.util.Comparator<String>
		{
			@Override
			public int compare(String o1, String o2)
			{
				return o1.compareTo(o2);
			}
		}
		
		
		/**
		 * Resets the bar and empties both message sets. The job id vectors are left unchanged.
		 */
		private class ButtonClearListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				getPrgBar().setValue(0);
				
				treesetOKMsg.clear();
				treesetErMsg.clear();
				updateText(false);
				
				return;
			}
		}
		
	}
	
	
	/**
	 * Background colour for each alarm table row, index-aligned with the table rows. The cell
	 * renderer reads it by row number.
	 */
	private Vector<Color>		vtLogColors;
	/**
	 * Device node for each alarm table row. Clicking a row uses it to select that device in the
	 * tree and to highlight that device's rows.
	 */
	private Vector<DeviceNode>	vtLogDeviceNode;
	/**
	 * Device of the last clicked alarm row. Every row for this device gets a border, and a null
	 * value turns highlighting off.
	 */
	private DeviceNode			lastSelectedNode_Cell;
	/**
	 * Index of the last row whose device equals lastSelectedNode_Cell, recomputed by
	 * updateClickedCellNum. The renderer closes the highlight box at this row.
	 */
	private int					lastSelectedNode_CellRowNum;
	/**
	 * Node whose tool panel is showing. Its agent's MIB property listener is removed before
	 * another panel is built.
	 */
	private EmsTreeNode			lastSelectedNode;
	/**
	 * Node stack for the multi-device view, most recent first and capped at 4 shown panels. It is
	 * null outside that mode.
	 */
	private Vector<EmsTreeNode>	vtSelectedNodes;
	
	/**
	 * Frames in this map are disposed, and the map dropped, by releaseResource.
	 */
	private HashMap<String, JFrame>	hmOpenNodeToolWindows;
	
	/**
	 * Starts as TOOLVIEW_DEVICE, matching the toggle the toolbar selects at startup.
	 */
	private int					toolViewMode					= 0;
	
	private Vector<WebInfoPan>	vtWebInfoPan					= new Vector<WebInfoPan>();
	
	
	/**
	 * Creates the WebInfoPan instances before anything can call showToolView. It builds the
	 * toolbar and split pane before loadTree, because loadTree needs jspanTree. Divider positions
	 * are restored last, once panTreeView is inside the split pane.
	 */
	public NetworkPanel(String panelName)
	{
		super(panelName);
		
		this.vtLogColors = new Vector<Color>();
		this.vtLogDeviceNode = new Vector<DeviceNode>();
		
		// List index equals job type, so 0 is upgrade, 1 backup, 2 restore and 3 copy, matching
		// getTitleName and the indexes used in showToolView.
		for (int i = 0; i < 4; i++)
			vtWebInfoPan.add(new WebInfoPan(i));
		
		
		this.setLayout(new BorderLayout());
		this.add(getToolBarPanel(), BorderLayout.NORTH);
		this.add(getSlitPane());
		
		loadTree(0);
		
		recoverDividerLocation();
		
		return;
	}
	
	
	/**
	 * Puts the toolbar on the left and, when the vendor supplies an icon, a logo on the right. The
	 * logo is scaled to 80x40 with hint 4, which is Image.SCALE_SMOOTH. Its tooltip is the vendor
	 * web text, and a click is handled by WebLinkListener.
	 */
	private JPanel getToolBarPanel()
	{
		JLabel labLogo = null;
		ImageIcon logo = Vendor.getToolBarIcon();
		if (logo != null)
		{
			ImageIcon logo1 = new ImageIcon(logo.getImage().getScaledInstance(80, 40, 4));
			labLogo = new JLabel(logo1);
			labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
			labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labLogo.setToolTipText(Vendor.getWeb());
			labLogo.addMouseListener(new CommonListener.WebLinkListener());
		}
		
		JPanel panToolBar = new JPanel(new BorderLayout());
		panToolBar.add(getToolBar(), BorderLayout.WEST);
		if (labLogo != null)
			panToolBar.add(labLogo, BorderLayout.EAST);
		
		
		return panToolBar;
	}
	
	
	/**
	 * Builds the toolbar. View toggles share a ButtonGroup so only one view is active at a time.
	 * Tree load, find and NTP stay outside the group. Some buttons are added only when Vendor
	 * allows them, and role checks disable the rest.
	 */
	private JToolBar getToolBar()
	{
		JButton btTreeAdd = new JButton();
		btTreeAdd.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeAdd));
		btTreeAdd.setToolTipText(Language.AddTree);
		btTreeAdd.addActionListener(new TreeAddListener());
		
		JButton btTreeLoad = new JButton();
		btTreeLoad.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Tree));
		btTreeLoad.setToolTipText(Language.LoadTree);
		btTreeLoad.addActionListener(new TreeLoadListener());
		
		JToggleButton btNodeAdd = new JToggleButton();
		btNodeAdd.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeAdd));
		btNodeAdd.setToolTipText(Language.AddNode);
		btNodeAdd.addItemListener(new AddNodeViewListener());
		
		JButton btNodeDel = new JButton();
		btNodeDel.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDelete));
		btNodeDel.addActionListener(new DeleteNodeListener());
		btNodeDel.setToolTipText(Language.DeleteNode);
		
		JButton btNodeUp = new JButton();
		btNodeUp.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeUp));
		// Both move buttons use NodeMoveListener, which tells them apart by tooltip text. These
		// tooltips must stay equal to Language.MoveNodeUp and Language.MoveNodeDown.
		btNodeUp.addActionListener(new NodeMoveListener());
		btNodeUp.setToolTipText(Language.MoveNodeUp);
		JButton btNodeDown = new JButton();
		btNodeDown.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDown));
		btNodeDown.addActionListener(new NodeMoveListener());
		btNodeDown.setToolTipText(Language.MoveNodeDown);
		
		JButton btNodeFind = new JButton();
		btNodeFind.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeFind));
		btNodeFind.addActionListener(new NodeFindListener());
		btNodeFind.setToolTipText(Language.FindNode);
		
		JButton btTemplate = new JButton(" T ");
		btTemplate.setFont(UIFormatter.FONT_Bold18);
		btTemplate.setVerticalAlignment(SwingConstants.BOTTOM);
		btTemplate.setToolTipText(Language.AlarmTemplate);
		btTemplate.addActionListener(new ButtonTemplateAlarmListener());
		
		JButton btAlarm = new JButton();
		btAlarm.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Alarm));
		btAlarm.setToolTipText(Language.AlarmSelection);
		btAlarm.addActionListener(new ButtonAlarmListener());
		
		JToggleButton btDeviceView = new JToggleButton();
		btDeviceView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewDevice));
		btDeviceView.setToolTipText(Language.DeviceView);
		btDeviceView.addItemListener(new DeviceViewListener());
		
		JToggleButton btDeviceMultiView = new JToggleButton();
		btDeviceMultiView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewMulti));
		btDeviceMultiView.setToolTipText(Language.MultiDeviceView);
		btDeviceMultiView.addItemListener(new MultiDeviceViewListener());
		
		JToggleButton btTopologyView = new JToggleButton();
		btTopologyView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewTopo));
		btTopologyView.setToolTipText(Language.TopologyView);
		btTopologyView.addItemListener(new TopologyViewListener());
		
		JToggleButton btUpgradeView = new JToggleButton();
		btUpgradeView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewUpgrade));
		btUpgradeView.setToolTipText(Version.isCHT() ? Language.FirmwareUpgrade : Language.UpgradeView);
		btUpgradeView.addItemListener(new UpgradeViewListener());
		
		JToggleButton btSaveRestore = new JToggleButton();
		btSaveRestore.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ArrowUpDown));
		btSaveRestore.setToolTipText(Language.ParameterManagement);
		btSaveRestore.addItemListener(new SaveRestoreListener());
		
		JToggleButton btPmView = new JToggleButton();
		btPmView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewPerform));
		btPmView.setToolTipText(Language.PerformanceView);
		btPmView.addItemListener(new PerformanceViewListener());
		
		JToggleButton btPmPDHView = new JToggleButton();
		btPmPDHView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewPerformPDH));
		btPmPDHView.setToolTipText("PDH " + Language.PerformanceView);
		btPmPDHView.addItemListener(new PerformancePDHViewListener());
		
		JToggleButton btNTP = new JToggleButton();
		btNTP.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NTP));
		btNTP.setToolTipText(Language.NTPSync);
		btNTP.addItemListener(new NTPListener());
		
		ButtonGroup bg = new ButtonGroup();
		bg.add(btNodeAdd);
		bg.add(btDeviceView);
		bg.add(btDeviceMultiView);
		bg.add(btTopologyView);
		bg.add(btPmView);
		bg.add(btPmPDHView);
		bg.add(btUpgradeView);
		bg.add(btSaveRestore);
		// Selecting the device toggle fires DeviceViewListener at once. At this point tree is
		// still null, so newNodeTool returns without building anything.
		bg.setSelected(btDeviceView.getModel(), true);
		
		
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		
		toolBar.add(btTreeAdd);
		toolBar.add(btTreeLoad);
		toolBar.addSeparator();
		
		toolBar.add(btNodeAdd);
		toolBar.add(btNodeDel);
		toolBar.add(btNodeUp);
		toolBar.add(btNodeDown);
		toolBar.add(btNodeFind);
		toolBar.addSeparator();
		
		toolBar.add(btTemplate);
		toolBar.add(btAlarm);
		toolBar.addSeparator();
		
		toolBar.add(btDeviceView);
		toolBar.add(btDeviceMultiView);
		toolBar.add(btTopologyView);
		if (Vendor.hasPerformance())
			toolBar.add(btPmView);
		if (Vendor.hasUpgrade())
		{
			toolBar.add(btUpgradeView);
			toolBar.add(btSaveRestore);
		}
		if (Vendor.hasSyncTimer())
			toolBar.add(btNTP);
		
		toolBar.addSeparator();
		
		
		// Missing roles only disable buttons; listeners stay attached. TreeAddListener also
		// re-checks the network role itself.
		if (!getWorker().isUserNetworkRole())
		{
			btTreeAdd.setEnabled(false);
			btNodeAdd.setEnabled(false);
			btNodeDel.setEnabled(false);
			btNodeUp.setEnabled(false);
			btNodeDown.setEnabled(false);
		}
		
		if (!getWorker().isUserAlarmRole())
		{
			btTemplate.setEnabled(false);
			btAlarm.setEnabled(false);
		}
		
		if (!getWorker().isUserDeviceRole())
		{
			btUpgradeView.setEnabled(false);
			btSaveRestore.setEnabled(false);
			btNTP.setEnabled(false);
		}
		
		return toolBar;
	}
	
	
	/**
	 * Creates panTreeView, which also creates jspanTree and tbAlarm, and the right-hand tool pane.
	 * The listener on the tool pane records the divider position whenever the pane is moved.
	 */
	private JSplitPane getSlitPane()
	{
		panTreeView = new TreeViewPanel();
		panToolView = new JPanel(new BorderLayout(5, 5));
		panToolView.addComponentListener(new PanelToolViewComponentListener());
		
		JSplitPane splitPane = new JSplitPane();
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);
		splitPane.add(panTreeView, "left");
		splitPane.add(panToolView, "right");
		
		return splitPane;
	}
	
	
	public EmsTree getTree()
	{
		return this.tree;
	}
	
	
	/**
	 * Rebuilds the network tree. It saves each polled agent's alarms by database id, releases the
	 * old tree and panels, clears messages and the agent registry, and creates one agent object
	 * per polled server agent. Each agent found afterwards gets a connected message and a replay
	 * of its saved alarms. Finally the root from getTreeRoot(treeDbId) is shown in jspanTree.
	 */
	public void loadTree(int treeDbId)
	{
		setLastSelectedCellNull();
		
		// Alarms are captured before clearAgentNode empties the registry; after that the old agent
		// nodes cannot be reached.
		HashMap<Integer, Vector<NMSAlarmEventImpl>> hmOldAlarmEvents = new HashMap<Integer, Vector<NMSAlarmEventImpl>>();
		for (AgentNode agentNode : AgentNode.getPolledAgentNodes())
			hmOldAlarmEvents.put(agentNode.serverAgent.dbId, agentNode.getAlarmEventFromEquips());
		
		releaseResource();
		
		getWorker().clearMessage();
		AgentNode.clearAgentNode();
		
		this.tree = new EmsTree(new EmsTreeModel());
		NMSAgent[] serverAgents = getWorker().getServerPolledAgents();
		if (serverAgents != null)
			for (int i = 0; i < serverAgents.length; i++)
			{
				NMSAgentImpl serverAgent = (NMSAgentImpl) serverAgents[i];
				
				// The server's deviceType selects the agent class, and types with no case create
				// nothing. The new object is not kept here; the getPolledAgentNode lookup by dbId
				// below is what the rest of the loop works with.
				switch (serverAgent.deviceType)
				{
					case 0:
						new AgentGeneric(serverAgent);
						break;
					case 21:
					case 24:
						new AgentETU01A(serverAgent);
						break;
					
					case 25:
						new AgentERMMUXPLUS(serverAgent);
						break;
					
					case 30:
						new AgentFMUX01A(serverAgent);
						break;
					case 31:
						new AgentFMUX01APlus(serverAgent);
						break;
					case 32:
						new AgentFMUX04(serverAgent);
						break;
					case 33:
						new AgentFMUX04E(serverAgent);
						break;
					case 34:
					case 35:
					case 36:
					case 37:
						new AgentFMUX160(serverAgent);
						break;
					
					case 40:
						new AgentFRM220(serverAgent);
						break;
					case 41:
						new AgentFRM220A(serverAgent);
						break;
					case 42:
					case 80:
					case 81:
						new AgentFRM220A_1000EASX(serverAgent);
						break;
					case 43:
						new AgentFRM220100AS2(serverAgent);
						break;
					case 44:
						new AgentFRM220B(serverAgent);
						break;
					case 45:
						new AgentFRM220A_1000EASX_1(serverAgent);
						break;
					case 46:
						new AgentPHB200(serverAgent);
						break;
					case 47:
						new AgentCHTFRM220_1000EAS(serverAgent);
						break;
					case 83:
						new AgentFRM220R4(serverAgent);
						break;
					
					case 48:
					case 49:
					case 84:
						new AgentMSW202(serverAgent);
						break;
					
					case 50:
						new AgentSML2000(serverAgent);
						break;
					case 51:
						new AgentSML5000(serverAgent);
						break;
					
					case 71:
					case 74:
						new AgentIMC1000M(serverAgent);
						break;
					
					case 72:
					case 73:
					case 75:
					case 76:
					case 77:
						// For these types the MIB name chooses the class: a name containing
						// "_NoPTP" gets AgentIGS803, any other gets AgentIPS803.
						if (serverAgent.mibName.contains("_NoPTP"))
							new AgentIGS803(serverAgent);
						else
							new AgentIPS803(serverAgent);
						break;
					case 78:
					case 79:
					case 82:
					case 85:
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
						new AgentIPS803(serverAgent);
						break;
					
					case 86:
					case 87:
						new AgentGSW3208M2(serverAgent);
						break;
					
					case 96:
					case 97:
					case 98:
						new AgentI1608(serverAgent);
						break;
					
					case 99:
						new AgentGSW3424FM(serverAgent);
						break;
				}
				
				// Only agents the lookup finds get the connected message, so agents with no
				// matching node are skipped entirely.
				AgentNode agentNode = AgentNode.getPolledAgentNode(serverAgent.dbId);
				if (agentNode != null)
				{
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, serverAgent);
					getWorker().addMessage(message);
					
					// recover alarm
					Vector<NMSAlarmEventImpl> vtAlarmEvents = hmOldAlarmEvents.get(serverAgent.dbId);
					// Saved alarms are sent back as a recover-ack message under the same db id, so
					// the rebuilt node can show them again without waiting for new events.
					if (vtAlarmEvents != null && vtAlarmEvents.size() != 0)
					{
						NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
						vtAlarmEvents.toArray(events);
						getWorker().addMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_ALARMEVENT_RECOVERACK, serverAgent, events));
					}
				}
			}
		
		EmsTreeNode rootNode = getWorker().getTreeRoot(treeDbId);
		tree.getModel().setRoot(rootNode);
		// Adding the tree to the viewport replaces the view that releaseResource emptied.
		this.jspanTree.getViewport().add(tree);
		
		
		return;
	}
	
	
	public void setTreeSelectedNode(EmsTreeNode treeNode)
	{
		setTreeSelectedNode(treeNode, false, false);
		
		return;
	}
	
	/**
	 * When the model gives no path to the node, the selection is cleared and an optional warning
	 * is shown. Otherwise the path is expanded, selected and scrolled into view. In every case the
	 * horizontal scroll resets, the tool view is rebuilt and the alarm table refreshed. Tab
	 * switching happens only when a path exists and isChangeTab is set. The grandparent cast
	 * relies on loadTree having put the tree in jspanTree's viewport.
	 */
	public void setTreeSelectedNode(EmsTreeNode treeNode, boolean isWarnMessage, boolean isChangeTab)
	{
		Object[] path = this.tree.getModel().getPathToRoot(treeNode);
		if (path == null)
		{
			if (isWarnMessage)
				UIMessage.showWarningMsg(this.getRootPane(), Language.MsgClient18);
			this.tree.setSelectionPath(null);
		}
		else
		{
			TreePath treePath = new TreePath(path);
			
			this.tree.expandPath(treePath);
			this.tree.setSelectionPath(treePath);
			this.tree.scrollPathToVisible(treePath);
		}
		
		((JScrollPane) this.tree.getParent().getParent()).getHorizontalScrollBar().setValue(0);
		
		showToolView();
		
		if (path != null && isChangeTab)
			ClientFrame.setSelectedPanel(this);
		
		// alarm
		refreshAlarmEvent();
		
		return;
	}
	
	
	/**
	 * Restores saved divider positions, clamped to leave at least 100 pixels. If the split pane
	 * has no size yet, the frame size with 200 taken from its height is used instead. Example:
	 * frame 1000x800 gives 1000x600; a saved width of 950 becomes 900 and a saved height of 700
	 * becomes 500.
	 */
	private void recoverDividerLocation()
	{
		JSplitPane splitPane = (JSplitPane) this.panTreeView.getParent();
		Dimension dimension = splitPane.getSize();
		if (dimension.width == 0 && dimension.height == 0)
		{
			dimension = ClientFrame.getFrame().getSize();
			dimension.height -= 200;
		}
		
		int locationWidth = ClientFrame.getPropSettingInt("NetworkPan.LeftWidth");
		int locationHeight = ClientFrame.getPropSettingInt("NetworkPan.TreePanHeight");
		if (locationWidth > dimension.width - 100)
			locationWidth = dimension.width - 100;
		if (locationHeight > dimension.height - 100)
			locationHeight = dimension.height - 100;
		splitPane.setDividerLocation(locationWidth);
		this.panTreeView.setDividerLocation(locationHeight);
		
		return;
	}
	
	
	/**
	 * Rebuilds the left panel, adding or removing the alarm list according to the setting, then
	 * re-applies the saved divider positions.
	 */
	public void refreshTreeView()
	{
		panTreeView.refresh();
		
		recoverDividerLocation();
		
		return;
	}
	
	
	public void updateMemoryStatus(long usage)
	{
		panTreeView.updateMemoryStatus(usage);
		
		return;
	}
	
	
	/**
	 * Fills the right pane for the current toolViewMode. The add-node and topology panels are
	 * reused while already showing. The device modes go through newNodeTool. The upgrade,
	 * parameter and performance modes build a new panel on every call.
	 */
	public void showToolView()
	{
		switch (toolViewMode)
		{
			case TOOLVIEW_ADDNODE:
				// An add-node panel that is already showing is kept, so text typed into it
				// survives tree selection changes.
				if (getToolViewTreeAddNodePanel() == null)
					setToolView(new TreeAddNodePanel());
				break;
			
			case TOOLVIEW_DEVICE:
			case TOOLVIEW_DEVICE_MULTI:
				newNodeTool();
				break;
			
			case TOOLVIEW_TOPOLOGY:
			{
				if (tree == null)
					return;
				
				TopologyPanel panTopology = getToolViewTopologyPanel();
				// A topology panel is created only when none with a root location is showing and
				// the tree has a root. A panel without a root location counts as absent and is
				// replaced.
				if (panTopology == null && tree.getModel().getRoot() != null)
				{
					panTopology = new TopologyPanel();
					setToolView(panTopology);
				}
				
				// Forwards the current tree selection so the topology highlights the same node.
				if (panTopology != null && panTopology.hasRootLocation())
				{
					EmsTreeNode selectedNode = tree.getSelectedNode();
					if (selectedNode != null)
						panTopology.treeNodeSelected(selectedNode);
				}
				
				break;
			}
			
			case TOOLVIEW_UPGRADE:
				// A Version build flag chooses the web upgrade panel, which is given WebInfoPan 0,
				// over the TFTP panel.
				if (Version.isCHT())
					setToolView(new WebUpgradePanel(vtWebInfoPan.get(0)));
				else
					setToolView(new TFTPUpgradePanel());
				break;
			
			case TOOLVIEW_PARAM_MANAGE:
				// The parameter panel gets the backup, restore and copy WebInfoPan instances at
				// indexes 1, 2 and 3.
				setToolView(new ParamManagePanel(vtWebInfoPan.get(1), vtWebInfoPan.get(2), vtWebInfoPan.get(3)));
				break;
			
			case TOOLVIEW_PERFORMANCE:
			{
				// The selected node may be null and is passed on unchanged.
				EmsTreeNode selectedNode = tree.getSelectedNode();
				setToolView(new PmParameterPanel(selectedNode));
				break;
			}
			
			case TOOLVIEW_PERFORMANCE_PDH:
			{
				PmPanel panPm = new PmPanel(Language.Performance);
				
				PMGraphPanel panGraph = new PMGraphPanel(Language.NMSClient_TableGraph);
				
				JTabbedPane tabPane = new JTabbedPane();
				tabPane.addTab(panPm.getName(), panPm);
				tabPane.addTab(panGraph.getName(), panGraph);
				
				setToolView(tabPane);
				break;
			}
		}
		
		return;
	}
	
	
	/**
	 * Replaces the right pane's content; null leaves it empty. After releasePanelResource has set
	 * panToolView to null, this does nothing.
	 */
	private void setToolView(Component component)
	{
		if (panToolView == null)
			return;
		
		panToolView.removeAll();
		if (component != null)
			panToolView.add(component);
		panToolView.validate();
		panToolView.repaint();
		
		return;
	}
	
	private Component getToolView()
	{
		if (panToolView == null)
			return null;
		else if (panToolView.getComponentCount() == 0)
			return null;
		
		return panToolView.getComponent(0);
	}
	
	private TreeAddNodePanel getToolViewTreeAddNodePanel()
	{
		Component comp = getToolView();
		if (comp != null && comp instanceof TreeAddNodePanel)
			return (TreeAddNodePanel) comp;
		
		return null;
	}
	
	/**
	 * Returns null for a topology panel that has no root location, so callers treat such a panel
	 * as if no topology were shown.
	 */
	public TopologyPanel getToolViewTopologyPanel()
	{
		Component comp = getToolView();
		if (comp != null && comp instanceof TopologyPanel)
		{
			TopologyPanel panel = (TopologyPanel) comp;
			if (!panel.hasRootLocation())
				return null;
			
			return panel;
		}
		
		return null;
	}
	
	
	/**
	 * Builds device tool panels for the selection. Single mode shows one panel, or a no-property
	 * label when the node has none. Multi mode keeps a most-recent-first stack and shows up to
	 * four panels side by side. With no selection the pane is emptied.
	 */
	private void newNodeTool()
	{
		if (tree == null)
			return;
		
		EmsTreeNode selectedNode = tree.getSelectedNode();
		if (selectedNode == null)
		{
			setToolView(null);
			return;
		}
		
		// Property listeners of the previously shown nodes are removed before new panels are
		// built, so old panels stop receiving updates.
		removeNodePropertyListener(lastSelectedNode);
		removeNodePropertyListener(vtSelectedNodes);
		
		if (toolViewMode == TOOLVIEW_DEVICE_MULTI)
		{
			if (vtSelectedNodes == null)
				vtSelectedNodes = new Vector<EmsTreeNode>();
			
			// A node selected again moves to the front. Example: stack [B, A] and A selected gives
			// [A, B].
			if (vtSelectedNodes.contains(selectedNode))
				vtSelectedNodes.remove(selectedNode);
			vtSelectedNodes.add(0, selectedNode);
			
			JPanel panStack = new JPanel();
			panStack.setLayout(new BoxLayout(panStack, BoxLayout.X_AXIS));
			
			int panelCount = 0;
			for (int i = 0; i < vtSelectedNodes.size(); i++)
			{
				EmsTreeNode treeNode = vtSelectedNodes.get(i);
				// Nodes no longer in the model, and any node past the fourth shown panel, are
				// dropped; i-- makes up for the removal. Nodes whose panel is null stay in the
				// list but do not count toward the four.
				if (tree.getModel().getPathToRoot(treeNode) == null || panelCount >= 4)
				{
					vtSelectedNodes.remove(i--);
					continue;
				}
				
				JPanel panNodeTool = treeNode.getNodeToolPanel();
				if (panNodeTool != null)
				{
					Dimension size = panNodeTool.getPreferredSize();
					// Width is capped at 500 so several panels fit side by side in the horizontal
					// scroll pane.
					if (size.width > 500)
						size.width = 500;
					panNodeTool.setPreferredSize(size);
					
					panStack.add(panNodeTool);
					panelCount++;
				}
			}
			setToolView(new JScrollPane(panStack));
		}
		else
		{
			// Leaving multi mode discards the stack, so returning to it starts from the current
			// node alone.
			if (vtSelectedNodes != null)
			{
				vtSelectedNodes.removeAllElements();
				vtSelectedNodes = null;
			}
			
			JPanel panNodeTool = selectedNode.getNodeToolPanel();
			if (panNodeTool == null)
			{
				panNodeTool = new JPanel(new BorderLayout());
				panNodeTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
			}
			setToolView(panNodeTool);
		}
		
		lastSelectedNode = selectedNode;
		return;
	}
	
	
	/**
	 * Rebuilds the alarm table when alarm mode is on. A selected FRM220A rack lists its own
	 * alarms. A DbNode selection gives one summary row per agent in its subtree. Any other
	 * selection lists every current alarm of every node in the subtree. The row vectors are
	 * refilled in step with the table data.
	 */
	public synchronized void refreshAlarmEvent()
	{
		if (!ClientFrame.getPropSettingBoolean("Tree.AlarmMode"))
			return;
		
		if (this.tree == null)
		{
			setLastSelectedCellNull();
			return;
		}
		
		UserTableModel tableModel = tbAlarm.getModel();
		Vector<Vector<Object>> vtRowData = new Vector<Vector<Object>>();
		vtLogColors.clear();
		vtLogDeviceNode.clear();
		
		EmsTreeNode selected = tree.getSelectedNode();
		if (selected == null)
		{
			tableModel.setRowData(vtRowData);
			tableModel.fireTableDataChanged();
			
			return;
		}
		
		// A rack selection lists the rack's own alarm events only, without walking its children.
		if (selected instanceof RackFRM220A)
		{
			Vector<NMSAlarmEventImpl> vtAlarmEvents = ((AlarmNode) selected).getAlarmEvent();
			for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents)
			{
				AgentNode agentNode = alarmEvent.getAgentNode();
				if (agentNode == null)
					continue;
				
				DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
				if (deviceNode == null)
					continue;
				
				Vector<Object> vtEvent = new Vector<Object>();
				vtEvent.add(alarmEvent.time);
				// The model column is added only when Version.VERSION is 4, matching
				// TreeViewPanel's column set; every row must have the same column count.
				if (Version.VERSION == 4)
					vtEvent.add(getModelName(deviceNode));
				vtEvent.add(alarmEvent.message);
				vtEvent.add("IP:" + agentNode.serverAgent.ipAddress + ", " + alarmEvent.location + ".");
				
				vtRowData.add(vtEvent);
				vtLogColors.add(getSeverityColor(alarmEvent));
				vtLogDeviceNode.add(deviceNode);
			}
			
			updateClickedCellNum();
			
			tableModel.setRowData(vtRowData);
			tableModel.fireTableDataChanged();
			
			return;
		}
		
		// Breadth-first walk: children are appended to vtNodes while it is being iterated, so the
		// loop reaches the whole subtree.
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(selected);
		boolean isDbNode = selected instanceof DbNode;
		
		for (int i = 0; i < vtNodes.size(); i++)
		{
			EmsTreeNode node = vtNodes.get(i);
			
			int childCount = node.getChildCount();
			for (int k = 0; k < childCount; k++)
				vtNodes.add(node.getChildAt(k));
			
			// An agent with no children gives one row from its first alarm. A connected agent
			// shows the severity plus Language.Alarm4; a disconnected one shows the alarm's
			// message.
			if (isDbNode && childCount == 0 && node instanceof AgentNode) // device, no child node
			{
				AgentNode agtNode = (AgentNode) node;
				
				int dvcType = agtNode.serverAgent.deviceType;
				
				NMSAlarmEventImpl firstAlm = agtNode.getFirstAlarmEvent();
				if (firstAlm == null)
					continue;
				
				Vector<Object> vtEvent = new Vector<Object>();
				vtEvent.add(firstAlm.time);
				if (Version.VERSION == 4)
					vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));
				vtEvent.add(agtNode.isConnected()
						? firstAlm.severity + Language.Alarm4 : firstAlm.message);
				vtEvent.add(agtNode.serverAgent.name + ", " + agtNode.serverAgent.ipAddress + ".");
				
				vtRowData.add(vtEvent);
				vtLogColors.add(getSeverityColor(firstAlm));
				// The cast relies on every AgentNode also being a DeviceNode.
				vtLogDeviceNode.add((DeviceNode) node);
			}
			
			if (isDbNode && childCount > 0 && node instanceof AgentNode) // device, has child node
			{
				String severity = null;
				// The row's severity is inferred from the agent's icon colour by comparing it with
				// the configured alarm colours. The first match in this chain wins, and no match
				// leaves severity null.
				Color color = node.getDescription().getIconColor();
				if (color.equals(ClientFrame.getPropSettingColor("AlarmColor.Critical")))
					severity = NMSAlarmEventImpl.SEVERITY_CRITICAL.langName;
				else if (color.equals(ClientFrame.getPropSettingColor("AlarmColor.Major")))
					severity = NMSAlarmEventImpl.SEVERITY_MAJOR.langName;
				else if (color.equals(UserColor.DefaultNormalAlmColor))
					severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
				else if (color.equals(ClientFrame.getPropSettingColor("AlarmColor.Minor")))
					severity = NMSAlarmEventImpl.SEVERITY_MINOR.langName;
				else if (color.equals(UserColor.DefaultNormalAlmColor))
					severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
				else if (color.equals(ClientFrame.getPropSettingColor("AlarmColor.Testing")))
					severity = NMSAlarmEventImpl.SEVERITY_TESTING.langName;
				
				String strTime = "";
				String model = "";
				Color colorRow = null;
				Vector<EmsTreeNode> vtExpand = new Vector<EmsTreeNode>();
				vtExpand.add(node);
				// Walks the agent's subtree breadth-first, looking at leaves and racks for the
				// first alarm whose severity equals the inferred one. Setting j to the list size
				// ends the walk once one is found. With a null severity nothing matches, and the
				// agent gets no row.
				for (int j = 0; j < vtExpand.size(); j++)
				{
					EmsTreeNode nodeExp = vtExpand.get(j);
					int iCount = nodeExp.getChildCount();
					for (int n = 0; n < iCount; n++)
						vtExpand.add(nodeExp.getChildAt(n));
					
					if (iCount == 0 || nodeExp instanceof RackFRM220A)
						for (NMSAlarmEventImpl almEvent : getCurrentAlarm((AlarmNode) nodeExp))
						{
							AgentNode agentNode = almEvent.getAgentNode();
							if (agentNode == null)
								continue;
							
							DeviceNode deviceNode = agentNode.getEquipByLocation(almEvent.location);
							if (deviceNode == null || !almEvent.severity.equalsIgnoreCase(severity))
								continue;
							
							strTime = almEvent.time;
							model = getModelName(deviceNode);
							colorRow = getSeverityColor(almEvent);
							j = vtExpand.size();
							break;
						}
				}
				if (strTime.length() == 0)
					continue;
				
				Vector<Object> vtEvent = new Vector<Object>();
				vtEvent.add(strTime);
				if (Version.VERSION == 4)
					vtEvent.add(model);
				vtEvent.add(severity + Language.Alarm4);
				vtEvent.add(node.toString() + ".");
				
				vtRowData.add(vtEvent);
				vtLogColors.add(colorRow);
				vtLogDeviceNode.add((DeviceNode) node);
			}
			
			if (!isDbNode) // not db node
			{
				// Every node in the walk, including the selection itself, must be an AlarmNode
				// because of this cast.
				Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm((AlarmNode) node);
				for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents)
				{
					AgentNode agentNode = alarmEvent.getAgentNode();
					if (agentNode == null)
						continue;
					
					DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
					if (deviceNode == null)
						continue;
					
					Vector<Object> vtEvent = new Vector<Object>();
					vtEvent.add(alarmEvent.time);
					if (Version.VERSION == 4)
					{
						int dvcType = agentNode.serverAgent.deviceType;
						// For device type 40 the model column shows the model parsed from the node
						// text while the agent is connected; in all other cases it shows the
						// device type name.
						switch (dvcType)
						{
							case 40:
								if (agentNode.isConnected())
									vtEvent.add(getModelName(deviceNode));
								else
									vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));
								break;
							
							default:
							{
								vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));
								break;
							}
						}
					}
					
					vtEvent.add(alarmEvent.message);
					vtEvent.add("IP:" + agentNode.serverAgent.ipAddress + ", " + alarmEvent.location + ".");
					
					vtRowData.add(vtEvent);
					vtLogColors.add(getSeverityColor(alarmEvent));
					vtLogDeviceNode.add(deviceNode);
				}
			}
		}
		
		// The highlight row index is recomputed against the new rows before the table is told to
		// repaint.
		updateClickedCellNum();
		
		tableModel.setRowData(vtRowData);
		tableModel.fireTableDataChanged();
		
		return;
	}
	
	/**
	 * Matches severity names case-insensitively to configured colours. Anything unmatched,
	 * including testing, gets the Testing colour.
	 */
	private Color getSeverityColor(NMSAlarmEventImpl alarmEvent)
	{
		String strSeverity = alarmEvent.severity;
		if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
			return ClientFrame.getPropSettingColor("AlarmColor.Critical");
		else if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
			return ClientFrame.getPropSettingColor("AlarmColor.Major");
		else if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
			return ClientFrame.getPropSettingColor("AlarmColor.Minor");
		else if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
			return ClientFrame.getPropSettingColor("AlarmColor.Warning");
		else
			return ClientFrame.getPropSettingColor("AlarmColor.Testing");
	}
	
	/**
	 * Returns the text after the first ": " in the node text, cut one character before any "[".
	 * Example: "Slot 1: M1 [OK]" gives "M1". Text without ": " gives an empty string.
	 */
	private String getModelName(DeviceNode deviceNode)
	{
		String model = "";
		try
		{
			String[] strDevice = deviceNode.toString().split(": ");
			model = strDevice[1];
			if (model.contains("["))
				model = model.substring(0, model.indexOf("[") - 1);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{}
		
		return model;
	}
	
	
	public void setLastSelectedCellNull()
	{
		this.lastSelectedNode_Cell = null;
		
		return;
	}
	
	
	/**
	 * Keeps the index of the last row whose device equals the clicked device. If no row matches,
	 * the previous index is left unchanged.
	 */
	private void updateClickedCellNum()
	{
		if (this.vtLogDeviceNode.size() > 0 && this.lastSelectedNode_Cell != null)
			for (int i = 0; i < this.vtLogDeviceNode.size(); i++)
				if (this.lastSelectedNode_Cell.equals(this.vtLogDeviceNode.get(i)))
					lastSelectedNode_CellRowNum = i;
		
		return;
	}
	
	/**
	 * Returns a new list of the node's alarms with testing events shown as warnings. Each such
	 * event is cloned first, so the node's own event keeps its testing severity. If cloning fails,
	 * the original event is added unchanged.
	 */
	private Vector<NMSAlarmEventImpl> getCurrentAlarm(AlarmNode agentNode)
	{
		Vector<NMSAlarmEventImpl> vtNewAlarmEvents = new Vector<NMSAlarmEventImpl>();
		
		for (NMSAlarmEventImpl alarmEvent : agentNode.getAlarmEvent())
		{
			if (alarmEvent.severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName))
			{
				try
				{
					alarmEvent = alarmEvent.clone();
					alarmEvent.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
				}
				catch (CloneNotSupportedException e)
				{
					Debug.print(e);
				}
			}
			
			vtNewAlarmEvents.add(alarmEvent);
		}
		
		return vtNewAlarmEvents;
	}
	
	
	// web
	public void refreshWeb(int page, NMSClientEventImpl event)
	{
		vtWebInfoPan.get(page).deviceDone(event);
		
		return;
	}
	
	
	/**
	 * Decides what to release by comparing the argument with the fields. For lastSelectedNode or
	 * vtSelectedNodes it removes their agents' MIB property listeners; for the window map it
	 * disposes every frame. Null is ignored.
	 */
	private void removeNodePropertyListener(Object object)
	{
		if (object == null)
			return;
		
		if (object.equals(lastSelectedNode))
		{
			if (lastSelectedNode instanceof DeviceNode)
				((DeviceNode) lastSelectedNode).getAgentNode().removeMibPropertyListener();
		}
		else if (object.equals(vtSelectedNodes))
		{
			for (EmsTreeNode treeNode : vtSelectedNodes)
				if (treeNode instanceof DeviceNode)
					((DeviceNode) treeNode).getAgentNode().removeMibPropertyListener();
		}
		else if (object.equals(hmOpenNodeToolWindows))
		{
			for (JFrame frame : hmOpenNodeToolWindows.values())
				frame.dispose();
		}
		
		return;
	}
	
	
	/**
	 * Detaches the tree from its model and viewport, then releases listeners and windows. It must
	 * release these before the fields that name them are set to null below. Afterwards it empties
	 * the tool view and requests a garbage collection.
	 */
	private void releaseResource()
	{
		if (tree != null)
		{
			tree.setModel(null);
			if (tree.getParent() != null)
				tree.getParent().removeAll();
		}
		
		this.removeNodePropertyListener(lastSelectedNode);
		this.removeNodePropertyListener(vtSelectedNodes);
		this.removeNodePropertyListener(hmOpenNodeToolWindows);
		if (vtSelectedNodes != null)
			vtSelectedNodes.removeAllElements();
		
		setToolView(null);
		
		lastSelectedNode = null;
		vtSelectedNodes = null;
		hmOpenNodeToolWindows = null;
		
		tree = null;
		System.gc();
		
		
		return;
	}
	
	/**
	 * After this call panToolView is null, so later setToolView and getToolView calls do nothing.
	 */
	public void releasePanelResource()
	{
		releaseResource();
		
		panToolView = null;
		
		this.removeAll();
		
		return;
	}
	
	
	/**
	 * Form for adding a named location or a product-tree device under the selected node of the
	 * network tree.
	 */
	private class TreeAddNodePanel extends JPanel
	{
		private JTree			treeProduct;
		private JRadioButton	rbtNode;
		private JTextField		txtField;
		
		public TreeAddNodePanel()
		{
			initPanel();
		}
		
		
		private void initPanel()
		{
			rbtNode = new JRadioButton(Language.AddLocation, true);
			JRadioButton rbtAgent = new JRadioButton(Language.AddDevice);
			rbtNode.addActionListener(new ButtonNodeListener());
			rbtAgent.addActionListener(new ButtonAgentListener());
			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(rbtNode);
			btGroup.add(rbtAgent);
			
			JButton btAdd = new JButton(Language.Add);
			btAdd.addActionListener(new ButtonAddListener());
			
			txtField = new JTextField(12);
			
			JPanel panButton = new JPanel(new GridLayout(0, 1));
			panButton.add(new JLabel());
			panButton.add(rbtNode);
			panButton.add(txtField);
			panButton.add(new JLabel());
			panButton.add(rbtAgent);
			panButton.add(new JLabel());
			panButton.add(btAdd);
			
			JPanel panOptions = new JPanel(new BorderLayout(10, 10));
			panOptions.setBorder(UIFormatter.getTitleBorder(Language.NodeType, 2));
			panOptions.add(panButton, BorderLayout.NORTH);
			
			
			EmsTreeModel treeModel = new EmsTreeModel();
			// The product tree from the worker is pruned in place before it is shown.
			EmsTreeNode rootNode = getWorker().getProductRoot();
			// drop hidden series and unknown products
			for (int i = 0; i < rootNode.getChildCount(); i++)
			{
				EmsTreeNode seriesNode = rootNode.getChildAt(i);
				if (isRemoveSeries(seriesNode.getId()))
				{
					// After removing a child, i-- keeps the next child from being skipped.
					rootNode.remove(i);
					i--;
					continue;
				}
				
				for (int j = 0; j < seriesNode.getChildCount(); j++)
				{
					EmsTreeNode prodNode = seriesNode.getChildAt(j);
					// Products whose device type name resolves to "Unknown" are removed.
					if (NMSAgentImpl.getDeviceTypeName(prodNode.getId()).equals("Unknown"))
					{
						seriesNode.remove(j);
						j--;
					}
				}
			}
			
			// move the series to the end of the list
			if (!Version.isZelax())
			{
				// Moves one series to the end by calling moveChildForward once per position from
				// its index to the child count. Example: 4 children with the series at index 1
				// gives 3 calls.
				for (int i = 0; i < rootNode.getChildCount(); i++)
				{
					EmsTreeNode seriesNode = rootNode.getChildAt(i);
					if (seriesNode.getId() == 6)
					{
						while (i++ < rootNode.getChildCount())
							rootNode.moveChildForward(seriesNode);
						break;
					}
				}
			}
			else
			{
				for (int i = 0; i < rootNode.getChildCount(); i++)
				{
					EmsTreeNode seriesNode = rootNode.getChildAt(i);
					if (seriesNode.getId() == 7)
					{
						while (i++ < rootNode.getChildCount())
							rootNode.moveChildForward(seriesNode);
					}
				}
			}
			
			treeModel.setRoot(rootNode);
			treeProduct = new JTree(treeModel);
			treeProduct.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			treeProduct.setCellRenderer(new EmsTreeCellRenderer());
			// The product tree stays disabled until the device radio button is chosen.
			treeProduct.setEnabled(false);
			
			JScrollPane scpaneTree = new JScrollPane(treeProduct);
			scpaneTree.setBorder(UIFormatter.getTitleBorder(Language.DeviceList, 2));
			scpaneTree.setPreferredSize(new Dimension(250, 380));
			
			
			this.setLayout(new BorderLayout(10, 10));
			this.add(scpaneTree, BorderLayout.CENTER);
			this.add(panOptions, BorderLayout.WEST);
			
			return;
		}
		
		
		/**
		 * In one Version build only series ids 4 and 7 are kept. In the other, ids 2 to 5 are
		 * dropped unless the worker is telecom and id 7 unless it is industrial. Any other id is
		 * kept.
		 */
		private boolean isRemoveSeries(int seriesNodeDbId)
		{
			boolean isRemove = false;
			if (Version.isZelax())
			{
				if (seriesNodeDbId != 4 && seriesNodeDbId != 7)
					isRemove = true;
			}
			else
			{
				boolean isTelecom = ClientFrame.getWorker().isTelecom();
				boolean isIndustrial = ClientFrame.getWorker().isIndustrial();
				if (seriesNodeDbId == 2 || seriesNodeDbId == 3 || seriesNodeDbId == 4 || seriesNodeDbId == 5)
				{
					if (!isTelecom)
						isRemove = true;
				}
				else if (seriesNodeDbId == 7 && !isIndustrial)
					isRemove = true;
			}
			
			return isRemove;
		}
		
		
		private class ButtonNodeListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				txtField.setEnabled(true);
				txtField.requestFocus();
				treeProduct.setEnabled(false);
				
				return;
			}
		}
		
		private class ButtonAgentListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				txtField.setEnabled(false);
				treeProduct.setEnabled(true);
				
				return;
			}
		}
		
		private class ButtonAddListener implements ActionListener
		{
			/**
			 * Validates, writes through the worker, then reloads the changed node. Devices cannot
			 * take children. A location name must be non-empty, at most 16 characters, free of
			 * illegal characters and unique among its siblings ignoring case. A product cannot be
			 * added when it or any of its descendants is already in the tree.
			 */
			public void actionPerformed(ActionEvent e)
			{
				EmsTreeNode selectedNode = tree.getSelectedNode();
				if (selectedNode == null)
				{
					UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
					return;
				}
				
				if (selectedNode.isDevice() || selectedNode instanceof DeviceNode)
				{
					UIMessage.showErrorMsg(getRootPane(), Language.Msg217);
					return;
				}
				
				int treeId = selectedNode.getTreeId();
				int nodeId = selectedNode.getId();
				if (rbtNode.isSelected()) // location
				{
					String name = txtField.getText();
					if (!InputChecker.checkStringEmpty(getRootPane(), rbtNode.getText(), name)
							|| !InputChecker.checkStringLength(getRootPane(), Language.Name, name, 16))
						return;
					
					if (DbSql.isHasIllegalChar(name))
					{
						UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
						return;
					}
					
					for (EmsTreeNode node : selectedNode.getChildren())
					{
						String nodeName = node.getDescription().getText();
						if (nodeName.equalsIgnoreCase(name))
						{
							String msg = Language.getMessage(Language.Msg113, nodeName);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return;
						}
					}
					
					if (!getWorker().addTreeNode(treeId, nodeId, name))
					{
						String msg = Language.getMessage(Language.Msg210, name);
						UIMessage.showErrorMsg(getRootPane(), msg);
						return;
					}
				}
				else
				// device
				{
					TreePath selectedPath = treeProduct.getSelectionPath();
					if (selectedPath == null)
					{
						UIMessage.showErrorMsg(getRootPane(), Language.Msg215);
						return;
					}
					
					EmsTreeNode fromNode = (EmsTreeNode) selectedPath.getLastPathComponent();
					int productTreeId = fromNode.getTreeId();
					int productNodeId = fromNode.getId();
					
					// The check covers the chosen product node and all of its descendants, matched
					// by id against the tree.
					Vector<EmsTreeNode> vtProductNodes = new Vector<EmsTreeNode>(Arrays.asList(fromNode.getDescendants()));
					vtProductNodes.add(fromNode);
					for (EmsTreeNode node : vtProductNodes)
					{
						int id = node.getId();
						if (tree.getNode(id) != null)
						{
							String name = node.getDescription().getText();
							String msg = Language.getMessage(Language.Msg216, name);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return;
						}
					}
					
					if (!getWorker().addTreeNodeFromProduct(treeId, nodeId, productTreeId, productNodeId))
					{
						String msg = Language.getMessage(Language.Msg210, fromNode.getDescription().getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						return;
					}
				}
				
				// reload the changed node
				EmsTreeNode newNode = null;
				// The root is reloaded with getTreeRoot and any other node with getTreeNode. The
				// new node then replaces the old one in the tree and is selected.
				if (selectedNode.equals(tree.getModel().getRoot()))
					newNode = getWorker().getTreeRoot(treeId);
				else
					newNode = getWorker().getTreeNode(treeId, nodeId);
				
				if (newNode == null)
				{
					String name = selectedNode.getDescription().getText();
					String msg = Language.getMessage(Language.Msg210, name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return;
				}
				
				tree.replaceNode(selectedNode, newNode);
				setTreeSelectedNode(newNode);
				
				return;
			}
		}
	}
	
	
	private class TreeLoadListener implements ActionListener
	{
		/**
		 * Shows the user's trees in a dialog that keeps reopening while OK is pressed with no row
		 * selected. The selected row's id is read from the database column and parsed before
		 * loadTree.
		 */
		public void actionPerformed(ActionEvent e)
		{
			DbTable tbTree = new DbTable("UserAccessTree", DbSql.getTableUserTrees(getWorker().getUsername()), DbSql.UserTree_name, true, false,
					getWorker());
			JPanel panel = new JPanel();
			panel.add(new JScrollPane(tbTree));
			int indexTreeId = tbTree.getModel().getColumnIndexInDbColumn(DbSql.UserTree_id);
			
			while (UIMessage.showDialogOkCanel(ClientFrame.getFrame(), Language.LoadTree, panel))
			{
				int selectedRow = tbTree.getSelectedRow();
				if (selectedRow != -1)
				{
					String treeId = tbTree.getModel().getValueAtInDbData(selectedRow, indexTreeId);
					loadTree(Integer.parseInt(treeId));
					
					break;
				}
				
				UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.Msg131);
			}
			
			
			return;
		}
	}
	
	private class TreeAddListener implements ActionListener
	{
		/**
		 * An illegal character ends the whole dialog. A name longer than 128 characters reopens
		 * it. A successful add reloads with tree id 0.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (!getWorker().isUserNetworkRole())
			{
				UIMessage.showWarningMsg(getRootPane(), Language.Msg130);
				return;
			}
			
			JTextField txtName = new JTextField(30);
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(UIFormatter.getLabel(Language.Name, 1), BorderLayout.WEST);
			panel.add(txtName, BorderLayout.CENTER);
			
			while (UIMessage.showDialogOkCanel(getRootPane(), Language.AddTree, panel))
			{
				if (DbSql.isHasIllegalChar(txtName.getText()))
				{
					UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
					return;
				}
				
				String treeName = txtName.getText();
				if (!InputChecker.checkStringLength(getRootPane(), Language.Name, treeName, 128))
					continue;
				
				getWorker().addTree(treeName, 1);
				
				loadTree(0);
				return;
			}
			
			
			return;
		}
	}
	
	
	private class DeleteNodeListener implements ActionListener
	{
		/**
		 * Deleting the root deletes the whole tree and reloads with id 0. Deleting any other node
		 * removes it from the database first, and from the model only if that succeeds.
		 */
		public void actionPerformed(ActionEvent e)
		{
			EmsTreeNode node = tree.getSelectedNode();
			if (node == null)
			{
				UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
				return;
			}
			if (!node.isDbable())
			{
				UIMessage.showWarningMsg(getRootPane(), Language.Msg138);
				return;
			}
			
			EmsTreeModel model = tree.getModel();
			
			String name;
			if (node.equals(model.getRoot())) // root
			{
				name = ((AlarmNode) node).getIdentity().getName();
				if (!UIMessage.showMsgOkCance(getRootPane(), Language.getMessage(Language.Msg132, name)))
					return;
				
				int treeId = node.getTreeId();
				if (!getWorker().deleteTree(treeId))
				{
					UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.getMessage(Language.Msg212, name));
					return;
				}
				
				setTreeSelectedNode(null);
				loadTree(0);
			}
			else
			// not root
			{
				name = ((AlarmNode) node).getIdentity().getName();
				if (!UIMessage.showMsgOkCance(getRootPane(), Language.getMessage(Language.Msg140, name)))
					return;
				
				EmsTreeNode parent = node.getParent();
				int treeId = parent.getTreeId();
				int parentId = parent.getId();
				int id = node.getId();
				// The child index is read before removal because nodesWereRemoved needs the old
				// position.
				int index = parent.getIndex(node);
				// remove node from db
				if (!ClientFrame.getWorker().deleteTreeNode(treeId, parentId, id))
				{
					UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg212, name));
					return;
				}
				
				// remove node from tree
				parent.remove(node);
				int[] childIndices = { index };
				Object[] removeChildren = { node };
				model.nodesWereRemoved(parent, childIndices, removeChildren);
				
				// reload topology
				TopologyPanel panTopology = getToolViewTopologyPanel();
				// A topology panel is reloaded to drop the node. Any other tool view is cleared
				// because it may show the deleted node.
				if (panTopology != null)
					panTopology.reload();
				else
					setToolView(null);
				setTreeSelectedNode(null);
			}
			
			return;
		}
	}
	
	
	/**
	 * Pressing Find again with the same type and text steps to the next match and wraps around.
	 * Any change of type or text runs a new search from the first match.
	 */
	private class NodeFindListener implements ActionListener
	{
		private final int	SEARCHTTYPE_NODENAME	= 0,
							SEARCHTTYPE_NODEIP		= 1;
		
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			JRadioButton rbtName = new JRadioButton(Language.NodeName + " : ", true);
			JRadioButton rbtIp = new JRadioButton(Language.NodeIP + " : ");
			JTextField txtName = new JTextField(15);
			JTextField txtIp = new JTextField(15);
			
			// Choosing a radio button clears the other text field. Focusing a radio button selects
			// it and moves focus to its field. Focusing a field selects its radio button.
			rbtName.addItemListener(new ButtonItemListener(txtIp));
			rbtIp.addItemListener(new ButtonItemListener(txtName));
			rbtName.addFocusListener(new ButtonFocusListener(txtName));
			rbtIp.addFocusListener(new ButtonFocusListener(txtIp));
			txtName.addFocusListener(new FieldFocusListener(rbtName));
			txtIp.addFocusListener(new FieldFocusListener(rbtIp));
			
			ButtonGroup group = new ButtonGroup();
			group.add(rbtName);
			group.add(rbtIp);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints constrs = new GridBagConstraints();
			constrs.fill = GridBagConstraints.BOTH;
			constrs.insets = new Insets(1, 1, 1, 1);
			
			panel.add(rbtName, constrs);
			constrs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, constrs);
			constrs.gridwidth = GridBagConstraints.RELATIVE;
			panel.add(rbtIp, constrs);
			panel.add(txtIp, constrs);
			
			Object[] options = { Language.Find, Language.Cancel };
			
			// Search state is local to one dialog session, so closing and reopening the dialog
			// starts from the first match again.
			int lastSearchType = 0;
			String lastSearchName = "";
			EmsTreeNode[] searchedNodes = null;
			int searchIndex = 0;
			while (true)
			{
				int input = JOptionPane.showOptionDialog(getRootPane(), panel, Language.FindNode, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
						null, options, Language.Find);
				if (input != JOptionPane.YES_OPTION)
					return;
				
				int searchType = 0;
				String searchName = "";
				if (rbtName.isSelected())
				{
					searchType = SEARCHTTYPE_NODENAME;
					searchName = txtName.getText();
					if (!InputChecker.checkStringEmpty(getRootPane(), rbtName.getText(), searchName))
						continue;
				}
				else if (rbtIp.isSelected())
				{
					searchType = SEARCHTTYPE_NODEIP;
					searchName = txtIp.getText();
					if (!InputChecker.checkStringEmpty(getRootPane(), rbtIp.getText(), searchName))
						continue;
				}
				
				
				// search tree nodes
				if (searchType == lastSearchType && searchName.equals(lastSearchName))
				{
					// Example with 3 matches: repeated Find selects indexes 0, 1, 2, then 0 again.
					searchIndex++;
					if (searchIndex >= searchedNodes.length)
						searchIndex = 0;
				}
				else
				{
					searchedNodes = searchTreeNodes(searchName, searchType);
					searchIndex = 0;
				}
				
				// With no matches, null is passed with the warning flag set. A match is selected
				// with a warning if it is no longer in the model.
				lastSearchType = searchType;
				lastSearchName = searchName;
				
				// set Node as selected
				if (searchedNodes.length == 0)
					setTreeSelectedNode(null, true, false);
				else
					setTreeSelectedNode(searchedNodes[searchIndex], true, false);
			}
		}
		
		/**
		 * Walks the network tree in pre-order, inserting each node's children directly after it.
		 * Each node's text is split on commas. A name search matches field 0 as a case-insensitive
		 * substring. An IP search requires field 1 to equal the input, ignoring case.
		 */
		private EmsTreeNode[] searchTreeNodes(String searchName, int searchType)
		{
			Vector<EmsTreeNode> vtSeachTreeNodes = new Vector<EmsTreeNode>();
			
			// Uses the tree returned by ClientFrame.getNetworkTree() rather than this panel's tree
			// field.
			EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
			Vector<EmsTreeNode> vtTreeNodes = new Vector<EmsTreeNode>();
			vtTreeNodes.add(treeModel.getRoot());
			for (int i = 0; i < vtTreeNodes.size(); i++)
			{
				EmsTreeNode node = vtTreeNodes.get(i);
				
				String nodeText = node.getDescription().getText();
				String[] values = nodeText.split(",");
				switch (searchType)
				{
					case SEARCHTTYPE_NODENAME:
					{
						if (values.length > 0)
						{
							String nodeName = values[0].trim();
							if (nodeName.toLowerCase().contains(searchName.toLowerCase()))
								vtSeachTreeNodes.add(node);
						}
						
						break;
					}
					case SEARCHTTYPE_NODEIP:
					{
						if (values.length > 1)
						{
							String nodeIp = values[1].trim();
							if (nodeIp.equalsIgnoreCase(searchName))
								vtSeachTreeNodes.add(node);
						}
						
						break;
					}
				}
				
				for (int j = 0; j < node.getChildCount(); j++)
					vtTreeNodes.add(i + 1 + j, node.getChildAt(j));
			}
			
			EmsTreeNode[] searchedNodes = new EmsTreeNode[vtSeachTreeNodes.size()];
			vtSeachTreeNodes.toArray(searchedNodes);
			
			
			return searchedNodes;
		}
		
		private class ButtonItemListener implements ItemListener
		{
			private JTextField	txtField;
			
			public ButtonItemListener(JTextField txtField)
			{
				this.txtField = txtField;
				
				return;
			}
			
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
					txtField.setText("");
				
				return;
			}
		}
		
		private class ButtonFocusListener implements FocusListener
		{
			private JTextField	txtField;
			
			public ButtonFocusListener(JTextField txtField)
			{
				this.txtField = txtField;
				
				return;
			}
			
			@Override
			public void focusGained(FocusEvent e)
			{
				((JRadioButton) e.getSource()).setSelected(true);
				txtField.grabFocus();
				
				return;
			}
			
			@Override
			public void focusLost(FocusEvent e)
			{}
		}
		
		private class FieldFocusListener implements FocusListener
		{
			private AbstractButton	button;
			
			public FieldFocusListener(AbstractButton button)
			{
				this.button = button;
				
				return;
			}
			
			@Override
			public void focusGained(FocusEvent e)
			{
				button.setSelected(true);
				return;
			}
			
			@Override
			public void focusLost(FocusEvent e)
			{}
		}
	}
	
	
	private class NodeMoveListener implements ActionListener
	{
		
		/**
		 * The root is ignored without a message. The direction is taken from the button's tooltip:
		 * up calls moveChildBackward and down calls moveChildForward.
		 */
		public void actionPerformed(ActionEvent e)
		{
			EmsTreeModel model = tree.getModel();
			
			EmsTreeNode node = tree.getSelectedNode();
			if (node == null)
			{
				UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
				return;
			}
			if (node.equals(model.getRoot()))
				return;
			
			if (!node.isDbable())
			{
				UIMessage.showWarningMsg(getRootPane(), Language.Msg139);
				return;
			}
			
			EmsTreeNode parent = node.getParent();
			if (parent != null)
			{
				String text = ((JButton) e.getSource()).getToolTipText();
				if (text.equals(Language.MoveNodeUp))
					model.moveChildBackward(parent, node);
				else if (text.equals(Language.MoveNodeDown))
					model.moveChildForward(parent, node);
			}
			
			
			return;
		}
	}
	
	
	private class AddNodeViewListener implements ItemListener
	{
		/**
		 * Each view listener acts only on SELECTED. The ButtonGroup also sends DESELECTED for the
		 * old toggle, and that event must not switch the mode.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_ADDNODE;
				showToolView();
			}
		}
	}
	
	
	private class DeviceViewListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_DEVICE;
				showToolView();
			}
		}
	}
	
	private class MultiDeviceViewListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_DEVICE_MULTI;
				showToolView();
			}
		}
	}
	
	
	private class TopologyViewListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_TOPOLOGY;
				showToolView();
			}
		}
	}
	
	
	private class PerformanceViewListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_PERFORMANCE;
				showToolView();
			}
		}
	}
	
	private class PerformancePDHViewListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_PERFORMANCE_PDH;
				showToolView();
			}
		}
	}
	
	
	private class UpgradeViewListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_UPGRADE;
				showToolView();
			}
		}
	}
	
	private class SaveRestoreListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				toolViewMode = TOOLVIEW_PARAM_MANAGE;
				showToolView();
			}
		}
	}
	
	
	private class ButtonTemplateAlarmListener implements ActionListener
	{
		/**
		 * Finds the model id for the alarm template dialog when a device node is selected; any
		 * other selection opens the dialog without one. Slots of types 40 and 83 get their card's
		 * model id from the agent. Type 41 uses 41 for the agent or a rack. Other types with no
		 * matching case keep 0.
		 */
		public void actionPerformed(ActionEvent e)
		{
			EmsTreeNode selectedNode = null;
			if (tree != null)
				selectedNode = tree.getSelectedNode();
			
			if (selectedNode != null && selectedNode instanceof DeviceNode) // device node
			{
				int rack = 0;
				int slot = 0;
				int side = 0;
				
				AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
				
				rack = ((DeviceNode) selectedNode).getRackId();
				slot = ((DeviceNode) selectedNode).getSlotId();
				side = ((DeviceNode) selectedNode).getSiteId();
				
				int modelId = 0;
				int dvcType = ((DeviceNode) selectedNode).getAgentNode().serverAgent.deviceType;
				switch (dvcType)
				{
					case 40:
					{
						if (selectedNode instanceof SlotFRM220)
						{
							int remoteLinkId = ((SlotFRM220) selectedNode).getRemoteLinkId();
							EmsAgentFRM220.CardType cardType = ((AgentFRM220) agentNode).getCardType(rack, side, slot, remoteLinkId);
							modelId = cardType.getModelId();
						}
						
						break;
					}
					
					case 41:
					{
						
						if (selectedNode instanceof AgentNode || selectedNode instanceof RackFRM220A)
							modelId = 41;
						else
							if (selectedNode instanceof SlotFRM220A)
							{
								int remoteLinkId = ((SlotFRM220A) selectedNode).getRemoteLinkId();
								EmsAgentFRM220A.CardType cardType =
										((AgentFRM220A) agentNode).getCardType(rack, side, slot, remoteLinkId);
								
								modelId = cardType.getModelId();
							}
						break;
					}
					
					case 34:
					case 35:
					case 36:
					case 37:
					case 42:
					case 45:
					case 47:
					case 80:
					case 81:
						// An agent node uses its device type. Any other node asks the server agent
						// for the card type id, passing side - 1 as one of the arguments.
						if (selectedNode instanceof AgentNode)
							modelId = dvcType;
						else
							modelId = agentNode.serverAgent.getCardTypeId(rack, side, slot, side - 1, agentNode);
						break;
					
					
					case 83:
						if (selectedNode instanceof SlotFRM220R4)
						{
							int remoteLinkId = ((SlotFRM220R4) selectedNode).getRemoteLinkId();
							EmsAgentFRM220R4.CardType cardType = ((AgentFRM220R4) agentNode).getCardType(rack, side, slot, remoteLinkId);
							modelId = cardType.getModelId();
						}
						break;
					
					// Device types not listed use their own type code as the model id.
					default:
						modelId = dvcType;
						break;
				}
				
				new AlarmTypeDialog(modelId);
			}
			else
				new AlarmTypeDialog();
			
			return;
		}
	}
	
	private class ButtonAlarmListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Refuses to open when no agents are polled. Otherwise the dialog opens with the
			// selected node, which may be null.
			if (AgentNode.getPolledAgentNodes().length == 0)
			{
				UIMessage.showWarningMsg(getRootPane(), Language.Msg176);
				return;
			}
			
			EmsTreeNode selectedNode = tree.getSelectedNode();
			new AlarmTypeDialog(selectedNode);
			
			return;
		}
	}
	
	
	private class NTPListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The dialog is modal; afterwards the toggle is turned off so it acts like a push
				// button. The DESELECTED event this causes is ignored.
				UIMessage.showDialogOkCanel(getRootPane(), Language.SyncTime, new SyncTimePanel());
				((JToggleButton) e.getSource()).setSelected(false);
			}
			
			return;
		}
	}
	
	
	/**
	 * Dragging the horizontal divider moves the tool pane. Each move saves the new divider
	 * location and persists the settings at once.
	 */
	private class PanelToolViewComponentListener implements ComponentListener
	{
		public void componentMoved(ComponentEvent e)
		{
			JSplitPane slitPane = (JSplitPane) ((JPanel) e.getSource()).getParent();
			int location = slitPane.getDividerLocation();
			ClientFrame.setPropSetting("NetworkPan.LeftWidth", location + "");
			ClientFrame.savePropSetting();
			
			return;
		}
		
		public void componentHidden(ComponentEvent e)
		{}
		
		public void componentResized(ComponentEvent e)
		{}
		
		public void componentShown(ComponentEvent e)
		{}
	}
	
	
	/**
	 * Left panel holding the tree scroll pane, the optional alarm list and a memory status label
	 * at the bottom.
	 */
	private class TreeViewPanel extends JPanel
	{
		private JComponent	compTree;
		private JLabel		labStatus;
		
		public TreeViewPanel()
		{
			init();
		}
		
		
		/**
		 * Creates jspanTree and tbAlarm, which loadTree and refreshAlarmEvent need. It therefore
		 * has to run before the first loadTree.
		 */
		private void init()
		{
			this.setLayout(new BorderLayout());
			jspanTree = new JScrollPane();
			
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(UserTableColumn.AlarmLog_time);
			// The model column appears only when Version.VERSION is 4. The alarm rows and the
			// renderer's border widths test the same condition.
			if (Version.VERSION == 4)
				vtColumns.add(UserTableColumn.AlarmLog_Model);
			vtColumns.add(UserTableColumn.AlarmLog_message);
			vtColumns.add(UserTableColumn.AlarmLog_location);
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isColumnAutoResize = false;
			tbAlarm = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
			tbAlarm.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
			if (Version.VERSION == 4)
				tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_Model, 70);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 200);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 350);
			tbAlarm.addMouseListener(new AlarmTableMouseListener());
			
			
			refresh();
			
			
			return;
		}
		
		private void refresh()
		{
			boolean isTreeAlarm = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
			
			if (isTreeAlarm)
			{
				// In alarm mode the tree and alarm list sit in a vertical split pane; otherwise
				// the tree scroll pane fills the panel. The status label is recreated on every
				// refresh.
				tbAlarm.getModel().setRowData(new Vector<Vector<Object>>());
				
				JPanel panAlarm = new JPanel(new BorderLayout());
				panAlarm.setBorder(UIFormatter.getTitleBorder(Language.AlarmList, 3));
				panAlarm.add(new JScrollPane(tbAlarm));
				panAlarm.addComponentListener(new PanelAlarmComponentListener());
				
				JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
				splitPane.setContinuousLayout(true);
				splitPane.add(jspanTree, "top");
				splitPane.add(panAlarm, "bottom");
				// When this runs during construction the tree is still null, so refreshAlarmEvent
				// only clears the clicked cell and returns.
				refreshAlarmEvent();
				compTree = splitPane;
			}
			else
				compTree = jspanTree;
			
			
			labStatus = new JLabel();
			labStatus.setHorizontalTextPosition(SwingConstants.LEADING);
			labStatus.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
			updateMemoryStatus(0);
			
			
			this.removeAll();
			this.add(compTree);
			this.add(labStatus, BorderLayout.SOUTH);
			
			this.revalidate();
			this.repaint();
			
			return;
		}
		
		
		private void setDividerLocation(int location)
		{
			if (compTree instanceof JSplitPane)
				((JSplitPane) compTree).setDividerLocation(location);
			
			return;
		}
		

		/**
		 * Above 90 the label turns red and shows a warning icon. Example: 91 warns, 90 does not.
		 */
		private void updateMemoryStatus(long usage)
		{
			boolean isWarning = usage > 90;
			
			this.labStatus.setForeground(isWarning ? Color.RED : null);
			this.labStatus.setText(Language.MemoryUsage + ": " + (usage + " %"));
			this.labStatus.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
			
			return;
		}
		
		
		/**
		 * Dragging the vertical divider moves the alarm panel. Each move saves the divider
		 * location as the tree panel height.
		 */
		private class PanelAlarmComponentListener implements ComponentListener
		{
			public void componentMoved(ComponentEvent e)
			{
				JSplitPane slitPane = (JSplitPane) ((JPanel) e.getSource()).getParent();
				int location = slitPane.getDividerLocation();
				ClientFrame.setPropSetting("NetworkPan.TreePanHeight", location + "");
				ClientFrame.savePropSetting();
				
				return;
			}
			
			public void componentHidden(ComponentEvent e)
			{}
			
			public void componentResized(ComponentEvent e)
			{}
			
			public void componentShown(ComponentEvent e)
			{}
		}
		
		
		/**
		 * Colours each row from vtLogColors and draws a box around the rows of the clicked device.
		 * Each of those rows gets a thick top edge and side edges on the first and last columns.
		 * The row at lastSelectedNode_CellRowNum also gets a bottom edge, closing the box.
		 */
		private class AlarmTableCellRenderer extends DefaultTableCellRenderer
		{
			public AlarmTableCellRenderer()
			{
				return;
			}
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				setVerticalAlignment(SwingConstants.CENTER);
				
				// The renderer is one component reused for every cell, so the border is set or
				// reset on each call. A row past the colour or device vectors throws, and the
				// catch leaves the cell with the previous cell's state.
				try
				{
					setText((String) value);
					setBackground((Color) vtLogColors.get(row));
					
					if (lastSelectedNode_Cell != null)
					{
						if (lastSelectedNode_Cell.equals(vtLogDeviceNode.get(row)))
						{
							Color colBrd = ClientFrame.getPropSettingColor("AlarmColor.Border");
							// The last column is 3 when the model column exists and 2 otherwise,
							// so the right edge lands on whichever column is last.
							if (lastSelectedNode_CellRowNum == row)
							{
								if (Version.VERSION == 4)
								{
									if (column == 0)
										setBorder(new MatteBorder(3, 2, 3, 1, colBrd));
									else if (column == 1)
										setBorder(new MatteBorder(3, 1, 3, 1, colBrd));
									else if (column == 2)
										setBorder(new MatteBorder(3, 1, 3, 1, colBrd));
									else if (column == 3)
										setBorder(new MatteBorder(3, 1, 3, 2, colBrd));
								}
								else
								{
									if (column == 0)
										setBorder(new MatteBorder(3, 2, 3, 1, colBrd));
									else if (column == 1)
										setBorder(new MatteBorder(3, 1, 3, 1, colBrd));
									else if (column == 2)
										setBorder(new MatteBorder(3, 1, 3, 2, colBrd));
								}
							}
							else
							{
								if (Version.VERSION == 4)
								{
									if (column == 0)
										setBorder(new MatteBorder(3, 2, 0, 1, colBrd));
									else if (column == 1)
										setBorder(new MatteBorder(3, 1, 0, 1, colBrd));
									else if (column == 2)
										setBorder(new MatteBorder(3, 1, 0, 1, colBrd));
									else if (column == 3)
										setBorder(new MatteBorder(3, 1, 0, 2, colBrd));
								}
								else
								{
									if (column == 0)
										setBorder(new MatteBorder(3, 2, 0, 1, colBrd));
									else if (column == 1)
										setBorder(new MatteBorder(3, 1, 0, 1, colBrd));
									else if (column == 2)
										setBorder(new MatteBorder(3, 1, 0, 2, colBrd));
								}
							}
						}
						else
							setBorder(null);
					}
					else
						setBorder(null);
				}
				catch (ArrayIndexOutOfBoundsException e)
				{}
				
				return this;
			}
		}
		
		private class AlarmTableMouseListener extends MouseAdapter
		{
			public void mouseClicked(MouseEvent e)
			{
				// A single click records the device and repaints the highlight. A double click
				// also selects that device in the tree, switching to this tab, and warns if the
				// device is no longer there.
				int iClick = e.getClickCount();
				if (iClick < 1)
					return;
				
				JTable table = (JTable) e.getComponent();
				if (table.getRowCount() == 0)
					return;
				
				int rowIndex = table.getSelectedRow();
				if (rowIndex < 0)
					return;
				
				
				// Guards against the table and the row vectors being out of step, for example
				// during a refresh.
				if (vtLogDeviceNode.size() <= rowIndex)
					return;
				if (vtLogDeviceNode.get(rowIndex) == null)
					return;
				
				lastSelectedNode_Cell = vtLogDeviceNode.get(rowIndex);
				updateClickedCellNum();
				
				lastSelectedNode_Cell.equals(tree.getSelectedNode());
				
				table.repaint();
				if (iClick > 1)
					setTreeSelectedNode(vtLogDeviceNode.get(rowIndex), true, true);
				
				return;
			}
		}
		
	}
	
}
