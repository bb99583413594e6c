// Stand-in for Zendesk Chat's Chat entry point (the chat service is not rebuilt): hands out the
// providers that ZendeskHelper uses.
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private final Providers providers = new Providers();

    public Providers providers() {
        return providers;
    }

    public static class Providers {
        private final ProfileProvider profileProvider = new ProfileProvider();

        public ProfileProvider profileProvider() {
            return profileProvider;
        }
    }
}
