/*
 * Runs a video search page driven by voice or typed text. A touch on the microphone circle starts
 * the recognizer. Its partial results are joined in speechString, and the last result either plays
 * the result shown just before it (when the text asks to play) or is added as a user-talk item and
 * searched on a VoiceSearchThread. That thread, the hint-text VoiceTxtThread and several timers
 * all report back through MyHandler on the UI thread. MyHandler also runs the delayed listen
 * start, the two-image microphone animation and the final scroll. showItems is the list backing
 * the adapter, and the hint texts cycle through appear and disappear animations until a finished
 * search sets isStop. The lifecycle methods collect stay times and click counts for analytics.
 */
package com.lorririx.smart.voice.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.lorririx.smart.common.dialog.CustomDialog1;
import com.lorririx.smart.common.domain.Album;
import com.lorririx.dpl.utils.DPLExecutor;
import com.lorririx.smart.common.utils.FileOperationUtils;
import com.lorririx.smart.common.utils.ImageUtils;
import com.lorririx.dpl.utils.LogHelper;
import com.lorririx.smart.common.utils.NetUtils;
import com.lorririx.smart.utils.SystemUtil;
import com.lorririx.smart.voice.R;
import com.lorririx.smart.voice.adapter.VoiceSearchAdapter;
import com.lorririx.smart.voice.constant.VoiceConstants;
import com.lorririx.smart.voice.domain.DisplayBaseItem;
import com.lorririx.smart.voice.domain.DisplayChangeOneItem;
import com.lorririx.smart.voice.domain.DisplayOneHitItem;
import com.lorririx.smart.voice.domain.DisplayShowMoreItem;
import com.lorririx.smart.voice.domain.DisplayUserTalkItem;
import com.lorririx.smart.voice.domain.GeneralResultItem;
import com.lorririx.smart.voice.listener.DialogClickListener;
import com.lorririx.smart.voice.listener.DialogEditListener;
import com.lorririx.smart.voice.listener.RefreshDataListener;
import com.lorririx.smart.voice.preference.VoicePreference;
import com.lorririx.smart.voice.thread.VoiceSearchThread;
import com.lorririx.smart.voice.thread.VoiceTxtThread;
import com.lorririx.smart.voice.utils.VoiceScreenUtil;
import com.lorririx.smart.voice.utils.VoiceStatisticsUtil;
import com.lorririx.smart.voice.utils.VoiceUtil;
import com.lorririx.smart.voice.view.KeyboardLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * 语音搜索页面
 * 
 * 目前功能： 语音搜索， 换一换
 * 
 */
@SuppressLint("NewApi")
public class VoiceSearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RefreshDataListener, View.OnTouchListener, DialogEditListener,
        KeyboardLayout.onKybdsChangeListener {

    private static final String TAG = "VoiceSearchActivity";
    /**
     * These codes share MyHandler's switch with the codes of VoiceSearchThread, VoiceTxtThread and
     * VoiceConstants.ANIMATION_MESSAGE, so any new code must not equal one of them.
     */
    private static final int START_LISTEN = 200;
    private static final int MICRO_SPEEKING_STATE = 1000;
    private static final int SCROLL_TO_BOTTOM = 2000;
    private static final int MICRO_SOUND_MAX_SIZE = 500;
    /**
     * Static and not final: onCreate overwrites it with screen height / 160 (a 1920 px screen
     * gives 12), and the new value is shared by every instance.
     */
    private static int MICRO_MID_CIRCLE_SENTIVE = 12;

    //头部View
    private TextView titleView;
    private ImageView backImg;
    private TextView aboutView; // 关于 按钮

    //listview的View
    private ListView listView; // 播放列表
    private VoiceSearchAdapter adapter;

    //头部空白布局view
    private LinearLayout speechingHelpLayout; // 语音助手布局
    private LinearLayout speechingHelpAnimLayout;
    
    //编辑搜索布局的View
    private View voiceSearchMicroLayout;// 麦克风// 布局
    private ImageView microBtn;// 麦克风
    private ImageView microInsideCircle;// 麦克风内部的圆，用来监听语音布局的触摸事件
    private ImageView microSearching;// 麦克风在搜索时的切换用图片

    // 说话帮助布局
    private TextView speechingHelpTxt1; // 帮助提示1
    private TextView speechingHelpTxt2; // 帮助提示2
    private TextView speechingHelpTxt3; // 帮助提示3

    private ImageView speekingFir;// 语音动画小图片1
    private ImageView speekingSec;// 语音动画小图片2

    //自定义键盘view
    private KeyboardLayout mainLayout;// 自定义键盘布局
    private EditText edtSearchKey; // 搜索 编辑框
    private View voiceSearchTop; // 编辑框 键盘空白布局

    /**
     * Every result from a background thread and every timed step (listen start, animation tick,
     * scroll) passes through this handler. onCreate creates it on the main thread, so it handles
     * messages there.
     */
    private MyHandler handler;

    //语音识别对象
    private SpeechRecognizer speechRecognizer; // 语音识别器
    private SoundPool soundPool;
    
    // 动画
    private Animation searchAnimation;
    private Animation txtAppearAnimation;
    private Animation txtDisAppearAnimation;

    private Animation animLoading;
    private Animation animHiddening;
    /**
     * Its parity picks which animated image slides in on the next tick; startAnimation resets it
     * to 0.
     */
    private int animationFlag;


    /**
     * Collects the partial recognizer texts of one utterance. onBeginOfSpeech clears it, and
     * loadVoiceSearchThreadorPlay clears it again once a request is accepted.
     */
    private String speechString = ""; // 语音识别结果，搜索关键字
    /**
     * Together with changeOneItem, showMoreItem, oneHitItem and currentIndex, this holds only what
     * the last getAlbumBaseOnPosition call read; every call overwrites them.
     */
    private GeneralResultItem generalResultItem; //语音搜索结果
    private DisplayUserTalkItem userTalkItem; //语音显示样式
    private DisplayChangeOneItem changeOneItem; //显示多条结果
    private DisplayShowMoreItem showMoreItem; //显示更多
    private DisplayOneHitItem oneHitItem; //一条结果

    /**
     * Backs the adapter. Items are appended only on the UI thread, and each append is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<DisplayBaseItem> showItems; // 显示项
    private int currentIndex;
    /**
     * True from startSearchingState until completeSearchingState. While set,
     * loadVoiceSearchThreadorPlay drops new requests, and a touch on the microphone cancels the
     * recognizer instead of listening.
     */
    private boolean isSearching;// 是否正在搜索中
    /**
     * Set once a search completes, which ends the hint-text loop at the next disappear end. Error
     * 10118 clears it again so the loop resumes.
     */
    private boolean isStop = false;
    /**
     * Hint texts for the three help TextViews; setVoiceTxt picks at random only when more than two
     * are present.
     */
    private ArrayList<String> txtItems;

    // 打点用时间
    private long enterActivityTime;// 记录进入页面时间
    private long leaveActivityTime;// 记录离开页面时间
    /**
     * One entry per onResume/onPause pair, summed and cleared in onDestroy.
     */
    private ArrayList<Long> stayTimeList = new ArrayList<Long>();
    private long voiceStartTime;//语音识别开始的时间
    private long voiceEndTime;//语音识别结束的时间
    private long voiceSpendTime;// 语音识别所用的时间
	/**
	 * Set when a search request starts. Paired with serverGetEndTime, which is stamped when the
	 * result or failure arrives.
	 */
	private long serverGetStartTime;
	private long serverGetEndTime;
	private long serverGetSpendTime;
	/**
	 * The text editStart put into the edit box; searchEdtStr skips a search when the submitted
	 * text still equals it, then clears it.
	 */
	private String oldStr;
	/**
	 * True from editStart until the keyboard-hide callback. While true, list clicks are ignored,
	 * and both the back key and the top area toggle the keyboard.
	 */
	public boolean isShowSoft = false;
	
	/**
	 * Read from the launch intent. When true, the first setVoiceTxt shows the first three texts in
	 * order instead of a random pick, then clears it so later rounds are random.
	 */
	private boolean isShowRedPoint = false;
	/**
	 * Checked by the delayed runnable in appearListener, so the disappear animation does not start
	 * after onDestroy.
	 */
	private boolean isDestroyed = false;
	/**
	 * Both counters are incremented through adapter callbacks, reported in onStop and reset there,
	 * so each report covers only the time since the previous stop.
	 */
	private int changeOneCount;
	private int ShowMoreCount;

    public VoiceSearchActivity() {}

    /**
     * Builds the window, speech SDK, recognizer, sounds, item list, adapter and views in that
     * order. It then loads the hint texts, either today's cached list from preferences or a
     * VoiceTxtThread whose result comes back through the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Example: a 1920 px tall screen gives 1920 / 160 = 12.
        MICRO_MID_CIRCLE_SENTIVE = VoiceScreenUtil.getScreenHeigth(this) / 160;
        getWindow().setBackgroundDrawableResource(R.color.common_bg); //背景色
        setContentView(R.layout.activity_voice_search); //设置布局view
        
        ImageUtils.initImageLoader(this.getApplicationContext());

        // Automatic page-duration tracking is switched off because onResume and onPause record the
        // page times by hand.
        MobclickAgent.setDebugMode(false);
        // 关闭页面时长的自动统计
        MobclickAgent.openActivityDurationTrack(false);

        // A failure to create the utility, including a native link error, is only printed, so
        // onCreate continues to the recognizer.
        try {
            // 设置你申请的应用appid
            SpeechUtility.createUtility(this.getApplicationContext(), "appid=" + "YOUR_APP_ID");

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        speechRecognizer = SpeechRecognizer.createRecognizer(this, mInitListener); //1.创建识别器
        
        handler = new MyHandler(this);
        isDestroyed = false;

        // Two streams at most, played on the system audio stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        try {
            // The load order matters: startSpeechState plays ID 1 (start) and
            // completeSearchingState plays ID 2 (end), matching these two loads.
            soundPool.load(this, R.raw.start, 1);
            soundPool.load(this, R.raw.end, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始显示项
        showItems = new ArrayList<DisplayBaseItem>();

        String state = SystemUtil.getNetState(getApplicationContext());
        
        isShowRedPoint = getIntent().getBooleanExtra("isShowRedPoint", false);
        // Only the state "B" shows the dialog. Its right button, a back press or an outside touch
        // finishes the page, while the left button just closes the dialog.
        if ("B".equals(state)) {
        	
        	showNetCheckDialog(new DialogClickListener() {
				
				@Override
				public void rightBtnClick() {
					finish();
				}
				
				@Override
				public void leftBtnClick() {
					
				}
			});
        }

        // Must be built before initialize, which attaches it to listView.
        adapter = new VoiceSearchAdapter(this, showItems, this, this); //适配器
        initialize(); // 变量初始化

        // Created before either branch below can call appearingVoiceTxt or start the thread that
        // fills it.
        txtItems = new ArrayList<String>();

        /**
         * 说话帮助布局，先从 本地获取是否有数据
         */

        String txtStr = VoicePreference.getInstance(this).getSearchTxt();
        // The preference stores a day of year. The cached texts are used only when that day equals
        // today's, for example stored 45 and today 45.
        int day = VoicePreference.getInstance(getBaseContext()).getVoiceFirstDay();
        int current = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (!TextUtils.isEmpty(txtStr) && day == current) {
            ArrayList<String> list = FileOperationUtils.fromJsonList(txtStr);
            if (list != null && !list.isEmpty()) { // 本地获取到今天的数据
                txtItems.addAll(list);
                // With fewer than three cached texts, all default texts are appended so
                // setVoiceTxt has enough to pick three.
                if (txtItems.size() < 3) {
                    String[] txts = getResources().getStringArray(R.array.voice_txt);
                    for (String s : txts) {
                        txtItems.add(s);
                    }
                }
                appearingVoiceTxt();
            } else { // 本地没有今天的数据
                DPLExecutor.getInstance().execute(new VoiceTxtThread(this, handler));
            }
        } else { // 网络获取数据
            DPLExecutor.getInstance().execute(new VoiceTxtThread(this, handler));
            // Stores today's day of year, the value compared above on the next start.
            VoicePreference.getInstance(getBaseContext()).setVoiceSearchFirst(current);
        }

    }
    
    /**
     * Fills the three help TextViews. With more than two texts, it picks three at random or takes
     * the first three in order when isShowRedPoint is set. With one or two texts, it sets them in
     * order and leaves the third untouched.
     */
    private void setVoiceTxt() {
        int size = txtItems.size();
        if (size > 2) {
            Random r = new Random();
            List<String> selects = new ArrayList<String>();
            // Bounds the redraws: once every distinct value is used, a duplicate no longer steps i
            // back, so the loop always ends.
            int distinct = new HashSet<String>(txtItems).size();
            
            if (!isShowRedPoint) {
                // Draws three distinct entries at random and redraws a duplicate by stepping i
                // back while undrawn values remain. With fewer than three distinct values in
                // txtItems, the slots left over keep their text.
                for (int i = 0; i < 3; i++) {
                    String txt = txtItems.get(r.nextInt(size));
                    if (!selects.contains(txt)) {
                        selects.add(txt);
                        if (i == 0) {
                            speechingHelpTxt1.setText(txt);
                        } else if (i == 1) {
                            speechingHelpTxt2.setText(txt);
                        } else if (i == 2) {
                            speechingHelpTxt3.setText(txt);
                        }
                    } else if (selects.size() < distinct) {
                        i--;
                    }
                }
                // Skips the in-order assignments below, which are only for short lists and the
                // red-point branch.
                return;
            } else {
                speechingHelpTxt1.setText(txtItems.get(0));
                speechingHelpTxt2.setText(txtItems.get(1));
                speechingHelpTxt3.setText(txtItems.get(2));
                isShowRedPoint = false;
            }
        }
        
        // Reached when there are two texts or fewer, and also after the red-point branch, where it
        // sets the same first two texts again.
        if (size > 0) {
            speechingHelpTxt1.setText(txtItems.get(0));
        }
        if (size > 1) {
            speechingHelpTxt2.setText(txtItems.get(1));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On return to the page, if the last item is a user request containing 播 or 波 (a play
     * request), the list jumps to that item.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 滑动到 有 播or波 字的语音显示项（类型4为用户说话项）
        if (showItems.size() > 0 && showItems.get(showItems.size() - 1).getType() == VoiceConstants.DISPLAY_TYPE_USER_TALK) {
            DisplayUserTalkItem item = (DisplayUserTalkItem)showItems.get(showItems.size() - 1);
            if (item.getContent() != null && (item.getContent().contains("播") || item.getContent().contains("波"))) {
                listView.setSelection(showItems.size() - 1);
            }
        }
    }

    /**
     * Stops any recognition and records how long this visit lasted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 如果还在语音识别，中断
        int visibility = speechingHelpLayout.getVisibility();
        // A START_LISTEN still queued from startSpeechInput would otherwise start listening after
        // the page is paused.
        handler.removeMessages(START_LISTEN);
        speechRecognizer.cancel();
        completeSpeechState();
        speechingHelpLayout.setVisibility(visibility);

        // 统计页面打点， 离开页面时间
        leaveActivityTime = System.currentTimeMillis();
        // Example: resumed at 10,000 ms and paused at 25,000 ms gives 15,000 ms appended to
        // stayTimeList.
        long staySpend = leaveActivityTime - enterActivityTime;

        LogHelper.d(TAG, "atom onPause() 离开瑟曼莎时间 leaveActivityTime = " + leaveActivityTime);

        stayTimeList.add(staySpend); //单次 停留的时间
        leaveActivityTime = 0;
        enterActivityTime = 0;

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计页面打点，进入页面时间
        enterActivityTime = System.currentTimeMillis();

        LogHelper.d(TAG, "atom onResume() 进入瑟曼莎时间  = " + enterActivityTime);
        MobclickAgent.onResume(this);
    }

    /**
     * Reports the counts gathered since the last stop, then zeroes them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        VoiceStatisticsUtil.voiceUmengCount(this, "StormVoiceChangeOneCount", changeOneCount + "");
        VoiceStatisticsUtil.voiceUmengCount(this, "StormVoiceShowMoreCount", ShowMoreCount + "");
        
        changeOneCount = 0;
        ShowMoreCount = 0;
        
    }

    /**
     * Releases the recognizer and the sounds, then sends the total stay time. Example:
     * stayTimeList [15000, 4000] is sent as "19000".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //语音识别器销毁
        speechRecognizer.cancel();
        speechRecognizer.destroy();
        soundPool.release();

        // 统计页面打点，累计页面停留时间
        long staytime = 0;
        for (long l : stayTimeList) {
            staytime += l;
        }
        LogHelper.d(TAG, "atom onDestroy() 页面总停留时间 staytime  = " + staytime);
        VoiceStatisticsUtil.leaveCount(this, staytime + "");
        stayTimeList.clear();
        
        // Read by the delayed runnable in appearListener, which can still fire after this point.
        isDestroyed = true;
    }

    /**
     * Starts the page with the extra that onCreate reads into isShowRedPoint.
     */
    public static void startActivity(Context cxt, boolean isShowRedPoint) {
        Intent intent = new Intent(cxt, VoiceSearchActivity.class);
        intent.putExtra("isShowRedPoint", isShowRedPoint);
        cxt.startActivity(intent);
    }

    /**
     * 变量初始化
     */
    private void initialize() {
        // 首页头部初始化
        aboutView = (TextView)findViewById(R.id.about_textview);
        backImg = (ImageView)findViewById(R.id.header_back_img);
        titleView = (TextView)findViewById(R.id.header_title);

        // 播放列表初始化
        listView = (ListView)findViewById(R.id.activity_voice_search_listview);

        // 布局初始化
        speechingHelpLayout = (LinearLayout)findViewById(R.id.activity_voice_search_speeching_help_layout);
        speechingHelpAnimLayout = (LinearLayout)findViewById(R.id.voice_search_speeching_help_layout);
        voiceSearchMicroLayout = findViewById(R.id.activity_voice_search_micro_layout);
        voiceSearchTop = findViewById(R.id.activity_voice_search_top);
        edtSearchKey = (EditText)findViewById(R.id.activity_voice_type_user_talk_content_edit);
        speechingHelpTxt1 = (TextView)findViewById(R.id.activity_speeching_help_text1);
        speechingHelpTxt2 = (TextView)findViewById(R.id.activity_speeching_help_text2);
        speechingHelpTxt3 = (TextView)findViewById(R.id.activity_speeching_help_text3);
        microBtn = (ImageView)findViewById(R.id.activity_voice_search_micro_button);
        microInsideCircle = (ImageView)findViewById(R.id.activity_voice_search_micro_inside_circle);
        speekingFir = (ImageView)findViewById(R.id.activity_voice_speeing_first);
        speekingSec = (ImageView)findViewById(R.id.activity_voice_speeing_second);
        microSearching = (ImageView)findViewById(R.id.activity_voice_search_micro_searching);
        mainLayout = (KeyboardLayout)findViewById(R.id.keyboardLayout);
        
        // Keyboard show and hide events arrive in onKeyBoardStateChange.
        mainLayout.setOnkbdStateListener(this);

        edtSearchKey.setOnEditorActionListener(actionListener);


        // 按钮添加监听
        aboutView.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // The adapter was built in onCreate before this call.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The inner circle starts or stops speech on ACTION_DOWN. The top area, shown only while
        // editing, hides the keyboard and searches the typed text.
        microInsideCircle.setOnTouchListener(this);
        voiceSearchTop.setOnTouchListener(this);
        speekingFir.setOnClickListener(this);
        speekingSec.setOnClickListener(this);

        // Creates the two slide animations from the screen width; the handler's animation ticks
        // reuse them.
        initAnimation();
        // 麦克风 中部searching动画
        searchAnimation = AnimationUtils.loadAnimation(this, R.anim.micro_searching_anim);
        // 线性 interpolator
        LinearInterpolator lir = new LinearInterpolator();
        searchAnimation.setInterpolator(lir);

        // 语音提示文字 出现
        txtAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.voice_txt_appearing_anim);
        txtAppearAnimation.setInterpolator(lir);
        // The appear and disappear listeners form a loop: appear, then after 3 s disappear, then
        // appear again unless isStop.
        txtAppearAnimation.setAnimationListener(appearListener);

        // 语音提示文字 消失
        txtDisAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.voice_txt_disappear_anim);
        txtDisAppearAnimation.setInterpolator(lir);
        txtDisAppearAnimation.setAnimationListener(disappearListener);

        //头部title
        titleView.setText(getString(R.string.voice_activity_title));
    }

    /**
     * 加载播放列表
     * 
     * @param originalStr 语音搜索的文本内容
     */
    private void loadVoiceSearchThreadorPlay(String originalStr) {
        // Drops the request while a search is running or when the text is empty, so a noise-only
        // recognition adds nothing.
        if (!isSearching && !VoiceUtil.isEmpty(originalStr)) {
        	
        	serverGetStartTime = System.currentTimeMillis();
        	LogHelper.d(TAG, "atom loadVoiceSearchThreadorPlay() 服务器请求开始时间 serverGetStartTime  = "+serverGetStartTime);
        	
            speechString = ""; // 重置语音识别字符串
            completeSpeechState(); // 停止动画
            // Captured before the append, so it indexes the item shown before this request, or -1
            // on an empty list. Example: 3 items with a one-hit result at 2, the user says a play
            // request: position is 2, the talk item lands at 3, and the album from item 2 is
            // played.
            int position = showItems.size() - 1;
            addDisplayItem(createUserTalkItem(originalStr));

            // Direct play never enters the searching state, so isSearching stays false.
            if (shouldDirectPlay(originalStr, position)) { // 是否直接播放上一条结果

                final Album album = getAlbumBaseOnPosition(position);
                if (album != null) {

                    //播放
                    listView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            VoiceStatisticsUtil.voiceClickDisplayItemCount(VoiceSearchActivity.this,
                                    showItems.get(position));
                            // An album with getOffline() above 0 opens its page in a browser.
                            // Otherwise it plays in the app; the last argument is true here and
                            // false in onItemClick.
                            if (album.getOffline()>0) { 
                                openBrowser(album);
                            } else {
                                VoiceUtil.clickToPlay(VoiceSearchActivity.this, album, true);
                            }
                        }
                    }, 200);
                }
            } else {// 否则执行搜索
                // isSearching is set before the thread starts, so a second request is dropped
                // until the result or failure arrives.
                startSearchingState(); // 切换麦克风动画
                // The thread reports MSG_PARSE_SEARCH_RESULT_SUCCESS or
                // MSG_PARSE_SEARCH_RESULT_FAIL through the handler.
                DPLExecutor.getInstance().execute(
                        new VoiceSearchThread(VoiceSearchActivity.this, originalStr, handler)); // 搜索
            }
        }
    }

    /**
     * 打开浏览器到页面播放离线影片
     * 
     * @param album
     */
    private void openBrowser(Album album){
      
      // The toast shows first. Any exception from parsing the page URL or starting the view
      // intent, for example when no app can handle it, is only logged.
      try {
        Toast.makeText(VoiceSearchActivity.this, R.string.voice_activity_play,
                Toast.LENGTH_LONG).show();
        LogHelper.d(TAG, "zql onItemClick 下线播放地址 "+album.getPageUrl());
          Uri uri = Uri.parse(album.getPageUrl());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
          LogHelper.d(TAG, "zql onItemClick 下线影片异常 "+e.getMessage());
      }
    }

    /**
     * 判断是否是有播或波的语音内容，是的话返回true
     * 
     * @param originalStr
     * @param position
     * @return
     */
    private boolean shouldDirectPlay(String originalStr, int position) {
        // 如果是播或波，则直接播放第一条
        boolean result = false;
        // All conditions must hold: a valid position, text containing 播 or 波 but not 不播, and one
        // of the three result item types at that position. Example: text with 不播 gives false, and
        // a play request whose previous item is a user-talk item also gives false.
        if (showItems.size() > position && !VoiceUtil.isEmpty(originalStr) && position >= 0
                && !originalStr.contains("不播") && (originalStr.contains("播") || originalStr.contains("波"))) {
            switch (showItems.get(position).getType()) {
                case VoiceConstants.DISPLAY_TYPE_CHANGE_ONE: // 换一换项
                case VoiceConstants.DISPLAY_TYPE_ONE_HIT: // 单条结果项
                case VoiceConstants.DISPLAY_TYPE_SHOW_MORE: // 显示更多项
                    result = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Runs on ACTION_DOWN of the microphone circle. Without network it only shows a toast. During
     * a search it cancels the recognizer. While listening it stops and resets the microphone
     * views. Otherwise it sets the parameters, starts the sound and animation, and queues
     * START_LISTEN.
     */
    private void startSpeechInput() {
        if (NetUtils.getNetWorkState(this) == NetUtils.NETWORK_NONE) { // 没有网络
            Toast.makeText(this, getString(R.string.voice_activity_no_net), Toast.LENGTH_LONG).show();
        } else {
            if (isSearching) { // 结束搜索
                speechRecognizer.cancel();
            } else {
                if (speechRecognizer.isListening()) { // 结束识别
                    speechRecognizer.stopListening();
                    int visibility = speechingHelpLayout.getVisibility();
                    completeSpeechState();
                    speechingHelpLayout.setVisibility(visibility);
                } else {
                	
                    setParam(); // 语音识别参数设置
                    startSpeechState();// 开始语音识别动画
                    Message msg = handler.obtainMessage();
                    msg.what = START_LISTEN;
                    // Listening begins 300 ms later in startListen; onPause removes the message if
                    // it is still queued.
                    handler.sendMessageDelayed(msg, 300);
                }
            }
        }
    }

    /**
     * 延迟300ms开始监听
     */
    private void startListen() {
     // 开始语音识别时间
        voiceStartTime = System.currentTimeMillis();
    	LogHelper.d(TAG, "atom startListen() 讯飞请求开始时间 voiceStartTime  = "+voiceStartTime);
        // Results go to mRecognizerListener; voiceStartTime set above pairs with voiceEndTime
        // there for getVoiceSpendTime.
        speechRecognizer.startListening(mRecognizerListener);
    }

    /**
     * 文字过度动画，出现
     */
    private void appearingVoiceTxt() {
        // The layout must be visible before its inner layout animates; the texts are then filled
        // from txtItems.
        speechingHelpLayout.setVisibility(View.VISIBLE);
        speechingHelpAnimLayout.startAnimation(txtAppearAnimation);
        setVoiceTxt();
    }

    /**
     * 文字过度动画， 消失
     */
    private void disAppearingVoiceTxt() {
        // When this ends, disappearListener may show the list and restart the appear animation.
        speechingHelpAnimLayout.startAnimation(txtDisAppearAnimation);
    }

    /**
     * 语音识别第一阶段动画
     */
    private void startSpeechState() {
        // A failure playing the start sound is only printed, so the views still switch to the
        // speaking state.
        try {
            // Sample 1 at full volume on both channels, priority 0, no loop, normal rate.
            soundPool.play(1, 1, 1, 0, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 切换按钮背景
        microBtn.setImageResource(R.drawable.micro_search_button_clicked);
        microBtn.setVisibility(View.GONE);
        microInsideCircle.setVisibility(View.GONE);
        startAnimation(); // 播放麦克风 语音动画背景
    }

    /**
     * 语音第一阶段动画结束
     */
    private void completeSpeechState() {
        //麦克风 或着麦克风上方说话示范内容动画结束
        speechingHelpLayout.setVisibility(View.GONE);
        // Undoes startSpeechState: the microphone views come back and the two sliding images go
        // away.
        microInsideCircle.setVisibility(View.VISIBLE);
        microBtn.setVisibility(View.VISIBLE);
        //停止麦克风语音动画
        speekingFir.setAnimation(null);
        speekingSec.setAnimation(null);
        speekingFir.setVisibility(View.GONE);
        speekingSec.setVisibility(View.GONE);
        // Removes the queued tick; otherwise the handler would re-post itself and slide the images
        // in again.
        stopAnimation();
    }

    /**
     * 第二阶段运动的开始
     */
    private void startSearchingState() {
        // The inner circle is hidden, so it gets no touches and speech cannot start during the
        // search.
        isSearching = true; //是否为搜索状态
        microBtn.setImageResource(R.drawable.micro_searching_button);
        microSearching.setVisibility(View.VISIBLE);
        microSearching.startAnimation(searchAnimation);
        microInsideCircle.setVisibility(View.GONE);

    }

    /**
     * 搜索的结束
     */
    private void completeSearchingState(){
    	// Setting isStop ends the hint-text loop at the next disappear end.
    	isStop = true;
        isSearching = false;
        try {
            soundPool.play(2, 1, 1, 0, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        microBtn.setImageResource(R.drawable.micro_search_button);
        microSearching.setVisibility(View.GONE);
        // Clears the searching animation started in startSearchingState.
        microSearching.setAnimation(null);
        microInsideCircle.setVisibility(View.VISIBLE);

        // The list replaces the help layout only when there is something to show.
        if (showItems != null && showItems.size() > 0) {
            speechingHelpLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 提示文字获取失败，使用本地默认文字
     */
    private void onLoadTxtFail() {
        // Appends the default texts whatever txtItems already holds, then starts the hint loop.
        String[] txts = getResources().getStringArray(R.array.voice_txt);
        for (String s: txts) {
            txtItems.add(s);
        }
        // 没有内容是设置为空视图
        listView.setVisibility(View.GONE);

        // 播放提示文字出现动画
        appearingVoiceTxt();
    }
    
    /**
     * 提示文字获取成功
     * @param fromService
     */
    private void onLoadTxtSuccess(ArrayList<String> fromService) {

        // A non-empty server list is used as is. With only one or two entries, setVoiceTxt shows
        // them in order. Defaults are added only when the server list is empty and fewer than
        // three texts exist.
        if (fromService != null && !fromService.isEmpty()) {
            txtItems.addAll(fromService);
        } else {
            if (txtItems.size() < 3) {
                String[] txts = getResources().getStringArray(R.array.voice_txt);
                for (String s: txts) {
                    txtItems.add(s);
                }
            }
        }
        // 没有内容是设置为空视图
        listView.setVisibility(View.GONE);

        // 播放提示文字出现动画
        appearingVoiceTxt();
    }

    /**
     * 搜索失败
     * @param errMsg
     */
    private void onSearchFail(String errMsg) {
        // Resets the searching state and stamps the server end time. The statistics are sent only
        // when the last item is still the user's request.
        Toast.makeText(this, "对不起，搜索失败", Toast.LENGTH_LONG).show();
        completeSearchingState();
        
        serverGetEndTime = System.currentTimeMillis();
    	LogHelper.d(TAG, "atom onSearchFail() 服务器请求结束时间  serverGetEndTime  = "+serverGetEndTime);
        
        //电影结束 成功失败都要上传服务器时间和语音识别时间
        if (showItems.get(showItems.size()-1).getType()==VoiceConstants.DISPLAY_TYPE_USER_TALK) {
        	// Passes true here where onSearchSuccess passes false, with both the recognition and
        	// server durations.
        	VoiceStatisticsUtil.finishSearchDisplayCount(this, showItems.get(showItems.size()-1), true, getVoiceSpendTime()+"", getServerGetResultSpendTime()+"");
        	
        }
        
    }
    
    /**
     * 搜索成功
     * @param fromService
     */
    private void onSearchSuccess(ArrayList<DisplayBaseItem> fromService) {

    	// The results are appended after the user's request item, in the order the thread produced
    	// them.
    	for (DisplayBaseItem displayBaseItem : fromService) {
			showItems.add(displayBaseItem);
		}
    	
    	serverGetEndTime = System.currentTimeMillis();
    	LogHelper.d(TAG, "atom onSearchSuccess() 服务器请求结束时间  serverGetEndTime  = "+serverGetEndTime);
    	
        //显示view更新
        adapter.notifyDataSetChanged();
        
        completeSearchingState();
        // Smooth scroll first. SCROLL_TO_BOTTOM, handled 500 ms later, then sets the selection to
        // the last item directly.
        listView.smoothScrollToPosition(showItems.size());
        handler.sendEmptyMessageDelayed(SCROLL_TO_BOTTOM, 500);
        // Uses the last item, which is the last result, or the user's request when the result list
        // was empty.
        VoiceStatisticsUtil.finishSearchDisplayCount(this, showItems.get(showItems.size()-1), false, getVoiceSpendTime()+"", getServerGetResultSpendTime()+"");
    }
    

    /**
     * 音量变化回调，目前不做处理
     * 
     * @param volume
     */
    private void speechingState(int volume) {
    }
    
    /**
     * 添加显示项，并更新适配器
     * 
     * @param item
     */
    private void addDisplayItem(DisplayBaseItem item) {
        // Callers run on the UI thread, as the adapter update requires.
        showItems.add(item); // 添加语音显示项
        adapter.notifyDataSetChanged(); // 更新界面
        listView.smoothScrollToPosition(showItems.size() - 1); // 滑动界面到最底部
    }

    /**
     * 创建语音显示样式解析委托类
     * 
     * @param originalStr
     * @return
     */
    private DisplayBaseItem createUserTalkItem(String originalStr) {
        // Also kept in userTalkItem; the returned item is what addDisplayItem appends.
        userTalkItem = new DisplayUserTalkItem();
        userTalkItem.setContent(originalStr);
        return userTalkItem;
    }

    /**
     * 听写参数设置
     */
    public void setParam() {
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置领域
        speechRecognizer.setParameter("domain", "video");
        // 设置语音前端点：静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        speechRecognizer.setParameter("vad_eos", "1000");

        // 设置标点符号
        String param = "asr_ptt" + "=" + "0";// 是否去标点
        // 设置音频保存路径
        speechRecognizer.setParameter("params", param
                + ",asr_audio_path=" + getFilesDir().getPath() + "/wavaudio.pcm");
    }

    /**
     * The back image finishes the page, either animated image stops listening and resets the
     * microphone views, and the about text opens AboutActivity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back_img) { // 后退
            finish();
        } else if (id == R.id.activity_voice_speeing_first || id == R.id.activity_voice_speeing_second) {
            // stopListening ends recording early; the text heard so far still arrives through
            // onResult.
            if (speechRecognizer.isListening()) {
                // 暂停识别
                speechRecognizer.stopListening();
                int visibility = speechingHelpLayout.getVisibility();
                completeSpeechState();
                speechingHelpLayout.setVisibility(visibility);
            }
        } else if (id == R.id.about_textview) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only ACTION_DOWN acts. The top area returns true, so it consumes all of its touches, while
     * the microphone circle returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.activity_voice_search_micro_inside_circle) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startSpeechInput();
                    break;
            }
        } else if (v.getId() == R.id.activity_voice_search_top) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	// Acts only while the keyboard is up: the toggle hides it and the typed text
                	// is searched.
                	if (isShowSoft) {
                		togleSoftInput();
                		searchEdtStr();
					}
                    
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
        // Ignored while the keyboard is shown. position indexes showItems directly, since no
        // header views are added to listView here.
        if (!isShowSoft) {
            // 判断：列表项播放
            Album album = getAlbumBaseOnPosition(position);

            if (album != null) {
            	
            	VoiceStatisticsUtil.voiceClickDisplayItemCount(this, showItems.get(position));
                
                if (album.getOffline()>0) { 
                    openBrowser(album);
                } else {

                    VoiceUtil.clickToPlay(this, album, false);
                }

            }
        }
    }

    /**
     * 取出指定位置显示项当前对应的影片
     * 
     * @param position
     * @return
     */
    private Album getAlbumBaseOnPosition(int position) {
        // Returns the album of a result item and null for other types, such as user talk.
        // Change-one uses the entry at its current index (currentIndex 2 gives the third result),
        // one-hit uses its single result, and show-more uses its first shown result.
        Album album = null;
        switch (showItems.get(position).getType()) {
            case VoiceConstants.DISPLAY_TYPE_CHANGE_ONE: // 换一换项
                changeOneItem = (DisplayChangeOneItem)showItems.get(position);
                currentIndex = changeOneItem.getCurrentIndex();
                generalResultItem = changeOneItem.getResultList().get(currentIndex);
                album = generalResultItem.GeneralResult2Album();
                break;
            case VoiceConstants.DISPLAY_TYPE_ONE_HIT: // 单条结果项
                oneHitItem = (DisplayOneHitItem)showItems.get(position);
                generalResultItem = oneHitItem.getGeneralResultItem();
                album = generalResultItem.GeneralResult2Album();
                break;
            case VoiceConstants.DISPLAY_TYPE_SHOW_MORE: // 显示更多项
                showMoreItem = (DisplayShowMoreItem)showItems.get(position);
                generalResultItem = showMoreItem.getFirstShowItem();
                album = generalResultItem.GeneralResult2Album();
                break;
            default:
                break;
        }
        return album;
    }
    
    /**
     * 接口方法
     */
    @Override
    public void refreshUI(int position) {
        // Scrolls only when the refreshed item is the last one. Example: with 5 items, position 4
        // scrolls and position 3 does not.
        if (listView != null && listView.getAdapter() != null && position == showItems.size() - 1) { // 最后一项满足时才滑动
            listView.smoothScrollToPosition(showItems.size());
        }
    }
    
    /**
     * Called by the adapter; the count is reported and reset in onStop.
     */
    @Override
    public void plusChangeOneCount() {
        addChangeOneCount();
    }
    
    @Override
    public void plusShowMoreCount() {
        addShowMoreCount();
    }
    
    private void addChangeOneCount() {
        changeOneCount += 1;
    }
    
    private void addShowMoreCount() {
        ShowMoreCount += 1;
    }

	/**
     * 网络状态检查
     * 
     * @param listener
     */
    public void showNetCheckDialog(final DialogClickListener listener) {
        // A null listener shows no dialog. Each button dismisses the dialog before delegating, and
        // a cancel by back key or outside touch counts as the right button.
        if (listener != null) {
            CustomDialog1 customDialog1 = new CustomDialog1(this) { // 继承Dialog
                @Override
                public void rightBtnClick() {
                    dismiss();
                    listener.rightBtnClick();
                }

                @Override
                public void leftBtnClick() {
                    dismiss();
                    listener.leftBtnClick();
                }
            };
            customDialog1.setCanceledOnTouchOutside(true);
            customDialog1.setCancelable(true);
            customDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.rightBtnClick();
                }
            });
            // 设置参数

            customDialog1.setDialogTitleImageVisibility(false);
            customDialog1.setDialogTitle(R.string.voice_search_activity_dialog_title);
            customDialog1.setDialogMessage(R.string.voice_search_activity_dialog_content);
            customDialog1.setLeftBtnName(R.string.voice_search_activity_dialog_leftbtn);
            customDialog1.setRightBtnName(R.string.voice_search_activity_dialog_rightbtn);
            customDialog1.show();
        }
    }

    /**
     * 动画实例化
     */
    private void initAnimation() {
        // The loading animation slides a view from one screen width to the left into place, and
        // the hiding one slides it from place one width to the right. Example: width 1080 gives
        // -1080 to 0 and 0 to 1080.
        int screenWidth = VoiceScreenUtil.getScreenWidth(this);
        // translate
        animLoading = new TranslateAnimation(-screenWidth, 0, 0, 0);
        animLoading.setDuration(VoiceConstants.ANIMATION_lOADING_TIME);

        animHiddening = new TranslateAnimation(0, screenWidth, 0, 0);
        animHiddening.setDuration(VoiceConstants.ANIMATION_lOADING_TIME);

        // linear interpolator
        LinearInterpolator lir = new LinearInterpolator();
        animLoading.setInterpolator(lir);
        animHiddening.setInterpolator(lir);

    }

    /**
     * 从左进入
     * 
     * @param imageView
     */
    private void startLoadingAnim(ImageView imageView) {
        // The view is made visible as it slides in.
        imageView.startAnimation(animLoading);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 从左到右消失
     * 
     * @param imageView
     */
    private void startHiddeningAnim(ImageView imageView) {
        // The view stays visible so it is seen sliding out.
        imageView.startAnimation(animHiddening);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 动画调用
     */
    private void startAnimation() {
        // Starting at 0 makes the first tick slide the first image in. The message is handled at
        // once and then re-posted every ANIMATION_GAP_TIME until stopAnimation.
        animationFlag = 0; //初始化一个闪烁次数
        handler.sendEmptyMessage(VoiceConstants.ANIMATION_MESSAGE);
    }

    /**
     * 结束动画
     */
    private void stopAnimation() {
        // Removes only queued ticks; completeSpeechState clears the animations already running.
        handler.removeMessages(VoiceConstants.ANIMATION_MESSAGE);
    }

    /**
     * 听写UI监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        // onBeginOfSpeech and onResult switch to the UI thread with runOnUiThread before touching
        // speechString.
        public void onBeginOfSpeech() {
        	
        	runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					speechString = "";
				}
			});
        	
        }

        // Resets the microphone views, stamps the recognition end time, reports the error and
        // picks a toast by error code. For 10118 the hint loop resumes (isStop cleared) and the
        // list is hidden until the next disappear end shows it again if items exist.
        public void onError(SpeechError error) {
        	
        	LogHelper.d(TAG, "error : "+error.getErrorCode() + " PlainDescription : " + error.getPlainDescription(true));
            completeSpeechState();

            //语音识别结束时间统计
            voiceEndTime = System.currentTimeMillis();
            LogHelper.d(TAG, "atom RecognizerListener.onError() 讯飞请求结束时间  voiceEndTime  = "+voiceEndTime);
            VoiceStatisticsUtil.voiceErrorCount(VoiceSearchActivity.this, "","1,"+error.getPlainDescription(true));
            
            // 10118 没有检测到说话
            if (error.getErrorCode() == 10118) {
                isStop = false;
                appearingVoiceTxt();
                listView.setVisibility(View.GONE);
                Toast.makeText(VoiceSearchActivity.this, "您好像没有说话", Toast.LENGTH_LONG).show();
            } else if (error.getErrorCode() == 10014) {
                Toast.makeText(VoiceSearchActivity.this, "网络连接发生错误", Toast.LENGTH_LONG).show();
            } else if (error.getErrorCode() == 10202 || error.getErrorCode() == 10114 ) {
                Toast.makeText(VoiceSearchActivity.this, "网络连接发生异常", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(VoiceSearchActivity.this, error.getPlainDescription(true), Toast.LENGTH_LONG).show();
            }
            
            //电影结束 成功失败都要上传服务器时间和语音识别时间
            if (showItems.size()>0 && showItems.get(showItems.size()-1).getType()==VoiceConstants.DISPLAY_TYPE_USER_TALK) {
            	VoiceStatisticsUtil.finishSearchDisplayCount(VoiceSearchActivity.this, showItems.get(showItems.size()-1), true, getVoiceSpendTime()+"", "");
            	
            }
            
        }

        public void onEndOfSpeech() {
        	
        }

        /**
         * 识别结果回调，拼接结果，最后一次结果时开始搜索或播放
         */
        public void onResult(final RecognizerResult result, final boolean isLast) {
        	// Each partial text is appended. On the last one the end time is stamped and the
        	// joined text goes to loadVoiceSearchThreadorPlay. Example: partials "ab" then "c"
        	// search "abc".
        	runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
		            LogHelper.d(TAG, "zql RecognizerListener.onResult() 返回讯飞解析结果 result = " + result + " isLast = " + isLast);

		            if (result != null) {
		                String iattext = VoiceUtil.parseIatResult(result.getResultString());

		                if (!TextUtils.isEmpty(iattext)) {
		                    speechString += iattext;
		                }
		            }

		            if (isLast) { // 最后一次结果

		                //语音识别结束时间统计
		                voiceEndTime = System.currentTimeMillis();
		                LogHelper.d(TAG, "atom RecognizerListener.onResult() 讯飞请求结束时间  voiceEndTime  = "+voiceEndTime);
		                // With no words heard (noise only) no search starts, so the speech state
		                // ends here, the hint texts left as they are.
		                if (VoiceUtil.isEmpty(speechString)) {
		                    int visibility = speechingHelpLayout.getVisibility();
		                    completeSpeechState();
		                    speechingHelpLayout.setVisibility(visibility);
		                }
		                // Empty text is ignored inside, and an accepted text resets speechString
		                // there.
		                loadVoiceSearchThreadorPlay(speechString);
		            }
				}
			});
        }

        // Each volume level is posted 400 ms later; the handler passes it to speechingState.
        public void onVolumeChanged(int volume) {
            Message msg = handler.obtainMessage();
            msg.arg1 = volume;
            msg.what = MICRO_SPEEKING_STATE;
            handler.sendMessageDelayed(msg, 400); // 0.4s
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private int midCircleSize; // 麦克风内部小圆动画变化

    /**
     * 处理显示结果逻辑问题
     */

    static class MyHandler extends Handler {

        /**
         * A weak reference, so queued delayed messages do not keep a finished activity alive;
         * messages arriving after it is collected are dropped.
         */
        WeakReference<VoiceSearchActivity> activity;

        public MyHandler(VoiceSearchActivity activity) {
            this.activity = new WeakReference<VoiceSearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final VoiceSearchActivity theActivity = activity.get();
            if(theActivity != null) {
                switch (msg.what) {
                    case START_LISTEN:

                        theActivity.startListen();

                        break;
                    case MICRO_SPEEKING_STATE:
                        theActivity.speechingState(msg.arg1);
                            break;
    
                    case SCROLL_TO_BOTTOM:
                        // Runs 500 ms after onSearchSuccess and jumps straight to the last item.
                        theActivity.listView.setSelection(theActivity.showItems.size() - 1);
                        break;
                    case VoiceSearchThread.MSG_PARSE_SEARCH_RESULT_SUCCESS: // 搜索成功
                        // The cast needs msg.obj to be the ArrayList<DisplayBaseItem> that
                        // VoiceSearchThread posts with this code.
                        ArrayList<DisplayBaseItem> sRes = (ArrayList<DisplayBaseItem>)msg.obj;
                        theActivity.onSearchSuccess(sRes);
                        break;
                    case VoiceSearchThread.MSG_PARSE_SEARCH_RESULT_FAIL: // 搜索失败
                        String error = (String)msg.obj;
                        theActivity.onSearchFail(error);
                        break;
                    case VoiceConstants.ANIMATION_MESSAGE: // 麦克风语音动画
                        // Even ticks slide the first image in and the second out; odd ticks swap
                        // them. Ticks 0, 1, 2 bring in first, second, first.
                        int index = theActivity.animationFlag % 2;
    
                        theActivity.animationFlag++;
    
                        if (index == 0) {
                            theActivity.startLoadingAnim(theActivity.speekingFir);
                            theActivity.startHiddeningAnim(theActivity.speekingSec);
                        } else if (index == 1) {
                            theActivity.startLoadingAnim(theActivity.speekingSec);
                            theActivity.startHiddeningAnim(theActivity.speekingFir);
                        }
                        // Re-posts itself; only stopAnimation breaks the loop.
                        theActivity.handler.sendEmptyMessageDelayed(VoiceConstants.ANIMATION_MESSAGE, VoiceConstants.ANIMATION_GAP_TIME);
                        break;
    
                    case VoiceTxtThread.MSG_PARSE_TXT_RESULT_SUCCESS: // 提示文字获取成功
                        ArrayList<String> txt = (ArrayList<String>)msg.obj;
                        theActivity.onLoadTxtSuccess(txt);
                        break;
                    case VoiceTxtThread.MSG_PARSE_TXT_RESULT_FAIL: // 提示文字获取失败
                        theActivity.onLoadTxtFail();
                        break;
                    default:
                        break;
                }
            }

        }

    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Code 0 passes silently; any other code shows a toast.
            if (code != 0) {
                Toast.makeText(VoiceSearchActivity.this, R.string.speech_init_fail, Toast.LENGTH_LONG).show();
            }
        }
    };

    Animation.AnimationListener appearListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Starts the disappear animation 3 s after the appear ends. The runnable is never
            // removed, so isDestroyed stops it from running after onDestroy.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isDestroyed) {
                        disAppearingVoiceTxt();
                    }
                }
            }, 3000);
        }
    };

    Animation.AnimationListener disappearListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After the texts fade, the list is shown if it has items. The appear animation
            // restarts unless a finished search set isStop.
            if (showItems != null && showItems.size() > 0) {
                speechingHelpLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            if (!isStop) {
                appearingVoiceTxt();
            }
        }
    };
    
    /**
     * 计算语音用时
     * @return
     */
    private long getVoiceSpendTime(){
    	// Example: start 1,000 ms and end 3,500 ms give 2,500 ms; both stamps come from the latest
    	// recognition.
    	return voiceEndTime-voiceStartTime;
    }
    
    /**
     * 获取服务器获取结果用时
     * @return
     */
    private long getServerGetResultSpendTime() {
		// Example: a request at 5,000 ms answered at 5,800 ms gives 800 ms.
		return serverGetEndTime-serverGetStartTime;
	}

	@Override
	public void onKeyBoardStateChange(int state) {
		// On hide: the flag clears, the microphone layout returns and the edit box empties. On
		// show it only logs, since editStart already set isShowSoft.
		switch (state) {
		case KeyboardLayout.KEYBOARD_STATE_HIDE: // 键盘隐藏
			LogHelper.d(TAG, "zql onKeyBoardStateChange() KEYBOARD_STATE_HIDE 隐藏键盘 isShowSoft = "+isShowSoft);
			isShowSoft = false;
			showEdtBtn();
			edtSearchKey.setText("");
			break;
		case KeyboardLayout.KEYBOARD_STATE_SHOW: // 键盘显示
			LogHelper.d(TAG, "zql onKeyBoardStateChange() KEYBOARD_STATE_SHOW 显示键盘 isShowSoft = "+isShowSoft);
			break;
		default:
			break;
		}
	}
	
	TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    LogHelper.d(TAG, "zql onEditorAction() new str --- " + v.getText() + " --old str-- " + oldStr + "--- actionId --- " +  actionId);
		    
		    boolean result = false;
			// A search or unspecified action hides the keyboard and searches the text; returning
			// true consumes it, and other actions fall through to default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH ||actionId==EditorInfo.IME_ACTION_UNSPECIFIED) {
				//隐藏键盘
				togleSoftInput();
				searchEdtStr();
				result = true;
			}
			return result;
		}
	};
	
	private void searchEdtStr() {
	    String str = edtSearchKey.getText().toString();
	    LogHelper.d(TAG, "zql searchEdtStr() 隐藏键盘 oldStr = "+ oldStr + "--edtSearchKey.getText()--" + str);
		// Empty text, or text equal to what editStart put in, starts no search, and oldStr is
		// cleared either way. Example: editStart("abc") then submit "abc" does nothing, while
		// "abd" is searched.
		if (!TextUtils.isEmpty(str) && !str.equals(oldStr)) {
			loadVoiceSearchThreadorPlay(str);
			oldStr = null;
		} else {
		    oldStr = null;
		}
	}
	
	private void showEdtBtn() {
		LogHelper.d(TAG, "zql showEdtBtn()  显示编辑按钮 话筒 ");
		// Swaps the edit layer back for the microphone layout; requestLayout makes it lay out
		// again.
		voiceSearchTop.setVisibility(View.GONE);
		voiceSearchMicroLayout.setVisibility(View.VISIBLE);
		voiceSearchMicroLayout.requestLayout();
	}

	@Override
	public void editStart(String oldStr) {
	    // Called through DialogEditListener with the text to edit. It fills the box, places the
	    // caret at the end, shows the keyboard and sets isShowSoft.
	    this.oldStr = oldStr;
		voiceSearchMicroLayout.setVisibility(View.INVISIBLE);
		voiceSearchTop.setVisibility(View.VISIBLE);
		edtSearchKey.setText(oldStr);
		edtSearchKey.requestFocus();
		edtSearchKey.setSelection(edtSearchKey.length());
		isShowSoft = true;
		togleSoftInput();
		
		LogHelper.d(TAG, "zql editStart() oldStr = "+ oldStr);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean handled;
		// Back while the keyboard is shown toggles (hides) it instead of finishing the page.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowSoft) {
			togleSoftInput();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	private void togleSoftInput() {
		// toggleSoftInput flips the current state, so callers check isShowSoft first to make the
		// flip a hide.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS); 
	}
}
