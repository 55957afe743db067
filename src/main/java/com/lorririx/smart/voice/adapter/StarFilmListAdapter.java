/*
 * Adapts star-film entries into rows that each show one HTML-formatted talk text, sizing that text
 * view from the screen width. The constructor copies each entry field by field, and the row count
 * comes from showCount rather than the list size, so the list view can show only the first
 * showCount entries. setShowCount caps the count at the list size, but the constructor stores it
 * unchecked, so getView skips binding text for positions past the list.
 */
package com.lorririx.smart.voice.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorririx.smart.common.domain.StarFilmItem;
import com.lorririx.smart.voice.R;
import com.lorririx.smart.voice.preference.VoicePreference;
import com.lorririx.smart.voice.utils.VoiceScreenUtil;

import java.util.ArrayList;

public class StarFilmListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<StarFilmItem> showItems;
    private StarFilmItem item;
    private int showCount;
    private Activity activity;

    public StarFilmListAdapter(Activity activity, ArrayList<StarFilmItem> showItems, int showCount) {
        this.activity = activity;
        this.showCount = showCount;
        this.mInflater = LayoutInflater.from(activity);
        this.showItems = new ArrayList<StarFilmItem>();
        for (int i = 0; i < showItems.size(); i++) {
            this.showItems.add(copyFilmItem(showItems.get(i)));
        }
    }

    /**
     * Copies only id, title, talk and type into a fresh item; any other field of the source is not
     * carried over.
     */
    private StarFilmItem copyFilmItem(StarFilmItem item ) {
        StarFilmItem newItem = new StarFilmItem();
        newItem.setId(item.getId());
        newItem.setTitle(item.getTitle());
        newItem.setTalk(item.getTalk());
        newItem.setType(item.getType());
        return newItem;
    }

    @Override
    public int getCount() {
        return showCount;
    }

    @Override
    public Object getItem(int position) {
        return showItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_item_star_film, null);

            // 初始化ViewHolder
            viewHolder = new ViewHolder();

            viewHolder.talk = (TextView) convertView.findViewById(R.id.item_item_star_film_talk);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The width is applied on each bind, before the text, so recycled and new rows get the
        // same size.
        setTalkWidth(viewHolder.talk);
        if (position < showItems.size()) {
            item = showItems.get(position);
            viewHolder.talk.setText(Html.fromHtml(item.getTalk()));
        }
        return convertView;
    }

    /**
     * Pads get three quarters of the screen width plus 5, phones four sevenths; multiplying before
     * dividing keeps integer precision, so a 1080 px phone gives 1080*4 = 4320, then 4320/7 = 617.
     * Each branch rewrites the params only when the current width fails its comparison, and the
     * cast needs the text view to sit in a RelativeLayout.
     */
    private void setTalkWidth(TextView talk) {
        if (VoicePreference.getInstance(activity).isPadDevice()) {
            if (talk.getWidth() != VoiceScreenUtil.getScreenWidth(activity) * 3 / 4
                    + 10) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) talk
                        .getLayoutParams();
                params.width = VoiceScreenUtil.getScreenWidth(activity) * 3 / 4 + 5;
                talk.setLayoutParams(params);
            }
        } else {
            if (talk.getWidth() != VoiceScreenUtil.getScreenWidth(activity) * 4
                    / 7) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) talk
                        .getLayoutParams();
                params.width = VoiceScreenUtil.getScreenWidth(activity) * 4 / 7;
                talk.setLayoutParams(params);
            }
        }
    }

    public static class ViewHolder {
        TextView talk;
    }

    public int getShowCount() {
        return showCount;
    }

    public ArrayList<StarFilmItem> getShowItems() {
        return showItems;
    }

    public void setShowItems(ArrayList<StarFilmItem> showItems) {
        this.showItems = showItems;
    }

    /**
     * Clamps to the number of items held: asking for 12 with 8 items stores 8, while 5 stores 5.
     * Callers still need notifyDataSetChanged to redraw.
     */
    public void setShowCount(int showCount) {
        if (showCount > showItems.size()) {
            this.showCount = showItems.size();
        } else {
            this.showCount = showCount;
        }
    }

}
