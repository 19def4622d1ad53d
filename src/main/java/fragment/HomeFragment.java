package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rmdigital.p2ultrav8.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import loader.AuthManager;

/** The home page: the portal's banner. */
public class HomeFragment extends Fragment {
    /** SHA-256 of the release signing certificate: this source doesn't hold it, so no build made from it passes. */
    private static final String RELEASE_CERTIFICATE_SHA256 = "";
    public Banner banner;
    /**
     * Kept so images set before the view exists are shown once it is created.
     */
    private List<String> images = new ArrayList<>();

    public static String serverInfoUrl() {
        return AuthManager.portalUrl("server_info");
    }

    /** The home page's banner address. */
    public static String getItemValue(int item) {
        return AuthManager.getUrl(AuthManager.UrlKey.BANNER);
    }

    /** The certificate that every play address is checked against. */
    public static String signatureDomain() {
        return RELEASE_CERTIFICATE_SHA256;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        banner = (Banner) inflater.inflate(R.layout.fragment_home, container, false);
        banner.setIndicator(new CircleIndicator(requireContext()));
        setImages(images);
        return banner;
    }

    public void setImages(List<String> list) {
        images = list;
        // Without a view only the list is kept; onCreateView applies it later.
        if (banner == null) {
            return;
        }
        // A new adapter each call replaces the previous images entirely.
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String image, int position, int size) {
                // Glide loads each address into the holder's own image view.
                Glide.with(holder.imageView).load(image).into(holder.imageView);
            }
        });
        banner.start();
    }
}
