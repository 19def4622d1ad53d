/*
 * Parses a JSON array of channels into ChannelBean objects, each holding its sources and each
 * source its subtitle entries, and derives the distinct group names in first-seen order. Parsing
 * uses opt readers, so missing fields fall back to 0 or empty strings. The lists are final and are
 * filled in place, with the parser reaching the nested private fields directly.
 */
package org.welbenix.android.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A live channel or a VOD title with its sources. */
public class ChannelBean {
    public int id;
    public int number;
    public String name;
    public String group;
    /**
     * Final and never null: a channel without sources keeps an empty list, and getSources hands
     * out this same list, not a copy.
     */
    private final List<SourcesBean> sources = new ArrayList<>();

    public List<SourcesBean> getSources() {
        return sources;
    }

    public static class SourcesBean {
        private int id;
        public String address;
        private final List<SubtitlesBean> subtitles = new ArrayList<>();

        public int getId() {
            return id;
        }

        public List<SubtitlesBean> getSubtitles() {
            return subtitles;
        }

        public static class SubtitlesBean {
            private String code;
            private String url;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /** The channels' groups, each once, in the order they first come. */
    public static List<String> groups(Iterable<ChannelBean> channels) {
        List<String> groups = new ArrayList<>();
        for (ChannelBean channel : channels) {
            // contains is a linear scan over the names found so far, and equal names collapse; for
            // groups News, Sports, News the result is [News, Sports].
            if (!groups.contains(channel.group)) {
                groups.add(channel.group);
            }
        }
        return groups;
    }

    public static List<ChannelBean> listFromJson(JSONArray array) {
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            ChannelBean channel = new ChannelBean();
            channel.id = json.optInt("id");
            // When number is absent it falls back to the id already read, so an entry with only id
            // 7 gets number 7.
            channel.number = json.optInt("number", channel.id);
            channel.name = json.optString("name");
            channel.group = json.optString("group");
            JSONArray sources = json.optJSONArray("sources");
            // The null test sits in the loop condition, so a missing sources array just yields no
            // sources; the subtitles loop below works the same way.
            for (int j = 0; sources != null && j < sources.length(); j++) {
                JSONObject s = sources.optJSONObject(j);
                SourcesBean source = new SourcesBean();
                source.id = s.optInt("id");
                source.address = s.optString("address");
                JSONArray subtitles = s.optJSONArray("subtitles");
                for (int k = 0; subtitles != null && k < subtitles.length(); k++) {
                    SourcesBean.SubtitlesBean subtitle = new SourcesBean.SubtitlesBean();
                    subtitle.setCode(subtitles.optJSONObject(k).optString("code"));
                    subtitle.setUrl(subtitles.optJSONObject(k).optString("url"));
                    // The nested class's private list is reachable here, so the entry goes
                    // straight into it.
                    source.subtitles.add(subtitle);
                }
                channel.sources.add(source);
            }
            list.add(channel);
        }
        return list;
    }
}
