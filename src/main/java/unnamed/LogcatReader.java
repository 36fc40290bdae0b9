/*
 * Task with two modes that share one LogcatSession. Mode 0 is a loop that calls publishResults
 * until session.running turns false. Any other mode runs prepareCommand to completion, then starts
 * the log command, marks the session running, and starts a mode-0 task and a StreamReadTask over
 * the process output. It then waits for the process to exit. On exit it clears running, opens
 * pollCondition and stopCondition and drops the process so both helpers can finish, then joins
 * them.
 */
package unnamed;

import android.os.ConditionVariable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

public final class LogcatReader extends m29 implements a27 {
    public final int mode;
    public final LogcatSession owner;

    public LogcatReader(LogcatSession session, int mode) {
        super(0);
        this.mode = mode;
        this.owner = session;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Publishes results at a fixed interval while the session runs, waiting while it is paused.
                LogcatSession session = this.owner;
                // running is read without a lock; the loop also ends when running is found cleared
                // after a paused wait.
                while (session.running) {
                    boolean paused;
                    Object lock = session.pauseLock;
                    synchronized (lock) {
                        paused = session.paused;
                    }
                    if (paused) {
                        ConditionVariable resumeCondition = session.resumeCondition;
                        // block waits until another thread opens resumeCondition, and close resets
                        // it so the next pause blocks again.
                        resumeCondition.block();
                        resumeCondition.close();
                        // Checked again because the session may have stopped while this thread was
                        // paused.
                        if (!session.running) {
                            break;
                        }
                    }
                    // Only waits until the read lock is free.
                    synchronized (session.readLock) {
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    session.publishResults(true);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    // Waits only for the rest of the interval; for example, pollIntervalMs 500
                    // with a 120 ms publish waits up to 380 ms, and a publish of 500 ms or more
                    // starts the next round at once. Opening pollCondition at stop ends this wait
                    // early.
                    long remaining = session.pollIntervalMs - elapsed;
                    if (remaining > 0) {
                        ConditionVariable pollCondition = session.pollCondition;
                        pollCondition.block(remaining);
                        pollCondition.close();
                    }
                }
                return vlg.a;
            default:
                LogcatSession logSession = this.owner;
                // The error stream is kept separate and each stream is drained on its own thread,
                // so neither pipe can fill up and stall the process.
                ProcessBuilder setupBuilder = new ProcessBuilder(logSession.prepareCommand).redirectErrorStream(false);
                Process process = null;
                try {
                    try {
                        process = setupBuilder.start();
                        try {
                            InputStream errorStream = process.getErrorStream();
                            InputStream inputStream = process.getInputStream();
                            Thread outputThread = ade.p(null, new StreamDrainer(1, inputStream), 31);
                            Thread errorThread = ade.p(null, new StreamDrainer(0, errorStream), 31);
                            process.waitFor();
                            try {
                                // Each join is limited to one second, so a stuck drainer cannot
                                // hold up the start of the log command.
                                errorThread.join(1000L);
                            } catch (InterruptedException e) {
                                Log.e("Quartz", "Logcat error in errorReadThread join: " + e.getMessage(), e);
                            }
                            try {
                                outputThread.join(1000L);
                            } catch (InterruptedException e) {
                                Log.e("Quartz", "Logcat error in outputReadThread join: " + e.getMessage(), e);
                            }
                        } catch (Exception e) {
                            Log.e("Quartz", "Logcat command execution failed: " + e.getMessage(), e);
                        }
                    } finally {
                        if (process != null) {
                            // Runs in finally whether or not waitFor returned; any setup failure
                            // is only logged, and the log command below still starts.
                            process.destroy();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Quartz", "Logcat command execution failed: " + e.getMessage(), e);
                }
                // The -b pairs built here are appended after command when logcatBuilder is
                // created.
                ArrayList bufferArgs = new ArrayList();
                // Buffer arguments are added only when the session names buffers and
                // supportedBuffers is non-empty; for example, buffers {main, crash} add -b main -b
                // crash.
                if (!logSession.buffers.isEmpty() && LogcatSession.supportedBuffers.length != 0) {
                    for (String buffer : (LinkedHashSet<String>) logSession.buffers) {
                        bufferArgs.add("-b");
                        bufferArgs.add(buffer);
                    }
                }
                ArrayList<String> logcatCommand = new ArrayList<>(Arrays.asList(logSession.command));
                logcatCommand.addAll(bufferArgs);
                ProcessBuilder logcatBuilder = new ProcessBuilder(logcatCommand);
                // Merges stderr into stdout, so the read task sees one stream.
                logcatBuilder.redirectErrorStream(true);
                try {
                    logSession.process = logcatBuilder.start();
                    // running is set before the mode-0 task is created, so its while check sees
                    // true.
                    logSession.running = true;
                    Process currentProcess = logSession.process;
                    InputStream logStream = currentProcess != null ? currentProcess.getInputStream() : null;
                    Thread postThread = ade.p("result-post-thread", new LogcatReader(logSession, 0), 23);
                    Thread readThread = ade.p("Log-stream-read-thread", new StreamReadTask(1, logSession, logStream), 23);
                    try {
                        Process runningProcess = logSession.process;
                        if (runningProcess != null) {
                            runningProcess.waitFor();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // running is cleared before pollCondition is opened, so the woken poll loop
                    // sees false and exits.
                    logSession.running = false;
                    logSession.pollCondition.open();
                    logSession.stopCondition.open();
                    logSession.process = null;
                    try {
                        // Joins are limited to one second each, so a helper that does not finish
                        // cannot block the return.
                        readThread.join(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        postThread.join(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return vlg.a;
                } catch (IOException e) {
                    // A failed start is logged and returns without setting running or starting any
                    // helper thread.
                    Log.e("Quartz", "Logcat failed to start: " + e.getMessage());
                    return vlg.a;
                }
        }
    }
}
