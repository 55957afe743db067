/*
 * Drives a mixed-type ListView for a voice search screen, drawing seven kinds of rows: the user's
 * utterance, the app's reply, a special text row with tips, images and a one-time animation, a
 * person profile with a film list, and three film-result rows (single result, step-through
 * results, and a headline result with an expandable related list). getView first gets or builds a
 * per-type view holder, then binds it from the item at that position. Per-row state such as
 * current index, chosen headline, chosen tip, expansion flags and nice/bad selection is stored on
 * the item objects, so a redraw after notifyDataSetChanged shows the same choices. Nested list
 * adapters are cached in two maps, and row clicks report back through RefreshDataListener,
 * DialogEditListener and VoiceStatisticsUtil.
 */
package com.lorririx.smart.voice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lorririx.smart.common.domain.Album;
import com.lorririx.smart.common.domain.StarFilmItem;
import com.lorririx.smart.common.utils.DisplayImageOptionsUtil;
import com.lorririx.smart.common.utils.ImageUtils;
import com.lorririx.dpl.utils.LogHelper;
import com.lorririx.smart.common.utils.NetUtils;
import com.lorririx.smart.voice.R;
import com.lorririx.smart.voice.activities.FlyingCatActivity;
import com.lorririx.smart.voice.constant.VoiceConstants;
import com.lorririx.smart.voice.domain.DisplayBaseItem;
import com.lorririx.smart.voice.domain.DisplayChangeOneItem;
import com.lorririx.smart.voice.domain.DisplayOneHitItem;
import com.lorririx.smart.voice.domain.DisplayShowMoreItem;
import com.lorririx.smart.voice.domain.DisplaySpecialTextItem;
import com.lorririx.smart.voice.domain.DisplayStarItem;
import com.lorririx.smart.voice.domain.DisplayStormTalkItem;
import com.lorririx.smart.voice.domain.DisplayUserTalkItem;
import com.lorririx.smart.voice.domain.GeneralResultItem;
import com.lorririx.smart.voice.listener.DialogEditListener;
import com.lorririx.smart.voice.listener.RefreshDataListener;
import com.lorririx.smart.voice.utils.HttpUtil;
import com.lorririx.smart.voice.utils.VoiceScreenUtil;
import com.lorririx.smart.voice.utils.VoiceStatisticsUtil;
import com.lorririx.smart.voice.utils.VoiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 主适配器
 *
 */
public class VoiceSearchAdapter extends BaseAdapter {

	/**
	 * Log tag used by the LogHelper calls in the animation callback and in openBrowser.
	 */
	private String TAG = VoiceSearchAdapter.class.getSimpleName();

	/**
	 * Used to inflate rows, read strings, measure the screen, check Wi-Fi and start other
	 * activities.
	 */
	private Activity activity;
	/**
	 * Kept by reference, so changes the caller makes to this list appear after the next
	 * notifyDataSetChanged.
	 */
	private ArrayList<DisplayBaseItem> showItems;
	/**
	 * Created on first use by setImageLoaderOptions, which every getView call for a non-person row
	 * runs before binding.
	 */
	private DisplayImageOptions options;//普通动态默认图
	/**
	 * Created on first use by setStarImageLoaderOptions, which only runs for person rows.
	 */
	private DisplayImageOptions optionsStar;//名星动态的默认图
	private LayoutInflater mInflater;
	/**
	 * May be null; every use in getView checks it first.
	 */
	private RefreshDataListener listener;
	/**
	 * May be null; only the user-talk row click uses it, after a null check.
	 */
	private DialogEditListener editListener;

	/**
	 * Overwritten by each one-hit, change-one and show-more bind, so it holds whichever result was
	 * bound last, not the result of any particular row.
	 */
	private GeneralResultItem generalResultItem;

	/**
	 * Reassigned on every show-more bind and item click; the list click reads from the adapter it
	 * fetches there, not from an earlier value.
	 */
	private GeneralListAdapter generalListAdapter;
	private StarFilmListAdapter starFilmListAdapter;
	/**
	 * Keyed by the row position as a string, so a position gets its related-list adapter once and
	 * reuses it on every later bind and click.
	 */
	private Map<String, GeneralListAdapter> generalListAdapterCache = new HashMap<String, GeneralListAdapter>();
	/**
	 * Keyed by the person title joined with the item's getRandom() value, e.g. title "A" and
	 * random 7 give key "A7".
	 */
	private Map<String, StarFilmListAdapter> starFilmListAdapterCache = new HashMap<String, StarFilmListAdapter>();

	/**
	 * The inflater is taken from the activity once here and reused for every row.
	 */
	public VoiceSearchAdapter(Activity activity, ArrayList<DisplayBaseItem> showItems, RefreshDataListener listener,
			DialogEditListener editListener) {
		this.activity = activity;
		this.showItems = showItems;
		this.listener = listener;
		this.editListener = editListener;
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Row count follows the shared list's current size.
	 */
	@Override
	public int getCount() {
		return showItems.size();
	}

	/**
	 * Returns the item object itself; getView reads showItems directly instead of calling this.
	 */
	@Override
	public Object getItem(int position) {
		return showItems.get(position);
	}

	/**
	 * Every row reports id 0, so nothing in this adapter relies on stable ids.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The item's own type picks the layout; BaseAdapter requires it to be from 0 up to
	 * getViewTypeCount() - 1, and the ListView only hands back a recycled view of the same type,
	 * which is what makes the getTag casts below match.
	 */
	@Override
	public int getItemViewType(int position) {
		return showItems.get(position).getType();
	}

	/**
	 * Must be larger than every type value any item returns, or the ListView's recycling fails.
	 */
	@Override
	public int getViewTypeCount() {
		return VoiceConstants.NUM_OF_DISPLAY;
	}

	/**
	 * Works in three steps: get a holder (build it with a fresh layout when convertView is null,
	 * else read it from the view's tag), make sure the matching image options exist, then bind the
	 * row by type; only the holder for this type is non-null afterwards.
	 */
	@SuppressWarnings("null")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 7种不同类型holder
		ChangeOneViewHolder changeOneHolder = null;
		// Only one of these holders is set per call, picked by type; the rest stay null.
		StarViewHolder starHolder = null;
		OneHitViewHolder oneHitHolder = null;
		ShowMoreViewHolder showMoreViewHolder = null;
		UserTalkViewHolder userTalkHolder = null;
		StormTalkViewHolder stormTalkHolder = null;
		SpecialTextViewHolder specialTextViewHolder = null;
		final int type = getItemViewType(position);
		// New rows are inflated with a null parent, then each needed child view is found once and
		// kept in the holder set as the view's tag.
		if (convertView == null) {
			switch (type) {
			case VoiceConstants.DISPLAY_TYPE_ONE_HIT: // 一次命中
				oneHitHolder = new OneHitViewHolder();
				convertView = mInflater.inflate(R.layout.item_display_result, null);
				oneHitHolder.desc = (TextView) convertView.findViewById(R.id.item_display_result_desc);
				oneHitHolder.director = (TextView) convertView.findViewById(R.id.item_display_result_directos);
				oneHitHolder.actor = (TextView) convertView.findViewById(R.id.item_display_result_actors);
				oneHitHolder.coverImg = (ImageView) convertView.findViewById(R.id.item_display_result_img);
				oneHitHolder.talk = (TextView) convertView.findViewById(R.id.item_display_result_talk);
				oneHitHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_display_result_more_layout);
				oneHitHolder.bad = (TextView) convertView.findViewById(R.id.item_display_bottom_bad);
				oneHitHolder.nice = (TextView) convertView.findViewById(R.id.item_display_bottom_nice);
				// The nice button's margin is set only when the view is first built, since
				// recycled views keep their layout params.
				setDisplayNiceBad(oneHitHolder.nice);
				convertView.setTag(oneHitHolder);
				break;
			case VoiceConstants.DISPLAY_TYPE_CHANGE_ONE: // 换一个
				changeOneHolder = new ChangeOneViewHolder();
				// Change-one rows share the one-hit layout but also keep the "more" text and
				// image, which this type uses.
				convertView = mInflater.inflate(R.layout.item_display_result, null);
				changeOneHolder.desc = (TextView) convertView.findViewById(R.id.item_display_result_desc);
				changeOneHolder.director = (TextView) convertView.findViewById(R.id.item_display_result_directos);
				changeOneHolder.actor = (TextView) convertView.findViewById(R.id.item_display_result_actors);
				changeOneHolder.coverImg = (ImageView) convertView.findViewById(R.id.item_display_result_img);
				changeOneHolder.talk = (TextView) convertView.findViewById(R.id.item_display_result_talk);
				changeOneHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_display_result_more_layout);
				changeOneHolder.moreText = (TextView) convertView.findViewById(R.id.item_display_result_more_text);
				changeOneHolder.moreImg = (ImageView) convertView.findViewById(R.id.item_display_result_more_img);
				changeOneHolder.bad = (TextView) convertView.findViewById(R.id.item_display_bottom_bad);
				changeOneHolder.nice = (TextView) convertView.findViewById(R.id.item_display_bottom_nice);
				setDisplayNiceBad(changeOneHolder.nice);
				convertView.setTag(changeOneHolder);
				break;
			case VoiceConstants.DISPLAY_TYPE_SHOW_MORE: // 显示更多
				showMoreViewHolder = new ShowMoreViewHolder();
				// Show-more rows use a layout with an embedded ListView for the related results.
				convertView = mInflater.inflate(R.layout.item_display_result_with_more, null);
				showMoreViewHolder.desc = (TextView) convertView.findViewById(R.id.item_display_result_with_more_desc);
				showMoreViewHolder.director = (TextView) convertView.findViewById(R.id.item_display_result_with_more_directos);
				showMoreViewHolder.actor = (TextView) convertView.findViewById(R.id.item_display_result_with_more_actors);
				showMoreViewHolder.coverImg = (ImageView) convertView.findViewById(R.id.item_display_result_with_more_img);
				showMoreViewHolder.talk = (TextView) convertView.findViewById(R.id.item_display_result_with_more_talk);
				showMoreViewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_display_result_more_bottom_layout);
				showMoreViewHolder.moreText = (TextView) convertView.findViewById(R.id.item_display_result_with_more_bottom_text);
				showMoreViewHolder.moreImg = (ImageView) convertView.findViewById(R.id.item_display_result_with_more_bottom_img);
				showMoreViewHolder.listView = (ListView) convertView.findViewById(R.id.item_display_result_with_more_listview);
				showMoreViewHolder.bad = (TextView) convertView.findViewById(R.id.item_display_bottom_bad);
				showMoreViewHolder.nice = (TextView) convertView.findViewById(R.id.item_display_bottom_nice);
				setDisplayNiceBad(showMoreViewHolder.nice);
				convertView.setTag(showMoreViewHolder);
				break;
			case VoiceConstants.DISPLAY_TYPE_STARS: // 明星
				starHolder = new StarViewHolder();
				convertView = mInflater.inflate(R.layout.item_display_star, null);
				starHolder.headImg = (ImageView) convertView.findViewById(R.id.item_display_star_img);
				starHolder.title = (TextView) convertView.findViewById(R.id.item_display_star_title);
				starHolder.homeplace = (TextView) convertView.findViewById(R.id.item_display_star_homeplace);
				starHolder.horoscope = (TextView) convertView.findViewById(R.id.item_display_star_horoscope);
				starHolder.birthday = (TextView) convertView.findViewById(R.id.item_display_star_birthday);
				starHolder.desc = (TextView) convertView.findViewById(R.id.item_display_star_desc);
				starHolder.filmText = (TextView) convertView.findViewById(R.id.item_display_star_film_text);
				starHolder.listView = (ListView) convertView.findViewById(R.id.item_display_start_listview);
				starHolder.talk = (TextView) convertView.findViewById(R.id.item_display_star_talk);
				starHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_display_star_more_layout);
				starHolder.bad = (TextView) convertView.findViewById(R.id.item_display_bottom_bad);
				starHolder.nice = (TextView) convertView.findViewById(R.id.item_display_bottom_nice);
				setDisplayNiceBad(starHolder.nice);
				convertView.setTag(starHolder);
				break;
			case VoiceConstants.DISPLAY_TYPE_USER_TALK: // 用户说的话
				userTalkHolder = new UserTalkViewHolder();
				convertView = mInflater.inflate(R.layout.item_display_type_user_talk, null);
				userTalkHolder.content = (TextView) convertView.findViewById(R.id.display_type_user_talk_content);
				userTalkHolder.headImg = (ImageView) convertView.findViewById(R.id.display_type_user_talk_headimg);
				userTalkHolder.editImg = (ImageView) convertView.findViewById(R.id.display_type_user_talk_edit);
				// The whole bubble layout is kept so the click can be set on it rather than on the
				// text.
				userTalkHolder.layout = convertView.findViewById(R.id.display_type_user_talk_layout);
				convertView.setTag(userTalkHolder);
				break;
			case VoiceConstants.DISPLAY_TYPE_STORM_TALK: // 应用回复的话
				stormTalkHolder = new StormTalkViewHolder();
				convertView = mInflater.inflate(R.layout.item_display_type_storm_talk, null);
				stormTalkHolder.content = (TextView) convertView.findViewById(R.id.display_type_storm_talk_content);
				convertView.setTag(stormTalkHolder);
				break;
			case VoiceConstants.DISPLAY_TYPE_SPECIAL_TEXT: // 特殊文本
				specialTextViewHolder = new SpecialTextViewHolder();
				convertView = mInflater.inflate(R.layout.item_display_type_special_text, null);
				specialTextViewHolder.content = (TextView) convertView.findViewById(R.id.display_type_special_text_content);
				specialTextViewHolder.headImage = (ImageView) convertView.findViewById(R.id.display_type_special_text_headimg);
				specialTextViewHolder.tipImage = (ImageView) convertView.findViewById(R.id.item_display_special_text_img);
				specialTextViewHolder.imgLayout = (RelativeLayout) convertView.findViewById(R.id.display_type_special_text_layout);
				specialTextViewHolder.bad = (TextView) convertView.findViewById(R.id.item_display_bottom_bad);
				specialTextViewHolder.nice = (TextView) convertView.findViewById(R.id.item_display_bottom_nice);
				setDisplayNiceBad(specialTextViewHolder.nice);
				convertView.setTag(specialTextViewHolder);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case VoiceConstants.DISPLAY_TYPE_ONE_HIT:
				oneHitHolder = (OneHitViewHolder) convertView.getTag();
				break;
			case VoiceConstants.DISPLAY_TYPE_CHANGE_ONE:
				changeOneHolder = (ChangeOneViewHolder) convertView.getTag();
				break;
			case VoiceConstants.DISPLAY_TYPE_SHOW_MORE:
				showMoreViewHolder = (ShowMoreViewHolder) convertView.getTag();
				break;
			case VoiceConstants.DISPLAY_TYPE_STARS:
				starHolder = (StarViewHolder) convertView.getTag();
				break;
			case VoiceConstants.DISPLAY_TYPE_USER_TALK:
				userTalkHolder = (UserTalkViewHolder) convertView.getTag();
				break;
			case VoiceConstants.DISPLAY_TYPE_STORM_TALK:
				stormTalkHolder = (StormTalkViewHolder) convertView.getTag();
				break;
			case VoiceConstants.DISPLAY_TYPE_SPECIAL_TEXT:
				specialTextViewHolder = (SpecialTextViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		// 信息展示
		// 两类图片情况处理两种imageloader的options
		if (type == VoiceConstants.DISPLAY_TYPE_STARS) {
			setStarImageLoaderOptions();
		} else {
			setImageLoaderOptions();
		}

		switch (type) {
		case VoiceConstants.DISPLAY_TYPE_ONE_HIT:
			// One-hit rows show a single result taken straight from the item.
			DisplayOneHitItem oneHitItem = (DisplayOneHitItem) showItems.get(position);
			generalResultItem = oneHitItem.getGeneralResultItem();
			if (oneHitHolder != null) {

				// The description is parsed as HTML, so markup in it is rendered rather than shown
				// as text.
				oneHitHolder.desc.setText(Html.fromHtml(generalResultItem.getDescribe())); // 剧情

				// Director and actor lines are hidden when empty so recycled views don't show the
				// previous row's text.
				if (VoiceUtil.isEmpty(generalResultItem.getDirectors())) { // 导演
					oneHitHolder.director.setVisibility(View.GONE);
				} else {
					oneHitHolder.director.setVisibility(View.VISIBLE);
					oneHitHolder.director.setText("导演：" + generalResultItem.getDirectors());
				}
				if (VoiceUtil.isEmpty(generalResultItem.getActors())) { // 演员
					oneHitHolder.actor.setVisibility(View.GONE);
				} else {
					oneHitHolder.actor.setVisibility(View.VISIBLE);
					oneHitHolder.actor.setText("演员：" + generalResultItem.getActors());
				}
				// Forces the cover to a fixed fraction of the screen width before the image loads.
				setImageHeight(oneHitHolder.coverImg);
				// The remote cover is only fetched on Wi-Fi; otherwise a bundled drawable is shown
				// through the image loader by its resource URL.
				if (NetUtils.isWifiConnected(activity)) { // 免流量
					ImageLoader.getInstance().displayImage(generalResultItem.getImageUrl(), oneHitHolder.coverImg, options);
				} else {
					ImageLoader.getInstance().displayImage(ImageUtils.getResourceDrawableUrl(R.drawable.voice_display_background), oneHitHolder.coverImg);
				}

				oneHitHolder.talk.setText(activity.getString(R.string.voice_display_wanna_play)); // 一句话
				// A one-hit row has nothing more to show, so its more area is always hidden.
				oneHitHolder.moreLayout.setVisibility(View.GONE);

				// A final copy lets the click listeners read the sibling button of the same
				// holder.
				final OneHitViewHolder tempOne = oneHitHolder;
				// Selection is restored from the item on each bind, because a recycled view may
				// still carry another row's selection.
				oneHitHolder.bad.setSelected(oneHitItem.isBadSelect());
				oneHitHolder.nice.setSelected(oneHitItem.isNiceSelect());
				// Nice and bad act as a pair where only one can be on: a click on bad does nothing
				// while nice is selected, and vice versa. Listeners are set again on every bind,
				// replacing the old one, so a recycled view acts on its current item.
				oneHitHolder.bad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempOne.nice.isSelected()) {
							// The item flag takes the new state, which is the opposite of the
							// view's state before the toggle below.
							oneHitItem.setBadSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								// Statistics code "2" is sent when bad is cleared, "0" when it is
								// selected; nice sends "3" and "1" the same way.
								VoiceStatisticsUtil.badNiceClickCount(activity, oneHitItem, "2");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, oneHitItem, "0");
							}
						}
					}
				});
				oneHitHolder.nice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempOne.bad.isSelected()) {
							oneHitItem.setNiceSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, oneHitItem, "3");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, oneHitItem, "1");
							}
						}
					}
				});

			}
			break;
		case VoiceConstants.DISPLAY_TYPE_CHANGE_ONE:
			// Change-one rows step through a list of results, showing the one at the item's
			// current index.
			final DisplayChangeOneItem changeOneItem = (DisplayChangeOneItem) showItems.get(position);
			ArrayList<GeneralResultItem> changeOneList = changeOneItem.getResultList();
			final int index = changeOneItem.getCurrentIndex();
			// Binds only when the index is inside the list; e.g. with 4 results, index 0 to 3
			// binds and index 4 falls to the else branch.
			if (changeOneHolder != null && changeOneList != null && changeOneList.size() > 0 && index >= 0 && index < changeOneList.size()) {

				generalResultItem = changeOneList.get(index);
				changeOneHolder.desc.setText(Html.fromHtml(generalResultItem.getDescribe())); // 剧情
				if (VoiceUtil.isEmpty(generalResultItem.getDirectors())) { // 导演
					changeOneHolder.director.setVisibility(View.GONE);
				} else {
					changeOneHolder.director.setVisibility(View.VISIBLE);
					changeOneHolder.director.setText("导演：" + generalResultItem.getDirectors());
				}
				if (VoiceUtil.isEmpty(generalResultItem.getActors())) { // 演员
					changeOneHolder.actor.setVisibility(View.GONE);
				} else {
					changeOneHolder.actor.setVisibility(View.VISIBLE);
					changeOneHolder.actor.setText("演员：" + generalResultItem.getActors());
				}
				setImageHeight(changeOneHolder.coverImg);
				if (NetUtils.isWifiConnected(activity)) { // 免流量
					// Same Wi-Fi rule as the one-hit row, using the result at the current index.
					ImageLoader.getInstance().displayImage(changeOneList.get(index).getImageUrl(), changeOneHolder.coverImg, options);
				} else {
					ImageLoader.getInstance().displayImage(ImageUtils.getResourceDrawableUrl(R.drawable.voice_display_background), changeOneHolder.coverImg);
				}

				changeOneHolder.talk.setText(activity.getString(R.string.voice_display_wanna_play)); // 一句话

				// The click re-reads the item from showItems by position instead of using the
				// captured item.
				changeOneHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DisplayChangeOneItem inChangeOneItem = (DisplayChangeOneItem) showItems
								.get(position);
						// Already at the last result: the index is pinned to size - 1 and nothing
						// is redrawn.
						if (inChangeOneItem.getCurrentIndex() >= inChangeOneItem.getResultList()
								.size() - 1) {
							inChangeOneItem.setCurrentIndex(inChangeOneItem.getResultList().size() - 1);
						} else {
							// getNextIndex() is called for its effect on the item's index; its
							// return value is unused, and the check below reads the index again.
							inChangeOneItem.getNextIndex();
							if (inChangeOneItem.getCurrentIndex() >= inChangeOneItem.getResultList()
									.size() - 1) {
								// Shown when this step reached the last result, e.g. size 3 and
								// the index now at 2.
								Toast.makeText(activity, "主淫对结果不满意吗，换个搜索词试试吧~",
										Toast.LENGTH_LONG).show();
							}
							// Redrawing the list rebinds this row with the new index; then the
							// listener counts the step and is told which position changed.
							notifyDataSetChanged();

							if (listener != null) {
								listener.plusChangeOneCount();
								listener.refreshUI(position);
							}
						}
					}
				});

				// The more button is hidden at the last result; with a single result (size 1,
				// index 0) it never appears.
				if (changeOneItem.getCurrentIndex() >= changeOneItem.getResultList().size() - 1) {
					changeOneHolder.moreLayout.setVisibility(View.GONE);
				} else {
					changeOneHolder.moreLayout.setVisibility(View.VISIBLE);
					changeOneHolder.moreText.setText(activity.getString(R.string.voice_result_video_classify_text));
					changeOneHolder.moreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				}
				// This row type never shows the more image.
				changeOneHolder.moreImg.setVisibility(View.GONE);

				final ChangeOneViewHolder tempChange = changeOneHolder;
				changeOneHolder.bad.setSelected(changeOneItem.isBadSelect());
				changeOneHolder.nice.setSelected(changeOneItem.isNiceSelect());
				changeOneHolder.bad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempChange.nice.isSelected()) {
							changeOneItem.setBadSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, changeOneItem, "2");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, changeOneItem, "0");
							}
						}
					}
				});
				changeOneHolder.nice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempChange.bad.isSelected()) {
							changeOneItem.setNiceSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, changeOneItem, "3");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, changeOneItem, "1");
							}
						}
					}
				});
			} else {
				changeOneHolder.moreLayout.setVisibility(View.GONE);
			}
			break;
		case VoiceConstants.DISPLAY_TYPE_SHOW_MORE:
			// Show-more rows show one headline result and can expand a list of the others.
			final DisplayShowMoreItem showMoreItem = (DisplayShowMoreItem) showItems.get(position);
			ArrayList<GeneralResultItem> showMoreList = showMoreItem.getResultList();
			if (showMoreViewHolder != null && showMoreList != null && showMoreList.size() > 0) {

				// 分类:随机分类或者依据相关度分类
				final GeneralResultItem resultItem;
				// Show type 1 picks the headline at random once; any other type uses the first
				// result.
				if (showMoreItem.getShowType() == 1) {
					// Once a headline is stored on the item it is reused, so rebinds don't pick a
					// new random one.
					if (showMoreItem.getFirstShowItem() == null) {
						Random r = new Random();
						resultItem = showMoreList.get(r.nextInt(showMoreList.size()));
					} else {
						resultItem = showMoreItem.getFirstShowItem();
					}
				} else {
					resultItem = showMoreList.get(0);
				}
				generalResultItem = resultItem;
				// Stored every time, so the first pick sticks for later binds.
				showMoreItem.setFirstShowItem(resultItem);
				// The description goes through HttpUtil.ToDBC before HTML parsing, unlike the
				// other result rows.
				showMoreViewHolder.desc.setText(Html.fromHtml(HttpUtil.ToDBC(resultItem.getDescribe())));

				if (VoiceUtil.isEmpty(resultItem.getDirectors())) { // 导演
					showMoreViewHolder.director.setVisibility(View.GONE);
				} else {
					showMoreViewHolder.director.setVisibility(View.VISIBLE);
					showMoreViewHolder.director.setText("导演：" + resultItem.getDirectors());
				}
				if (VoiceUtil.isEmpty(resultItem.getActors())) { // 演员
					showMoreViewHolder.actor.setVisibility(View.GONE);
				} else {
					showMoreViewHolder.actor.setVisibility(View.VISIBLE);
					showMoreViewHolder.actor.setText("演员：" + resultItem.getActors());
				}
				setImageHeight(showMoreViewHolder.coverImg);
				if (NetUtils.isWifiConnected(activity)) { // 免流量
					ImageLoader.getInstance().displayImage(resultItem.getImageUrl(), showMoreViewHolder.coverImg, options);
				} else {
					ImageLoader.getInstance().displayImage(ImageUtils.getResourceDrawableUrl(R.drawable.voice_display_background), showMoreViewHolder.coverImg);
				}

				showMoreViewHolder.talk.setText(activity.getString(R.string.voice_display_wanna_play)); // 一句话

				// With only one result there is nothing else to list, so the list and its more
				// button are both hidden.
				if (showMoreList.size() > 1) {

					// The related adapter is cached by position, so the list keeps the same items
					// across binds even when they were drawn at random.
					generalListAdapter = getShowMoreListAdapter(showMoreItem, resultItem.getAlbumID(), position + "");
					showMoreViewHolder.listView.setAdapter(generalListAdapter);
					showMoreViewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
							// Fetches the cached adapter again so the clicked index maps into the
							// same items the list is showing.
							generalListAdapter = getShowMoreListAdapter(showMoreItem, resultItem.getAlbumID(), position + "");
							GeneralResultItem tempItem = generalListAdapter.getShowItems().get(index);
							Album album = tempItem.GeneralResult2Album();
							VoiceStatisticsUtil.voiceClickGeneralItemCount(activity, showMoreItem, index);

							// Results whose album offline value is above zero open their page URL
							// in a browser; others go to VoiceUtil.clickToPlay.
							if (album.getOffline() > 0) { // 用浏览器打开下线影片
								openBrowser(album);
							} else {
								VoiceUtil.clickToPlay(activity, album, false);
							}
						}
					});

					// Flips the item's list flag, redraws, and tells the listener which position
					// changed; the count callback runs first.
					showMoreViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (listener != null) {
								listener.plusShowMoreCount();
							}
							DisplayShowMoreItem inShowMoreItem = (DisplayShowMoreItem) showItems.get(position);
							inShowMoreItem.setHasShowList(!inShowMoreItem.isHasShowList());
							notifyDataSetChanged();

							if (listener != null) {
								listener.refreshUI(position);
							}
						}
					});

					// When the list is shown the more button is hidden, so from this row the list,
					// once opened, stays open.
					if (showMoreItem.isHasShowList()) {
						showMoreViewHolder.listView.setVisibility(View.VISIBLE);
						showMoreViewHolder.moreLayout.setVisibility(View.GONE);
					} else {
						showMoreViewHolder.listView.setVisibility(View.GONE);
						showMoreViewHolder.moreLayout.setVisibility(View.VISIBLE);
					}
				} else {
					showMoreViewHolder.moreLayout.setVisibility(View.GONE);
					showMoreViewHolder.listView.setVisibility(View.GONE);
				}

				// Same nice/bad pairing and statistics codes as the one-hit row, bound to the
				// show-more item.
				final ShowMoreViewHolder tempMore = showMoreViewHolder;
				showMoreViewHolder.bad.setSelected(showMoreItem.isBadSelect());
				showMoreViewHolder.nice.setSelected(showMoreItem.isNiceSelect());
				showMoreViewHolder.bad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempMore.nice.isSelected()) {
							showMoreItem.setBadSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, showMoreItem, "2");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, showMoreItem, "0");
							}
						}
					}
				});
				showMoreViewHolder.nice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempMore.bad.isSelected()) {
							showMoreItem.setNiceSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, showMoreItem, "3");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, showMoreItem, "1");
							}
						}
					}
				});

			} else {
				showMoreViewHolder.moreLayout.setVisibility(View.GONE);
			}
			break;
		case VoiceConstants.DISPLAY_TYPE_STARS:
			// Person rows show a profile and a film list whose visible length is held by the
			// cached nested adapter.
			final DisplayStarItem starItem = (DisplayStarItem) showItems.get(position);
			if (starHolder != null) {
				if (NetUtils.isWifiConnected(activity)) { // 免流量
					// The person image uses its own options and placeholder, and like the other
					// rows loads the remote image only on Wi-Fi.
					ImageLoader.getInstance().displayImage(starItem.getCoverUrl(), starHolder.headImg, optionsStar);
				} else {
					ImageLoader.getInstance().displayImage(ImageUtils.getResourceDrawableUrl(R.drawable.voice_display_star_background), starHolder.headImg);
				}
				starHolder.title.setText(starItem.getTitle());

				// Each profile field is hidden when empty and prefixed with its label when
				// present.
				if (VoiceUtil.isEmpty(starItem.getHomeplace())) {
					starHolder.homeplace.setVisibility(View.GONE);
				} else {
					starHolder.homeplace.setVisibility(View.VISIBLE);
					starHolder.homeplace.setText("籍贯:" + starItem.getHomeplace());
				}

				if (VoiceUtil.isEmpty(starItem.getHoroscope())) {
					starHolder.horoscope.setVisibility(View.GONE);
				} else {
					starHolder.horoscope.setVisibility(View.VISIBLE);
					starHolder.horoscope.setText("星座:" + starItem.getHoroscope());
				}
				if (VoiceUtil.isEmpty(starItem.getBirthday())) {
					starHolder.birthday.setVisibility(View.GONE);
				} else {
					starHolder.birthday.setVisibility(View.VISIBLE);
					String tempBirth = starItem.getBirthday();
					// The birthday is cut at the first half-width "(", or else the first
					// full-width "（"; e.g. "abc(xyz)" becomes "abc".
					if (tempBirth.contains("(")) {
						tempBirth = tempBirth.substring(0, tempBirth.indexOf("("));
					} else if (tempBirth.contains("（")) {
						tempBirth = tempBirth.substring(0, tempBirth.indexOf("（"));
					}
					starHolder.birthday.setText("生日:" + tempBirth);
				}
				if (VoiceUtil.isEmpty(starItem.getDescription())) {
					starHolder.desc.setVisibility(View.GONE);
				} else {
					starHolder.desc.setVisibility(View.VISIBLE);
					String tempDesc = starItem.getDescription();
					// The text from the first "(" through the first ")" is removed, e.g.
					// "ab(cd)ef" becomes "abef"; the full-width pair is only tried when both
					// half-width brackets are not present.
					if (tempDesc.contains("(") && tempDesc.contains(")")) {
						String temp1 = tempDesc.substring(0, tempDesc.indexOf("("));
						String temp2 = tempDesc.substring(tempDesc.indexOf(")") + 1, tempDesc.length());
						tempDesc = temp1 + temp2;
					} else if (tempDesc.contains("（") && tempDesc.contains("）")) {
						String temp1 = tempDesc.substring(0, tempDesc.indexOf("（"));
						String temp2 = tempDesc.substring(tempDesc.indexOf("）") + 1, tempDesc.length());
						tempDesc = temp1 + temp2;
					}
					starHolder.desc.setText(tempDesc);
				}

				starHolder.talk.setText(starItem.getTalk());

				// Film title and list only appear when the person has at least one film.
				if (starItem.getFilmsList() != null && starItem.getFilmsList().size() > 0) {
					starHolder.filmText.setVisibility(View.VISIBLE);
					starHolder.listView.setVisibility(View.VISIBLE);

					// Looked up by title and random key; a new adapter starts showing 3 films when
					// there are more than 3, else all of them.
					starFilmListAdapter = getStarFilmListAdapter((DisplayStarItem) showItems.get(position));
					starHolder.listView.setAdapter(starFilmListAdapter);
					starHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
							// The click re-reads the item and its cached adapter by position, so
							// the index maps into the list being shown.
							DisplayStarItem inStarItem = (DisplayStarItem) showItems.get(position);
							starFilmListAdapter = getStarFilmListAdapter(inStarItem);
							StarFilmItem tempItem = starFilmListAdapter.getShowItems().get(index);
							Album album = tempItem.StarFileItem2Album();
							VoiceStatisticsUtil.voiceClickGeneralItemCount(activity, inStarItem, index);

							if (album.getOffline() > 0) { // 用浏览器打开下线影片
								openBrowser(album);
							} else {
								VoiceUtil.clickToPlay(activity, album, false);
							}
						}
					});

					// With 3 films or fewer all are already visible, so the more button and the
					// talk line are hidden.
					if (starItem.getFilmsList().size() <= 3) {
						starHolder.moreLayout.setVisibility(View.GONE);
						starHolder.talk.setVisibility(View.GONE);
					} else {
						// Flips the item's expanded flag and sets the nested adapter to show all
						// films or 3, then redraws both the nested list and this list before
						// telling the listener.
						starHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (listener != null) {
											listener.plusShowMoreCount();
										}
										DisplayStarItem inStarItem = (DisplayStarItem) showItems.get(position);
										starFilmListAdapter = getStarFilmListAdapter(inStarItem);
										inStarItem.setHasShowMore(!inStarItem.isHasShowMore());
										if (inStarItem.isHasShowMore()) {
											starFilmListAdapter.setShowCount(inStarItem.getFilmsList().size());
										} else {
											starFilmListAdapter.setShowCount(3);
										}
										starFilmListAdapter.notifyDataSetChanged();
										notifyDataSetChanged();
										if (listener != null) {
											listener.refreshUI(position);
										}
									}
								});

						// Expanded rows hide the more button and the talk line.
						if (starItem.isHasShowMore()) {
							starHolder.moreLayout.setVisibility(View.GONE);
							starHolder.talk.setVisibility(View.GONE);
						} else {
							starHolder.moreLayout.setVisibility(View.VISIBLE);
							starHolder.talk.setVisibility(View.VISIBLE);
							// If the nested adapter already lists every film, the button is hidden
							// and the item is marked expanded so later binds take the branch
							// above.
							if (starFilmListAdapter.getCount() == (starItem.getFilmsList().size()))  {
								starHolder.moreLayout.setVisibility(View.GONE);
								starItem.setHasShowMore(true);
							}
						}

					}

				} else {
					// No films: every film-related view is hidden so a recycled view shows none of
					// the previous person's list.
					starHolder.listView.setVisibility(View.GONE);
					starHolder.filmText.setVisibility(View.GONE);
					starHolder.moreLayout.setVisibility(View.GONE);
					starHolder.talk.setVisibility(View.GONE);
				}

				// Same nice/bad pairing and statistics codes as the other rows, bound to the
				// person item.
				final StarViewHolder tempStar = starHolder;
				starHolder.bad.setSelected(starItem.isBadSelect());
				starHolder.nice.setSelected(starItem.isNiceSelect());
				starHolder.bad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempStar.nice.isSelected()) {
							starItem.setBadSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, starItem, "2");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, starItem, "0");
							}
						}
					}
				});
				starHolder.nice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempStar.bad.isSelected()) {
							starItem.setNiceSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, starItem, "3");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, starItem, "1");
							}
						}
					}
				});

			}
			break;
		case VoiceConstants.DISPLAY_TYPE_USER_TALK:
			// User-talk rows show what the user said; tapping the bubble passes that text to the
			// edit listener.
			final DisplayUserTalkItem userTalkItem = (DisplayUserTalkItem) showItems.get(position);
			if (userTalkHolder != null) {
				// A layout pass is requested before the new text is set on a recycled view.
				userTalkHolder.content.requestLayout();
				userTalkHolder.content.setText(userTalkItem.getContent());
				// 注意layout和内部View的onclick的区别

				userTalkHolder.layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (editListener != null) {
							editListener.editStart(userTalkItem.getContent());
						}
					}
				});

			}
			break;
		case VoiceConstants.DISPLAY_TYPE_STORM_TALK:
			// App replies are plain text with no clicks or images.
			DisplayStormTalkItem stormTalkItem = (DisplayStormTalkItem) showItems.get(position);
			if (stormTalkHolder != null) {
				stormTalkHolder.content.setText(stormTalkItem.getContent());
			}
			break;
		case VoiceConstants.DISPLAY_TYPE_SPECIAL_TEXT:
			// Special text rows show one tip, an optional image and may start an animation screen
			// once.
			final DisplaySpecialTextItem specialTextItem = (DisplaySpecialTextItem) showItems.get(position);
			if (specialTextViewHolder != null) {
				// Tips must be non-null and non-empty when no first tip is stored, since
				// nextInt(0) throws IllegalArgumentException.
				ArrayList<String> tips = specialTextItem.getTips();
				Random r = new Random();
				String tip = "";
				// A random tip is picked on the first bind and stored, so later binds show the
				// same one.
				if (TextUtils.isEmpty(specialTextItem.getFirstTip())) { // 先随机显示一条内容固定显示
					tip = tips.get(r.nextInt(tips.size()));
					specialTextItem.setFirstTip(tip);
				} else {
					tip = specialTextItem.getFirstTip();
				}
				specialTextViewHolder.content.setText(tip);

				ArrayList<String> images = specialTextItem.getImages();
				// The image area is shown only when the item has images.
				if (images != null && !images.isEmpty()) {
					specialTextViewHolder.imgLayout.setVisibility(View.VISIBLE);
					setImageHeight(specialTextViewHolder.tipImage);
					// The random image is only picked on Wi-Fi; on other networks the placeholder
					// is shown and no image is chosen yet.
					if (NetUtils.isWifiConnected(activity)) { // 免流量
						String imgUrl = "";
						if (TextUtils.isEmpty(specialTextItem.getFirstImage())) { // 先随机显示一条内容固定显示
							imgUrl = images.get(r.nextInt(images.size()));
							specialTextItem.setFirstImage(imgUrl);
						} else {
							imgUrl = specialTextItem.getFirstImage();
						}
						ImageLoader.getInstance().displayImage(imgUrl, specialTextViewHolder.tipImage, options);
					} else {
						ImageLoader.getInstance().displayImage(ImageUtils.getResourceDrawableUrl(R.drawable.voice_display_background), specialTextViewHolder.tipImage);
					}
				} else {
					specialTextViewHolder.imgLayout.setVisibility(View.GONE);
				}

				final ArrayList<String> animations = specialTextItem.getAnimations();
				// The animation starts at most once per item, because setShowAnimat(true) is set
				// when its picture is asked for, so a rebind before it loads asks no more. It
				// needs API level 11 or higher.
				if (animations != null && !animations.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !specialTextItem.isShowAnimat()) {
					// One animation URL is chosen at random from the list.
					String animatUrl = animations.get(r.nextInt(animations.size()));
					specialTextItem.setShowAnimat(true);
					ImageLoader.getInstance().loadImage(animatUrl, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
							// Logs whether the loaded bitmap is null before it is used below.
							LogHelper.d(TAG, "zql onLoadingComplete() 彩蛋动画 loadedImage == null " + (loadedImage == null));
							final Intent intent = new Intent(activity, FlyingCatActivity.class);
							// 2.0 is kept as the density when reading the display metrics throws,
							// which gives a scale of 1.
							float density = 2.0f;
							try {
								final DisplayMetrics metrics = new DisplayMetrics();
								activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
								density = metrics.density;
							} catch (Exception e) {
								e.printStackTrace();
							}
							Matrix matrix = new Matrix();
							// Scales by density / 2: with density 3.0 the factor is 1.5, so a 100
							// x 100 bitmap becomes 150 x 150; with density 2.0 it stays the same
							// size.
							matrix.postScale(density / 2, density / 2); // 动画图片从高清变成普通图片
							final Bitmap b = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
							// The scaled bitmap is sent as a Parcelable extra to
							// FlyingCatActivity, which is started right after.
							intent.putExtra("loadedImage", b);

							activity.startActivity(intent);
							super.onLoadingComplete(imageUri, view, loadedImage);
						};
					});

				}

				// Same nice/bad pairing and statistics codes as the other rows, bound to the
				// special text item.
				final SpecialTextViewHolder tempSpecial = specialTextViewHolder;
				specialTextViewHolder.bad.setSelected(specialTextItem.isBadSelect());
				specialTextViewHolder.nice.setSelected(specialTextItem.isNiceSelect());
				specialTextViewHolder.bad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempSpecial.nice.isSelected()) {
							specialTextItem.setBadSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, specialTextItem, "2");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, specialTextItem, "0");
							}
						}
					}
				});
				specialTextViewHolder.nice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!tempSpecial.bad.isSelected()) {
							specialTextItem.setNiceSelect(!v.isSelected());
							if (v.isSelected()) {
								v.setSelected(false);
								VoiceStatisticsUtil.badNiceClickCount(activity, specialTextItem, "3");
							} else {
								v.setSelected(true);
								VoiceStatisticsUtil.badNiceClickCount(activity, specialTextItem, "1");
							}
						}
					}
				});

			}
			break;
		default:
			break;
		}
		// Only a type in none of the cases above leaves convertView as it came in.
		return convertView;
	}

	/**
	 * 设置赞踩
	 * 
	 * @param textView
	 */
	private void setDisplayNiceBad(TextView textView) {
		// Sets the nice button's left margin to 20 units of a 720-wide screen; on a
		// 1080-pixel-wide screen dens is 1.5, giving 30 pixels. The button's parent must be a
		// LinearLayout for the cast to hold.
		int w = VoiceScreenUtil.getScreenWidth(activity);
		float dens = w / 720.0f;
		LinearLayout.LayoutParams pn = (LinearLayout.LayoutParams) textView.getLayoutParams();
		pn.leftMargin = (int) (20.0f * dens);
		textView.setLayoutParams(pn);
	}

	/**
	 * imageLoader的option
	 */
	private void setImageLoaderOptions() {
		// Built once and reused for every non-person image, with the general background as the
		// placeholder.
		if (options == null) {
			options = DisplayImageOptionsUtil.getOptions(R.drawable.voice_display_background);  
		}
	}

	/**
	 * Built once and reused for every person image, with the person background as the placeholder.
	 */
	private void setStarImageLoaderOptions() {
		if (optionsStar == null) {
			optionsStar = DisplayImageOptionsUtil.getOptions(R.drawable.voice_display_star_background);
		}
	}

	/**
	 * Sets the image height to two fifths of the screen width in integer math, e.g. 1080 gives
	 * 432. The params are only rewritten when the current height differs, which includes a view
	 * not laid out yet whose height is 0. The parent must be a RelativeLayout.
	 */
	private void setImageHeight(ImageView view) {
		if (view.getHeight() != (VoiceScreenUtil.getScreenWidth(activity) * 2 / 5)) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			params.height = VoiceScreenUtil.getScreenWidth(activity) * 2 / 5;
			view.setLayoutParams(params);
		}

	}

	/**
	 * 获取同一个部分相关影片适配器
	 * 
	 * @param moreItem
	 * @return
	 */
	private GeneralListAdapter getShowMoreListAdapter(DisplayShowMoreItem moreItem, int albumId, String index) {
		// Builds the related list for a show-more row on the first request for a position and
		// caches it under that position string; later calls return the cached adapter regardless
		// of the arguments.
		GeneralListAdapter adapter;
		ArrayList<GeneralResultItem> items = new ArrayList<GeneralResultItem>();
		ArrayList<GeneralResultItem> resultList = moreItem.getResultList();
		if (generalListAdapterCache.get(index) == null) {
			// Show type 1 draws up to 9 random results other than the headline; other types take
			// results 1 to 9 in order.
			GeneralResultItem tempItem;
			int n = 0;
			int size = resultList.size();
			if (moreItem.getShowType() == 1) {
				// 抽出#moreItem#最多9条重新显示，且去掉相同的item和作为分类的影片本身
				Random r = new Random();
				// The loop ends once n reaches min(9, others), where others counts the items whose
				// album id differs from albumId. With size 5 and the headline's album in it once,
				// it looks for 4 such items, drawn at random until found.
				int others = 0;
				for (GeneralResultItem item : resultList) {
					if (albumId != item.getAlbumID()) {
						others++;
					}
				}
				while (n < 9 && n < others) {
					tempItem = resultList.get(r.nextInt(size));
					// A drawn result is kept only if it is not already in the list, by equals, and
					// its album id differs from the headline's.
					if (!items.contains(tempItem) && albumId != tempItem.getAlbumID()) {
						items.add(tempItem);
						n++;
					}
				}

			} else {
				// 显示#moreItem#第2到第10条(因为第一条作为分类了)
				for (n = 1; n < 10 && n < size; n++) {
					tempItem = resultList.get(n);
					items.add(tempItem);
				}
			}
			adapter = new GeneralListAdapter(activity, items);
			generalListAdapterCache.put(index, adapter);
		} else {
			adapter = generalListAdapterCache.get(index);
		}
		return adapter;
	}

	/**
	 * 获取同一个人相关影片适配器
	 * 
	 * @param starItem
	 * @return
	 */
	private StarFilmListAdapter getStarFilmListAdapter(DisplayStarItem starItem) {
		// A null item gives a null adapter.
		StarFilmListAdapter adapter = null;
		if (starItem == null) {
			return adapter;
		}
		String title = starItem.getTitle();
		int random = starItem.getRandom();
		ArrayList<StarFilmItem> filmsList = starItem.getFilmsList();
		// A new adapter is built only for a key not yet cached; after that the cached adapter is
		// returned, keeping its show count.
		if (starFilmListAdapterCache.get(title + random) == null) {
			if (filmsList.size() > 3) {
				// 只显示前三条
				adapter = new StarFilmListAdapter(activity, filmsList, 3);
			} else {
				adapter = new StarFilmListAdapter(activity, filmsList, filmsList.size());
			}
			starFilmListAdapterCache.put(title + random, adapter);
		} else {
			adapter = starFilmListAdapterCache.get(title + random);
		}
		return adapter;
	}

	/**
	 * 调用浏览器打开播放(下线)
	 * 
	 * @param album
	 */
	private void openBrowser(Album album) {
		// Opens the album's page URL with an ACTION_VIEW intent; any exception, such as
		// ActivityNotFoundException when nothing can handle the URL, is caught and logged, and the
		// toast is shown before the attempt.
		try {
			Toast.makeText(activity, R.string.voice_activity_play, Toast.LENGTH_LONG).show();
			LogHelper.d(TAG, "zql onItemClick 下线播放地址 " + album.getPageUrl());
			Uri uri = Uri.parse(album.getPageUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.d(TAG, "zql onItemClick 下线影片异常 " + e.getMessage());
		}
	}

	// 定义ViewHolder显示控件
	public static class OneHitViewHolder {
		/**
		 * Views for a one-hit row, found once at inflate time.
		 */
		TextView desc;
		TextView director;
		TextView actor;
		ImageView coverImg;
		TextView talk;
		LinearLayout moreLayout;
		TextView bad;
		TextView nice;
	}

	/**
	 * Like the one-hit holder, plus the more text and image used by the step-through button.
	 */
	public static class ChangeOneViewHolder {
		TextView desc;
		TextView director;
		TextView actor;
		ImageView coverImg;
		TextView talk;
		LinearLayout moreLayout;
		TextView moreText;
		ImageView moreImg;
		TextView bad;
		TextView nice;
	}

	/**
	 * Like the change-one holder, plus the embedded list of related results.
	 */
	public static class ShowMoreViewHolder {
		TextView desc;
		TextView director;
		TextView actor;
		ImageView coverImg;
		TextView talk;
		LinearLayout moreLayout;
		TextView moreText;
		ImageView moreImg;
		ListView listView;
		TextView bad;
		TextView nice;
	}

	/**
	 * Views for a person row, including the film list and its more button.
	 */
	public static class StarViewHolder {
		ImageView headImg;
		TextView title;
		TextView homeplace;
		TextView horoscope;
		TextView birthday;
		TextView desc;
		TextView filmText;
		ListView listView;
		TextView talk;
		LinearLayout moreLayout;
		TextView bad;
		TextView nice;
	}

	/**
	 * Views for a user-talk row; the click is set on the layout field.
	 */
	public static class UserTalkViewHolder {
		TextView content;
		ImageView headImg;
		ImageView editImg;
		View layout;
	}

	/**
	 * App reply rows only hold their text.
	 */
	public static class StormTalkViewHolder {
		TextView content;
	}

	/**
	 * Views for a special text row, including the image area that is hidden when there are no
	 * images.
	 */
	public static class SpecialTextViewHolder {
		TextView content;
		ImageView headImage;
		ImageView tipImage;
		RelativeLayout imgLayout;
		TextView bad;
		TextView nice;
	}
}
