// Stand-in for Zendesk's ChatEngine: the token that opens a MessagingActivity with the chat
// engine (the service itself is not rebuilt).
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {

    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }
}
