/*
 * Flattens titled sections into one list, where each section takes a header row followed by its
 * adapter's rows. locate turns a flat position into a section index and an inner position.
 * getItem, getItemViewType and getView then pass that position to the section's adapter. View
 * types are numbered so that only headers use type 0, which isEnabled relies on to make headers
 * unclickable.
 */
package com.jalrotix.sensordetect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows each added section as one header row followed by the rows of its adapter. Header rows use
 * view type 0 and are not clickable.
 */
public class SeparatedListAdapter extends BaseAdapter {

    private static final int TYPE_SECTION_HEADER = 0;

    private Context mContext;
    /**
     * Kept parallel to mHeaders: index i in one list belongs to index i in the other.
     */
    private List<String> mHeaders = new ArrayList<String>();
    private List<Adapter> mSections = new ArrayList<Adapter>();

    public SeparatedListAdapter(Context context) {
        mContext = context;
    }

    public Map<String, ?> createItem(String title, String caption) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("title", title);
        item.put("caption", caption);
        return item;
    }

    public void addSection(String header, Adapter adapter) {
        mHeaders.add(header);
        mSections.add(adapter);
    }

    /**
     * Finds the section that holds a list position.
     * @return the section index and the position inside its adapter, -1 for its header row
     */
    private int[] locate(int position) {
        int section = 0;
        while (position > mSections.get(section).getCount()) {
            position -= mSections.get(section).getCount() + 1;
            section++;
        }
        return new int[]{section, position - 1};
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Adapter adapter : mSections)
            count += adapter.getCount() + 1;
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] place = locate(position);
        if (place[1] < 0)
            return mHeaders.get(place[0]);
        return mSections.get(place[0]).getItem(place[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at 1 for the header type.
        int count = 1;
        for (Adapter adapter : mSections)
            count += adapter.getViewTypeCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[1] < 0)
            return TYPE_SECTION_HEADER;
        // Each section's own view types follow those of the sections before it.
        int type = 1;
        for (int i = 0; i < place[0]; i++)
            type += mSections.get(i).getViewTypeCount();
        // When the first section has one view type, a second section's type 0 becomes 2.
        return type + mSections.get(place[0]).getItemViewType(place[1]);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header positions are the only ones of type 0, because section types are offset from 1.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = locate(position);
        if (place[1] >= 0)
            return mSections.get(place[0]).getView(place[1], convertView, parent);

        // ListView recycles views only within one view type, so a convertView here came from a
        // header.
        TextView header = (TextView) convertView;
        if (header == null)
            header = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_header, parent, false);
        header.setText(mHeaders.get(place[0]));
        return header;
    }
}
