/*
 * Feeds a list view with result rows showing a title plus optional director and actor lines. The
 * constructor copies each incoming item with clone(), so later edits to the caller's items do not
 * reach the rows, while setShowItems swaps in a list by reference without copying. getView reuses
 * row views through a ViewHolder stored in the view tag.
 */
package com.lorririx.smart.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorririx.smart.voice.R;
import com.lorririx.smart.voice.domain.GeneralResultItem;
import com.lorririx.smart.voice.utils.VoiceUtil;

import java.util.ArrayList;

public class GeneralListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<GeneralResultItem> showItems;
    /**
     * Scratch reference to the row being bound, overwritten on every getView call.
     */
    private GeneralResultItem item;

    public GeneralListAdapter(Context context, ArrayList<GeneralResultItem> mItems) {
        this.mInflater = LayoutInflater.from(context);
        this.showItems = new ArrayList<GeneralResultItem>();
        for (int i = 0; i < mItems.size(); i ++) {
            GeneralResultItem item = mItems.get(i);
            try {
                // If clone throws, the item is printed and skipped, so the adapter can hold fewer
                // items than the input list.
                this.showItems.add(item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return showItems.size();
    }

    @Override
    public Object getItem(int position) {
        return showItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_item_general_result, null);

            // 初始化ViewHolder
            viewHolder = new ViewHolder();

            viewHolder.title = (TextView) convertView.findViewById(R.id.item_item_general_result_title);
            viewHolder.director = (TextView) convertView.findViewById(R.id.item_item_general_result_director);
            viewHolder.actor = (TextView) convertView.findViewById(R.id.item_item_general_result_actor);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        item = showItems.get(position);

        viewHolder.title.setText(item.getName());
        // Both branches set visibility because a recycled row may still be hidden or shown from
        // its previous item.
        if (VoiceUtil.isEmpty(item.getDirectors())) {
            viewHolder.director.setVisibility(View.GONE);
        } else {
            viewHolder.director.setVisibility(View.VISIBLE);
            viewHolder.director.setText("导演："+item.getDirectors());
        }
        if (VoiceUtil.isEmpty(item.getActors())) {
            viewHolder.actor.setVisibility(View.GONE);
        } else {
            viewHolder.actor.setVisibility(View.VISIBLE);
            viewHolder.actor.setText("演员："+item.getActors());
        }
        return convertView;

    }

    public static class ViewHolder {
        TextView title;
        TextView director;
        TextView actor;
    }

    public ArrayList<GeneralResultItem> getShowItems() {
        return showItems;
    }

    /**
     * Stores the given list itself, uncloned; the caller has to call notifyDataSetChanged for the
     * list view to redraw.
     */
    public void setShowItems(ArrayList<GeneralResultItem> showItems) {
        this.showItems = showItems;
    }

}
