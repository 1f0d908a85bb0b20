package selravo.fpsutils.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.logging.Handler;

import org.junit.jupiter.api.Test;

class FPSLoggerTest {

	@Test
	void logIsWrittenUnderZipEvalLogsBesideTheClasses() throws IOException, URISyntaxException {
		FPSLogger.initializeLog("loggertest");
		FPSLogger.getLogger().warning("a logged message");
		for (Handler handler : FPSLogger.getLogger().getHandlers())
			handler.flush();
		File classes = new File(FPSLoggerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File logs = new File(classes, "ZipEvalLogs");
		assertEquals(logs.getAbsoluteFile(), new File(Installer.getJarDirectory(), "ZipEvalLogs").getAbsoluteFile());
		String log = Files.readString(new File(logs, "loggertest00.log").toPath());
		assertTrue(log.contains("a logged message"), log);
	}
}
