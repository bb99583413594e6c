package zendesk.chat;

/**
 * Stand-in for Zendesk Chat's VisitorInfo (the chat service is not rebuilt): the visitor's email.
 */
public class VisitorInfo {
    private final String email;

    private VisitorInfo(String email) {
        this.email = email;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String email;

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(email);
        }
    }
}
