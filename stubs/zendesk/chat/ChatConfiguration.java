// Stand-in for Zendesk Chat's ChatConfiguration (the chat service is not rebuilt): the builder
// that ZendeskHelper calls for the chat screen's settings, which nothing here reads.
package zendesk.chat;

public class ChatConfiguration {

    private ChatConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder withPreChatFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
