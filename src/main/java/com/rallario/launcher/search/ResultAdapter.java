/*
 * List adapter that draws search results from a list it shares with the search activity. Section
 * header rows and result rows use different layouts, told apart by view type so recycled views
 * keep matching holders. Result rows show a highlighted title and an icon; picture rows fetch
 * their thumbnail in the background on first display. The history header shows a clear button, and
 * every other header shows its item count.
 */
package com.rallario.launcher.search;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.HighlightTextView;
import com.rallario.launcher.custom.PinnedSectionAdapter;

import java.util.List;

public final class ResultAdapter extends BaseAdapter implements PinnedSectionAdapter {
    private String highlight;
    /**
     * A single listener serves every history header; it clears both storage and this adapter's
     * list.
     */
    private View.OnClickListener clearClickListener = new ClearHistoryListener(this);
    /**
     * A single callback serves every picture row; the view and picture to update travel with each
     * load request.
     */
    private ThumbnailCallback thumbnailCallback = new AdapterThumbnailCallback(this);
    Context context;
    List<SearchResult> results;

    public ResultAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public final boolean isItemViewPinned(int position) {
        // Only the row at index 1 is reported as pinned, whatever its type.
        return position == 1;
    }

    @Override
    public final int getCount() {
        return this.results.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.results.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final int getItemViewType(int position) {
        // Section rows get view type 1 and all others 0. The size check returns 0 when the list is
        // empty instead of reading index 0.
        return results.size() > 0 ? (results.get(position).type == ResultType.TYPE_SECTION ? 1 : 0) : 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parentView) {
        SearchResult result = this.results.get(i);
        ResultViewHolder holder;
        if (view == null) {
            View rootView;
            holder = new ResultViewHolder(this);
            // The holder fields filled in depend on the row type. Because getItemViewType splits
            // headers from items, a recycled view always comes back with a matching holder.
            if (result.type == ResultType.TYPE_SECTION) {
                rootView = LayoutInflater.from(context).inflate(R.layout.search_listsection, null);
                holder.text = (HighlightTextView) rootView.findViewById(R.id.text_head);
                holder.clearButton = (Button) rootView.findViewById(R.id.button_clear);
            } else {
                rootView = LayoutInflater.from(this.context).inflate(R.layout.search_listitem, null);
                holder.title = (TextView) rootView.findViewById(R.id.text_icon);
                holder.text = (HighlightTextView) rootView.findViewById(R.id.text_main);
            }
            rootView.setTag(holder);
            view = rootView;
        } else {
            holder = (ResultViewHolder) view.getTag();
        }
        holder.text.setText(result.title);
        if (result.type != ResultType.TYPE_SECTION) {
            holder.text.setHighlightString(highlight);
            // The icon is set first, so a picture row shows its stored icon until the thumbnail
            // arrives.
            holder.title.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), result.icon));
            if (result.type == ResultType.TYPE_PICTURE) {
                PictureResult pictureResultItem = (PictureResult) result;
                if (pictureResultItem.thumbnailLoaded == false) {
                    // The load result is ignored here; a cache hit returns a bitmap that is not
                    // drawn, and only a started load reaches the row through the callback.
                    ThumbnailLoader.loadThumbnail(this.context, holder.title, pictureResultItem, thumbnailCallback);
                }
            }
        } else {
            SectionHeaderResult header = (SectionHeaderResult) result;
            // The history header keeps its plain title. Other headers append the count, for
            // example a title of Pictures and 3 items gives Pictures(3).
            if (header.sectionType == ResultType.TYPE_HISTORY) {
                holder.clearButton.setVisibility(View.VISIBLE);
                holder.clearButton.setOnClickListener(clearClickListener);
            } else {
                holder.text.setText(result.title + "(" + header.itemCount + ")");
                holder.clearButton.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // Returns the six enum constants, more than the two types getItemViewType produces;
        // ListView only requires every type to be below this count.
        return ResultType.values().length;
    }
}
