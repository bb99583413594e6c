// Stand-in for Zendesk Chat's PreChatFormFieldStatus (the chat service is not rebuilt).
package zendesk.chat;

public enum PreChatFormFieldStatus {
    HIDDEN
}
