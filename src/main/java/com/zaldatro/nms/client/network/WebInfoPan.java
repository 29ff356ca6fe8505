/*
 * A Swing panel tracks one batch run of web jobs (upgrade, backup, restore or copy) across several
 * agents and shows a progress bar, a Clear button and the result messages. Callers set the job
 * ids, mode flags and backup directory, then call setRunning(true), which starts a background
 * thread. That thread advances the bar once per second until every job id is marked done or the
 * estimated time runs out, then calls setRunning(false) on the UI thread. deviceDone records each
 * agent's result into two sorted message sets, and updateText renders those sets as plain text or
 * HTML.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSWebResponseImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class WebInfoPan extends JPanel {
	private JProgressBar psBar;
	private JPanel panText;
	/**
	 * Agent ids of the current run, stored as given by setJobIds; the progress thread and
	 * setRunning both iterate it, so it must be set before a run starts.
	 */
	private Vector<Integer> vtJobIds;
	/**
	 * Holds the ids that received an event for a still-polled agent; any job id missing from it
	 * when the run ends is reported as a timeout.
	 */
	private Vector<Integer> vtDoneIds;
	/**
	 * Both sets use plain string ordering, so identical lines collapse to one and messages list in
	 * order of their leading agent name.
	 */
	private TreeSet<String> treesetOKMsg;
	private TreeSet<String> treesetErMsg;
	private String nameWebUser;
	private String pwdWebUser;
	private JButton btClear;
	private boolean isRunning;
	/**
	 * Selects the shorter time estimate and, when false, the HTML view for success messages.
	 */
	private boolean isSwitchFW;
	/**
	 * When false, every job after the first adds 5 seconds to the estimate.
	 */
	private boolean isAtOnce;
	private File dirBackup;
	private int typeJob;
	// estimate time for one nmc/tp, second(s)
	private final int TIME_NMC_WEB_UPGRADE = 150;				// time for web upgrade
	private final int TIME_TP_WEB_UPGRADE = 1200;				// time for web upgrade
	
	public WebInfoPan(int type) {	
		typeJob = type;
		init();
	}
	

	private void init(){
		nameWebUser = "";
		pwdWebUser = "";
		
		panText = new JPanel();
		panText.setLayout(new BorderLayout());
		
		psBar = new JProgressBar();
		psBar.setPreferredSize(new Dimension(500, 20));
		
		btClear = UIFormatter.getButtonWidthDefault(Language.Clear);
		// At construction the button also needs device privilege, but refreshButton later enables
		// it from the running flag alone.
		btClear.setEnabled(!getRunning() && ClientFrame.getWorker().isPrivilegeDevice());
		btClear.addActionListener(new ButtonClearListener());
		
		vtDoneIds = new Vector<Integer>();
		treesetOKMsg = new TreeSet<String>(new StringComparator());
		treesetErMsg = new TreeSet<String>(new StringComparator());
		// With both sets still empty, this places an empty text area so panText has content before
		// the first run.
		updateText(false);
		
		this.setBorder(null);
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 2, 5, 2);

		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = 1;
		this.add(psBar, gc);
		
		gc.fill = GridBagConstraints.BOTH;
		gc.anchor = GridBagConstraints.NORTHWEST;
		// The same constraints object is reused, so the left inset widened for the button is reset
		// to 2 before panText is added.
		gc.insets.left = 10;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(btClear, gc);
		
		gc.insets.left = 2;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panText, gc);
		
		// The glue row takes all spare height so the rows above stay at the top; weighty is reset
		// afterwards for any later additions.
		gc.weighty=1.0;
		this.add(Box.createGlue(), gc);
		gc.weighty=0.0;
	}
	
	public void refreshButton() {
		btClear.setEnabled(!isRunning);
	}
	
	private JProgressBar getPrgBar() {
		return psBar;
	}
	
	/**
	 * On stop, each job id without a done event whose agent is still polled gets a "name, Timeout"
	 * error line before the view is redrawn.
	 */
	public void setRunning(boolean running) {
		isRunning = running;
		if (!isRunning) {
			for (Iterator iterator = vtJobIds.iterator(); iterator.hasNext();) {
				Integer integer = (Integer) iterator.next();
				int jobId = integer;
				if (!vtDoneIds.contains(jobId)) {
					AgentNode node = AgentNode.getPolledAgentNode(jobId);
					if (node != null) {
						treesetErMsg.add(new StringBuilder(node.serverAgent.name)
								.append(", ")
								.append(Language.Timeout)
								.append("\n")
								.toString());
					}
				}
			}
			updateText(!isSwitchFW);
			((WebPanel)(getParent().getParent().getParent()).getParent().getParent()).refreshButton();
		} else {
			ThreadProgressBar tBar = new ThreadProgressBar();
			tBar.start();
		}
	}
	
	public boolean getRunning() {
		return isRunning;
	}
	
	public void setSwitchFW(boolean switchFW) {
		isSwitchFW = switchFW;
	}
	
	public void setAtOnce(boolean atOnce) {
		isAtOnce = atOnce;
	}
	
	public boolean getAtOnce() {
		return isAtOnce;
	}
	
	/**
	 * Starting a new batch discards the previous done ids and all messages.
	 */
	public void setJobIds(Vector<Integer> jobIds) {
		vtJobIds = jobIds;
		vtDoneIds.clear();
		treesetOKMsg.clear();
		treesetErMsg.clear();
	}
	
	public void setWebAccount(String name, String pwd) {
		nameWebUser = name;
		pwdWebUser = pwd;
	}
	
	public String getWebUserName() {
		return nameWebUser;
	}
	
	public String getWebUserPwd() {
		return pwdWebUser;
	}
	
	public void setDirBackup(File dir) {
		dirBackup = dir;
	}
	
	public File getDirBackup() {
		return dirBackup;
	}
	
	/**
	 * Both paths are canonicalized and the target must sit directly in the backup directory. For
	 * example, with directory /b, the name "x/../../c" resolves to /c, whose parent is not /b, so
	 * an IOException is thrown.
	 */
	private File getBackupTarget(String fileName) throws IOException {
		File dir = new File(getDirBackup().getAbsolutePath()).getCanonicalFile();
		File target = new File(dir, fileName).getCanonicalFile();
		if (!dir.equals(target.getParentFile())) {
			throw new IOException("Invalid backup file name: " + fileName);
		}
		return target;
	}
	
	public String getTitleName() {
		String title;
		// Types 0 to 3 map to Upgrade, Backup, Restore and Copy; any other value gives an empty
		// title.
		switch(typeJob){
		case 0:
			title = Language.Upgrade;
			break;
		case 1:
			title = Language.Backup;
			break;
		case 2:
			title = Language.Restore;
			break;
		case 3:
			title = Language.Copy;
			break;
		default:
			title = "";
			break;
		}
		return title;
	}
	
	/**
	 * Events for agents no longer polled are ignored entirely and are not marked done, so they end
	 * as timeouts. An event from another thread is handed to the UI thread, where the message sets
	 * and the text are also read and cleared.
	 */
	public void deviceDone(final NMSClientEventImpl event) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					deviceDone(event);
				}
			});
			return;
		}
		NMSWebResponseImpl result = (NMSWebResponseImpl)event.data;
		AgentNode node = AgentNode.getPolledAgentNode(result.agentId);
		if (node == null) {
			return;
		}
		
		// The id is marked done before the switch, so any event type, even one falling to default,
		// stops this agent from being counted as a timeout.
		vtDoneIds.add(result.agentId);
		
		switch (event.type) {
		case WEB_UPGRADE_SUCCEED:
		case WEB_RESTORE_SUCCEED:
		case WEB_COPY_SUCCEED:
			if (isSwitchFW) {
				treesetOKMsg.add(new StringBuilder(node.serverAgent.name)
						.append(", ")
						.append(Language.Succeed)
						.append(". ")
						.append(result.message)
						.append("\n")
						.toString());
			} else {
				// In the HTML view the message itself is shown as markup, so the agent name
				// replacing "Upgrade Result" has its angle brackets turned into underscores to
				// keep them from being read as tags.
				String name = node.serverAgent.name.replace("<", "_")
						.replace(">", "_");
				treesetOKMsg.add(result.message.replace("Upgrade Result", name));
			}
			break;
		case WEB_UPGRADE_FAILED:
		case WEB_BACKUP_FAILED:
		case WEB_RESTORE_FAILED:
		case WEB_COPY_FAILED:
			treesetErMsg.add(new StringBuilder(node.serverAgent.name)
					.append(", ")
					.append(Language.Failed)
					.append(". ")
					.append(result.message)
					.append("\n")
					.toString());
			break;
		case WEB_BACKUP_SUCCEED:
			// save backup data to file
			try {
				// An empty config type defaults to ".par". The time is inserted before the type's
				// last dot: device "sw1" with "run.cfg" gives "sw1_run-T.cfg", ".par" gives
				// "sw1_-T.par", and "cfg" with no dot gives "sw1_cfg-T", where T is the current
				// time.
				String type = (result.switchConfigType.length() == 0) ? ".par" : result.switchConfigType;
				// Slashes are stripped from the agent name so it cannot add directory levels;
				// getBackupTarget still checks the final path.
				String device = node.serverAgent.name.replace("/", "");
				String time = TimeHelper.getCurrentTime("yyMMddHHmmss");
				String backFile = null;
				int last = -1;
				if ((last = type.lastIndexOf(".")) == -1)
					backFile = String.format("%s_%s-%s", device, type, time);
				else
					backFile = String.format("%s_%s-%s%s", device
							, type.substring(0, last), time, type.substring(last));
				FileOutputStream stream = new FileOutputStream(getBackupTarget(backFile));
				stream.write(result.paramFile);
				stream.close();
				treesetOKMsg.add(new StringBuilder(node.serverAgent.name)
						.append(", ")
						.append(Language.Succeed)
						.append(".\n")
						.toString());
				// add log
				String content = Language.ClientActContentCodeNode.id + ":"
						+ node.serverAgent.dbId+","
						+backFile;
				ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeBackupParam.id, content);
			} catch (Exception ex) {
				// add log
				String content = Language.ClientActContentCodeNode.id + ":"
						+ node.serverAgent.dbId+","
						+ex.getMessage();
				ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeBackupParam.id, content );
				treesetOKMsg.add(new StringBuilder(node.serverAgent.name)
				.append(", ")
				.append(Language.Failed)
				.append(". ")
				.append(ex.getMessage())
				.append("\n")
				.toString());
			}
			break;
		default:
			break;
		}
		
		// update text info
		updateText(!isSwitchFW);
	}
	
	/**
	 * In text mode, success lines, then a blank line, then error lines share one text area. In
	 * HTML mode, success messages go into an editor pane separated by rules, placed NORTH when
	 * errors exist and CENTER otherwise, and errors fill a text area in CENTER. With both sets
	 * empty in HTML mode, the panel is left blank.
	 */
	public void updateText(boolean isHtmlView) {
		panText.removeAll();

		String msg = "";
		if (!isHtmlView && treesetOKMsg.size() > 0) {
			for (Iterator<String> iterator = treesetOKMsg.iterator();
					iterator.hasNext();) {
				String string = iterator.next();
				msg += string;
			}
			msg += "\n";
		}
		if (treesetErMsg.size() > 0) {
			for (Iterator<String> iterator = treesetErMsg.iterator();
					iterator.hasNext();) {
				String string = iterator.next();
				msg += string;
			}
		}
		
		if (isHtmlView) {
			if (treesetOKMsg.size() > 0) {
				String html = "<html><body>";
				for (Iterator<String> iterator = treesetOKMsg.iterator();
						iterator.hasNext();) {
					html += iterator.next();
					html += "<hr width=100% size=5><br>";
				}
				html += "</body></html>";
				panText.add(new JEditorPane("text/html", html),
						(treesetErMsg.size() > 0) ? 
								BorderLayout.NORTH : BorderLayout.CENTER);
			}
			if (treesetErMsg.size() > 0) {
				panText.add(getMsgTxtArea(msg), BorderLayout.CENTER);
			}
		} else {
			panText.add(getMsgTxtArea(msg), BorderLayout.CENTER);
		}
		
		// Components were removed and added, so the layout must be recomputed and repainted for
		// the change to show.
		panText.revalidate();
		panText.validate();
		panText.repaint();
	}
	
	private Component getMsgTxtArea(String msg) {
		// The text wraps at word boundaries, is read-only and sits in a scroll pane with a fixed
		// preferred size of 100 by 500.
		JTextArea textArea = new JTextArea(msg);
		textArea.setLineWrap(true); 
		textArea.setWrapStyleWord(true); 
		textArea.setEditable(false);
		JScrollPane scPan = new JScrollPane( textArea );
		scPan.setPreferredSize(new Dimension(100, 500));
		scPan.getHorizontalScrollBar().setUnitIncrement(30);
		scPan.getViewport().setViewPosition(
				new Point(0, textArea.getDocument().getLength()));
		return scPan;
	}
	
	private final class ButtonClearListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Only the bar and the messages are reset; the job ids and done ids stay as they were.
			getPrgBar().setValue(0);
			treesetOKMsg.clear();
			treesetErMsg.clear();
			updateText(false);
		}
	}
	
	private class ThreadProgressBar extends Thread {
		public ThreadProgressBar() {
		}
		
		public void run() {
			// Example: four jobs, not at once, not switch mode gives 1200 + 5 × 3 = 1210 seconds;
			// switch mode run at once gives 150.
			int intervalEach = (isAtOnce) ? 0 : 5;
			int totals = vtJobIds.size();
			int totalSec = (isSwitchFW) ? TIME_NMC_WEB_UPGRADE : TIME_TP_WEB_UPGRADE;
			totalSec += intervalEach * (totals-1);
			int counter = 0;
			// Runs on the UI thread so the text view resets to plain text before the count begins.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateText(false);
				}
			});
			getPrgBar().setMinimum(counter);
			getPrgBar().setMaximum(totalSec);
			getPrgBar().setValue(counter);
			// Each pass adds one tick and checks whether every job id is done; if so, the bar
			// jumps to its maximum and the loop ends early. Otherwise it runs at most totalSec + 1
			// passes, about one second apart, and an interrupted sleep only shortens that pass.
			for (int i = counter; i <= totalSec; i++) {
				counter++;
				getPrgBar().setValue(counter);
				boolean isFinish = true;
				for (Iterator iterator = vtJobIds.iterator(); iterator.hasNext();) {
					Integer integer = (Integer) iterator.next();
					int jobId = integer;
					if (!vtDoneIds.contains(jobId)) {
						isFinish = false;
						break;
					}
				}
				if (isFinish) {
					getPrgBar().setValue(totalSec);
					break;
				}
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
				}
			}
			// Stopping is posted to the UI thread, where the remaining ids are turned into timeout
			// lines.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setRunning(false);
				}
			});
		}
	}
	
	private class StringComparator implements Comparator<String> {

		@Override
		public int compare(String arg0, String arg1) {
			// This gives the same order as natural String ordering.
			return arg0.compareTo(arg1);
		}
	}
}
