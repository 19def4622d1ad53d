/*
 * Shows playback history from HistoryManager's live and VOD queues as two lists. Only the list for
 * the static currentType is visible at a time, and an empty layout replaces it when that queue has
 * nothing. The two buttons switch currentType and refresh, and refresh rebuilds both adapters from
 * the queues each time. A click hands the entry's saved channel id, name, sub-entry, address and
 * type to MenuFragment.restore, and a rejected restore is logged instead of crashing.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.rmdigital.p2ultrav8.R;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import loader.HistoryManager;

import org.welbenix.android.Constants;
import org.welbenix.android.beans.HistoryBean;

import util.LimitedQueue;

/** The history page: live or VOD entries, newest first; choosing one plays it again. */
public class HistoryFragment extends Fragment {
    /**
     * Static, so the chosen tab outlives this fragment's views. The live button selects c and the
     * VOD button selects e.
     */
    public static Constants.PlayType currentType = Constants.PlayType.c;
    public ListView liveList;
    public ListView vodList;
    public RelativeLayout emptyLayout;
    public RelativeLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        contentLayout = view.findViewById(R.id.history_layout);
        liveList = view.findViewById(R.id.live_list);
        vodList = view.findViewById(R.id.vod_list);
        emptyLayout = view.findViewById(R.id.history_empty);
        view.findViewById(R.id.history_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(Constants.PlayType.c);
            }
        });
        view.findViewById(R.id.history_vod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(Constants.PlayType.e);
            }
        });
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                play(HistoryManager.liveHistory, position);
            }
        });
        vodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                play(HistoryManager.vodHistory, position);
            }
        });
        refresh();
        return view;
    }

    public void show(Constants.PlayType type) {
        currentType = type;
        refresh();
    }

    /** Shows the current queues; the list of currentType, or the empty layout when it holds nothing. */
    public void refresh() {
        // Does nothing until onCreateView has found the views; onCreateView then calls it itself.
        if (liveList == null) {
            return;
        }
        boolean liveEmpty = fill(liveList, HistoryManager.liveHistory);
        boolean vodEmpty = fill(vodList, HistoryManager.vodHistory);
        boolean live = currentType == Constants.PlayType.c;
        // For example, with currentType e and an empty VOD queue, both lists are hidden and only
        // emptyLayout shows, even if the live queue has entries.
        boolean empty = live ? liveEmpty : vodEmpty;
        liveList.setVisibility(live && !empty ? View.VISIBLE : View.GONE);
        vodList.setVisibility(!live && !empty ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private boolean fill(ListView list, LimitedQueue<HistoryBean> queue) {
        List<String> lines = new ArrayList<>();
        // A null queue counts as empty. Each line is the name, plus two spaces and the subtitle
        // when one is set: News with Evening gives "News  Evening".
        for (Object item : queue == null ? new Object[0] : queue.toArray()) {
            HistoryBean entry = (HistoryBean) item;
            lines.add(entry.name + (entry.subTitle == null || entry.subTitle.isEmpty() ? "" : "  " + entry.subTitle));
        }
        // Each call makes a new adapter, so the rows follow the queue as it stood at this refresh.
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text, lines));
        return lines.isEmpty();
    }

    private void play(LimitedQueue<HistoryBean> queue, int position) {
        // Looks the entry up by list position, which matches the row only if the queue has not
        // changed since the last refresh.
        HistoryBean entry = queue.items.get(position);
        try {
            MenuFragment.restore(entry.chid, entry.name, entry.subId, entry.subTitle, entry.address, entry.type,
                    Constants.RS_PAGE.h);
        } catch (IllegalArgumentException e) {
            // One hidden key holds all of the Bundle's values: restorePlayState reads "h" as the play type too.
            Log.i(HistoryManager.TAG, "not replayed: " + e);
        }
    }

    /**
     * Does nothing before the view exists.
     */
    public void setContentVisibility(int visibility) {
        if (contentLayout != null) {
            contentLayout.setVisibility(visibility);
        }
    }
}
