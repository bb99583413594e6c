// Stand-in for the Zendesk SDK's Logger (the chat service is not rebuilt): there is nothing to log.
package com.zendesk.logger;

public class Logger {
    public static void setLoggable(boolean loggable) {
    }
}
