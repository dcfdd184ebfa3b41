// Stand-in for the log collector library (com.gizwits.z_log.logcollector.LogCollector).
package com.gizwits.z_log.logcollector;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * start() writes a start marker to files/log/&lt;date&gt;.log and copies this process's log lines
 * (logcat --pid) into that file on a daemon thread, where a logcat command is there to read.
 */
public class LogCollector {
    private static LogCollector instance;
    private final File dir;
    private Thread thread;

    private LogCollector(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "log");
    }

    public static synchronized LogCollector getInstance(Context context) {
        if (instance == null) instance = new LogCollector(context);
        return instance;
    }

    public synchronized void start() {
        if (thread != null) return;
        dir.mkdirs();
        Date now = new Date();
        final File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        thread = new Thread(() -> {
            try (Writer out = new FileWriter(file, true)) {
                out.write("---- log start " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)
                        + " pid " + Process.myPid() + " ----\n");
                out.flush();
                java.lang.Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
                BufferedReader in = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                for (String line; (line = in.readLine()) != null; ) {
                    out.write(line);
                    out.write('\n');
                    out.flush();
                }
            } catch (IOException e) {
                Log.w("LogCollector", "log collection stopped: " + e.getMessage());
            }
        }, "LogCollector");
        thread.setDaemon(true);
        thread.start();
    }
}
