package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

/**
 * Stand-in for Zendesk Chat's ProfileProvider (the chat service is not rebuilt): keeps the visitor
 * info and reports success.
 */
public class ProfileProvider {
    private VisitorInfo visitorInfo;

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        callback.onSuccess(null);
    }
}
