// Stand-in for Zendesk Messaging's MessagingActivity (the support chat service is not rebuilt): a
// plain screen saying support chat, opened by the intent that builder()...intent(...) makes.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MessagingActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Support chat");
        setContentView(text);
    }

    public static class Builder {

        /** The engines to talk to; tokens here, as there is no service to run them. */
        public Builder withEngines(Engine... engines) {
            return this;
        }

        /** configurations: the engines' settings (e.g. a chat.ChatConfiguration), tokens here too. */
        public Intent intent(Context context, Object... configurations) {
            return new Intent(context, MessagingActivity.class);
        }
    }
}
