// Stand-in for the RecyclerView adapter base with a footer (loading) row that the app's list
// adapters extend; its library is unknown and no package registry serves it.
// Constructor (Context, int itemLayoutId, List data). The rows are the list's items, each
// inflated from itemLayoutId and bound by bindItemView(View itemView, Object item, int position),
// then, once setFooterView(int footerLayoutId) has been called, one footer row bound by
// bindFooterView(View footerView, int position). bindHeaderView(View, int) is the header binder
// subclasses implement; no caller installs a header, so this base has no header row and never
// calls it.
// The list is kept, not copied: after changing it, call notifyDataSetChanged().
package b.a.a.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final LayoutInflater inflater;
    private final int itemLayoutId;
    private final List<?> data;
    private int footerLayoutId;

    public HeaderFooterAdapter(Context context, int itemLayoutId, List<?> data) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }

    /** Binds the item at position (an element of the list) to its row view. */
    public abstract void bindItemView(View itemView, Object item, int position);

    /** Binds a header row. No header is ever installed, so this base does not call it. */
    public abstract void bindHeaderView(View headerView, int position);

    /** Binds the footer row, at position = the number of items. */
    public abstract void bindFooterView(View footerView, int position);

    /** Adds a footer row, inflated from footerLayoutId, after the items. */
    public void setFooterView(int footerLayoutId) {
        boolean had = hasFooter();
        this.footerLayoutId = footerLayoutId;
        if (!had) {
            notifyItemInserted(dataCount());
        } else {
            notifyItemChanged(dataCount());
        }
    }

    private boolean hasFooter() {
        return footerLayoutId != 0;
    }

    private int dataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return dataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataCount() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_FOOTER ? footerLayoutId : itemLayoutId;
        return new Holder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooterView(holder.itemView, position);
        } else {
            bindItemView(holder.itemView, data.get(position), position);
        }
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
