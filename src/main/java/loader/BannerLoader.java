/*
 * Shows one image in a focusable popup half the root's width and height, centred over the root;
 * clicking the image dismisses it.
 */
package loader;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

/** Shows the portal's banner in a popup over the root layout; a click closes it. */
public class BannerLoader {
    public static final String TAG = "BannerLoader";
    private final FrameLayout root;
    /**
     * Replaced on each show; a click dismisses whichever popup is current at that moment.
     */
    public PopupWindow popup;

    public BannerLoader(FrameLayout root) {
        this.root = root;
    }

    public void show(String image) {
        ImageView view = new ImageView(root.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the popup may appear before the image arrives.
        Glide.with(view).load(image).into(view);
        // Size follows the root's current layout; e.g. a 1920×1080 root gives a 960×540 popup.
        popup = new PopupWindow(view, root.getWidth() / 2, root.getHeight() / 2, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
    }
}
