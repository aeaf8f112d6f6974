/*
 * Generic base for list adapters. It keeps one context, the item list and a single row layout id,
 * and answers count and item lookups straight from that list. getView gets a ViewHolder for the
 * layout through ViewHolder.get, passing along the recycled view, hands the holder and the item at
 * that position to the subclass's convert, and returns the holder's view. Subclasses supply only
 * convert.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovik.educationarea.util.ViewHolder;

import java.util.List;

/*
 *CommonAdapter实现了listview 的适配器的三个方法，简化代码
 *三个集合数据：上下文，数据集合，布局文件
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    protected final int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder helper = obtainHolder(position, convertView, parent);
        convert(helper, getItem(position));
        return helper.getConvertView();

    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {

        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }

    /**
     * Runs on every getView call with the holder for that row, so it must set every view it uses
     * for this item.
     */
    public abstract void convert(ViewHolder helper, T item);

}
