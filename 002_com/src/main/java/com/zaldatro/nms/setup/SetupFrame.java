/*
 * Builds the installer window, which lets the user pick one of three installation kinds, run the
 * matching install steps on a background thread, and record the outcome. The constructor loads the
 * existing system config and install log through the inherited loadConfigFile, then shows
 * SetupPanel. Pressing Install validates the input, copies settings into propConfig, and switches
 * the frame to a ProcessInstallPanel whose processInstall runs off the event thread. Both panels
 * read the same radio buttons: the install steps and the exit marker file depend on which one is
 * selected. Only a successful run saves system.conf and stores the install path.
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

    private SetupPanel              panSetup;
    private ProcessInstallPanel     panProcess;

    public SetupFrame(String[] args) {
        // The fixed 600x600 size is passed to ConfigFrame, which receives the raw arguments before
        // init builds any content.
        super(args, new Dimension(600, 600));

        init();
    }

    public static void main(String[] args) {
        UIFormatter.setLookAndFeelSystem();

        // The Language object is created before the frame, so every Language text read in
        // setUILanguage and the messages is already set for the chosen arguments.
        new Language(args);

        new SetupFrame(args);
    }

    private void init() {
        File fileConfig = new File(SysParam.FILEPATH_SystemConf);
        File fileLog = new File(SysParam.FILEPATH_InstallLog);
        // The config file and install log must be loaded before SetupPanel exists, because the
        // panel's setUILanguage and updateConfig build on the inherited state.
        loadConfigFile(fileConfig, fileLog);

        panSetup = new SetupPanel();
        getContentPane().add(panSetup);
        validate();
        repaint();
    }

    /**
     * Writes the exit marker properties file, then always hands off to ConfigFrame.exitSystem,
     * even when writing fails.
     */
    protected void exitSystem() {
        File fileCDInstall = new File(SysParam.FILEPATH_CDInstallProperties);

        try {
            FileHelper.createFile(fileCDInstall);

            PrintWriter pw = new PrintWriter(fileCDInstall);
            pw.println("Time=" + TimeHelper.getCurrentTime());
            // Side is 1 only when the client-tools option is selected; a server option, or no
            // panel yet (panSetup null), gives 0.
            pw.println("Side=" + (panSetup != null && !panSetup.isServerInstallation() ? 1 : 0));
            pw.println("Code=2");
            pw.println("Status=Exit");
            pw.close();
        } catch (Exception e) {
            String msg = Language.getMessage(Language.Msg40, fileCDInstall.getName());
            printMessage(msg, e);
            UIMessage.showErrorMsg(this, msg);
        }

        super.exitSystem();
    }

    /**
     * Main setup page, with four stacked sections: language, install option, parameters and
     * buttons, at child indexes 0 to 3.
     */
    private class SetupPanel extends ConfigurationPanel {

        private JRadioButton    rbtInstallServer;
        private JRadioButton    rbtInstallServerTool;
        private JRadioButton    rbtInstallClientTool;
        private JButton         btInstall;
        private JButton         btCancle;

        private TitledBorder    borderOption;

        public SetupPanel() {
            init();
        }

        private void init() {
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            add(getLanguagePanel());
            add(getOptionPanel());
            add(getParamPanel());
            add(getButtonPanel());

            // setUILanguage runs before checkEmsSite so that the option buttons have their texts
            // before a selection fires the listener, which calls setUILanguage again.
            setUILanguage();
            checkEmsSite();
        }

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

            JPanel panel = new JPanel(new GridLayout(0, 1));
            borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
            panel.setBorder(borderOption);
            panel.add(rbtInstallServer);
            panel.add(rbtInstallServerTool);
            panel.add(rbtInstallClientTool);

            return panel;
        }

        private JPanel getButtonPanel() {
            // Both buttons are created with null text; setUILanguage fills in the localised labels
            // afterwards.
            btInstall = UIFormatter.getButtonWidthDefault(null);
            btCancle = UIFormatter.getButtonWidthDefault(null);
            btInstall.addActionListener(new ButtonInstallListener());
            btCancle.addActionListener(new FrameExitListener());

            JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
            panel.add(btInstall);
            panel.add(btCancle);

            return panel;
        }

        protected void setUILanguage() {
            super.setUILanguage();

            rbtInstallServer.setText(Language.InstallServerAndTools);
            rbtInstallServerTool.setText(Language.InstallServerManagementTools);
            rbtInstallClientTool.setText(Language.InstallClientManagementTools);
            borderOption.setTitle(Language.InstallOption);

            btInstall.setText(Language.Install);
            btCancle.setText(Language.Cancel);

            // The same version literal "3.021" is also written to the version property in
            // updateConfig.
            setTitle(Language.Setup + " " + "3.021");
        }

        /**
         * Picks the default option from the launch scripts already present in the working
         * directory. With server.bat as a regular file, server-tools is selected. With only
         * client.bat, client-tools is selected and both server options are disabled. With neither,
         * the full server install is selected.
         */
        private void checkEmsSite() {
            File fileServer = new File(SysParam.FILEPATH_ServerBat);
            File fileClient = new File(SysParam.FILEPATH_ClientBat);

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

        protected boolean isServerInstallation() {
            // Both server options count as server installations; only the client-tools option
            // gives false.
            return !rbtInstallClientTool.isSelected();
        }

        protected void updateConfig() {
            super.updateConfig();

            // The install home is the parent of the absolute "lib" path. With a working directory
            // of /opt/app, that path is /opt/app/lib and the home is /opt/app.
            String emsHome = new File(SysParam.DIRPATH_Lib).getAbsoluteFile().getParent();
            propConfig.setProperty(SysParam.PROPERTY_CONFIG_InstallPath, emsHome);
            propConfig.setProperty(SysParam.PROPERTY_CONFIG_Language, Language.getLangCodeName());
            propConfig.setProperty(SysParam.PROPERTY_CONFIG_Version, "3.021");
        }

        /**
         * Rebuilds the parameter section whenever an option is selected, so that its fields match
         * the chosen install kind.
         */
        private class RbtInstallOptionListener implements ItemListener {

            public void itemStateChanged(ItemEvent e) {
                // A switch fires DESELECTED for the old button and SELECTED for the new one;
                // skipping DESELECTED makes the rebuild happen once per switch.
                if (e.getStateChange() == ItemEvent.DESELECTED)
                    return;

                // Index 2 is the parameter panel, because of the add order in init; changing that
                // order would make this replace the wrong section.
                remove(2);
                add(getParamPanel(), 2);
                // The new parameter panel is created without texts, so the labels are reapplied.
                setUILanguage();
            }
        }

        private class ButtonInstallListener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                if (!checkParameter())
                    return;

                // Only the full server install asks for confirmation; declining leaves the page
                // unchanged.
                if (rbtInstallServer.isSelected()
                                && !UIMessage.showWarningMsgYesNo(panSetup, Language.Msg45)) {
                    return;
                }

                // updateConfig runs on the event thread before the worker starts, so propConfig
                // holds the new values when processInstall reads or saves it.
                updateConfig();
                // panProcess is assigned before the thread starts, so run() reads the new panel.
                panProcess = new ProcessInstallPanel();

                new Thread() {

                    public void run() {
                        panProcess.processInstall();
                    }
                }.start();

                setFramePage(panProcess);
            }
        }
    }

    private class ProcessInstallPanel extends ProcessPanel {

        private ProcessInstallPanel() {}

        /**
         * Runs on the worker thread. It dispatches on the selected option, logs which one is being
         * installed, and keeps Back disabled until the steps finish. If no option is selected,
         * isSucceed stays false and the failure path runs.
         */
        private void processInstall() {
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
                progressBar.setValue(progressBar.getMinimum());
                String msg = Language.Msg59;
                printMessage(msg);
            } else {
                // The config is saved only on success; it includes the sys1, sys2 and installDate
                // values that doInstallServer adds to propConfig.
                saveConfigFile(new File(SysParam.FILEPATH_SystemConf));

                String emsHome = new File(SysParam.DIRPATH_Lib).getAbsoluteFile().getParent();
                // The same parent-of-lib directory used in updateConfig is passed to
                // SystemHelper.setWindowsPerfs under the install-path key.
                SystemHelper.setWindowsPerfs(SysParam.PROPERTY_CONFIG_InstallPath, emsHome);

                progressBar.setValue(progressBar.getMaximum());

                String msg = Language.Msg56;
                printMessage(msg);
                UIMessage.showInfoMsg(this, msg);
            }
        }

        /**
         * Creates the database and its data, then the four launch files. Each step short-circuits
         * on its first failure, so later files are not attempted.
         */
        private boolean doInstallServer() {
            if (!createDb())
                return false;

            if (!creatDbData())
                return false;

            printMessage(Language.Msg62);

            if (createJenvFile(".") && createServerFile(".") && createClientFile(".")
                            && createAdminFile(".")) {
                int evalDate = License.getEvaluationDayNum();
                Calendar cal = Calendar.getInstance();
                // The end date is today plus the evaluation day count; with 30 days it falls 30
                // days from now, at the current time of day.
                cal.add(Calendar.DATE, evalDate);

                String installTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                String expiredDate = new SimpleDateFormat("*yyyy###MMdd").format(cal.getTime())
                                + "cc5";
                // Joins the end time, formatted HH:mm/MM/dd, with "-" and the day count, for
                // example ending in "-30" for 30 days.
                String evaluationDays =
                                new SimpleDateFormat("HH:mm/MM/dd").format(cal.getTime()) + "-"
                                                + evalDate;

                propConfig.setProperty(SysParam.PROPERTY_CONFIG_InstallDate, installTime);
                // Both strings are stored only in encoded form, under the sys1 and sys2 keys.
                propConfig.setProperty(SysParam.PROPERTY_CONFIG_Sys1, Encoder.getEncryption(expiredDate));
                propConfig.setProperty(SysParam.PROPERTY_CONFIG_Sys2, Encoder.getEncryption(evaluationDays));
                return true;
            } else {
                return false;
            }
        }

        /**
         * Connects to an existing database instead of creating one, then writes the same four
         * launch files as the full server install.
         */
        private boolean doInstallServerTool() {
            if (!conenctDb())
                return false;

            printMessage(Language.Msg62);

            if (createJenvFile(".") && createServerFile(".") && createClientFile(".")
                            && createAdminFile("."))
                return true;
            else
                return false;
        }

        /**
         * The client-tools install touches no database and writes only the environment and client
         * launch files.
         */
        private boolean doInstallClientTool() {
            printMessage(Language.Msg62);

            if (createJenvFile(".") && createClientFile("."))
                return true;
            else
                return false;
        }

        protected void buttonBackAction() {
            setFramePage(panSetup);
        }

        protected void buttonExitAction() {
            exitSystem();
        }
    }
}
