/*
 * Drives the two MIB tools through their Swing windows as a user would. Each test writes small
 * SMIv1 modules into the temp folder, starts a tool's main, and picks files in the JFileChooser it
 * shows. It then reads the module-named .txt file the tool writes beside the MIB. MibParser writes
 * code only for leaves the new MIB adds over the base; MibParser2 writes one Mib.add line per
 * leaf. keep and restore dispose the windows a test opens and put back the look and feel.
 */
package com.zaldatro.nms.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MIB tools as a user runs them: the start (main), files picked in the file chooser, the Java code
 * written beside the MIB (MibParser's diff of a new MIB against a base MIB; MibParser2's dump).
 */
class MibParserTest {

	/**
	 * SPEED is in both the base and the new MIB, so the diff drops it; NAME is only in the new
	 * MIB.
	 */
	private static final String SPEED = "acmeSpeed OBJECT-TYPE SYNTAX INTEGER ACCESS read-only STATUS mandatory ::= { acmeProduct 1 }\n";
	private static final String NAME = "acmeName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-write STATUS mandatory ::= { acmeProduct 2 }\n";

	@TempDir
	Path work;
	/**
	 * The look and feel and the windows open before each test; restore puts back the first and
	 * find skips the second.
	 */
	private LookAndFeel laf;
	private List<Window> before;

	@BeforeEach
	void keep() {
		// On a skipped run before stays null, and restore returns early because of it.
		assumeTrue(System.getenv("DISPLAY") != null); // the build runs AWT with a display (CI: Xvfb)
		laf = UIManager.getLookAndFeel();
		before = Arrays.asList(Window.getWindows());
	}

	@AfterEach
	void restore() throws Exception {
		if (before == null)
			return;
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> !before.contains(w)).forEach(Window::dispose));
		UIManager.setLookAndFeel(laf);
	}

	@Test
	void newLeavesOfTheMibDiffBecomeJavaCode() throws Exception {
		File base = mib("BASE-MIB", SPEED);
		File mib = mib("NEW-MIB", SPEED + NAME);
		MibParser.main(new String[0]);
		Window frame = find(Window.class, w -> !buttons(w, "Create").isEmpty());
		List<AbstractButton> pick = buttons(frame, "...");
		// The first "..." button picks the new MIB and the second the base, in the order the frame
		// lays them out.
		choose(pick.get(0), mib);
		choose(pick.get(1), base);
		SwingUtilities.invokeAndWait(buttons(frame, "Replace product OID by variable").get(0)::doClick);
		// Create is clicked with invokeLater so the test thread can wait in find for the message
		// dialog it shows.
		SwingUtilities.invokeLater(buttons(frame, "Create").get(0)::doClick);
		assertEquals("Succeed.", find(JOptionPane.class, p -> true).getMessage());

		String out = Files.readString(work.resolve("NEW-MIB.txt"));
		// The product OID .1.3.6.1.4.1.9999.1 is replaced by OID_PRODUCT, so acmeName's OID is
		// written as OID_PRODUCT plus ".2".
		assertTrue(out.contains("{\"acmeName\", OID_PRODUCT+\".2\", SnmpAPI.STRING+\"\"},"), out);
		assertFalse(out.contains("acmeSpeed"), out);
		assertTrue(out.contains("Mib.add(oids, MODULE, version, base);"), out);
	}

	@Test
	void everyLeafOfTheMibIsDumped() throws Exception {
		File mib = mib("NEW-MIB", SPEED + NAME);
		MibParser2.main(new String[0]);
		JFileChooser fc = find(JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(mib); fc.approveSelection(); });
		// The empty task runs only after every task queued before it on the event thread.
		SwingUtilities.invokeAndWait(() -> { }); // init writes the file after the chooser returns

		List<String> out = Files.readAllLines(work.resolve("NEW-MIB.txt"));
		// enterprises is .1.3.6.1.4.1, so acme 9999, acmeProduct 1 and leaf 1 give
		// .1.3.6.1.4.1.9999.1.1.
		assertEquals(Arrays.asList("private static void init(){",
				"    Mib.add(\"acmeSpeed\", \".1.3.6.1.4.1.9999.1.1\", SnmpAPI.INTEGER, MODULE, version, parent);",
				"    Mib.add(\"acmeName\",  \".1.3.6.1.4.1.9999.1.2\", SnmpAPI.STRING, MODULE, version, parent);", "}"), out);
	}

	/** The smallest SMIv1 module: a product node under a vendor under enterprises, and its leaves. */
	private File mib(String module, String leaves) throws Exception {
		// The file is named after the module, so the tools write their output as NEW-MIB.txt in
		// the same folder.
		return Files.writeString(work.resolve(module), module + " DEFINITIONS ::= BEGIN\n"
				+ "acme OBJECT IDENTIFIER ::= { enterprises 9999 }\nacmeProduct OBJECT IDENTIFIER ::= { acme 1 }\n" + leaves + "END\n").toFile();
	}

	private void choose(AbstractButton dots, File file) throws Exception {
		SwingUtilities.invokeLater(dots::doClick);
		JFileChooser fc = find(JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(file); fc.approveSelection(); });
	}

	private static List<AbstractButton> buttons(Component c, String text) {
		return all(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).collect(Collectors.toList());
	}

	/** Waits for a showing window that is, or holds, a component of the type that matches. */
	private <T extends Component> T find(Class<T> type, Predicate<T> match) throws Exception {
		// Polls every 50 ms for 10 seconds and looks only at showing windows that were not open
		// before the test.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w.isShowing() && !before.contains(w))
					for (T t : all(w, type))
						if (match.test(t))
							return t;
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/**
	 * Collects depth first, the component itself first, so a window that is itself of the type is
	 * found too.
	 */
	private static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found.addAll(all(child, type));
		return found;
	}
}
