/*
 * Runs the installers' database steps by launching the Sqlcmd entry point in a child JVM, then
 * checks that the program's DbDriver and a plain ODBC connection both read the resulting database.
 * The sqlcmd helper fails the test on a non-zero exit or on any "Msg " text in the merged output.
 * The steps run in a fixed order: drop, create, schema script, data script. The AfterAll calls
 * InstalledServer.shutDownDb only if the test got far enough to set nms.db.dir, then clears that
 * property.
 */
package com.zaldatro.nms.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The installers' database steps (sqlcmd -Q, -i scripts/initDb.sql and scripts/initDbData.sql), then
 * the program's DbDriver over jdbc:sqlserver and a procedure over jdbc:odbc.
 */
class DatabaseInstallTest {

	@TempDir
	static Path work;

	@AfterAll
	static void clear() throws Exception {
		if (System.getProperty("nms.db.dir") != null)
			InstalledServer.shutDownDb();
		System.clearProperty("nms.db.dir");
	}

	private static void sqlcmd(String... args) throws Exception {
		// The child reuses this JVM's java binary and class path, and gets nms.db.dir pointing at
		// the temp folder, the same value the in-process driver is given at the set below.
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dnms.db.dir=" + work, "-cp", System.getProperty("java.class.path"), "com.microsoft.sqlserver.jdbc.Sqlcmd",
				"-U", "sa", "-P", "secret", "-S", "127.0.0.1"));
		cmd.addAll(Arrays.asList(args));
		// Standard error is merged into the output, so every diagnostic ends up in the assertion
		// messages.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a full pipe cannot stall the child.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		// A zero exit alone is not taken as success: any "Msg " text in the output also fails the
		// step.
		assertFalse(out.contains("Msg "), out);
	}

	@Test
	void installedDatabaseAnswersTheProgram() throws Exception {
		// Dropping first keeps a database left by an earlier run from making the CREATE fail.
		sqlcmd("-Q", "IF EXISTS (SELECT * FROM sys.databases WHERE name='ems') DROP DATABASE [ems]");
		sqlcmd("-Q", "CREATE DATABASE [ems]");
		sqlcmd("-d", "ems", "-i", "scripts/initDb.sql");
		sqlcmd("-d", "ems", "-i", "scripts/initDbData.sql");

		// This is set only after the child processes are done, and its presence tells the AfterAll
		// to shut the database down.
		System.setProperty("nms.db.dir", work.toString());
		DbDriver db = new DbDriver(false);
		assertTrue(db.initConnection("127.0.0.1", "ems", "sa", "secret"));
		assertEquals("0", db.getSysProperty("radiusEnable"));
		// a template made (as the client's batch screen makes one) is listed: the procedure statements are read at login
		assertTrue(db.createTemplate("admin", "night", 1, 0) > 0);
		// Index 0 holds only while admin has no template listed ahead of the new one.
		assertEquals("night", db.getTemplates("admin")[0].toString());
		try (Connection c = DriverManager.getConnection("jdbc:odbc:ems", "sa", "secret");
				Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("EXEC getUserTrees 'admin'")) {
			// getUserTrees must give exactly one row for admin.
			assertTrue(rs.next());
			assertEquals("Network", rs.getString("name"));
			assertEquals("admin", rs.getString("username"));
			assertFalse(rs.next());
		}
		// SQL Server's select-list alias "name = expression" (DbDriver.getRoles); "= (SELECT ...)" in WHERE and SET
		// stays a comparison and an assignment
		assertEquals("Administrator", db.dbQuery("SELECT r.name, [user]=(SELECT COUNT(*) FROM clientRole c WHERE c.role_id=r.id)"
				+ " FROM userRole r WHERE r.id=(SELECT MIN(id) FROM userRole)", false)[0][0]);
		assertTrue(db.dbExecute("UPDATE userRole SET description=(SELECT name FROM userRole WHERE id=1), name=name WHERE id=1"));
		// Administrator is written into description by the UPDATE above, followed by the count of
		// clientRole rows with role 1.
		assertEquals("Administrator|1", String.join("|", db.dbQuery("SELECT description, [n]=(SELECT COUNT(*) FROM clientRole"
				+ " WHERE role_id=1) FROM userRole WHERE id=1", false)[0]));
	}
}
