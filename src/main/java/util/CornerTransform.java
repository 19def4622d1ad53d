/*
 * A Glide bitmap transformation whose rounding radius is fixed in pixels at construction. equals,
 * hashCode and the disk cache key all derive from that pixel radius, so Glide treats transforms of
 * equal radius as the same and can reuse their cached results.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds an image's corners by the given radius in dp. */
public class CornerTransform extends BitmapTransformation {
    private final int radius;

    public CornerTransform(Context context, int radiusDp) {
        // Converts dp to pixels at the screen density and floors the result at 1: radius 8 at
        // density 1.5 gives 12, and radius 0 becomes 1.
        radius = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("CornerTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * radius + 7;
    }
}
