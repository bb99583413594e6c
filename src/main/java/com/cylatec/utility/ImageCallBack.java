package com.cylatec.utility;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cylatec.dialogues.AssetImageItemDialogue;

/**
 * Callbacks of the image dialog: an image picked for a view at a position, and whether the
 * image list needs a refresh.
 */
public interface ImageCallBack {

    void userCallBack(ImageView imageView, int position, Bitmap bitmap, AssetImageItemDialogue dialogue);

    void editImage(Boolean isRefresh);
}
