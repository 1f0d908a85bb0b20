package selravo.fpsutils.base;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

// FPS Logger:
//
// The assumption is that this will be used one application per log. So here we have
// static members and they can be initialized and used in any class that imports the
// logger. We use the classic Logger with a FileHandler.
//
// When we initialize the log, we tell it the name of the logging application. It will
// then locate the log file under <jar directory>/ZipEvalLogs/$LogName#.log

public class FPSLogger {

    /**
     * Shared by all instances; the constructor and initializeLog overwrite the name for the whole
     * application.
     */
    private static String logName;
    private static Logger logger = null;
    private static int maxSize = 500000;
    private static int maxCount = 10;

    public FPSLogger() {
    }

    public FPSLogger(String jobLogName) throws SecurityException, IOException {
        logName = jobLogName;
        initializeLog();
    }

    public static void initializeLog(String jobLogName) throws SecurityException, IOException {
        logName = jobLogName;
        initializeLog();
    }

    /**
     * Each call adds another FileHandler to the same named logger, so calling it twice writes
     * every message twice.
     */
    public static void initializeLog() throws SecurityException, IOException {
        logger = Logger.getLogger(logName);
        String jarDir = Installer.getJarDirectory();
        File jarDirFile = new File(jarDir, "ZipEvalLogs");
        jarDirFile.mkdirs();
        //// enable logging to .../ZipEvalLogs/logname#.log
        String pattern = jarDirFile.getAbsolutePath() + "/" + logName + "%u%g.log";
        Handler fileHandler = new FileHandler(pattern, maxSize, maxCount, false);
        logger.addHandler(fileHandler);
        // log messages of every level
        logger.setLevel(Level.ALL);
    }

    public static String getLogName() {
        return logName;
    }

    public static void setLogName(String logName) {
        FPSLogger.logName = logName;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Changes a static value, so it only affects handlers made by later initializeLog calls.
     */
    public void setMaxSize(int maxSize) {
        FPSLogger.maxSize = maxSize;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        FPSLogger.maxCount = maxCount;
    }

    /**
     * Sets up the log lazily on first use; if that fails the message goes to standard output and
     * the logger may still be returned without a file handler.
     */
    public static Logger getLogger() {
        if (logger == null) {
            try {
                FPSLogger.initializeLog();
            } catch (Exception e) {
                System.out.println("Could not initialize logger");
            }
        }
        return logger;
    }

}
