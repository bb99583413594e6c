/*
 * Prepares the chat SDK for a support chat and returns the settings for opening it. It enables SDK
 * logging, sets the visitor email from the stored "user_name" preference, and builds a
 * configuration whose pre-chat and offline forms are on but whose email, name and phone fields are
 * hidden.
 */
package com.cylatec.helper;

import android.util.Log;

import com.cylatec.manager.PreferencesManager;
import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.chat.ProfileProvider;
import zendesk.chat.VisitorInfo;

public class ZendeskHelper {

    public ChatConfiguration getChatConfiguration(){

        Logger.setLoggable(true);

        ProfileProvider profileProvider = Chat.INSTANCE.providers().profileProvider();
        VisitorInfo visitorInfo = VisitorInfo.builder().withEmail(PreferencesManager.getInstance().getPreferencesString("user_name","01")).build();
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withPreChatFormEnabled(true).withOfflineFormEnabled(true)
                .withEmailFieldStatus(PreChatFormFieldStatus.HIDDEN)
                .withNameFieldStatus(PreChatFormFieldStatus.HIDDEN)
                .withPhoneFieldStatus(PreChatFormFieldStatus.HIDDEN)
                .withAgentAvailabilityEnabled(true)
                .build();

        // Visitor info is sent asynchronously, so the configuration is returned before either
        // callback runs; both outcomes are only logged.
        profileProvider.setVisitorInfo(visitorInfo, new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i("aVoid",aVoid!=null?aVoid.toString():"aVoid null");
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Log.e("zendesk setVisitor Info",errorResponse.toString());
            }
        });

        return chatConfiguration;
    }
}
