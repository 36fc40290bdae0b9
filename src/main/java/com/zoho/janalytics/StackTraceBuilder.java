/*
 * Turns a throwable and its chain of causes into one text in the style Java prints. The outermost
 * exception comes first, then each cause under "Caused by:", each followed by its "at" frames.
 * getStackTrace collects the chain in order and buildTrace writes it.
 */
package com.zoho.janalytics;

import java.util.ArrayList;

class StackTraceBuilder {
    static String getStackTrace(Throwable th) {
        StringBuilder log = new StringBuilder();
        ArrayList<Throwable> caughtExs = new ArrayList<Throwable>();
        caughtExs.add(th);
        Throwable cause = th.getCause();
        while (cause != null) {
            caughtExs.add(cause);
            cause = cause.getCause();
        }
        buildTrace(caughtExs, log);

        return log.toString();
    }

    private static void buildTrace(ArrayList<Throwable> caughtExs, StringBuilder log) {
        if (caughtExs != null && caughtExs.size() > 0) {
            for (Throwable throwable : caughtExs) {
                // An empty builder marks the first throwable, which gets no prefix. For example, a
                // RuntimeException with the message "x" becomes "java.lang.RuntimeException: x"
                // followed by its frames.
                if (!log.toString().equals("")) {
                    log.append("Caused by: ");
                    log.append(throwable.getClass().getName() + ": \n");
                } else {
                    log.append(throwable.getClass().getName() + ": " + (throwable.getMessage() == null ? "\n" : ""));
                }
                String msg = throwable.getMessage();
                if (msg != null) {
                    log.append(msg + "\n");
                }
                // Each throwable is also printed to standard error, besides being appended to the
                // text.
                throwable.printStackTrace();
                StackTraceElement[] stackTraceEle = throwable.getStackTrace();
                for (StackTraceElement element : stackTraceEle) {
                    log.append("\tat ");
                    log.append(element.toString());
                    log.append("\n");
                }
            }
        }
    }
}
