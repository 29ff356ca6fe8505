/*
 * Shows the About dialog in a child JVM whose working folder is target/classes. The child's main
 * finds the dialog, prints tagged lines (TITLE, IMAGES, LABEL, CLOSED), clicks OK and exits. The
 * test then matches those lines in the child's combined output.
 */
package com.ctc.nms.view;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * NmsAbout's main shows the modal About dialog with the logo (and the owner's about icon), read by file name
 * from the working folder (here target/classes, where the images lie); OK closes it and main returns.
 */
class NmsAboutTest {

	/** The child: runs main, prints what the dialog shows, clicks OK. */
	public static void main(String[] args) throws Exception {
		// main runs on its own thread because the modal dialog blocks it until closed.
		Thread run = new Thread(() -> NmsAbout.main(args));
		run.start();
		NmsAbout about = null;
		// Polls up to 100 times at 100 ms intervals, about 10 seconds, for a showing NmsAbout
		// window.
		for (int i = 0; i < 100 && about == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof NmsAbout && w.isShowing())
					about = (NmsAbout) w;
		System.out.println("TITLE " + about.getTitle());
		MediaTracker tracker = new MediaTracker(about);
		// The first NmsImagePanel's logo and the owner's first icon are tracked; IMAGES is true
		// only if both load without error within 5 seconds.
		for (Image image : new Image[] {all(about, NmsImagePanel.class, new ArrayList<>()).get(0).image, about.getOwner().getIconImages().get(0)})
			tracker.addImage(image, 0);
		tracker.waitForAll(5000);
		System.out.println("IMAGES " + (tracker.checkAll() && !tracker.isErrorAny()));
		for (JLabel label : all(about, JLabel.class, new ArrayList<>()))
			System.out.println("LABEL " + label.getText());
		// The first button found, depth-first, is taken as OK and clicked on the event thread.
		JButton ok = all(about, JButton.class, new ArrayList<>()).get(0);
		SwingUtilities.invokeAndWait(ok::doClick);
		run.join(5000);
		// CLOSED is true only if main returned within 5 seconds and the dialog is no longer
		// showing.
		System.out.println("CLOSED " + (!run.isAlive() && !about.isShowing()));
		// System.exit ends the child even though the AWT threads would otherwise keep it alive.
		System.exit(0);
	}

	/**
	 * Depth-first search: a matching component is collected and its children are not searched.
	 */
	static <T> List<T> all(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents())
			if (type.isInstance(child))
				found.add(type.cast(child));
			else if (child instanceof Container)
				all((Container) child, type, found);
		return found;
	}

	@Test
	void aboutDialogShowsWithImagesAndClosesOnOk() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "Swing dialog (CI starts Xvfb)");
		// Same java binary and class path as the test; stderr is merged into stdout, so the output
		// read below holds everything.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), NmsAboutTest.class.getName())
				.directory(new File("target/classes")).redirectErrorStream(true).start();
		// After 30 seconds the child is killed, and whatever it printed so far is still checked.
		if (!p.waitFor(30, TimeUnit.SECONDS))
			p.destroyForcibly();
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(out.contains("TITLE About Management Console"), out);
		assertTrue(out.contains("IMAGES true"), out);
		assertTrue(out.contains("LABEL Management Console version 1.08 (gamma)"), out);
		assertTrue(out.contains("LABEL Copyright, 2004"), out);
		assertTrue(out.contains("CLOSED true"), out);
	}
}
