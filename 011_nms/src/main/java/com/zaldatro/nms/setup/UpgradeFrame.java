/*
 * Runs a three-page Swing wizard that upgrades an existing installation in place from the
 * distribution in the working directory. The path page checks that the chosen directory holds
 * lib/ems.jar and loads its scripts/config/system.conf. It then builds the option page, which
 * locks the choice to server or client depending on whether server.bat or client.bat is present.
 * Upgrade checks the parameters and the version, asks for confirmation, writes the config and
 * starts a background thread. That thread runs the database script and file copy, regenerates the
 * launcher files, stamps version "3.036" into system.conf and stores the path in Windows
 * preferences. The three panel fields are shared by all inner classes, so each page must be built
 * before the next one reads it.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class UpgradeFrame extends ConfigFrame {
    /**
     * First page; it is created in init and stays the source of the install path for every later
     * step.
     */
    private InstallPathPanel panInstallPath;
    /**
     * Rebuilt on each successful Next press, and null until the first one.
     */
    private UpgradePanel panUpgrade;
    /**
     * Created only when Upgrade is confirmed, just before the background thread that uses it is
     * started.
     */
    private ProcessUpgradePanel panProcess;

    public UpgradeFrame(String[] args) {
        super(args, new Dimension(600, 550));
        init();
    }

    /**
     * Language is constructed before the frame, since every panel reads Language's static texts
     * while building its components.
     */
    public static void main(String[] args) {
        UIFormatter.setLookAndFeelSystem();

        // initiate language
        new Language(args);

        new UpgradeFrame(args);
    }

    /**
     * Only the path page is added at start; the option and progress pages are built later, when
     * their buttons are pressed.
     */
    private void init() {
        panInstallPath = new InstallPathPanel();
        getContentPane().add(panInstallPath);

        validate();
        repaint();
    }

    /**
     * First wizard page, where the user picks the installation directory to upgrade.
     */
    private class InstallPathPanel extends MultiLangagePanel {
        private JLabel labEMSPath, labNotice1, labNotice2, labNotice3;
        private JTextField txtEmsHome;
        private JButton btNext, btCancle;

        private TitledBorder borderInstallPath;

        public InstallPathPanel() {
            super();
            init();
        }

        protected void init() {
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            // language part
            add(getLanguagePanel());

            // install path part
            add(getInstallPathPanel());

            // button part
            add(getButtonPanel());

            // Must run after all three parts are built, because it writes into the labels, buttons
            // and border they create; called earlier, those fields would still be null.
            setUILanguage();
        }

        private JPanel getInstallPathPanel() {
            labEMSPath = new JLabel();
            labNotice1 = new JLabel();
            labNotice2 = new JLabel();
            labNotice3 = new JLabel();

            // Prefilled from the Windows preference "installPath", which processUpgrade writes
            // after a successful upgrade, so the last upgraded directory reappears.
            txtEmsHome = new JTextField(SystemHelper.getWindowsPerfs("installPath"));
            JButton btEMSPath = UIFormatter.getButtonDotFileSelector(new ButtonFileChooserListener());

            JPanel panel = new JPanel(new GridBagLayout());
            borderInstallPath = UIFormatter.getTitleBorder(Language.InstallOption, 2);
            panel.setBorder(borderInstallPath);

            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            // line input install path
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(labEMSPath, gc);

            gc.gridwidth = 1;
            gc.weightx = 1.0;
            panel.add(txtEmsHome, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.weightx = 0.0;
            panel.add(btEMSPath, gc);

            // line for note
            panel.add(Box.createVerticalStrut(30), gc);
            // gridwidth is still REMAINDER from the button, so the strut and each notice label
            // fill a whole row each.
            panel.add(labNotice1, gc);
            panel.add(labNotice2, gc);
            panel.add(labNotice3, gc);

            return panel;
        }

        private JPanel getButtonPanel() {
            // Buttons start with no text; setUILanguage supplies it so that a language switch can
            // relabel them.
            btNext = UIFormatter.getButtonWidthDefault(null);
            btCancle = UIFormatter.getButtonWidthDefault(null);

            btNext.addActionListener(new ButtonNextListener());
            btCancle.addActionListener(new FrameExitListener());

            JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
            panel.add(btNext);
            panel.add(btCancle);

            return panel;
        }

        protected void setUILanguage() {
            super.setUILanguage();

            labEMSPath.setText(Language.EMSInstallPath);
            labNotice1.setText(Language.Msg83);
            labNotice2.setText(Language.Msg93);

            btNext.setText(Language.Next1 + " >");
            btCancle.setText(Language.Cancel);

            borderInstallPath.setTitle(Language.UpgradePath);
            // The literal "3.036" is the same one checkEmsVersion and processUpgrade use as the
            // new version.
            setTitle(Language.Upgrade + " " + "3.036");
        }

        /**
         * An empty path and a missing lib/ems.jar (or one that is a directory) both show Msg84
         * anchored on the text field and return false. For example, "C:\ems" is accepted only if
         * "C:\ems" + separator + "lib/ems.jar" is a regular file.
         */
        private boolean checkEmsHome(String path) {
            if (path.length() == 0) {
                UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
                return false;
            }

            File fileEmsJar = new File(path + File.separator + "lib/ems.jar");
            if (!fileEmsJar.exists() || fileEmsJar.isDirectory()) {
                UIMessage.showErrorMsg(txtEmsHome, Language.Msg84);
                return false;
            }

            return true;
        }

        private String getEmsHomePath() {
            return txtEmsHome.getText();
        }

        /**
         * Loops so that a rejected directory reopens the chooser, starting from the last pick,
         * until the user cancels (null result) or picks a directory that passes checkEmsHome; only
         * a valid pick reaches the text field.
         */
        private class ButtonFileChooserListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                JButton button = (JButton) e.getSource();
                File fileSelected = null;

                while (true) {
                    fileSelected = UIFormatter.showFileChooser(button, JFileChooser.OPEN_DIALOG,
                            JFileChooser.DIRECTORIES_ONLY, fileSelected);
                    if (fileSelected == null) {
                        break;
                    }

                    String emsHome = fileSelected.getAbsolutePath();
                    if (checkEmsHome(emsHome)) {
                        txtEmsHome.setText(emsHome);
                        break;
                    }
                }
            }
        }

        /**
         * Validates the typed path again, because it may have been edited by hand after using the
         * chooser.
         */
        private class ButtonNextListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                String emsHome = txtEmsHome.getText();
                if (!checkEmsHome(emsHome)) {
                    return;
                }

                File fileConfig = new File(emsHome + File.separator + "scripts/config/system.conf");
                File fileLog = new File(emsHome + File.separator + "scripts/log/upgrade.log");
                // get installed info from system.conf
                loadConfigFile(fileConfig, fileLog);

                // check ems site
                panUpgrade = new UpgradePanel();
                // if current ems site is not an installed ems home, return directly
                if (!panUpgrade.checkEmsSite()) {
                    // panUpgrade has already been replaced here, so a site that fails the check
                    // leaves the new, unshown panel in the field while the path page stays on
                    // screen.
                    return;
                }

                setFramePage(panUpgrade);
            }
        }
    }

    /**
     * Second wizard page, with the server or client choice, the inherited parameter panel and the
     * Back, Upgrade and Cancel buttons.
     */
    private class UpgradePanel extends ConfigurationPanel {
        // choose install server or client module
        private JRadioButton rbtInstallServerTool, rbtInstallClientTool;
        private JButton btBack, btUpgrade, btCancle;

        private TitledBorder borderOption;

        public UpgradePanel() {
            super();
            init();
        }

        private void init() {
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            // install option part
            add(getOptionPanel());

            // install parameters part
            add(getParamPanel());

            // button part
            add(getButtonPanel());

            setUILanguage();
        }

        private JPanel getOptionPanel() {
            rbtInstallServerTool = new JRadioButton();
            rbtInstallClientTool = new JRadioButton();

            rbtInstallServerTool.addItemListener(new RbtInstallOptionListener());
            rbtInstallClientTool.addItemListener(new RbtInstallOptionListener());

            ButtonGroup btGroup = new ButtonGroup();
            btGroup.add(rbtInstallServerTool);
            btGroup.add(rbtInstallClientTool);

            // Zero rows with one column stacks the two radio buttons vertically, adding as many
            // rows as needed.
            JPanel panel = new JPanel(new GridLayout(0, 1));
            borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
            panel.setBorder(borderOption);

            panel.add(rbtInstallServerTool);
            panel.add(rbtInstallClientTool);

            return panel;
        }

        private JPanel getButtonPanel() {
            btBack = UIFormatter.getButtonWidthDefault(null);
            btUpgrade = UIFormatter.getButtonWidthDefault(null);
            btCancle = UIFormatter.getButtonWidthDefault(null);

            btBack.addActionListener(new ButtonBackListener());
            btUpgrade.addActionListener(new ButtonUpgradeListener());
            btCancle.addActionListener(new FrameExitListener());

            JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
            panel.add(btBack);
            panel.add(btUpgrade);
            panel.add(Box.createHorizontalStrut(10));
            panel.add(btCancle);

            return panel;
        }

        protected void setUILanguage() {
            super.setUILanguage();

            rbtInstallServerTool.setText(Language.UpgradeServerMangementTools);
            rbtInstallClientTool.setText(Language.UpgradeClientManagementTools);

            borderOption.setTitle(Language.UpgradeOption);

            btBack.setText("< " + Language.Back1);
            btUpgrade.setText(Language.Upgrade);
            btCancle.setText(Language.Cancel);
        }

        /**
         * server.bat is checked first, so a directory holding both launchers is treated as a
         * server site. The option that doesn't match is disabled so the user can't switch to it.
         * Selecting a radio here fires RbtInstallOptionListener, which rebuilds the parameter
         * panel for that mode. With neither file present, Msg87 is shown and false is returned.
         */
        private boolean checkEmsSite() {
            String emsHome = panInstallPath.getEmsHomePath() + File.separator;

            // find server.bat or client.bat
            File fileServer = new File(emsHome + "server.bat");
            File fileClient = new File(emsHome + "client.bat");

            if (fileServer.exists() && !fileServer.isDirectory()) {
                // for server site, upgrade server tools only
                rbtInstallServerTool.setSelected(true);
                rbtInstallClientTool.setEnabled(false);
            } else if (fileClient.exists() && !fileClient.isDirectory()) {
                // for client site only
                rbtInstallClientTool.setSelected(true);
                rbtInstallServerTool.setEnabled(false);
            } else {
                UIMessage.showErrorMsg(this, Language.Msg87);
                return false;
            }

            return true;
        }

        /**
         * True unless the client option is selected, so it also reports server while neither radio
         * is selected.
         */
        protected boolean isServerInstallation() {
            return !rbtInstallClientTool.isSelected();
        }

        /**
         * installPath and language are set after the superclass update, so these two values take
         * precedence over whatever it wrote.
         */
        protected void updateConfig() {
            super.updateConfig();

            propConfig.setProperty("installPath", panInstallPath.getEmsHomePath());
            propConfig.setProperty("language", Language.getLangCodeName());
        }

        /**
         * A switch between grouped radios fires one DESELECTED and one SELECTED event; ignoring
         * the first rebuilds the parameter panel only once. The new panel is put back at index 1
         * and relabelled through setUILanguage.
         */
        private class RbtInstallOptionListener implements ItemListener {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.DESELECTED)
                    return;
                remove(1);
                add(getParamPanel(), 1);
                setUILanguage();
            }
        }

        private class ButtonBackListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                setFramePage(panInstallPath);
            }
        }

        /**
         * Order matters: parameters, then the version, then user confirmation, and only then is
         * the config changed by updateConfig, so a cancel at any step leaves propConfig untouched
         * by this press.
         */
        private class ButtonUpgradeListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                if (!checkParameter())
                    return;

                if (!checkEmsVersion())
                    return;

                if (!UIMessage.showWarningMsgOkCancle(panUpgrade, Language.Msg99)) {
                    return;
                }

                updateConfig();

                // The upgrade runs off the Swing event thread so the progress page can repaint
                // while it works; panProcess is assigned before the thread starts, so run always
                // sees it.
                panProcess = new ProcessUpgradePanel();
                new Thread() {
                    public void run() {
                        panProcess.processUpgrade();
                    }
                }.start();

                setFramePage(panProcess);
            }

            /**
             * Accepts when the installed version is unknown, equal, or has fewer parts. Otherwise
             * the first part that differs decides. For example, installed "3.030" splits to
             * ["3","030"]: "3" equals "3", then 36 > 30 accepts. "3.040" stops at 36 < 40 and
             * shows Msg85. "3.36" compares equal in every part, so the loop ends and Msg85 is also
             * shown. The installed split also breaks on 'v', so "v3.036" gives ["", "3", "036"].
             * There "3" fails to parse against "" and wins the string comparison.
             */
            private boolean checkEmsVersion() {
                // Currently ems's version
                String currentVersion = "3.036";
                // Installed ems's version in current ems site
                String installedVersion = propConfig.getProperty("version");

                if (installedVersion == null || currentVersion.equals(installedVersion)) {
                    // if installed version is unknown or as same as current version, go processing upgrade
                    return true;
                }

                String[] currentElements = currentVersion.split("[._]");
                String[] installedElements = installedVersion.split("[v._]");

                // For example, installed "3" gives one part against two, so the upgrade is
                // accepted without comparing parts.
                if (currentElements.length > installedElements.length) {
                    return true;
                }

                int length = Math.min(currentElements.length, installedElements.length);
                for (int i = 0; i < length; i++) {
                    String currentPart = currentElements[i];
                    String installedPart = installedElements[i];

                    // compare current version with installed version, if current version is
                    // bigger than installed version, go processing upgrade
                    try {
                        // The first part that differs numerically decides: a greater part accepts
                        // the upgrade, a smaller part rejects it.
                        if (Integer.parseInt(currentPart) > Integer.parseInt(installedPart)) {
                            return true;
                        } else if (Integer.parseInt(currentPart) < Integer.parseInt(installedPart)) {
                            break;
                        }
                    } catch (Exception e) {
                        // Reached when either part is not an integer. The parts are then compared
                        // as strings with String.compareTo, in the same way as the numeric branch.
                        if (currentPart.compareTo(installedPart) > 0) {
                            return true;
                        } else if (currentPart.compareTo(installedPart) < 0) {
                            break;
                        }
                    }
                }

                String msg = Language.getMessage(Language.Msg85, new String[]{installedVersion, currentVersion});
                UIMessage.showErrorMsg(UpgradePanel.this.getRootPane(), msg);

                return false;
            }
        }
    }

    /**
     * Third wizard page; it shows progress and log output while the upgrade runs on the background
     * thread.
     */
    private class ProcessUpgradePanel extends ProcessPanel {
        private ProcessUpgradePanel() {
            super();
        }

        /**
         * Runs on the thread started by ButtonUpgradeListener. Back is disabled for the whole run
         * and re-enabled whether it succeeds or fails. If neither radio is selected, isSucceed
         * stays false and the failure path resets the progress bar. Only on success are the
         * version, system.conf and the Windows preference updated.
         */
        private void processUpgrade() {
            pwLog.println();

            // disable back button while upgrading
            btBack.setEnabled(false);

            boolean isSucceed = false;

            if (panUpgrade.rbtInstallServerTool.isSelected()) {
                String msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallServerTool.getText());

                printMessage(msg);
                isSucceed = doUpgradeServer();

            } else if (panUpgrade.rbtInstallClientTool.isSelected()) {
                String msg = Language.getMessage(Language.Msg50, panUpgrade.rbtInstallClientTool.getText());
                printMessage(msg);

                isSucceed = doUpgradeClient();
            }

            btBack.setEnabled(true);

            if (!isSucceed) {
                // install fail
                progressBar.setValue(progressBar.getMinimum());

                String msg = Language.Msg92;
                printMessage(msg);

                return;
            }

            // install succeed
            progressBar.setValue(progressBar.getMaximum());

            // update current ems's version to installed site
            String version = propConfig.getProperty("version");
            propConfig.setProperty("version", "3.036");

            File fileConfig = new File(panInstallPath.getEmsHomePath() + File.separator + "scripts/config/system.conf");
            saveConfigFile(fileConfig);

            // save installed path to windows preferences
            SystemHelper.setWindowsPerfs("installPath", propConfig.getProperty("installPath"));

            // upgrade succeed
            String msg = Language.getMessage(Language.Msg91, new String[]{version, "3.036"});
            printMessage(msg);
            UIMessage.showInfoMsg(this, msg);
        }

        /**
         * Each step returns early, so a failed database connection stops before the database
         * script, and a failed script stops before any file is copied.
         */
        private boolean doUpgradeServer() {
            // server needs jenv, server, client and admin files
            if (!conenctDb())
                return false;

            if (!upgradeDB())
                return false;

            if (!upgradeFile())
                return false;

            printMessage(Language.Msg62);

            // installPath in propConfig was set by updateConfig from the path field, so it names
            // the same directory the client branch reads directly.
            String emsHome = propConfig.getProperty("installPath");
            // || short-circuits, so the first create step that returns false skips the rest.
            if (!createJenvFile(emsHome) || !createServerFile(emsHome) || !createClientFile(emsHome)
                    || !createAdminFile(emsHome)) {
                return false;
            }

            return true;
        }

        private boolean doUpgradeClient() {
            // client only needs jenv and client files
            if (!upgradeFile())
                return false;

            printMessage(Language.Msg62);

            String emsHome = panInstallPath.getEmsHomePath();
            if (!createJenvFile(emsHome) || !createClientFile(emsHome)) {
                return false;
            }

            return true;
        }

        private boolean upgradeDB() {
            printMessage(Language.Msg97);

            // The relative path resolves against the working directory, meaning the new
            // distribution's script, not one inside the installation being upgraded.
            File fileUpgrade = new File("scripts/upgrade/database/upgrade.sql");
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(fileUpgrade));

                int count = 0;
                String sqlstr = "";
                // Lines starting with "-----" are dropped. A line starting with GO or go sends the
                // accumulated text as one batch and starts a new one. Every other line is appended
                // with a newline.
                for (String line = null; (line = br.readLine()) != null; ) {
                    if (line.startsWith("-----"))
                        continue;
                    if (line.startsWith("GO") || line.startsWith("go")) {
                        line = line.trim();
                        if (!dbDriver.dbExecute(sqlstr)) {
                            // Thrown so that the catch below reports the failing SQL through
                            // Msg95; a missing script file is reported the same way.
                            throw new Exception("sql statement:" + sqlstr);
                        }

                        sqlstr = "";
                        count++;

                        // for each 10 statements, increase progressBar
                        if (count % 10 == 0) {
                            addProgressBarValue(1);
                        }

                        continue;
                    }

                    sqlstr += line + "\n";
                }
            } catch (Exception e) {
                String msg = Language.getMessage(Language.Msg95, e.getMessage());
                printMessage(msg);
                UIMessage.showErrorMsg(this, msg);

                return false;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException err) {
                    }
                }
            }

            printMessage(Language.Msg96);

            return true;
        }

        private boolean upgradeFile() {
            printMessage(Language.Msg89);

            // The parent of the absolute "lib" path is the working directory, taken as the new
            // distribution's root.
            File dirEmsNew = new File("lib").getAbsoluteFile().getParentFile();
            File dirEmsOld = new File(panInstallPath.getEmsHomePath());

            // Compared ignoring case so Windows paths differing only in letter case still count as
            // the same directory, in which case copying is refused with Msg102.
            if (dirEmsNew.getAbsolutePath().equalsIgnoreCase(dirEmsOld.getAbsolutePath())) {
                String msg = Language.Msg102;
                printMessage(msg);
                UIMessage.showErrorMsg(this, msg);

                return false;
            }

            long sourceSizeSum = 0;
            long copiedSizeSum = 0;
            // Copies every top-level entry of the new distribution into the installation. A size
            // mismatch for an entry gives Msg243 and an exception gives Msg88, both ending the
            // copy at once. Each entry copied in full adds 2 to the progress bar.
            for (File file : dirEmsNew.listFiles()) {
                if (file.getName().equalsIgnoreCase("jre")) {
                    File fileJre = new File(dirEmsOld, "jre");
                    // A jre that passes checkJre is kept and not copied over. Otherwise the old
                    // jre and jre6 directories are deleted first, and the new jre is copied in
                    // below.
                    if (checkJre(fileJre)) {
                        continue;
                    } else {
                        if (fileJre.exists()) {
                            FileHelper.deleteFile(fileJre);
                        }

                        File fileJre6 = new File(dirEmsOld, "jre6");
                        if (fileJre6.exists()) {
                            FileHelper.deleteFile(fileJre6);
                        }
                    }
                }

                try {
                    long sourceSize = FileHelper.getFileSize(file);
                    long copiedSize = FileHelper.copyFile2(file, dirEmsOld);

                    sourceSizeSum += sourceSize;
                    copiedSizeSum += copiedSize;

                    if (copiedSize != sourceSize) {
                        String msg = Language.getMessage(Language.Msg243, file.getName());
                        printMessage(msg);
                        UIMessage.showErrorMsg(this, msg);

                        return false;
                    } else {
                        // for each copied file, increase progressbar value by 2
                        addProgressBarValue(2);
                    }
                } catch (Exception e) {
                    String msg = Language.getMessage(Language.Msg88, file.getName());
                    printMessage(msg);
                    UIMessage.showErrorMsg(this, msg);

                    return false;
                }
            }

            if (copiedSizeSum != sourceSizeSum) {
                String msg = Language.Msg90;
                printMessage(msg);
                UIMessage.showErrorMsg(this, msg);

                return false;
            }

            printMessage(Language.Msg98);

            return true;
        }

        /**
         * Runs "java -version" from the given JRE's bin folder (a Windows path) and looks for
         * "1.8.0_282" in its error stream, where java prints its version. It polls at most 10
         * times, 500 ms apart, so it gives up after about 5 seconds. ready() is checked first so a
         * quiet stream does not block, and at most one line is read per poll. Any exception is
         * printed and counts as false.
         */
        private boolean checkJre(File jre) {
            File javaExe = new File(jre, "bin\\java.exe");
            if (!javaExe.exists()) {
                return false;
            }

            try {
                String cmd = String.format("%s -version", javaExe.getAbsolutePath());
                Process process = Runtime.getRuntime().exec(cmd);
                BufferedReader br = new BufferedReader(new InputStreamReader(process.getErrorStream()));

                for (int i = 10; i-- > 0; ) {
                    if (br.ready() && br.readLine().contains("1.8.0_282")) {
                        return true;
                    }

                    Thread.sleep(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Back from the progress page returns to the option page, not to the path page.
         */
        protected void buttonBackAction() {
            setFramePage(panUpgrade);
        }

        protected void buttonExitAction() {
            exitSystem();
        }
    }
}
