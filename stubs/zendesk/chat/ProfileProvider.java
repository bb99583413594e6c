// Stand-in for Zendesk Chat's ProfileProvider (the chat service is not rebuilt): takes the
// visitor info and reports success.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public class ProfileProvider {

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        callback.onSuccess(null);
    }
}
