// Stand-in for Zendesk's SupportEngine: the token that opens a MessagingActivity with the support
// engine (the service itself is not rebuilt).
package zendesk.support;

import zendesk.messaging.Engine;

public final class SupportEngine implements Engine {

    private SupportEngine() {
    }

    public static Engine engine() {
        return new SupportEngine();
    }
}
