package com.zaldatro.nms.setup;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.zaldatro.nms.language.Language;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Licence files a user could hand the program that are not valid (none, garbage): the checker tool
 * reports them failed, and the licence the server and admin create (LoginFrame.createLicense(1)) falls
 * back to the evaluation limits.
 * Both read SN.txt from the working folder, so each runs in a child JVM there.
 */
class LicenseCheckTest {

	@TempDir
	Path work;

	/** The child: clicks away the program's message dialogs (printing them), runs the job, exits. */
	public static void main(String[] args) throws Exception {
		// Every 200 ms a sweep on the EDT prints and disposes any showing dialog, so a modal
		// message can never hold up the child.
		Thread closer = new Thread(() -> {
			while (true) {
				SwingUtilities.invokeLater(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							// Expects a JOptionPane as the first component of every dialog; any
							// other dialog fails with ClassCastException on the EDT.
							Object pane = ((JDialog) w).getContentPane().getComponent(0);
							System.out.println("DIALOG " + ((JOptionPane) pane).getMessage());
							w.dispose();
						}
				});
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		// Daemon, so this endless loop alone does not keep the JVM alive.
		closer.setDaemon(true);
		closer.start();
		if (args[0].equals("checker")) {
			LicenseChecker.main(new String[0]);
		} else {
			new Language(new String[0]);
			License license = new License(null, License.MODE_SERVER);
			System.out.println("LICENSE evaluation=" + license.isEvaluation() + " device=" + license.getDevice()
					+ " client=" + license.getClient() + " 15ok=" + license.checkDevice(15) + " 16ok="
					+ license.checkDevice(16) + " expired=" + license.isExpired());
		}
		// Explicit exit: the Swing event thread would otherwise keep the child running.
		System.exit(0);
	}

	private String run(String mode, String sn) throws Exception {
		// Skipped, not failed, where there is no display.
		assumeTrue(System.getenv("DISPLAY") != null, "the child opens Swing windows (CI starts Xvfb)");
		if (sn != null)
			Files.writeString(work.resolve("SN.txt"), sn + "\r\n");
		else
			Files.deleteIfExists(work.resolve("SN.txt"));
		// Same JVM and class path, started in work so the program reads SN.txt from there.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), LicenseCheckTest.class.getName(), mode)
				.directory(work.toFile()).redirectErrorStream(true).start();
		// After a forced kill the output printed so far is still read and checked.
		if (!p.waitFor(30, TimeUnit.SECONDS))
			p.destroyForcibly();
		return new String(p.getInputStream().readAllBytes());
	}

	@Test
	void checkerReportsMissingAndTamperedSnFailed() throws Exception {
		for (String sn : new String[] {null, "not a licence"}) {
			String out = run("checker", sn);
			assertTrue(out.contains("License SN.txt has checked failed !!"), out);
			assertTrue(!out.contains("checked passed"), out);
		}
	}

	@Test
	void serverLicenseWithoutValidSnRunsInEvaluationLimits() throws Exception {
		for (String sn : new String[] {null, "not a licence"}) {
			String out = run("server", sn);
			assertTrue(out.contains("LICENSE evaluation=true device=15 client=25 15ok=true 16ok=false expired=false"), out);
			// Language fills these from the field names (English run): unreadable licence, evaluation device cap
			assertTrue(out.contains("DIALOG Msg License Eval3"), out);
			// The unreadable-licence message only comes when a file exists; with none only Eval3
			// is shown.
			assertTrue(sn == null || out.contains("DIALOG Msg License3"), out);
		}
	}
}
