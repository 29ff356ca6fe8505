/*
 * Builds the manager's main view: a toolbar row with server add and delete buttons, an option
 * dialog and a logo link, above a split view. The split view stacks the device tree over the
 * function tree on the left, with a memory status line beneath them, and puts the tool area on the
 * right. Construction starts a timer that samples JVM memory into the status line every 3 seconds.
 * It also starts two endless threads: one logs in to or pings each server held by the device panel
 * every second, and the other asks the device and function panels to check devices and cards every
 * 3 seconds. Servers listed in numbered configuration keys are loaded last, and tree selections
 * reach the function and tool panels through the refresh methods, which only forward to those
 * panels.
 */
package com.zaldatro.nms.manager;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public class ManagerPanel extends JPanel
{
    /**
     * These are created in getSlitPane, which init runs before the timer, the threads and server
     * loading, so they are set before anything else here reads them.
     */
    private DevicePanel panDevice;
    private FunctionPanel panFunction;
    private ToolPanel panTool;

    /**
     * Memory usage line under the left-hand trees, written only through setStatus.
     */
    private JLabel labStatus;

    //*********************************** constructor ************************************
    public ManagerPanel()
    {
        init();
    }

    private void init()
    {
        //*************************** panel ****************************
        setLayout(new BorderLayout());
        add(getToolBarPanel(), BorderLayout.NORTH);
        // This must run before the timer, the threads and loadServer, because getSlitPane creates
        // the panels and status label they all use; starting the threads first would let them read
        // null panels.
        add(getSlitPane());

        //*************************** Timer ****************************
        new RegularTaskTimer();
        // The timer above takes its first memory sample at once on its own thread; these two
        // threads loop forever, and nothing here stops them.
        new ThreadConnectionChecker().start();      // check server connection
        new ThreadDeviceChecker().start();          // check device status

        //*********************************** Server ****************************************
        loadServer();
    }

    /**
     * Reads servers from configuration keys numbered from 1 upward (server.ipAddress.1,
     * server.servicePort.1 and so on) and hands each one to the device panel. Numbering must be
     * contiguous: with entries 1 and 3 but no 2, the loop stops at 2 and server 3 is never loaded.
     */
    private void loadServer()
    {
        for(int i = 1; true; i++)
        {
            String ipAddress = ManagerFrame.getConfig("server.ipAddress." + i);
            String servicePort = ManagerFrame.getConfig("server.servicePort." + i);
            String username = ManagerFrame.getConfig("server.username." + i);
            String password = ManagerFrame.getConfig("server.password." + i);
            // The check comes after all four reads, so only a missing IP address ends the list;
            // the other values may still be null at this point.
            if(ipAddress == null) break;       // end loop

            // The port key must be present and numeric for every listed server, since
            // Integer.parseInt throws on null or non-numeric text and the exception leaves
            // loadServer.
            panDevice.addServer(ipAddress, Integer.parseInt(servicePort), username, password);
        }
    }

    //*********************************** user event *************************************
    private JPanel getToolBarPanel()
    {
        //**************************** Tool Bar ************************************
        JButton btAddServer = new JButton("Add Server");
        // Each toolbar button gets its own listener class below; adding and deleting are left
        // entirely to the device panel.
        btAddServer.addActionListener(new AddServerListener());

        JButton btDeleteServer = new JButton("Delete Server");
        btDeleteServer.addActionListener(new DeleteServerListener());
        
        JButton btOption = new JButton("Option");
        btOption.addActionListener(new OptionListener());

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(btAddServer);
        toolBar.add(btDeleteServer);
        toolBar.add(btOption);

        //**************************** Logo ***************************************
        JLabel labLogo = new JLabel();
        labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo3));
        labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        // The hand cursor and tool tip mark the logo as clickable, and opening the link is left to
        // the shared web link listener.
        labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        labLogo.setToolTipText("http://www.nms-vendor.example");
        labLogo.addMouseListener(new CommonListener.WebLinkListener(this.getRootPane()));

        //**************************** Panel ***************************************
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(toolBar, BorderLayout.WEST);
        panel.add(labLogo, BorderLayout.EAST);
        
        return panel;
    }

    private class AddServerListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            panDevice.addServer();
        }
    }

    private class DeleteServerListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            panDevice.deleteServer();
        }
    }

    private class OptionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // A new MemoryPanel is built on every click, so the dialog shows figures sampled when
            // it opens; its Refresh button samples them again.
            UIMessage.showDialogOK(getRootPane(), "Option", new MemoryPanel());
        }

        /**
         * Dialog body that shows maximum, used and percentage memory, with a red warning line
         * above the same threshold the status timer uses.
         */
        private class MemoryPanel extends JPanel
        {
            private JLabel labUsage, labWarning;
            private JTextField txtMax, txtUsed, txtUsage;

            public MemoryPanel()
            {
                init();
            }

            private void init()
            {
                setLayout(new GridBagLayout());

                GridBagConstraints gc = new GridBagConstraints();
                gc.anchor = GridBagConstraints.WEST;
                gc.fill = GridBagConstraints.BOTH;
                gc.weightx = gc.weighty = 1;
                gc.gridwidth = GridBagConstraints.REMAINDER;

                add(getMemoryPanel(), gc);
                // Only the memory area takes vertical weight; the strut, separator and button row
                // that follow stay at their preferred height.
                gc.weighty = 0;
                add(Box.createVerticalStrut(10), gc);
                add(new JSeparator(), gc);
                add(getButtonPanel(), gc);

                // This must follow getMemoryPanel, which creates the text fields and labels that
                // checkMemory writes into.
                checkMemory();
            }

            /**
             * Lays out three rows of label, read-only value and unit; each row ends with a
             * REMAINDER cell, and gridwidth is set back to 1 before the next row starts.
             */
            private JPanel getMemoryPanel()
            {
                labUsage = new JLabel(Language.MemoryUsage + ":");
                labWarning = new JLabel();
                txtMax = new JTextField(5);
                txtUsed = new JTextField();
                txtUsage = new JTextField();

                txtMax.setHorizontalAlignment(SwingConstants.TRAILING);
                txtUsed.setHorizontalAlignment(SwingConstants.TRAILING);
                txtUsage.setHorizontalAlignment(SwingConstants.TRAILING);
                txtMax.setEditable(false);
                txtUsed.setEditable(false);
                txtUsage.setEditable(false);

                JPanel panel = new JPanel(new GridBagLayout());

                GridBagConstraints gc = new GridBagConstraints();
                gc.fill = GridBagConstraints.BOTH;
                gc.anchor = GridBagConstraints.WEST;
                gc.insets = new Insets(2,2,2,2);
                panel.add(new JLabel(Language.AllocatedMemory + ":"), gc);
                panel.add(txtMax, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                panel.add(new JLabel("MB"), gc);

                gc.gridwidth = 1;
                panel.add(new JLabel(Language.UsedMemory + ":"), gc);
                panel.add(txtUsed, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                panel.add(new JLabel("MB"), gc);

                gc.gridwidth = 1;
                panel.add(labUsage, gc);
                panel.add(txtUsage, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                panel.add(new JLabel("%"), gc);

                // The strut and the warning label each take a full row, because gridwidth is still
                // REMAINDER.
                panel.add(Box.createVerticalStrut(20), gc);
                panel.add(labWarning, gc);
                gc.weightx = 1;
                gc.weighty = 1;
                gc.gridwidth = GridBagConstraints.REMAINDER;
                // The glue is the only cell with weight, so it absorbs spare space and keeps the
                // rows packed at the top left.
                panel.add(Box.createGlue(), gc);

                return panel;
            }

            private JPanel getButtonPanel()
            {
                //************************************************************
                JButton btRefresh = new JButton(Language.Refresh);
                btRefresh.addActionListener(new ButtonRefreshActionListener());

                JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
                panel.add(btRefresh);

                return panel;
            }

            private void checkMemory()
            {
                // Same arithmetic as the timer task, in units of 1,000,000 bytes with integer
                // division: max 1000, total 500 and free 120 give used 380 and usage 380 * 100 /
                // 1000 = 38.
                long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
                long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
                long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
                long usedMem = totalMem - freeMem;
                long usage = usedMem * 100 / maxMem;

                txtMax.setText(maxMem + "");
                txtUsed.setText(usedMem + "");
                txtUsage.setText(usage + "");

                // The test is strictly greater than, so a usage of exactly 90 shows no warning.
                boolean isWarning = (usage > RegularTaskTimer.CheckMemoryUsage.PERCENT_WARNING);
                labUsage.setForeground(isWarning ? Color.RED : null);
                labWarning.setForeground(isWarning ? Color.RED : null);
                labWarning.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
                // Null text and a null icon clear the warning when usage drops back, since the
                // same dialog can be refreshed.
                labWarning.setText(isWarning ? Language.Msg184 : null);
            }

            private class ButtonRefreshActionListener implements ActionListener
            {
                public void actionPerformed(ActionEvent e)
                {
                    checkMemory();
                }
            }
        }
    }

    //*********************************** main view *************************************
    private JSplitPane getSlitPane()
    {
        // Each panel is given this ManagerPanel; ToolPanel keeps it to pass on to the card panels
        // it builds.
        panDevice = new DevicePanel(this);
        panFunction = new FunctionPanel(this);
        panTool = new ToolPanel(this);

        labStatus = new JLabel();
        labStatus.setHorizontalTextPosition(SwingConstants.LEADING);
        labStatus.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
        // Fills the status line with 0 % until the timer's first sample replaces it.
        setStatus(0, false);

        //*********************** Panel Device ****************************
        JScrollPane scrPaneDevice = new JScrollPane(panDevice);
        // A preferred size of 300 x 300 sets the starting size of the device tree area in the
        // split.
        scrPaneDevice.setPreferredSize(new Dimension(300, 300));
        scrPaneDevice.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        JScrollPane scrPaneFunction = new JScrollPane(panFunction);
        scrPaneFunction.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The device tree sits above the function tree on the left side, and the outer split below
        // puts the tool panel to the right.
        JSplitPane splitPaneDevice = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPaneDevice.setContinuousLayout(true);
        splitPaneDevice.add(scrPaneDevice, JSplitPane.TOP);
        splitPaneDevice.add(scrPaneFunction, JSplitPane.BOTTOM);

        JPanel panLeft = new JPanel(new BorderLayout());
        panLeft.add(splitPaneDevice);
        panLeft.add(labStatus, BorderLayout.SOUTH);

        //*********************** Split Pane ******************************
        JSplitPane splitPane = new JSplitPane();
        splitPane.setContinuousLayout(true);
        splitPane.add(panLeft, JSplitPane.LEFT);
        splitPane.add(panTool, JSplitPane.RIGHT);

        return splitPane;
    }

    /**
     * Called once during setup and then every 3 seconds from CheckMemoryUsage on the timer thread;
     * a null foreground lets the label take its inherited color again after a warning.
     */
    public void setStatus(long usage, boolean isWarning)
    {
        labStatus.setForeground(isWarning ? Color.RED : null);
        labStatus.setText(Language.MemoryUsage + ": " + usage + " %");
        labStatus.setIcon(isWarning ? UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
    }

    //*********************************** RegularTask **********************************
    public class RegularTaskTimer extends Timer
    {
        public RegularTaskTimer()
        {
            super("RegularTaskTimer");
            init();
        }

        private void init()
        {
            // The task first runs with no delay and then every 3000 ms; java.util.Timer runs each
            // task on this timer's single background thread.
            schedule(new CheckMemoryUsage(), 0, 3000);
        }

        public class CheckMemoryUsage extends TimerTask
        {
            /**
             * The option dialog also reads this value, so the status line and the dialog warn at
             * the same usage.
             */
            public static final int PERCENT_WARNING = 90;

            public void run()
            {
                long maxMem = Runtime.getRuntime().maxMemory() / 1000000;
                long totalMem = Runtime.getRuntime().totalMemory() / 1000000;
                long freeMem = Runtime.getRuntime().freeMemory() / 1000000;
                long usedMem = totalMem - freeMem;
                // This is the percent of maximum heap in use, truncated: 905 used of 1000 max
                // gives 90, which is not above PERCENT_WARNING.
                long usage = usedMem * 100 / maxMem;

                // Garbage collection is requested from 86 % upward, one step before the warning
                // starts at 91 %.
                if(usage > 85) System.gc();      // recycle memory when use more than 85%
                boolean isWarning = (usage > PERCENT_WARNING);
                setStatus(usage, isWarning);
            }
        }
    }

    //*********************************** Thread **************************************
    private class ThreadConnectionChecker extends Thread
    {
        public void run()
        {
            this.setName("ThreadConnectionChecker");
            while(true)
            {
                try
                {
                    // The device panel's server list is read again on each pass, so servers added
                    // or deleted since the last pass are picked up.
                    ServerWorker[] servers = panDevice.getServers();
                    for (ServerWorker server : servers)
                    {
                        // Connected servers are only pinged. For the others, short-circuit
                        // evaluation tries a login and pings only if it succeeds. A failed ping
                        // clears the server's connected flag, so the next pass logs in again.
                        if(server.isConnected() || server.loginServer())
                        {
                            server.ping();
                        }
                    }
                    // An exception thrown before this sleep skips it, so the next pass starts at
                    // once.
                    Thread.sleep(1000);      // sleep 1 second
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private class ThreadDeviceChecker extends Thread
    {
        public void run()
        {
            this.setName("ThreadDeviceChecker");
            while(true)
            {
                try
                {
                    // Checks device status first, then cards, then pauses for 3 seconds; an
                    // exception is printed and the loop goes on.
                    panDevice.checkDevice();
                    panFunction.checkCard();
                    Thread.sleep(3000);      // sleep 3 second
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    //****************************************** method ***********************************
    public void refreshFunctionPanel(DefaultMutableTreeNode selectedNode)
    {
        // This only forwards the selection; the tool panel gets it through refreshToolPanel below,
        // and getServer returns whatever server the device panel reports.
        panFunction.refresh(selectedNode);
    }

    public void refreshToolPanel(DefaultMutableTreeNode selectedNode)
    {
        panTool.refresh(selectedNode);
    }

    public ServerWorker getServer()
    {
        return panDevice.getServer();
    }
}
