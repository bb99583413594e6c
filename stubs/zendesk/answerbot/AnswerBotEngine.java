// Stand-in for Zendesk's AnswerBotEngine: the token that opens a MessagingActivity with the answer bot
// engine (the service itself is not rebuilt).
package zendesk.answerbot;

import zendesk.messaging.Engine;

public final class AnswerBotEngine implements Engine {

    private AnswerBotEngine() {
    }

    public static Engine engine() {
        return new AnswerBotEngine();
    }
}
