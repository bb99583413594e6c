// Stand-in for Zendesk Messaging's Engine: a service (answer bot, chat, support) that a
// MessagingActivity is opened with. The services are not rebuilt: engines are tokens.
package zendesk.messaging;

public interface Engine {
}
