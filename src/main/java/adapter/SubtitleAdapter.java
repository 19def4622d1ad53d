/*
 * Lists subtitle tracks as text items sized to their text, and highlights the one at
 * selectedPosition. A click moves the selection, rebinds every item and sends the track's code and
 * address to Spark in a Bundle. A track with no URL is the off entry: it is labelled with the
 * subtitle_off string and sent with an empty address.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import codec.StringCodec;

import com.rmdigital.p2ultrav8.R;

import org.welbenix.android.Spark;
import org.welbenix.android.beans.ChannelBean;

import java.util.List;

/** The subtitle choices; a click hands Spark.onSubtitleChanged the chosen one. */
public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.Holder> {
    private final List<ChannelBean.SourcesBean.SubtitlesBean> subtitles;
    private final Spark spark;
    public int selectedPosition;

    public SubtitleAdapter(List<ChannelBean.SourcesBean.SubtitlesBean> subtitles, Spark spark) {
        this.subtitles = subtitles;
        this.spark = spark;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        // Overrides the width set by the item layout, so each item is only as wide as its text.
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ChannelBean.SourcesBean.SubtitlesBean subtitle = subtitles.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(subtitle.getUrl() == null ? spark.getString(R.string.subtitle_off) : subtitle.getCode());
        // Set on every bind because holders are recycled; without it, a reused view could keep the
        // highlight of the item it showed before.
        text.setSelected(position == selectedPosition);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reads where the holder is now, rather than the position
                // captured at bind time. notifyDataSetChanged then rebinds every item so that the
                // old choice loses its highlight.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                // The off entry has a null URL, which becomes an empty string here so the Bundle
                // gets text rather than null.
                String url = subtitle.getUrl() == null ? "" : subtitle.getUrl();
                // Spark reads the code, the kind and the address under these keys, in this order.
                Bundle data = new Bundle();
                data.putString(StringCodec.decode(""), subtitle.getCode());
                data.putString(StringCodec.decode(""), url);
                data.putString(StringCodec.decode(""), url);
                spark.onSubtitleChanged(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }
}
