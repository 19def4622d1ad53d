/*
 * A one-row list whose only entry, clear_user_data, asks the hosting Spark activity to clear the
 * user data; the ListView is the whole view.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rmdigital.p2ultrav8.R;

import java.util.Collections;

import org.welbenix.android.Spark;

/** The settings page: clearing the user data. */
public class SettingFragment extends Fragment {
    public ListView settingList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        settingList = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        settingList.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text,
                Collections.singletonList(getString(R.string.clear_user_data))));
        // Every position does the same thing, since the list has a single row. The cast needs the
        // fragment to be hosted by Spark, or it throws ClassCastException.
        settingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((Spark) requireActivity()).clearUserData();
            }
        });
        return settingList;
    }
}
