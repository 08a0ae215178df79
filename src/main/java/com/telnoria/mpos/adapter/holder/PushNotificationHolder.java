package com.telnoria.mpos.adapter.holder;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.databinding.PushnotificationViewBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushNotificationHolder extends SortedListAdapter.ViewHolder<PushNotification> {
    PushnotificationViewBinding pushnotificationViewBinding;

    public PushNotificationHolder(PushnotificationViewBinding pushnotificationViewBinding) {
        super(pushnotificationViewBinding.getRoot());
        this.pushnotificationViewBinding = pushnotificationViewBinding;
    }

    @Override
    protected void performBind(PushNotification item) {
        Date msgTimeDt = item.getDateTime();
        // Formats in the default locale and time zone.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String msgTime = myFormat.format(msgTimeDt);

        // The message must contain a "~". For example, "12~Ready" gives KOT "12" and text "Ready".
        // A message with no "~", or one ending in it, has no index 1 and shows an empty text.
        String[] messageSplit = item.getMessage().split("~");
        String kotNo = messageSplit[0];
        String msg = messageSplit.length > 1 ? messageSplit[1] : "";

        pushnotificationViewBinding.setPushNotification(item);
        pushnotificationViewBinding.setMsg(msg);
        pushnotificationViewBinding.setKot(kotNo);
        pushnotificationViewBinding.setMsgTime(msgTime);
    }
}
