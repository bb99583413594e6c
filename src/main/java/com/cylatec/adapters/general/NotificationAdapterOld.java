/*
 * Lists notifications in a RecyclerView with the message, the creation time and a fixed sender
 * label, and colors the message by read status. Each filter call first replaces the snapshot with
 * the supplied search list. It then refills the displayed list with the items whose message or
 * creation date contains the query. getItemCount and onBindViewHolder read only that displayed
 * list, which is the same object the caller passed in, so filtering changes the caller's list too.
 */
package com.cylatec.adapters.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.utility.NotificationItem;

import java.util.ArrayList;
import java.util.Locale;

public class NotificationAdapterOld extends RecyclerView.Adapter<NotificationAdapterOld.MyNotification> {
    Context context;
    /**
     * notificationItems is bound and counted; backup_list holds the items the current filter
     * matched against.
     */
    ArrayList<NotificationItem> notificationItems,backup_list;

    public NotificationAdapterOld(Context context, ArrayList<NotificationItem> notificationItems) {
        this.context = context;
        this.notificationItems = notificationItems;
        this.backup_list=new ArrayList<>();
        backup_list.addAll(notificationItems);
    }

    @NonNull
    @Override
    public MyNotification onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        MyNotification holder = new MyNotification(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotification holder, int position) {
        NotificationItem notificationItem = notificationItems.get(position);
        // Every row shows the same literal sender label.
        holder.txtUser.setText("fieldapp");
        holder.txtContent.setText(notificationItem.notificationMessage);
        holder.txtTime.setText(notificationItem.dateCreated);
        // A readStatus of "1" (case ignored) gives brown text; any other value gives black.
        if(notificationItem.readStatus.equalsIgnoreCase("1")){
            holder.txtContent.setTextColor(context.getResources().getColor(R.color.notificationBrown));
        }else
            holder.txtContent.setTextColor(context.getResources().getColor(R.color.appBlack));
    }

    @Override
    public int getItemCount() {
        return notificationItems.size();
    }

    public void filter(String charText, ArrayList<NotificationItem> searchList) {

        charText = charText.toLowerCase(Locale.getDefault());
        // The snapshot is rebuilt from searchList on every call, so the constructor's copy only
        // matters until the first filter.
        backup_list.clear();
        backup_list.addAll(searchList);
        // The displayed list is cleared only after searchList is copied, so passing the displayed
        // list itself as searchList still keeps its items.
        notificationItems.clear();

        // An empty query shows every item in searchList.
        if (charText.length() == 0)
            notificationItems.addAll(backup_list);
        else {
            for (NotificationItem wp : backup_list) {
                // Either the message or the date text may match, both lowercased with the default
                // locale; for example, "pump" matches "Pump serviced".
                if (wp.notificationMessage.toLowerCase(Locale.getDefault()).contains(charText)  ||  wp.dateCreated.toLowerCase(Locale.getDefault()).contains(charText)){
                    notificationItems.add(wp);
                }
            }
        }
        // Uses a full refresh because any number of rows may have changed.
        notifyDataSetChanged();
    }

    class MyNotification extends RecyclerView.ViewHolder {

        LinearLayout lytNotificationParent;
        TextView txtUser,txtTime,txtContent,txtReadMore;

        public MyNotification(@NonNull View itemView) {
            super(itemView);
            lytNotificationParent = (LinearLayout) itemView.findViewById(R.id.lytNotificationParent);
            txtUser = (TextView) itemView.findViewById(R.id.txtUser);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtContent = (TextView) itemView.findViewById(R.id.txtContent);
            txtReadMore = (TextView) itemView.findViewById(R.id.txtReadMore);
        }
    }
}
