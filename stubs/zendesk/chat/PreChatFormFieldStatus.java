package zendesk.chat;

/**
 * Stand-in for Zendesk Chat's PreChatFormFieldStatus (the chat service is not rebuilt).
 */
public enum PreChatFormFieldStatus {
    HIDDEN
}
