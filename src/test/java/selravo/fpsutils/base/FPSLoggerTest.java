/*
 * Tests where FPSLogger.initializeLog puts its log. The file goes into a ZipEvalLogs folder inside
 * the folder the classes were loaded from, named by the given prefix followed by 00.log. The
 * second test starts a separate JVM from a class folder whose path holds a space and checks that
 * the log file appears there.
 */
package selravo.fpsutils.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FPSLoggerTest {

	@Test
	void logIsWrittenUnderZipEvalLogsBesideTheClasses() throws IOException, URISyntaxException {
		FPSLogger.initializeLog("loggertest");
		FPSLogger.getLogger().warning("a logged message");
		// Handlers are flushed so the logged message is on disk before the file is read.
		for (Handler handler : FPSLogger.getLogger().getHandlers())
			handler.flush();
		// Going through toURI decodes escaped characters such as spaces in the location.
		File classes = new File(FPSLoggerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File logs = new File(classes, "ZipEvalLogs");
		// Installer.getJarDirectory must name this same folder.
		assertEquals(logs.getAbsoluteFile(), new File(Installer.getJarDirectory(), "ZipEvalLogs").getAbsoluteFile());
		String log = Files.readString(new File(logs, "loggertest00.log").toPath());
		assertTrue(log.contains("a logged message"), log);
	}

	@Test
	void logFolderUnderAPathWithASpaceIsThatFolder(@TempDir Path dir) throws Exception {
		// a program run from a class folder named "a b" starts its log
		Path classes = Files.createDirectory(dir.resolve("a b"));
		Path program = Files.writeString(classes.resolve("Probe.java"), "public class Probe { public static void main(String[] a)"
				+ " throws Exception { selravo.fpsutils.base.FPSLogger.initializeLog(\"probe\"); } }");
		File library = new File(Installer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The java launcher runs Probe.java directly from source, with the "a b" folder and the
		// library's classes on the class path; inheritIO puts the child's output into the test's
		// own.
		Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				classes + File.pathSeparator + library, program.toString()).inheritIO().start();
		// Exit status 0 means main finished without an uncaught exception.
		assertEquals(0, run.waitFor());
		assertTrue(Files.isRegularFile(classes.resolve("ZipEvalLogs").resolve("probe00.log")));
	}
}
