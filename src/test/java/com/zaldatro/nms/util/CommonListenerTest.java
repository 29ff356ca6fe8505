/*
 * Checks the About dialog of the admin console under an evaluation licence, with no real admin
 * window. It puts an evaluation-mode License into LoginFrame's static licence field and names a
 * bare JFrame as the console. It then fires CommonListener.AboutInfoListener on the event thread,
 * polls for the dialog titled About and checks the texts of its labels. The finally block disposes
 * the frame and clears the licence field so later tests start without it.
 */
package com.zaldatro.nms.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Help > About of the admin console (AdminFrame adds CommonListener.AboutInfoListener; its licence falls back to
 * the evaluation mode without a valid SN.txt) shows the console's name, the evaluation label and the version; the
 * web link is not clicked, so no browser starts.
 */
class CommonListenerTest {

	@Test
	void aboutShowsConsoleEvaluationAndVersion() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "Swing dialog (CI starts Xvfb)");
		new Language(new String[0]);
		// The field is static and read by reflection, so the licence is set without running the
		// login window; the About dialog then takes the evaluation branch.
		Field license = LoginFrame.class.getDeclaredField("license");
		license.setAccessible(true);
		license.set(null, new License(null, License.MODE_EVALUATION));
		JFrame frame = new JFrame();
		frame.setName(Language.AdminConsole);
		try {
			// invokeLater hands the call to the event thread and returns at once, so the test
			// thread is free to poll for the dialog.
			SwingUtilities.invokeLater(() -> new CommonListener.AboutInfoListener(frame).actionPerformed(null));
			JDialog about = null;
			// Up to 100 rounds 100 ms apart, about 10 seconds; the loop stops at the first showing
			// dialog with the About title.
			for (int i = 0; i < 100 && about == null; i++, Thread.sleep(100))
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && Language.About.equals(((JDialog) w).getTitle()))
						about = (JDialog) w;
			assertNotNull(about, "About dialog shown");
			// The texts are read before the dispose, while the dialog still holds its components.
			List<String> texts = labels(about, new ArrayList<>());
			SwingUtilities.invokeAndWait(about::dispose);
			assertTrue(texts.containsAll(List.of(Language.AdminConsole, Language.EvaluationVersion, Language.Version + ": v2.90_01")), "" + texts);
			assertTrue(texts.stream().anyMatch(t -> t != null && t.contains("http://www.company.example")), "" + texts);
			assertFalse(texts.stream().anyMatch(t -> t != null && t.startsWith(Language.License1 + ":")), "no licence line: " + texts);
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
			license.set(null, null);
		}
	}

	/**
	 * Walks the tree depth first and adds the text of each JLabel; a JLabel's own children are not
	 * searched, and a null text is added as null.
	 */
	static List<String> labels(Container c, List<String> texts) {
		for (Component child : c.getComponents())
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			else if (child instanceof Container)
				labels((Container) child, texts);
		return texts;
	}
}
