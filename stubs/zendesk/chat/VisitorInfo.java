// Stand-in for Zendesk Chat's VisitorInfo (the chat service is not rebuilt): the builder that
// ZendeskHelper gives the visitor's email.
package zendesk.chat;

public class VisitorInfo {

    private VisitorInfo() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder withEmail(String email) {
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo();
        }
    }
}
