/*
 * A Swing setup wizard that installs either a full server, the server management tools or the
 * client management tools. Startup sets the system look and feel, builds Language from the
 * arguments, loads system.conf and install.log, then shows a selection page. Pressing Install
 * checks the parameters, updates propConfig and hands off to a progress page that runs the chosen
 * install steps on a background thread. On success the progress page writes system.conf back. On
 * any exit a small properties file records the time, the side and an exit status.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SetupFrame extends ConfigFrame {

    private SetupPanel panSetup;
    private ProcessInstallPanel panProcess;

    /**
     * Passes the arguments and a fixed 600 by 600 size to ConfigFrame, then builds the first page.
     */
    public SetupFrame(String[] args) {
        super(args, new Dimension(600, 600));
        init();
    }

    /**
     * Language is built from the same arguments before the frame, so the frame reads its texts
     * afterwards.
     */
    public static void main(String[] args) {
        UIFormatter.setLookAndFeelSystem();
        new Language(args);
        new SetupFrame(args);
    }

    /**
     * Both paths are relative to the working directory.
     */
    private void init() {
        File fileConfig = new File("scripts/config/system.conf");
        File fileLog = new File("scripts/log/install.log");
        loadConfigFile(fileConfig, fileLog);

        panSetup = new SetupPanel();
        getContentPane().add(panSetup);

        // Lays out and redraws the frame after the selection page has been added.
        validate();
        repaint();
    }

    @Override
    protected void exitSystem() {
        File fileCDInstall = new File("scripts/config/CD_Install_System.properties");
        try {
            FileHelper.createFile(fileCDInstall);
            PrintWriter pw = new PrintWriter(fileCDInstall);
            pw.println("Time=" + TimeHelper.getCurrentTime());
            pw.println("Side=" + (panSetup != null && !panSetup.isServerInstallation() ? 1 : 0));//(0:EMS_Server;1:EMS_Client)
            pw.println("Code=2");
            pw.println("Status=Exit");
            pw.close();
        } catch (Exception e) {
            // A write failure is logged and shown in a dialog but does not block the exit.
            String msg = Language.getMessage(Language.Msg40, fileCDInstall.getName());
            printMessage(msg, e);
            UIMessage.showErrorMsg(this, msg);
        }
        super.exitSystem();
    }

    private class SetupPanel extends ConfigurationPanel {

        private JRadioButton rbtInstallServer;
        private JRadioButton rbtInstallServerTool;
        private JRadioButton rbtInstallClientTool;
        private JButton btInstall;
        private JButton btCancle;
        private TitledBorder borderOption;

        public SetupPanel() {
            super();
            init();
        }

        /**
         * Child order matters: language at 0, options at 1, parameters at 2, buttons at 3, because
         * the option listener replaces index 2. setUILanguage must follow the builders, since it
         * sets text on the radio buttons, border and buttons they create. checkEmsSite runs last
         * because selecting a radio fires the listener, which needs all four children in place.
         */
        private void init() {
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            add(getLanguagePanel());
            add(getOptionPanel());
            add(getParamPanel());
            add(getButtonPanel());

            setUILanguage();
            checkEmsSite();
        }

        /**
         * One ButtonGroup keeps at most one option selected. The buttons have no text until
         * setUILanguage runs.
         */
        private JPanel getOptionPanel() {
            rbtInstallServer = new JRadioButton();
            rbtInstallServerTool = new JRadioButton();
            rbtInstallClientTool = new JRadioButton();
            rbtInstallServer.addItemListener(new RbtInstallOptionListener());
            rbtInstallServerTool.addItemListener(new RbtInstallOptionListener());
            rbtInstallClientTool.addItemListener(new RbtInstallOptionListener());

            ButtonGroup btGroup = new ButtonGroup();
            btGroup.add(rbtInstallServer);
            btGroup.add(rbtInstallServerTool);
            btGroup.add(rbtInstallClientTool);

            // A single column with as many rows as there are options.
            JPanel panel = new JPanel(new GridLayout(0, 1));
            borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
            panel.setBorder(borderOption);
            panel.add(rbtInstallServer);
            panel.add(rbtInstallServerTool);
            panel.add(rbtInstallClientTool);
            return panel;
        }

        /**
         * Add: Install, Cancel
         */
        private JPanel getButtonPanel() {
            // Created without text; setUILanguage fills it in. Cancel reuses the inherited exit
            // listener.
            btInstall = UIFormatter.getButtonWidthDefault(null);
            btCancle = UIFormatter.getButtonWidthDefault(null);
            btInstall.addActionListener(new ButtonInstallListener());
            btCancle.addActionListener(new FrameExitListener());

            JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
            panel.add(btInstall);
            panel.add(btCancle);
            return panel;
        }

        @Override
        protected void setUILanguage() {
            super.setUILanguage();
            rbtInstallServer.setText(Language.InstallServerAndTools);
            rbtInstallServerTool.setText(Language.InstallServerManagementTools);
            rbtInstallClientTool.setText(Language.InstallClientManagementTools);
            borderOption.setTitle(Language.InstallOption);

            btInstall.setText(Language.Install);
            btCancle.setText(Language.Cancel);
            setTitle(Language.Setup + " " + "3.018.1");
        }

        /**
         * Preselects an option from scripts in the working directory. For example, with only
         * client.bat present, the client tool is selected and both server options are disabled,
         * leaving that as the only choice. With neither script present, the full server install is
         * chosen.
         */
        private void checkEmsSite() {
            File fileServer = new File("server.bat");
            File fileClient = new File("client.bat");
            if (fileServer.exists() && !fileServer.isDirectory()) {
                rbtInstallServerTool.setSelected(true);
            } else if (fileClient.exists() && !fileClient.isDirectory()) {
                rbtInstallClientTool.setSelected(true);
                rbtInstallServer.setEnabled(false);
                rbtInstallServerTool.setEnabled(false);
            } else {
                rbtInstallServer.setSelected(true);
            }
        }

        @Override
        protected boolean isServerInstallation() {
            return !rbtInstallClientTool.isSelected();
        }

        @Override
        protected void updateConfig() {
            super.updateConfig();
            // The parent of the absolute "lib" path is the working directory; for example,
            // /opt/app gives /opt/app/lib, whose parent is /opt/app.
            String emsHome = new File("lib").getAbsoluteFile().getParent();

            propConfig.setProperty("installPath", emsHome);
            propConfig.setProperty("language", Language.getLangCodeName());
            propConfig.setProperty("version", "3.018.1");
        }

        private class RbtInstallOptionListener implements ItemListener {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // Changing options fires a deselect for the old button and a select for the new
                // one. Ignoring deselects rebuilds the parameter panel once per change.
                if (e.getStateChange() == ItemEvent.DESELECTED) {
                    return;
                }
                // Index 2 is the parameter panel, given the order in init.
                remove(2);
                add(getParamPanel(), 2);
                // Reapplies texts after the parameter panel has been swapped.
                setUILanguage();
            }
        }

        private class ButtonInstallListener implements ActionListener {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!checkParameter()) {
                    return;
                }
                // Only the full server install asks for confirmation; answering no stops before
                // propConfig is touched.
                if (rbtInstallServer.isSelected() && !UIMessage.showWarningMsgYesNo(panSetup, Language.Msg45)) {
                    return;
                }
                // propConfig is updated before the thread starts, so the install reads and saves
                // the current values.
                updateConfig();

                // A fresh progress panel is made for each run. The install runs on its own thread
                // while the page switch happens at once, so it may already be running when the
                // page is shown.
                panProcess = new ProcessInstallPanel();
                new Thread() {
                    @Override
                    public void run() {
                        panProcess.processInstall();
                    }
                }
                        .start();
                setFramePage(panProcess);
            }
        }
    }

    private class ProcessInstallPanel extends ProcessPanel {

        private ProcessInstallPanel() {
            super();
        }

        private void processInstall() {
            // Back is disabled for the whole run and re-enabled before the result is reported. If
            // no option is selected, isSucceed stays false and the failure path runs.
            pwLog.println();
            btBack.setEnabled(false);
            boolean isSucceed = false;
            if (panSetup.rbtInstallServer.isSelected()) {
                String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServer.getText());
                printMessage(msg);
                isSucceed = doInstallServer();
            } else if (panSetup.rbtInstallServerTool.isSelected()) {
                String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServerTool.getText());
                printMessage(msg);
                isSucceed = doInstallServerTool();
            } else if (panSetup.rbtInstallClientTool.isSelected()) {
                String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallClientTool.getText());
                printMessage(msg);
                isSucceed = doInstallClientTool();
            }

            btBack.setEnabled(true);
            if (!isSucceed) {
                // On failure the bar is reset to its minimum and system.conf is left unwritten.
                progressBar.setValue(progressBar.getMinimum());
                String msg = Language.Msg59;
                printMessage(msg);
                return;
            }
            // Saved only after the steps succeed, so values that doInstallServer added to
            // propConfig are included.
            saveConfigFile(new File("scripts/config/system.conf"));
            String emsHome = new File("lib").getAbsoluteFile().getParent();
            // The same working-directory path as updateConfig is also passed to
            // SystemHelper.setWindowsPerfs.
            SystemHelper.setWindowsPerfs("installPath", emsHome);
            progressBar.setValue(progressBar.getMaximum());
            String msg = Language.Msg56;
            printMessage(msg);
            UIMessage.showInfoMsg(this, msg);
        }

        private boolean doInstallServer() {
            // Each step returns false to stop at the first failure. The database is created and
            // filled before the script files are written.
            if (!createDb()) {
                return false;
            }

            if (!creatDbData()) {
                return false;
            }

            printMessage(Language.Msg62);
            if (!createJenvFile(".")) {
                return false;
            }
            if (!createServerFile(".")) {
                return false;
            }
            if (!createClientFile(".")) {
                return false;
            }
            if (!createAdminFile(".")) {
                return false;
            }

            // For example, if this returns 30, cal moves 30 days past now, and evaluationDays ends
            // in "-30".
            int evalDate = License.getEvaluationDayNum();

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, evalDate);

            // Evaluation expiry is stored encrypted in the config
            String installTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            // Both derived values use the same future moment in cal, while installTime uses the
            // current moment.
            String expiredDate = new SimpleDateFormat("*yyyy###MMdd").format(cal.getTime()) + "cc5";
            String evaluationDays = new SimpleDateFormat("HH:mm/MM/dd").format(cal.getTime()) + "-" + evalDate;

            propConfig.setProperty("installDate", installTime);
            propConfig.setProperty("sys1", Encoder.getEncryption(expiredDate));
            propConfig.setProperty("sys2", Encoder.getEncryption(evaluationDays));

            return true;
        }

        private boolean doInstallServerTool() {
            // Connects to an existing database instead of creating one, writes the same four
            // files, and sets no evaluation values.
            if (!conenctDb()) {
                return false;
            }
            printMessage(Language.Msg62);
            if (!createJenvFile(".")) {
                return false;
            }
            if (!createServerFile(".")) {
                return false;
            }
            if (!createClientFile(".")) {
                return false;
            }
            if (!createAdminFile(".")) {
                return false;
            }
            return true;
        }

        /**
         * Needs no database; writes only the jenv and client files.
         */
        private boolean doInstallClientTool() {

            printMessage(Language.Msg62);
            if (!createJenvFile(".")) {
                return false;
            }
            if (!createClientFile(".")) {
                return false;
            }
            return true;
        }

        @Override
        protected void buttonBackAction() {
            // Returns to the selection page with its options kept.
            setFramePage(panSetup);
        }

        @Override
        protected void buttonExitAction() {
            // Goes through the frame's exitSystem, so the marker file is written here as well.
            exitSystem();
        }

    }
}
