/*
 * Appends timestamped debug records to a per-day text file in a folder named after the app package
 * under external storage, alongside logcat. setPackageName must run before the first getInstance,
 * because the singleton opens its stream only once, at creation. With no package name or storage
 * root, the logger is still created but stays silent. prepareLogFiles separately deletes the file
 * from five days earlier and makes sure today's file exists. All records go through
 * logDebugWithThrowable and are skipped unless DebugConfig reports debug mode.
 */
package com.garsarix.paysdk.util;

import android.os.Environment;
import android.util.Log;

import com.garsarix.paysdk.exception.HMPayException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppLogger {

    /**
     * Created lazily in getInstance and never replaced, so its stream stays on the file for the
     * day it was opened.
     */
    private static AppLogger instance;
    private PrintStream writer;
    private String currentLogFileName;
    /**
     * Set only when initLogFile opened the stream; writeLogRecord drops records while this is
     * false.
     */
    private boolean logReady;
    /**
     * Shared by every naming call; null leaves the package out of file names but also blocks
     * initLogFile and prepareLogFiles.
     */
    private static String packageName;

    private static final String TAG = "HMLog";
    private static final String LOG_FILE_TAG = "hmpay";

    private PrintStream createLogStream(File logDir, String fileName) throws IOException {
        File fPrint = new File(logDir, fileName);
        if (DebugConfig.isDebug()) {
            Log.i(TAG, "fPrint::" + fPrint);
        }
        // The result is only logged, and an existing file is fine: the stream opens in append mode
        // with auto-flush on, so each println reaches the file at once.
        boolean isMake = fPrint.createNewFile();
        Log.d(TAG, "createNewFile=" + isMake);
        return new PrintStream(new FileOutputStream(fPrint, true), true);
    }

    /**
     * Builds a name such as "hmpay_com.example.game_" followed by the yyyy-MM-dd stamp of the
     * given millisecond time; without a package name the middle part is dropped.
     */
    private String buildLogFileName(long date) {
        String packageName = AppLogger.packageName;
        StringBuilder logFileName = new StringBuilder();
        logFileName.append(LOG_FILE_TAG);
        if (packageName != null) {
            logFileName.append("_").append(packageName);
        }
        logFileName.append("_").append(getDateStamp(date));
        return logFileName.toString();
    }

    public static void setPackageName(String packageName) {
        AppLogger.packageName = packageName;
    }

    public static void logDebug(String tag, String content) {
        logDebugWithThrowable(tag, content, null);
    }

    private static void writeLogRecord(String logLevel,
                                       String tag, String content, Throwable loggedThrowable) {
        // This getInstance call may be the one that creates the logger and opens its file.
        AppLogger logger = AppLogger.getInstance();
        if (logger.logReady) {
            PrintStream printStream = logger.writer;
            Date now = new Date();
            // Produces lines such as "[<date> <time>][D][main: Pay]text", where %tF gives
            // yyyy-MM-dd and %tT gives HH:mm:ss.
            printStream.printf("[%tF %tT]", now, now);
            printStream.printf("[%s][%s]%s", logLevel, tag, content);
            printStream.println();
            if (loggedThrowable != null) {
                loggedThrowable.printStackTrace(printStream);
                printStream.println();
            }
            // A throwable is written twice: first as the full printStackTrace output, then as each
            // frame split into file, method and line entries.
            if (loggedThrowable != null) {
                StackTraceElement[] stackTrace = loggedThrowable.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTrace) {
                    printStream
                            .println("File:" + stackTraceElement.getFileName());
                    printStream.println("Method:"
                            + stackTraceElement.getMethodName());
                    printStream.println("Line:"
                            + stackTraceElement.getLineNumber());
                    printStream.println(stackTraceElement.toString());
                }
            }
        }
    }

    public static void logDebugWithThrowable(String tag, String content, Throwable loggedThrowable) {
        if (DebugConfig.isDebug()) {
            if (loggedThrowable != null) {
                loggedThrowable.printStackTrace();
            }
            // The thread name is prefixed, e.g. tag "Pay" on the main thread becomes "main: Pay",
            // and the same tag is used for both the file and logcat.
            tag = Thread.currentThread().getName() + ": " + tag;
            writeLogRecord("D", tag, content, loggedThrowable);
            Log.d(tag, content, loggedThrowable);
        }
    }

    public final void prepareLogFiles() {
        if (packageName == null) {
            throw new HMPayException("app package is null");
        }
        File logDir = getLogDirectory(packageName);
        if (logDir == null) {
            throw new HMPayException("SKCard not found");
        }
        Calendar instance = Calendar.getInstance();
        long currentTime = instance.getTimeInMillis();
        // 432000000 ms is five days, so only the file dated exactly five days back is deleted;
        // older files are not touched here.
        String beforeLogFileName = buildLogFileName(currentTime - 432000000);
        File beforLogfile = new File(logDir, beforeLogFileName);
        if (DebugConfig.isDebug()) {
            Log.i(TAG, "beforDaysLog::" + beforLogfile);
        }
        if (beforLogfile.exists() && beforLogfile.isFile()) {
            beforLogfile.delete();
        }

        currentLogFileName = buildLogFileName(currentTime);
        File currLogFile = new File(logDir, currentLogFileName);
        if (DebugConfig.isDebug()) {
            Log.i(TAG, "currLogFile::" + currLogFile);
        }
        // Only makes sure today's file exists; records keep going to the stream that initLogFile
        // opened.
        if (!currLogFile.exists() || !currLogFile.isFile()) {
            try {
                currLogFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                throw new HMPayException("Not possible to create the file");
            }
        }
    }

    private AppLogger() {
    }

    /**
     * Synchronized so that concurrent first calls still create and initialize a single instance.
     */
    public static synchronized AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
            instance.initLogFile();
        }
        return instance;
    }

    private File getLogDirectory(String rootName) {
        // The folder is the package name directly under the external storage root. It is returned
        // even if mkdirs fails, in which case a later file create or open throws.
        File root = Environment.getExternalStorageDirectory();
        boolean isMake;
        if (null == root) {
            return null;
        }
        File logDir = new File(root, rootName);
        if (!logDir.exists()) {
            isMake = logDir.mkdirs();
            if (DebugConfig.isDebug()) {
                Log.i(TAG, "isMake="+isMake);
            }
        }
        return logDir;
    }

    private String getDateStamp(long date) {
        return formatDate(date);
    }

    private String formatDate(long date) {
        // Builds a new SimpleDateFormat per call, so calls on different threads share no formatter
        // state.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        return formatter.format(new Date(date));
    }

    private void initLogFile() {
        if (packageName == null) {
            Log.e(TAG, "Package name can't be obtain!");
        } else {
            File logDir = getLogDirectory(packageName);
            if (logDir == null) {
                Log.e(TAG, "SDCard can't be read!");
            } else {
                try {
                    // Closes any earlier stream first, so a repeated call reopens the file without
                    // leaving the old stream open.
                    if (writer != null) {
                        writer.close();
                    }
                    Calendar instance = Calendar.getInstance();
                    long current = instance.getTimeInMillis();
                    PrintStream printWriter = createLogStream(logDir,
                            buildLogFileName(current));
                    writer = printWriter;
                    logReady = true;
                } catch (Exception e) {
                    // Any failure, such as a missing folder or denied storage access, leaves
                    // logReady false and file logging off.
                    logReady = false;
                    Log.d(TAG, "initialize log failed!");
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (writer != null) {
            writer.close();
        }
    }
}
