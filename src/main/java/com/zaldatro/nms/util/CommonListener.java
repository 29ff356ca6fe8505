/*
 * Groups the reusable Swing listeners of the client: an About dialog, clickable web and mail
 * links, a PDF manual opener, a time chooser launcher and a text-field listener that waits for
 * typing to pause. The link and file listeners hand their target to Windows shell commands through
 * Runtime.exec and show an error message through UIMessage when the launch throws.
 * AboutInfoListener builds its own WebLinkListener and MailLinkListener instances for the labels
 * in its dialog. Apart from that, each nested class keeps its own state, and nothing is shared
 * between them.
 */
package com.zaldatro.nms.util;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves only as a container for static nested listener classes and has no fields or methods of
 * its own.
 */
public class CommonListener {

    /** Listener of the About Info */
    public static class AboutInfoListener implements ActionListener {
        /**
         * Used as the owner of the About dialog and as the source of the product name label, and
         * also passed to the web link listener so that its error message appears over the same
         * frame.
         */
        private Component parentFrame;

        /**
         * Reassigned at the start of each logo dialog, so these starting values are never read by
         * this class before being overwritten.
         */
        boolean isTelecom = false;
        boolean isIndustrial = false;
        boolean isEvaluation = true;

        /**
         * Default Constructor
         * 
         * @param parentFrame :
         *            the main frame
         */
        public AboutInfoListener(JFrame parentFrame) {
            this.parentFrame = parentFrame;
        }

        /* （非 Javadoc）
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // A VERSION of 1 or 6 gets the full dialog and 2 to 5 get the logo-less one; any other
            // value makes the click do nothing.
            switch (MakeVersion.VERSION) {
            case 1:
            case 6:
                showCTCInfo();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                showNonLogoInfo();
                break;
            }
        }

        /** Shows information (with logo ) */
        private void showCTCInfo() {
            JPanel panel;
            JPanel panSoftware; // 软件信息
            JPanel panCompany; // 公司信息
            JPanel panCopy; // 版权信息
            JPanel panContact; // 联系方式

            JLabel labName;
            JLabel labVersion;
            JLabel labLic;
            JLabel labEvaluation;

            JLabel labCTC; // 公司名称标签
            JLabel labWebsite; // 网站标签

            JLabel labContact;
            JLabel labContact1;
            JLabel labContact2;

            JLabel labCopyRight1; // 版权信息1
            JLabel labCopyRight3; // 版权信息3

            JLabel labLogo;

            String salesMail = "sales@company.example";
            String supportMail = "techsupport@company.example";

            // 获取License（评估版？）
            if (LoginFrame.getLicense() != null) {
                isTelecom = LoginFrame.getLicense().isTelecom();
                isIndustrial = LoginFrame.getLicense().isIndustrial();
                isEvaluation = LoginFrame.getLicense().isEvaluation();
            } else {
                isTelecom = ClientFrame.getWorker().isTelecom();
                isIndustrial = ClientFrame.getWorker().isIndustrial();
                isEvaluation = false;
            }

            // 制作面板内容
            labName = new JLabel(parentFrame.getName());

            labVersion = new JLabel(Language.Version + ": " + "v2.90_01");

            labEvaluation = new JLabel(Language.EvaluationVersion);

            // Joins the license types: Telecom alone gives "Telecom", Industrial alone gives
            // "Industrial", both give "Telecom, Industrial." and neither leaves the text after the
            // colon empty.
            String license = "";
            if (isTelecom) {
                license += "Telecom";
            }
            if (isIndustrial) {
                if (isTelecom)
                    license += ", ";
                license += "Industrial";
                if (isTelecom)
                    license += ".";
            }
            labLic = new JLabel(Language.License1 + ": " + license);

            labCTC = new JLabel(Language.CTCUnionTechnologies);

            labWebsite = new JLabel("<HTML>" + Language.Website + ": <A href='" + "http://www.company.example"
                    + "'> " + "http://www.company.example" + "</A></HTML>");

            labContact = new JLabel(Language.Contact1 + ": ");

            labContact1 = new JLabel("<HTML><A href='mailto:" + salesMail + "'> " + salesMail
                    + " </A></HTML>");
            labContact2 = new JLabel("<HTML><A href='mailto:" + supportMail + "'> " + supportMail
                    + " </A></HTML>");

            labCopyRight1 = new JLabel(Language.MsgSystem_AboutInfo1 + " " + Language.MsgSystem_AboutInfo2);
            labCopyRight3 = new JLabel(Language.MsgSystem_AboutInfo3);

            // 链接方式
            labWebsite.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            labWebsite.addMouseListener(new WebLinkListener(parentFrame));

            labContact1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // Each mail label gets its own listener carrying the same address it displays.
            labContact1.addMouseListener(new MailLinkListener(salesMail));

            labContact2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            labContact2.addMouseListener(new MailLinkListener(supportMail));

            labLogo = new JLabel();
            labLogo.setHorizontalAlignment(SwingConstants.CENTER);
            labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo2));

            labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            labLogo.addMouseListener(new WebLinkListener(parentFrame));

            // 组装面板
            panSoftware = new JPanel(new GridLayout(0, 1));
            panSoftware.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panSoftware.add(labName);
            panSoftware.add(Box.createVerticalStrut(5)); // 之间的间隔
            // The evaluation notice and the license line exclude each other, since both depend on
            // the same flag.
            if (isEvaluation)
                panSoftware.add(labEvaluation);
            panSoftware.add(labVersion);
            if (!isEvaluation)
                panSoftware.add(labLic);

            panCopy = new JPanel(new GridLayout(0, 1));
            panCopy.add(labCopyRight1);
            panCopy.add(labCopyRight3);

            panContact = new JPanel(new GridLayout(0, 1));

            panContact.add(labContact);
            panContact.add(labContact1);
            panContact.add(labContact2);

            panCompany = new JPanel(new GridLayout(0, 1));
            panCompany.add(labCTC);
            panCompany.add(labWebsite);

            panel = new JPanel(new GridBagLayout());
            panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(10,
                    10, 10, 10)));
            // The logo takes one cell and the software panel ends the row with REMAINDER, so they
            // share the first row; every later component ends its own row, giving a single column
            // under them.
            GridBagConstraints cs = new GridBagConstraints();
            cs.anchor = GridBagConstraints.WEST;
            cs.fill = GridBagConstraints.NONE;
            cs.gridwidth = 1;
            panel.add(labLogo, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(panSoftware, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(Box.createVerticalStrut(10), cs); // 间隔10像素
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(panCompany, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(Box.createVerticalStrut(15), cs); // 间隔15像素
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(panContact, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(Box.createVerticalStrut(15), cs); // 间隔15像素
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(panCopy, cs);

            // The option pane blocks until the user closes it, so this method returns only after
            // the dialog is dismissed.
            JOptionPane.showMessageDialog(parentFrame, panel, Language.About,
                    JOptionPane.PLAIN_MESSAGE);
        }

        /** Shows information (without logo) */
        private void showNonLogoInfo() {
            JPanel panel;
            JPanel panSoftware;

            JLabel labName;
            JLabel labVersion;
            JLabel labEvaluation;

            JLabel labLogo;

            // This local hides the field, so here a missing license means not evaluation, and the
            // license type flags are never consulted.
            boolean isEvaluation = false;
            // 获取License（评估版？）
            if (LoginFrame.getLicense() != null) {
                isEvaluation = LoginFrame.getLicense().isEvaluation();
            }

            // 制作面板内容
            labName = new JLabel(parentFrame.getName());
            labVersion = new JLabel(Language.Version + ": " + "v2.90_01");
            labEvaluation = new JLabel(Language.EvaluationVersion);

            labLogo = new JLabel();
            labLogo.setHorizontalAlignment(SwingConstants.CENTER);

            // VERSION 4 picks a different logo resource; the other logo-less versions share the
            // second one.
            labLogo.setIcon(UIFormatter.getIconFromResource((MakeVersion.VERSION == 4) ? UIFormatter.URL_ICON_Logo_Zelax
                    : UIFormatter.URL_ICON_Logo1));

            // 组装面板
            panSoftware = new JPanel(new GridLayout(0, 1));
            panSoftware.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panSoftware.add(labName);
            if (isEvaluation) {
                // Glue, unlike the fixed strut in the logo dialog, is only added when the
                // evaluation notice is shown, so the version label directly follows the name
                // otherwise.
                panSoftware.add(Box.createGlue()); // 之间的间隔
                panSoftware.add(labEvaluation);
            }
            panSoftware.add(labVersion);

            // BorderLayout puts the logo on the west edge, and the software panel, added without a
            // constraint, fills the centre.
            panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(10,
                    10, 10, 10)));
            panel.add(labLogo, BorderLayout.WEST);

            panel.add(panSoftware);

            JOptionPane.showMessageDialog(parentFrame, panel, Language.About,
                    JOptionPane.PLAIN_MESSAGE);
        }

        /** inner class for mail link listener of about info dialog */
        private class MailLinkListener extends MouseAdapter {
            /**
             * The address handed to the shell when the label is clicked.
             */
            private String mailAddress;

            /**
             * Default Constructor
             *  
             */
            public MailLinkListener(String mailAddress) {
                this.mailAddress = mailAddress;
            }

            /* （非 Javadoc）
             * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
             */
            public void mouseClicked(MouseEvent e) {
                try {
                    // Passes a mailto target to the Windows command shell to start the default
                    // mail handler; only a failure to launch the process raises IOException, which
                    // shows the error over the outer listener's frame.
                    Runtime.getRuntime().exec("cmd /c start mailto:" + mailAddress);
                } catch (IOException e1) {
                    UIMessage.showErrorMsg(parentFrame, Language.MsgSystem_RunExec);
                }
            }
        }
    }

    /** Listener of Web Link */
    public static class WebLinkListener extends MouseAdapter {
        /**
         * Null when built with the no-argument constructor; it is only used as the parent of the
         * failure message.
         */
        private Component msgShownComponent;

        /**
         * Default Constructor
         * 
         * @param msgShownComponent :
         *            the component which the information to be shown
         */
        public WebLinkListener(Component msgShownComponent) {
            this.msgShownComponent = msgShownComponent;
        }

        /** The newer callers give no component: a failure message is then shown centred. */
        public WebLinkListener() {
            this(null);
        }

        /* （非 Javadoc）
         * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
         */
        public void mouseClicked(MouseEvent e) {
            try {
                // Always opens the same fixed site through the Windows shell; the clicked
                // component and event are not used.
                Runtime.getRuntime().exec("cmd /c explorer http://www.company.example");
            } catch (IOException e1) {
                UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
            }
        }
    }

    /** Listener of PDF File */
    public static class PDFFileListener implements ActionListener {
        private Component msgShownComponent;
        private String filePath;

        /**
         * Default Constructor
         * 
         * @param msgShownComponent :
         *            the component which the information to be shown
         * @param filePath :
         *            the manual file path
         */
        public PDFFileListener(Component msgShownComponent, String filePath) {
            this.msgShownComponent = msgShownComponent;
            this.filePath = filePath;
        }

        /* （非 Javadoc）
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Checked first so that a missing manual gives a file message instead of a launch
            // error.
            File fileManual = new File(filePath);
            if (!fileManual.exists()) {
                // Only the file name, not its directory, is shown in the message, so two paths
                // ending in the same name read alike.
                String msg = Language.MsgSystem_File + "\n" + Language.Filename + " : "
                        + fileManual.getName();
                UIMessage.showErrorMsg(msgShownComponent, msg);
                return;
            }

            try {
                // the path is passed as one argument so that spaces in it are kept
                Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", filePath });
            } catch (Exception ex) {
                UIMessage.showErrorMsg(msgShownComponent, Language.MsgSystem_RunExec);
            }
        }
    }

    /** Listener of Time Chooser */
    public static class TimeChooserListener implements ActionListener {
        private JFrame parentFrame;
        private JTextField txtFiled;

        /**
         * Default Constructor
         * 
         * @param parentFrame :
         *            the main frame
         * @param txtField :
         *            the text field to input
         */
        public TimeChooserListener(JFrame parentFrame, JTextField txtField) {
            this.parentFrame = parentFrame;
            this.txtFiled = txtField;
        }

        /* （非 Javadoc）
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Each press builds a new chooser bound to the frame and the field; this listener
            // keeps no reference to it.
            new TimeChooser(parentFrame, true, txtFiled);
        }
    }

    /** Listener of Changing test of TextField's  */
    public abstract static class TextFieldListener implements DocumentListener {
        /** These fields are shared between the Swing event thread and the worker thread. */
        boolean isUpdating = false;
        /**
         * Null means no watcher thread is running; it is set and cleared only while holding this
         * listener's lock, so at most one watcher runs per listener.
         */
        ThreadCheckUpdate thread = null;

        public void changedUpdate(DocumentEvent e) {
            checkUpdate(e);
        }

        public void insertUpdate(DocumentEvent e) {
            checkUpdate(e);
        }

        public void removeUpdate(DocumentEvent e) {
            checkUpdate(e);
        }

        /**
         * Synchronized so setting the flag and checking the thread field cannot interleave with
         * the watcher's locked block that decides whether to exit.
         */
        private synchronized void checkUpdate(DocumentEvent e) {
            isUpdating = true;
            if (thread == null) {
                thread = new ThreadCheckUpdate(e);
                thread.start();
            }
        }

        /**
         * Called on the Swing event thread once typing has paused; subclasses put their reaction
         * to the edit here.
         */
        protected abstract void doTask(DocumentEvent e);

        /** thread for checking update */
        private class ThreadCheckUpdate extends Thread {
            private DocumentEvent e;

            public ThreadCheckUpdate(DocumentEvent e) {
                this.e = e;
            }

            public void run() {
                // Named from the shared thread configuration so it can be told apart in thread
                // dumps.
                setName(SysParam.ThreadConfig.THREAD_CheckTextField.name());
                // Debounce loop: each pass that finds the flag set clears it and sleeps 500 ms, so
                // doTask runs only after a full quiet sleep. Example: an edit at 0 ms is cleared
                // and slept through; with no further edit the 500 ms check fires. An edit at 300
                // ms sets the flag again, so the 500 ms check clears it and sleeps until 1000 ms,
                // then fires.
                while (true) {
                    if (!isUpdating) {
                        // The event passed on is the first one of the burst, the one this thread
                        // was built with, not the latest one. doTask changes Swing state, so it
                        // is handed to the Swing event thread.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                try {
                                    doTask(e);
                                } catch (RuntimeException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        // Clearing the field lets the next edit start a fresh thread. If it were
                        // not cleared, checkUpdate would never start another thread and later
                        // edits would never reach doTask. An edit landing since the check is
                        // picked up by this thread, which waits and runs again.
                        synchronized (TextFieldListener.this) {
                            if (isUpdating) {
                                // Going back to the loop top finds the flag set, clears it and
                                // sleeps, so a late edit causes a second doTask with the same
                                // stored event.
                                continue;
                            }
                            thread = null;
                        }
                        break;
                    }

                    // Cleared before sleeping; any edit during the sleep sets it again through
                    // checkUpdate and postpones the task by another round.
                    isUpdating = false;
                    try {
                        sleep(500);
                    } catch (InterruptedException e1) {
                        // An interrupt ends the loop at once without scheduling doTask.
                        break;
                    }
                }
            }
        }
    }
}
