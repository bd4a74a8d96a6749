/*
 * Implements the picture selector's ImageEngine with one shared instance from createGlideEngine.
 * Plain and GIF loads pass the url straight to Glide, while folder and grid loads decode at fixed
 * sizes with centre crop. The preview path loads a bitmap into a custom target and, when it
 * arrives, chooses between the normal image view and the tiling long-image view. It also shows and
 * hides the callback's loading indicator around the request.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image loading for the picture selector (PictureSelector.imageEngine): previews, album
 * folder covers, grid thumbnails and long pictures.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: a long picture goes into the tiling view, any other into the image view. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Shown before the request starts, then hidden on both success and failure, so the
        // indicator does not stay up after an error.
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loaded as a bitmap instead of straight into the view, so its size can be checked before
        // choosing where to show it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A picture counts as long when its height is more than three times its width:
                // 1080x3300 is long (3300 > 3240), 1080x3000 is not. Without a tiling view, every
                // picture goes to the plain image view.
                boolean isLong = longImageView != null
                        && resource.getHeight() > resource.getWidth() * 3;
                if (isLong) {
                    longImageView.setVisibility(View.VISIBLE);
                    // Visibility is switched both ways, so a reused pair of views shows only the
                    // one holding the current picture.
                    imageView.setVisibility(View.GONE);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Same as the callback version, with no callback; the null checks there allow that.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers decode at 180x180 px and grid cells at 200x200 px, both centre-cropped, so
        // memory per cell stays fixed whatever the source size.
        Glide.with(context).load(url).apply(new RequestOptions().override(180, 180).centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().override(200, 200).centerCrop()).into(imageView);
    }
}
