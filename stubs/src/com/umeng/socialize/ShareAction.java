// Stand-in for the Umeng share SDK (not served): only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Hands the content to Android's share sheet (ACTION_SEND in a chooser): the text is the title and
 * the address. The listener hears onStart, then onResult once the sheet is started, or onError when
 * no activity takes it. The platform reported is the one set, or for open() the first one listed.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The share sheet stands for the platform board. */
    public void open() {
        send(displayList.length > 0 ? displayList[0] : null);
    }

    public void share() {
        send(platform);
    }

    private void send(SHARE_MEDIA media) {
        String subject = null;
        String text;
        if (web != null) {
            subject = web.getTitle();
            text = TextUtils.isEmpty(web.getTitle()) ? web.getUrl() : web.getTitle() + " " + web.getUrl();
        } else if (image != null && image.getUrl() != null) {
            text = image.getUrl();
        } else {
            text = "";
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (listener != null) {
            listener.onStart(media);
        }
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(media, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(media);
        }
    }
}
