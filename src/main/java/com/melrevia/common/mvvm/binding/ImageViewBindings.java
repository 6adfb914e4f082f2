/*
 * Static helpers that put a drawable resource or a remote image, optionally cropped to a circle by
 * Glide, into an image view; a null or empty url is ignored.
 */
package com.melrevia.common.mvvm.binding;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageViewBindings {
    public static void bindImageResource(ImageView imageView, int resId) {
        // -1 means no resource; the view keeps its current image.
        if (resId != -1) {
            imageView.setImageResource(resId);
        }
    }


    public static void bindImageUrl(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public static void bindCircleImageUrl(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }
}
