/*
 * Runs the client's main window and its login session: the static worker, settings, tab panel and
 * idle tracker are created or cleared as the user logs in and out, and static getters let other
 * classes reach them. doLogin either reconnects through the worker or loops a login dialog, then
 * builds the ClientPanel, starts the worker thread and the audio thread if needed. doLogout undoes
 * these steps in order and starts a thread that runs garbage collection until memory frees up. A
 * timer started in the constructor checks memory and idle time every 3 seconds, passing its Swing
 * work to the Swing thread.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.client.network.TreePanel;
import com.zaldatro.nms.corba.servant.ExceptionType;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSException;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

@SuppressWarnings("serial")
public class ClientFrame extends LoginFrame {
    /**
     * Created on the first login and kept for later logins; the static getWorker lets panels and
     * dialogs reach the server connection.
     */
    private static NMSWorkerImpl worker;

    /**
     * Non-null only while a user is logged in; the static panel getters return null when it is
     * null, and the cleanup thread in doLogout stops once a new login sets it.
     */
    private static ClientPanel clientPanel;
    /**
     * Created lazily by the first doLogin, so the static getPropSetting* accessors must not be
     * called before a first login.
     */
    private static ClientProperties propSetting;
    /**
     * Null whenever no audio thread runs; checkAudioMaker and doLogout keep it in step with the
     * thread.
     */
    private ThreadAudioMaker threadAudioMaker;
    /**
     * Set at login and cleared at logout, so the timer checks idle time only during a session.
     */
    private IdleObj idleObj;

    /**
     * Tooltips show at once and stay up for 100 seconds (100 * 1000 ms).
     */
    public ClientFrame(String args[]) {
        super(args, Language.ElementManagementConsole, false, false, true);

        ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
        toolTipManager.setInitialDelay(0);
        toolTipManager.setDismissDelay(100 * 1000);

        // The timer schedules its own task in its constructor, so no reference is kept; a Timer
        // built with a name runs a non-daemon thread, so the process ends only through
        // System.exit.
        new RegularTaskTimer();

        addWindowListener(new ExitListener());
    }

    /**
     * Both ORB keys must be present; the first missing key is named in the error and false is
     * returned. LoginPanel uses these values as defaults for the server fields.
     */
    protected boolean checkConfigurationSettings() {
        String sHost = propConfig.getProperty("clientORBInitialHost");
        String sPort = propConfig.getProperty("clientORBInitialPort");
        if(sHost == null) {
            UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "clientORBInitialHost"));
            return false;
        }
        if(sPort == null) {
            UIMessage.showErrorMsg(this, Language.getMessage(Language.Msg80, "clientORBInitialPort"));
            return false;
        }
        return true;
    }

    /**
     * The manual item is added only when the vendor has a manual.
     */
    protected void setFrameMenuBar() {
        JMenuItem itemLogin = new JMenuItem(Language.Login);
        JMenuItem itemLogout = new JMenuItem(Language.Logout);
        JMenuItem itemExit = new JMenuItem(Language.Exit);
        itemLogin.addActionListener(new LoginListener());
        itemLogout.addActionListener(new LogoutListener());
        itemExit.addActionListener(new ExitListener());

        JMenuItem itemOption = new JMenuItem(Language.Options);
        itemOption.addActionListener(new OptionListener());

        JMenuItem itemManual = new JMenuItem(Language.UserManual);
        JMenuItem itemAbout = new JMenuItem(Language.About);
        itemManual.addActionListener(new CommonListener.PDFFileListener(getRootPane(), Vendor.getManual()));
        itemAbout.addActionListener(new CommonListener.AboutInfoListener(this));

        JMenu menuSystem = new JMenu(Language.System1);
        menuSystem.add(itemLogin);
        menuSystem.add(itemLogout);
        menuSystem.addSeparator();
        menuSystem.add(itemExit);

        JMenu menuTool = new JMenu(Language.Tool);
        menuTool.add(itemOption);

        JMenu menuHelp = new JMenu(Language.Help);
        if(Vendor.hasManual()) menuHelp.add(itemManual);
        menuHelp.add(itemAbout);

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menuSystem);
        menuBar.add(menuTool);
        menuBar.add(menuHelp);

        this.setJMenuBar(menuBar);
        formatMenuBar();
    }

    /**
     * Returns false if a user is already logged in or if login fails or is cancelled. Settings and
     * worker are prepared first because LoginPanel reads propSetting and calls the worker. On
     * success the session state is set before ClientPanel is built, since its constructor queries
     * the worker's privileges; the worker thread starts only once the panel is in place.
     */
    public boolean doLogin() {
        if(isUserLogin) return false;

        if(propSetting == null)
            propSetting = new ClientProperties(this);
        if(worker == null) worker = new NMSWorkerImpl();


        // In reconnect mode the worker logs in again on its own and no dialog is shown.
        if(worker.isReconnectMode()) {
            if(worker.reLoginServer() == false) return false;
        }else {
            LoginPanel panLogin = new LoginPanel();
            if(panLogin.doLogin() == false) return false;
        }

        isUserLogin = true;
        // A new IdleObj starts its idle clock at the moment of login.
        idleObj = new IdleObj();
        AgentNode.addAgentNode();

        setFrameTitle();
        formatMenuBar();

        clientPanel = new ClientPanel();
        getContentPane().add(clientPanel);
        validate();
        repaint();
        worker.startThread();
        checkAudioMaker();
        return true;
    }

    public void doLogout() {
        doLogout(Language.ClientActCodeLogout.id);
    }
    /**
     * Does nothing when no user is logged in. closeType is passed to the server so it can tell a
     * user logout from an idle logout. Inventory resources are released through clientPanel before
     * it is set to null, and the ORB is destroyed only after the worker thread has stopped.
     */
    public void doLogout(int closeType) {
        if(isUserLogin == false) return;

        worker.logoutServer(closeType);
        this.getContentPane().removeAll();

        validate();
        repaint();

        worker.stopThread();
        if(threadAudioMaker != null) {
            threadAudioMaker.stopThread();
            threadAudioMaker = null;
        }

        AgentNode.clearAgentNode();
        // The inventory tab exists only for some vendors, so its panel may be null.
        if(clientPanel.getInventoryPanel() != null)
            clientPanel.getInventoryPanel().releasePanelResource();

        clientPanel = null;
        CorbaOperator.destoryOrb();

        isUserLogin = false;
        idleObj = null;
        setFrameTitle();
        formatMenuBar();

        // Calls System.gc every 2 seconds until free memory reaches 80% of the maximum heap or a
        // new login sets clientPanel again. Example: 300 MB free of a 1000 MB maximum gives 0.30,
        // so the loop goes on.
        Thread threadGC = new Thread() {
            public void run() {
                setName("ThreadGC");
                Runtime rt = Runtime.getRuntime();
                double memFree = 0;
                do {
                    System.gc();
                    memFree = (double)rt.freeMemory() / rt.maxMemory();
                    try { Thread.sleep(2000); }catch(InterruptedException e) { e.printStackTrace(); }
                }while(clientPanel == null && memFree < 0.80);
            }
        };
        threadGC.start();
    }

    public static NMSWorkerImpl getWorker() { return worker; }
    /**
     * Takes the first frame the process has opened and casts it, so it relies on that frame being
     * this window; returns null if no frame exists.
     */
    public static ClientFrame getFrame() {
        if(getFrames().length == 0) return null;
        return (ClientFrame)getFrames()[0];
    }
    public static ClientFrame getFrame_2() { return getFrame(); }
    /**
     * This getter and those after it pass null on through the chain while no user is logged in.
     */
    public static NetworkPanel getNetworkPanel() {
        if(clientPanel == null) return null;
        return clientPanel.getNetworkPanel();
    }
    public static TreePanel getTreePanel() {
        NetworkPanel panNetwork = getNetworkPanel();
        if(panNetwork == null) return null;
        return panNetwork.getTreePanel();
    }
    public static TopologyPanel getTopologyPanel() {
        NetworkPanel panNetwork = getNetworkPanel();
        if(panNetwork == null) return null;
        return panNetwork.getTopologyPanel();
    }
    public static TopologyPanel getNetworkTopologyPanel() { return getTopologyPanel(); }
    public static EmsTree getNetworkTree() {
        TreePanel panTree = getTreePanel();
        return panTree == null ? null : panTree.getTree();
    }
    public static InventoryPanel getInventoryPanel() {
        if(clientPanel == null) return null;
        return clientPanel.getInventoryPanel();
    }
    public static OIDMonitorPanel getOIDMonitorPanel() {
        if(clientPanel == null) return null;
        return clientPanel.getOIDMonitorPanel();
    }
    /**
     * Requires a logged-in session, since clientPanel is used directly.
     */
    public static JPanel getSelectedPanel() {
        return clientPanel.getTabPaneSelectedPanel();
    }
    public static void setSelectedPanel(JPanel panel) {
        clientPanel.setTabPaneSelectedPanel(panel);
    }

    public static Color getPropSettingColor(String key) {
        return UIFormatter.RGBParseToColor(propSetting.getProperty(key));
    }
    public static int getPropSettingInt(String key) {
        // Integer.parseInt throws NumberFormatException when the value is missing or not a number.
        return Integer.parseInt(propSetting.getProperty(key));
    }
    public static String getPropSetting(String key) {
        return propSetting.getProperty(key);
    }
    public static boolean getPropSettingBoolean(String key) {
        return propSetting.getPropertyBoolean(key);
    }
    public static void setPropSetting(String key, String value) {
        propSetting.setProperty(key, value);
    }
    public static void savePropSetting() {
        propSetting.saveFile();
    }


    /**
     * Logs the user out after the worker's idle limit, in minutes, passes with no mouse movement;
     * a limit of 0 turns the check off.
     */
    private class IdleObj {
        private int mouseX = -1;
        private int mouseY = -1;
        private long time = System.currentTimeMillis();
        public IdleObj() {}
        public void checkIdle() {
            if(ClientFrame.getWorker().getIdle() == 0) return;
            // Only pointer movement counts as activity; key presses do not reset the clock.
            int x = MouseInfo.getPointerInfo().getLocation().x;
            int y = MouseInfo.getPointerInfo().getLocation().y;
            if(x != mouseX || y != mouseY) {
                mouseX = x;
                mouseY = y;
                time = System.currentTimeMillis();
            }
            // Example: an idle limit of 15 gives 60000 * 15 = 900000 ms, so 15 minutes without a
            // pointer move triggers the idle logout. That logout sets idleObj to null, so no
            // further checks follow.
            long propTime = (1000*60) * worker.getIdle();
            if((System.currentTimeMillis() - time) > propTime) {
                ClientFrame.this.doLogout(Language.ClientActCodeLogoutIdle.id);
                UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.IdleLogout + ".");
            }
        }
    }

    /**
     * Login form prefilled from saved settings, falling back to the configured ORB host and port
     * and to the user name "admin".
     */
    private class LoginPanel extends JPanel {
        private JLabel labNameServerIp;
        private JLabel labNameServerPort;
        private JLabel labUsername;
        private JTextField txtNameServerIP;
        private JTextField txtNameServerPort;
        private JTextField txtUsername;
        private JPasswordField txtPassword;

        public LoginPanel() {
            init();
        }
        private void init() {
            String orbInitialHost = propConfig.getProperty("clientORBInitialHost");
            String orbInitialPort = propConfig.getProperty("clientORBInitialPort");
            String nameServerHost = propSetting.getProperty("Login.NameServerHost", orbInitialHost);
            String nameServerPort = propSetting.getProperty("Login.NameServerPort", orbInitialPort);
            String username = propSetting.getProperty("Login.Username", "admin");

            labNameServerIp = new JLabel(Language.ServerIp + ":");
            labNameServerPort = new JLabel(Language.ServerPort + ":");
            labUsername = new JLabel(Language.Username + ":");
            JLabel labPassword = new JLabel(Language.Password + ":");

            txtNameServerIP = new JTextField(nameServerHost, 20);
            txtNameServerPort = new JTextField(nameServerPort);
            txtUsername = new JTextField(username);
            txtPassword = new JPasswordField();


            // Each label takes one cell and each field ends its row with REMAINDER, giving a
            // two-column form of four rows; the 20-column host field sets the width.
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2,2,2,2);

            gc.gridwidth = 1;
            add(labNameServerIp, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtNameServerIP, gc);
            gc.gridwidth = 1;
            add(labNameServerPort, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtNameServerPort, gc);
            gc.gridwidth = 1;
            add(labUsername, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtUsername, gc);
            gc.gridwidth = 1;
            add(labPassword, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtPassword, gc);
        }

        /**
         * Shows the dialog until login succeeds or the user cancels. Invalid input reopens it. The
         * login call runs on its own thread under a progress dialog. On success host, port and
         * user name, but not the password, are saved. A password-change result opens the change
         * dialog: cancelling it ends the login with false, and a completed change returns here so
         * the user logs in with the new password. Any other result shows a mapped error, or the
         * raw text if it has no mapping, and the dialog reappears.
         */
        private boolean doLogin() {
            while(UIMessage.showDialogOkCanel(getRootPane(), this, Language.Login)) {
                if(checkParameter() == false) continue;


                // While the call runs, the title shows the frame name, a fixed string and a
                // "trying to log in" note.
                final String title = ClientFrame.getFrame().getName() + " " +
                		"3.036" + " ( " + Language.TryToLogin + "... )";
                ClientFrame.this.setTitle(title);

                final String host = txtNameServerIP.getText();
                final String port = txtNameServerPort.getText();
                final String username = txtUsername.getText();
                final String password = String.valueOf(txtPassword.getPassword());

                // A final buffer lets the anonymous thread hand back the server's answer to this
                // method.
                final StringBuffer result = new StringBuffer();
                Thread thread = new Thread() {
                    public void run() { result.append(worker.loginServer(host, port, username, password)); }
                };
                UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), Language.TryToLogin + "...",
                        thread, 0);

                // An empty result means no answer came back when the dialog returned, so the form
                // is shown again.
                if(result.length() == 0) continue;
                String message = result.toString();

                if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED.name())) {
                    loginUsername = username;
                    propSetting.setProperty("Login.NameServerHost", host);
                    propSetting.setProperty("Login.NameServerPort", port);
                    propSetting.setProperty("Login.Username", username);
                    propSetting.saveFile();
                    return true;
                }else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_CHANGE_NEXT.name())) {
                    if(change(username, Language.Msg295) == false) return false;
                    else continue;
                }else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_CHANGE_FIRST.name())) {
                    if(change(username, Language.Msg297) == false) return false;
                    else continue;
                }else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_EXPIRED.name())) {
                    if(change(username, Language.Msg292) == false) return false;
                    else continue;
                }else {
                    String error = null;
                    if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER.name()))
                        error = Language.Msg126;
                    else if(message.equals(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED.name()))
                        error = getWorker().isEvaluation() ? Language.Msg121 : Language.Msg122;
                    else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED.name()))
                        error = Language.Msg123;
                    else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_LOCKOUT.name()))
                        error = Language.Msg298;
                    else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_ACL_DENIED.name()))
                        error = Language.Msg229;
                    else if(message.equals(NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED.name()))
                        error = Language.Msg124;
                    else error = message;

                    UIMessage.showErrorMsg(getRootPane(), error);
                }
            }
            return false;
        }
        /**
         * Checks run in order: host not empty, host an IP address, port not empty, port a valid
         * service port, user name not empty. The first failure stops the check. The password is
         * not checked here.
         */
        private boolean checkParameter() {
            String host = txtNameServerIP.getText();
            String port = txtNameServerPort.getText();
            String username = txtUsername.getText();

            if(!InputChecker.checkStringEmpty(this, labNameServerIp.getText(), host))
                return false;
            else if(InputChecker.checkIpFormat(this, host) == null)
                return false;
            else if(!InputChecker.checkStringEmpty(this, labNameServerPort.getText(), port))
                return false;
            else if(!InputChecker.checkServicePort(this, labNameServerPort.getText(), port))
                return false;
            else if(!InputChecker.checkStringEmpty(this, labUsername.getText(), username))
                return false;
            return true;
        }

        /**
         * Returns true once a new password has been set and false if the user cancels. The dialog
         * reopens when the two entries differ, when the length limit of 32 fails, or when the
         * server rejects the password as invalid input. In that last case the server's password
         * rules are listed.
         */
        private boolean change(String username, String message) {
            JLabel labChange = new JLabel(message);
            JLabel labNew = new JLabel(Language.NewPassword + ":");
            JLabel labConfirm = new JLabel(Language.ConfirmPassword + ":");
            JPasswordField txtNew = new JPasswordField(20);
            JPasswordField txtConfirm = new JPasswordField(20);

            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2,2,2,2);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(labChange, gc);
            gc.gridwidth = 1;
            // A 20-pixel top gap separates the message from the fields; it is reset to 2 for the
            // next row.
            gc.insets.top = 20;
            panel.add(labNew, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtNew, gc);
            gc.insets.top = 2;
            gc.gridwidth = 1;
            panel.add(labConfirm, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtConfirm, gc);

            while(UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Change)) {
                if((new String(txtNew.getPassword())).equals(new String(txtConfirm.getPassword())) == false) {
                    UIMessage.showErrorMsg(getRootPane(), Language.Msg293);
                }else if(InputChecker.checkStringMax(getRootPane(), labNew.getText(),
                        new String(txtConfirm.getPassword()).replaceAll(".", "*"), 32) == false) {
                }else {
                    try {
                        worker.setUserPassword(username, new String(txtConfirm.getPassword()));
                    }catch(NMSException e) {
                        if(e.type == ExceptionType.INVALID_INPUT) {
                            String msg = Language.Password + ":\n" + Language.Msg299 + "\n" + Language.Msg300 + "\n" +
                                    Language.Msg301 + "\n" + Language.Msg302 + "\n" + Language.Msg303;
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            continue;
                        }
                    }
                    // A true result makes the login loop show the login dialog again.
                    return true;
                }
            }

            return false;
        }
    }

    private class LoginListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            doLogin();
        }
    }
    private class LogoutListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            doLogout();
        }
    }
    /**
     * Serves both the Exit menu item and the window close button. It logs out first, which does
     * nothing when no user is logged in, so the server is told before the process ends.
     */
    private class ExitListener extends WindowAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) { doExit(); }
        public void windowClosing(WindowEvent e) { doExit(); };
        private void doExit() {
            doLogout();
            System.exit(0);
        }
    }
    /**
     * The same panel is reused on each pass, so entries survive a failed apply. Cancel returns
     * without saving; a successful apply saves the settings and rechecks the audio thread.
     */
    private class OptionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            OptionPanel panel = new OptionPanel();
            while(true) {
                if(!UIMessage.showDialogOkCanel(getRootPane(), Language.Options, panel))
                    return;
                if(panel.apply())
                    break;
            }
            propSetting.saveFile();
            checkAudioMaker();
        }
    }
    /** Starts the audio thread when an audio option is on, and stops it when none is. */
    private void checkAudioMaker() {
        if(ThreadAudioMaker.isMakeAudio()) {
            if(threadAudioMaker == null) {
                threadAudioMaker = new ThreadAudioMaker();
                threadAudioMaker.start();
            }
        }else if(threadAudioMaker != null) {
            threadAudioMaker.stopThread();
            threadAudioMaker = null;
        }
    }

    /**
     * Timer whose constructor schedules the memory and idle check, so creating it is enough to
     * start the work.
     */
    public class RegularTaskTimer extends Timer {
        public RegularTaskTimer() {
            super("RegularTaskTimer");
            init();
        }
        private void init() {
            // Runs at once, then every 3 seconds, on the timer's own thread; the task hands its
            // Swing work to the Swing thread.
            schedule(new CheckMemoryUsage(), 0, 3000);
        }

        /**
         * Works in whole megabytes, dividing by 1,000,000, and measures usage against the maximum
         * heap. Example: max 1000, total 900, free 40 gives used 860 and usage 86, above 85, so a
         * garbage collection is requested.
         */
        public class CheckMemoryUsage extends TimerTask {
            public static final int PERCENT_WARNING = 90;
            public void run() {
                long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
                long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
                long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
                long usedMem = totalMem - freeMem;

                // Integer division truncates, so 85.9% counts as 85 and does not trigger
                // collection.
                long usage = (usedMem * 100) / maxMem;

                if(usage > 85)
                    System.gc();

                // The panel and the idle logout are handled on the Swing thread, where a logout from
                // the menu also runs, so one logout cannot overlap another.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // The network panel is null while logged out, so the memory display is
                        // skipped then.
                        NetworkPanel panNetwork = getNetworkPanel();
                        if(panNetwork != null)
                            panNetwork.setMemory(usage);

                        if(idleObj != null) idleObj.checkIdle();
                    }
                });
            }
        }
    }
}
