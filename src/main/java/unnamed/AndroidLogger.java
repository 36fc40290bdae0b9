/*
 * Writes Error and Assert records to Android's Log and drops Verbose, Debug, Info and Warn records
 * without output. If anything in that path throws, including the check on the level itself, the
 * same record goes to a StdoutLogger instead.
 */
package unnamed;

import android.util.Log;

public final class AndroidLogger extends LogSink {
    public final StdoutLogger fallbackLogger;

    /**
     * The argument is not used; the constructor only creates the StdoutLogger that catches failed
     * writes.
     */
    public AndroidLogger(ReportSyncHelper logOnlyLevel) {
        this.fallbackLogger = new StdoutLogger();
    }

    @Override
    public final void log(LogLevel3 logLevel3, String log, String group, Throwable throwable) {
        try {
            if (throwable == null) {
                switch (logLevel3) {
                    case Verbose:
                    case Debug:
                    case Info:
                    case Warn:
                        break;
                    case Error:
                        Log.e(group, log);
                        break;
                    case Assert:
                        // Priority 7 is Android's Log.ASSERT level; println takes the raw
                        // priority.
                        Log.println(7, group, log);
                        break;
                    default:
                        // A level outside the six named cases throws here and is caught below, so
                        // the record still reaches the fallback logger.
                        ErrorCodeException e0 = new ErrorCodeException(17, false);
                        throw e0;


                }
            } else {
                switch (logLevel3) {
                    case Verbose:
                    case Debug:
                    case Info:
                    case Warn:
                        break;
                    case Error:
                        Log.e(group, log, throwable);
                        break;
                    case Assert:
                        // println has no throwable parameter, so the stack trace is appended to
                        // the message after a newline.
                        Log.println(7, group, log + "\n" + Log.getStackTraceString(throwable));
                        break;
                    default:
                        ErrorCodeException e = new ErrorCodeException(17, false);
                        throw e;


                }
            }

            return;
        } catch (Exception exception) {
            // Receives the same four arguments, so the record is not lost when Android logging
            // fails.
            this.fallbackLogger.log(logLevel3, log, group, throwable);
            return;
        }

    }
}
