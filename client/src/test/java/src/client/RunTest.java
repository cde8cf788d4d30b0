/*
 * Starts the server in this JVM and runs the client's Run class in a child JVM. It then logs in
 * over RMI as admin1 to check that patient "cpr" was stored.
 */
package src.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.rmi.Naming;

import org.junit.jupiter.api.Test;

import src.common.LoginInterface;
import src.server.Server;

class RunTest {

	@Test
	void runInsertsThePatient() throws Exception {
		Server.main(new String[0]);
		// Joins the code locations of the client and common classes, so the child JVM can load Run
		// and the shared interfaces.
		String classPath = Run.class.getProtectionDomain().getCodeSource().getLocation().getPath()
				+ File.pathSeparator + LoginInterface.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath, "src.client.Run")
				.inheritIO().start();
		assertEquals(0, run.waitFor());
		LoginInterface login = (LoginInterface) Naming.lookup("rmi://127.0.0.1:6000/RemoteLoginServer");
		assertTrue(login.forwardCrds("admin1", "PASSWORD_PLACEHOLDER").findP("cpr").startsWith("Jane Doe, Example Street 1, Sampletown 1000, "));
	}

}
