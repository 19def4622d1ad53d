/*
 * Builds the VOD page from VodLoader.vodChannels. refresh() groups the loaded titles into
 * categories for the list. showCategory() fills the grid with one category's titles and keeps them
 * in titles, so a grid position maps straight to the title to play. Selecting or clicking a
 * category rebuilds the grid, selecting a grid item records it and sets the shared static focus
 * marker, and a grid click hands the title to play().
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.rmdigital.p2ultrav8.R;

import java.util.ArrayList;
import java.util.List;

import loader.VodLoader;

import org.welbenix.android.Constants;
import org.welbenix.android.beans.ChannelBean;

/** The VOD page: categories, and the chosen category's titles in a grid. */
public class VodFragment extends Fragment {
    /**
     * Static, so other classes can reach the category list and focus state without a fragment
     * reference; each onCreateView replaces it.
     */
    public static ListView categoryView;
    public static boolean filterOpen = false;
    /**
     * Which part of the page is selected: g while a category is selected, f while a grid title is
     * selected.
     */
    public static Constants.RS_PAGE focus;
    public GridView vodGrid;
    public View vodGridItem;
    public GridView searchGrid;
    public View searchGridItem;
    public View filterView;
    public RelativeLayout contentLayout;
    /**
     * Replaced, not cleared, by refresh(); its positions match the category list's rows.
     */
    private List<String> categories = new ArrayList<>();
    /**
     * The grid's titles in grid order, so grid position i is titles.get(i).
     */
    private final List<ChannelBean> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vod, container, false);
        contentLayout = view.findViewById(R.id.vod_layout);
        categoryView = view.findViewById(R.id.vod_category);
        vodGrid = view.findViewById(R.id.vod_grid);
        searchGrid = view.findViewById(R.id.search_grid);
        filterView = view.findViewById(R.id.vod_filter);
        categoryView.setOnItemSelectedListener(new MenuFragment.Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                focus = Constants.RS_PAGE.g;
                showCategory(position);
            }
        });
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showCategory(position);
            }
        });
        vodGrid.setOnItemSelectedListener(new MenuFragment.Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                vodGridItem = v;
                focus = Constants.RS_PAGE.f;
            }
        });
        vodGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                play(titles.get(position));
            }
        });
        // Fills the lists at once if the VOD list arrived before the view existed; otherwise
        // VodCallback calls refresh() when it arrives.
        refresh();
        return view;
    }

    /** Shows the loaded titles' categories, and the first category's titles. */
    public void refresh() {
        // Before onCreateView, or before the VOD list loads, there is nothing to show yet.
        if (vodGrid == null || VodLoader.vodChannels == null) {
            return;
        }
        categories = ChannelBean.groups(VodLoader.vodChannels.values());
        categoryView.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text, categories));
        // Shows the first category; with no categories the grid comes out empty, since
        // showCategory then matches nothing.
        showCategory(0);
    }

    /**
     * Rebuilds the grid from every loaded title whose group equals the category at position, in
     * loader order; e.g. position 1 of [News, Films] shows only the Films titles. A position past
     * the list's end gives an empty grid.
     */
    public void showCategory(int position) {
        titles.clear();
        List<String> names = new ArrayList<>();
        for (ChannelBean title : VodLoader.vodChannels.values()) {
            if (position < categories.size() && title.group.equals(categories.get(position))) {
                titles.add(title);
                names.add(title.name);
            }
        }
        vodGrid.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text, names));
    }

    /** Plays the title's first source as video on demand. */
    public void play(ChannelBean title) {
        ChannelBean.SourcesBean source = title.getSources().get(0);
        // The source id goes as a string, and page marker f records that playback came from the
        // VOD grid.
        MenuFragment.restore(title.id, title.name, String.valueOf(source.getId()), "", source.address,
                Constants.PlayType.e, Constants.RS_PAGE.f);
    }

    /**
     * Null-checked because TabFocusListener may call this before the view is created.
     */
    public void setContentVisibility(int visibility) {
        if (contentLayout != null) {
            contentLayout.setVisibility(visibility);
        }
    }
}
