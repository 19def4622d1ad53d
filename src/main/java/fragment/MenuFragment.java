/*
 * Drives three linked lists from ChannelLoader.channels. Choosing a group fills the channel list
 * with that group's channels, and choosing a channel fills the programme list from PlaylistLoader.
 * Selection records the selected view and focus and updates the lists below it, while a click
 * plays: a channel from its first source, or a programme with play type d. Both clicks go through
 * the static restore, which packs the details into a Bundle for Spark.restorePlayState;
 * HistoryFragment calls restore too.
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

import codec.StringCodec;

import com.rmdigital.p2ultrav8.R;

import java.util.ArrayList;
import java.util.List;

import loader.ChannelLoader;
import loader.PlaylistLoader;

import org.json.JSONObject;
import org.welbenix.android.Constants;
import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;

/** The live page: groups, the chosen group's channels, the chosen channel's programmes. */
public class MenuFragment extends Fragment {
    public ListView groupList;
    public ListView channelList;
    public ListView epgList;
    public View selectedGroup;
    public View selectedChannel;
    public View selectedEpg;
    /**
     * Records which list last had an item selected, as the listeners set it: c for groups, d for
     * channels, e for programmes.
     */
    public Constants.RS_PAGE focus;
    public View contentView;
    public RelativeLayout contentLayout;
    private List<String> groups = new ArrayList<>();
    /**
     * Holds the shown group's channels in row order, so a channel row's position indexes it
     * directly. It is final and is cleared in place.
     */
    private final List<ChannelBean> groupChannels = new ArrayList<>();
    private List<JSONObject> programmes = new ArrayList<>();
    /**
     * The channel whose programmes are listed; playProgramme takes the channel id from it.
     */
    private ChannelBean shownChannel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        contentLayout = view.findViewById(R.id.menu_layout);
        contentView = view.findViewById(R.id.menu_content);
        groupList = view.findViewById(R.id.group_list);
        channelList = view.findViewById(R.id.channel_list);
        epgList = view.findViewById(R.id.epg_list);
        groupList.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectedGroup = v;
                focus = Constants.RS_PAGE.c;
                showGroup(position);
            }
        });
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showGroup(position);
            }
        });
        channelList.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectedChannel = v;
                focus = Constants.RS_PAGE.d;
                showProgrammes(groupChannels.get(position));
            }
        });
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                play(groupChannels.get(position));
            }
        });
        epgList.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectedEpg = v;
                focus = Constants.RS_PAGE.e;
            }
        });
        epgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                playProgramme(programmes.get(position));
            }
        });
        refresh();
        return view;
    }

    /** Shows the loaded channels' groups, and the first group's channels. */
    public void refresh() {
        // Needs both the views and the loaded channels; until then it leaves the lists untouched.
        if (groupList == null || ChannelLoader.channels == null) {
            return;
        }
        groups = ChannelBean.groups(ChannelLoader.channels);
        groupList.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text, groups));
        // With no groups, showGroup(0) adds nothing, because its position check fails, and the
        // channel list ends up empty.
        showGroup(0);
    }

    public void showGroup(int position) {
        groupChannels.clear();
        List<String> names = new ArrayList<>();
        for (ChannelBean channel : ChannelLoader.channels) {
            // The bounds check runs for each channel. For example, with groups [News, Sport] and
            // position 1, only channels whose group equals Sport are kept.
            if (position < groups.size() && channel.group.equals(groups.get(position))) {
                groupChannels.add(channel);
                names.add(channel.number + "  " + channel.name);
            }
        }
        channelList.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text, names));
        // An empty group leaves the programme list showing what it showed before.
        if (!groupChannels.isEmpty()) {
            showProgrammes(groupChannels.get(0));
        }
    }

    public void showProgrammes(ChannelBean channel) {
        shownChannel = channel;
        // Replaces the list that epg clicks index into, so programme positions always refer to the
        // channel shown.
        programmes = PlaylistLoader.programmes(channel.id);
        List<String> lines = new ArrayList<>();
        for (JSONObject programme : programmes) {
            lines.add(programme.optString("time") + "  " + programme.optString("title"));
        }
        epgList.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_text, lines));
    }

    /** Plays the channel live, shown chosen in the lists. */
    public void play(ChannelBean channel) {
        int group = groups.indexOf(channel.group);
        // When the channel's group is known but the channel is not in the shown group, this
        // switches groups first, so the indexOf below finds the channel in groupChannels.
        if (group >= 0 && groupChannels.indexOf(channel) < 0) {
            groupList.setSelection(group);
            showGroup(group);
        }
        channelList.setSelection(groupChannels.indexOf(channel));
        // Needs at least one source; the first one is played, with its id as text and an empty
        // event time.
        ChannelBean.SourcesBean source = channel.getSources().get(0);
        restore(channel.id, channel.name, String.valueOf(source.getId()), "", source.address,
                Constants.PlayType.c, Constants.RS_PAGE.d);
    }

    private void playProgramme(JSONObject programme) {
        // optString gives an empty string for a missing key instead of throwing, so a programme
        // lacking a field is still passed on.
        restore(shownChannel.id, programme.optString("title"), programme.optString("id"), programme.optString("time"),
                programme.optString("address"), Constants.PlayType.d, Constants.RS_PAGE.e);
    }

    /** Hands restorePlayState its Bundle: the keys as Spark reads them, in its order. */
    static void restore(int chid, String name, String subId, String eventTime, String address,
            Constants.PlayType playType, Constants.RS_PAGE pageType) {
        Bundle extras = new Bundle();
        extras.putInt(StringCodec.decode(""), chid);
        extras.putString(StringCodec.decode(""), name);
        extras.putString(StringCodec.decode(""), subId);
        extras.putString(StringCodec.decode(""), eventTime);
        extras.putString(StringCodec.decode(""), address);
        // The play and page types travel as their enum names, as text.
        extras.putString(StringCodec.decode(""), playType.name());
        extras.putString(StringCodec.decode(""), pageType.name());
        // Uses the static Spark.instance rather than this fragment's activity, which is why
        // HistoryFragment can call it without a MenuFragment.
        Spark.restorePlayState(Spark.instance, extras);
    }

    public void setContentVisibility(int visibility) {
        if (contentLayout != null) {
            contentLayout.setVisibility(visibility);
        }
    }

    /**
     * A shared base for the three selection listeners, so each one overrides only onItemSelected;
     * losing the selection does nothing.
     */
    abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
