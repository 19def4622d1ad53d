/*
 * Inflates the shared list layout as its whole view and exposes it through appList. It sets no
 * adapter itself.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rmdigital.p2ultrav8.R;

/** The apps page (its tab stays hidden). */
public class AppsFragment extends Fragment {
    public ListView appList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appList = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        return appList;
    }
}
