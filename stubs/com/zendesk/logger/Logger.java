package com.zendesk.logger;

/**
 * Stand-in for the Zendesk SDK's Logger (the chat service is not rebuilt): keeps the switch only.
 */
public class Logger {
    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }
}
