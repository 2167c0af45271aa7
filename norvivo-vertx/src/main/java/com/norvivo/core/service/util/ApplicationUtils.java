/*
 * Tells whether an operating-system process id is gone by running the platform's process listing
 * through a shell and scanning its text. It also logs the JVM's live threads split into non-daemon
 * and daemon groups. isClose picks the Windows or Unix variant from the os.name property, and both
 * variants use the same token scan. The thread methods return true only when no non-daemon thread
 * is alive; the calling thread is itself in the snapshot, so it counts toward one of the groups.
 */
package com.norvivo.core.service.util;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationUtils {

    /**
     * True means no listing line showed the pid in its PID column. An os.name starting with
     * "Windows" selects tasklist, and every other value, macOS included, selects ps.
     */
    public static boolean isClose(int pid) {
        String property = System.getProperties().getProperty("os.name");
        if (property.startsWith("Windows")) {
            return isWinClose(pid);
        } else {
            return isLinuxClose(pid);
        }
    }

    private static boolean isWinClose(int pid){
        // The pipe is handed to cmd /c so the shell builds the pipeline. findstr keeps any line
        // containing the pid's digits anywhere, for example inside another process's memory
        // column, so the token check below is what decides a real match.
        String cmd = "tasklist|findstr " + pid;
        // 控制台
        System.out.println(cmd);
        try {
            Process process = Runtime.getRuntime().exec(new String[] { "cmd", "/c", cmd });
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            process.waitFor();
            String line;
            String pidStr = String.valueOf(pid);
            while ((line = input.readLine()) != null) {
                // console执行结果案例
                // Image Name PID Session Name Session# Mem Usage
                // ========================= ====== ================ ======== ============
                // System Idle Process 0 Services 0 24 K
                // System 4 Services 0 1,008 K
                // smss.exe 592 Services 0 1,216 K
                // csrss.exe 684 Services 0 7,168 K
                // wininit.exe 768 Services 0 8,192 K
                // services.exe 820 Services 0 31,284 K
                // 以看出，第一位是进程名，第二是PID，紧接着是别的，用空格隔开的
                String[] split = line.split(" ");
                // Splitting on one space leaves empty strings between runs of spaces; skipping
                // them makes index the column number of each real token. For example, "smss.exe
                // 592 Services" with pid 592 gives smss.exe as token 1 and 592 as token 2, so the
                // method returns false.
                if (split.length > 1) {
                    int index = 0;
                    for (String s : split) {
                        if (s.length() > 0) {
                            index++;
                            if (pidStr.equals(s)) {
                                if (index == 2) {
                                    // 当第二个元素是PID的字符串，那么返回为false
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            // Reaching here means no line had the pid as its second token, so the process is
            // reported closed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while starting or reading the command also reports the process as closed.
        return true;
    }

    private static boolean isLinuxClose(int pid){

        // ps -ef prints UID, PID, PPID and more, so only the second token counts. A line where the
        // pid appears only as a parent id is ignored; "root 1234 1 0 ..." with pid 1234 returns
        // false.
        String cmd = "ps -ef|grep " + pid;
        try {
            Process process = Runtime.getRuntime().exec( new String[]{"sh","-c",cmd});
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            process.waitFor();
            String line;
            String pidStr = String.valueOf(pid);
            while ((line = input.readLine()) != null) {
                // ps -ef 输出中第二列是PID，用空格隔开的
                String[] split = line.split(" ");
                if (split.length > 1) {
                    int index = 0;
                    for (String s : split) {
                        if (s.length() > 0) {
                            index++;
                            if (pidStr.equals(s)) {
                                if (index == 2) {
                                    // 当第二个元素是PID的字符串，那么返回为false
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Logs the count, then name, state and toString of each thread, non-daemon threads first and
     * then daemon threads. It returns whether the non-daemon group is empty.
     */
    public static boolean printThreadState() {
        Logger logger = LoggerFactory.getLogger(ApplicationUtils.class);
        // A one-time snapshot: threads started or ended after this call are not counted.
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        List<Thread> threads = new ArrayList<>();
        List<Thread> daemonThreads = new ArrayList<>();

        Thread thread;
        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
            thread = entry.getKey();
            if (thread.isDaemon()) {
                daemonThreads.add(thread);
            } else {
                threads.add(thread);
            }
        }

        logger.info("普通程序线程数量[" + threads.size() + "]=========================");
        for (int i = 0; i < threads.size(); i++) {
            thread = threads.get(i);
            logger.info(String.format("ThreadName【%s】: State【%s】-  [%s]", thread.getName(), thread.getState().toString(), thread.toString()));
        }
        logger.info("daemon程序线程数量[" + daemonThreads.size() + "]=========================");
        for (int i = 0; i < daemonThreads.size(); i++) {
            thread = daemonThreads.get(i);
            logger.info(String.format("ThreadName【%s】: State【%s】-  [%s]", thread.getName(), thread.getState().toString(), thread.toString()));
        }
        return threads.isEmpty();
    }

    /**
     * Same grouping and return value as printThreadState, but logging happens only when print is
     * true; the result is computed either way.
     */
    public static boolean threadState(boolean print) {
        Logger logger = LoggerFactory.getLogger(ApplicationUtils.class);
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        List<Thread> threads = new ArrayList<>();
        List<Thread> daemonThreads = new ArrayList<>();

        Thread thread;
        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
            thread = entry.getKey();
            if (thread.isDaemon()) {
                daemonThreads.add(thread);
            } else {
                threads.add(thread);
            }
        }

        if(print){
            logger.info("普通程序线程数量[" + threads.size() + "]=========================");
            for (int i = 0; i < threads.size(); i++) {
                thread = threads.get(i);
                logger.info(String.format("ThreadName【%s】: State【%s】-  [%s]", thread.getName(), thread.getState().toString(), thread.toString()));
            }
            logger.info("daemon程序线程数量[" + daemonThreads.size() + "]=========================");
            for (int i = 0; i < daemonThreads.size(); i++) {
                thread = daemonThreads.get(i);
                logger.info(String.format("ThreadName【%s】: State【%s】-  [%s]", thread.getName(), thread.getState().toString(), thread.toString()));
            }
        }
        return threads.isEmpty();
    }
}
