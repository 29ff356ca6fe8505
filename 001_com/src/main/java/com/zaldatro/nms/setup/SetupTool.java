/*
 * Runs a Swing installer that loads the existing configuration and install log, then offers three
 * install options: full server, server management tools, or client tools. Pressing Install checks
 * the parameters, asks for confirmation on a full server install, and writes the chosen settings
 * into the shared configuration. It then switches to a progress page whose install runs on a
 * separate thread. The progress panel reads the setup panel's radio buttons directly, so panSetup
 * must already exist when an install starts. On success the configuration file is saved. Every
 * exit through exitSystem first writes a small properties file recording the time, the side and an
 * Exit status.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.TimeFormatter;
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
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class SetupTool extends SetupFrame
{
    /**
     * Built once in init and kept, so the Back button can return to the same page with the earlier
     * selections intact.
     */
    private SetupPanel panSetup;
    /**
     * Replaced by a new panel each time Install is pressed.
     */
    private ProcessInstallPanel panProcess;

    public SetupTool(String[] args)
    {
        // The frame size is fixed at 600 by 600; init runs only after the superclass constructor
        // has finished.
        super(args, new Dimension(600, 600));
        init();
    }

    public static void main(String[] args)
    {
        UIFormatter.setLookAndFeelSystem();
        // Constructed before the frame, because the setup panel reads Language texts while it is
        // being built.
        new Language(args); // Initialize language resource
        new SetupTool(args);
    }
    //=====================================================================================================================

    private void init()
    {
        File fileConfig = new File(SysParam.FILEPATH_SystemConf);
        File fileLog = new File(SysParam.FILEPATH_InstallLog);
        // The configuration is loaded before the panel exists, so that updateConfig can later add
        // to what was loaded.
        loadConfigFile(fileConfig, fileLog);

        panSetup = new SetupPanel();
        getContentPane().add(panSetup);

        // Lays the content pane out again now that the panel has been added.
        validate();
        repaint();
    }

    /**
     * Writes the exit record and then delegates. If writing fails, an error dialog is shown but
     * super.exitSystem still runs.
     */
    protected void exitSystem()
    {
        File fileCDInstall = new File(SysParam.FILEPATH_CDInstallProperties);

        try
        {
            FileOperator.createFile(fileCDInstall);
            PrintWriter pw = new PrintWriter(fileCDInstall);
            pw.println("Time=" + TimeFormatter.getCurrentTime());
            // Side is 0 when the panel was never built or either server option is chosen, and 1
            // only for the client tool option.
            pw.println("Side=" + ((panSetup == null || panSetup.isServerInstallation()) ? 0 : 1));
            pw.println("Code=" + 2);
            pw.println("Status=" + "Exit");

            pw.close();
        }
        catch (Exception e)
        {
            String msg = Language.getMessage(Language.Msg40, fileCDInstall.getName());
            printMessage(msg, e);
            UIMessage.showErrorMsg(this, msg);
        }

        super.exitSystem();
    }

    //=====================================================================================================================
    private class SetupPanel extends ConfigurationPanel
    {
        /**
         * All three buttons share one ButtonGroup, so at most one is selected.
         */
        private JRadioButton rbtInstallServer;
        private JRadioButton rbtInstallServerTool;
        private JRadioButton rbtInstallClientTool;

        private JButton btInstall, btCancle;
        private TitledBorder borderOption;

        public SetupPanel()
        {
            super();
            init();
        }

        private void init()
        {
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // The order of these additions matters: the option listener replaces the child at
            // index 2, which must be the parameter panel (language 0, option 1, parameters 2,
            // buttons 3).
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(getLanguagePanel());
            add(getOptionPanel());
            add(getParamPanel());
            add(getButtonPanel());

            // setUILanguage needs every widget to exist already. checkEmsSite comes last because
            // selecting a button fires the listener, which rebuilds child 2.
            setUILanguage();
            checkEmsSite();
        }

        private JPanel getOptionPanel()
        {
            rbtInstallServer = new JRadioButton();
            rbtInstallServerTool = new JRadioButton();
            rbtInstallClientTool = new JRadioButton();

            // Each button gets its own listener. A selection change fires DESELECTED on the old
            // button and SELECTED on the new one, and only the second event is acted on.
            rbtInstallServer.addItemListener(new RbtInstallOptionListener());
            rbtInstallServerTool.addItemListener(new RbtInstallOptionListener());
            rbtInstallClientTool.addItemListener(new RbtInstallOptionListener());

            ButtonGroup btGroup = new ButtonGroup();
            btGroup.add(rbtInstallServer);
           btGroup.add(rbtInstallServerTool);
            btGroup.add(rbtInstallClientTool);

            JPanel panel = new JPanel(new GridLayout(0, 1));
            // The border is kept in a field so that setUILanguage can retitle it later.
            borderOption = UIFormatter.getTitleBorder(Language.InstallOption, 2);
            panel.setBorder(borderOption);

            panel.add(rbtInstallServer);
            panel.add(rbtInstallServerTool);
            panel.add(rbtInstallClientTool);

            return panel;
        }

        private JPanel getButtonPanel()
        {
            // Both buttons start without text; setUILanguage fills it in.
            btInstall = UIFormatter.getButtonWidthDefault(null);
            btCancle = UIFormatter.getButtonWidthDefault(null);

            btInstall.addActionListener(new ButtonInstallListener());
            btCancle.addActionListener(new FrameExitListener());

            JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
            panel.add(btInstall);
            panel.add(btCancle);

            return panel;
        }

        /**
         * Calls the superclass first and then sets the texts owned here. The frame title uses the
         * main version, for example "v2.93".
         */
        protected void setUILanguage()
        {
            super.setUILanguage();

            rbtInstallServer.setText(Language.InstallServerAndTools);
            rbtInstallServerTool.setText(Language.InstallServerManagementTools);
            rbtInstallClientTool.setText(Language.InstallClientManagementTools);
            borderOption.setTitle(Language.InstallOption);

            btInstall.setText(Language.Install);
            btCancle.setText(Language.Cancel);

            SetupTool.this.setTitle(Language.SetupTool + " " + MakeVersion.VERSION_MAINID);
        }

        /**
         * Inspects the working directory. server.bat takes precedence and preselects server tools.
         * client.bat alone forces the client option and disables both server options. When neither
         * file exists, a full server install is chosen.
         */
        private void checkEmsSite()
        {
            File fileServer = new File("server.bat");
            File fileClient = new File("client.bat");

            if (fileServer.exists() && !fileServer.isDirectory())
            {
                rbtInstallServerTool.setSelected(true);
            }
            else if (fileClient.exists() && !fileClient.isDirectory())
            {
                rbtInstallClientTool.setSelected(true);
                rbtInstallServer.setEnabled(false);
                rbtInstallServerTool.setEnabled(false);
            }
            else
            {
                rbtInstallServer.setSelected(true);
            }
        }

        protected boolean isServerInstallation()
        {
            // True for both server options.
            return !rbtInstallClientTool.isSelected();
        }

        protected void updateConfig()
        {
            super.updateConfig();

            // The install path is the parent of the absolute "lib" path: a working directory
            // /opt/ems gives /opt/ems/lib and then /opt/ems. The lib directory does not have to
            // exist.
            String emsHome = new File("lib").getAbsoluteFile().getParent();
            propConfig.setProperty("installPath", emsHome);
            propConfig.setProperty("language", Language.getLangCodeName());
            // Stores the full ID, such as "v2.93_01", not the main version used in the title.
            propConfig.setProperty("version", MakeVersion.VERSION_ID);
        }

        //=============================================================================================================
        private class RbtInstallOptionListener implements ItemListener
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.DESELECTED)
                {
                    return;
                }

                // Rebuilds the parameter panel at index 2 for the new option. setUILanguage then
                // labels the components of the new panel.
                remove(2);
                add(getParamPanel(), 2);
                setUILanguage();
            }
        }

        private class ButtonInstallListener implements ActionListener
        {
            public void actionPerformed(ActionEvent e)
            {
                // If the parameters fail the check, the user stays on the setup page and nothing
                // is changed.
                if (!checkParameter())
                {
                    return;
                }

                // Only a full server install asks for confirmation. Answering No returns before
                // the configuration is touched.
                if (rbtInstallServer.isSelected())
                {
                    if (!UIMessage.showWarningMsgYesNo(panSetup, Language.Msg45))
                    {
                        return;
                    }
                }

                // Must run before the install thread starts, because processInstall saves
                // propConfig when it finishes.
                updateConfig();

                panProcess = new ProcessInstallPanel();
                // The install runs off the event thread so the page switch below is not blocked;
                // the install may already be printing before the page changes.
                new Thread()
                {
                    public void run()
                    {
                        panProcess.processInstall();
                    }
                }.start();

                setFramePage(panProcess);
            }
        }
    }

    //=====================================================================================================================
    private class ProcessInstallPanel extends ProcessPanel
    {
        private ProcessInstallPanel()
        {
            super();
        }

        /**
         * Selects the install routine from the radio buttons. When no button is selected,
         * isSucceed stays false and the failure path runs. Back is disabled while the routine
         * works. On failure the progress bar is reset and the method returns without saving the
         * configuration.
         */
        private void processInstall()
        {
            // Writes a blank line to separate this run in the log.
            pwLog.println();
            btBack.setEnabled(false);

            boolean isSucceed = false;

            if (panSetup.rbtInstallServer.isSelected())
            {
                String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServer.getText());
                printMessage(msg);
                isSucceed = doInstallServer();

            }
            else if (panSetup.rbtInstallServerTool.isSelected())
            {
                String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallServerTool.getText());
                printMessage(msg);
                isSucceed = doInstallServerTool();
            }
            else if (panSetup.rbtInstallClientTool.isSelected())
            {
                String msg = Language.getMessage(Language.Msg50, panSetup.rbtInstallClientTool.getText());
                printMessage(msg);
                isSucceed = doInstallClientTool();
            }

            btBack.setEnabled(true);

            if (!isSucceed)
            {
                progressBar.setValue(progressBar.getMinimum());
                String msg = Language.Msg59;
                printMessage(msg);
                return;
            }

            saveConfigFile(new File(SysParam.FILEPATH_SystemConf));
            progressBar.setValue(progressBar.getMaximum());

            String msg = Language.Msg56;
            printMessage(msg);
            UIMessage.showInfoMsg(this, msg);
        }

        //=============================================================================================================
        private boolean doInstallServer()
        {
            if (!createDB())
            {
                return false;
            }

            if (!creatDbData())
            {
                return false;
            }

            printMessage(Language.Msg62);

            // Server Side
            if (!createJenvFile(null) ||
                    !createServerFile(null) ||
                    !createAdminFile(null) ||
                    !createClientFile(null))
            {
                return false;
            }

            // With 30 evaluation days, cal becomes now plus 30 days. Both encrypted values below
            // are formatted from that date, and evaluationDays ends in "-30".
            int evalDate = License.getEvaluationDayNum();

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, evalDate);

            String installTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            String expiredDate = new SimpleDateFormat("*yyyy###MMdd").format(cal.getTime()) + "cc5";
            String evaluationDays = new SimpleDateFormat("HH:mm/MM/dd").format(cal.getTime()) + "-" + evalDate;

            propConfig.setProperty("installDate", installTime);
            propConfig.setProperty("sys1", Encoder.getEncryption(expiredDate));
            propConfig.setProperty("sys2", Encoder.getEncryption(evaluationDays));

            String emsHome = new File("lib").getAbsoluteFile().getParent();
            // Stored under the system preferences root, with both key and value lowercased, so
            // C:\EMS is stored as c:\ems.
            Preferences pref = Preferences.systemRoot().node("com.zaldatro.ems");
            pref.put("installPath".toLowerCase(), emsHome.toLowerCase());

            return true;
        }

        /**
         * Tests the existing DB connection instead of creating a DB, then writes the same four
         * scripts. No evaluation or preference data is written.
         */
        private boolean doInstallServerTool()
        {
            if (!testDBConnection(true))
            {
                return false;
            }

            printMessage(Language.Msg62);

            // Server Side
            if (!createJenvFile(null) ||
                    !createServerFile(null) ||
                    !createAdminFile(null) ||
                    !createClientFile(null))
            {
                return false;
            }
            return true;
        }

        /**
         * Needs no DB; only the Java environment and client scripts are written.
         */
        private boolean doInstallClientTool()
        {
            printMessage(Language.Msg62);

            // Client Side
            if (!createJenvFile(null) ||
                    !createClientFile(null))
            {
                return false;
            }
            return true;
        }

        //=============================================================================================================

        protected void buttonBackAction()
        {
            setFramePage(panSetup);
        }

        /**
         * Goes through SetupTool.exitSystem, so the exit record is written.
         */
        protected void buttonExitAction()
        {
            exitSystem();
        }
    }
}
