/*
 * Builds a browser home screen that turns taps on shortcut cards into activity launches, changes
 * the page background to a gallery image, and opens search on a downward fling. Each card tap
 * stores a fresh Intent in pendingIntent, reads it straight back and hands it to startWithUrl,
 * which adds an address or label under EXTRA_TARGET_URL. The background path is kept in
 * BrowserPrefs and in backgroundPath, and loadBackground both saves and applies it. onCreateView
 * must fill rootView before onViewCreated runs initView, because bindViews and loadBackground
 * search rootView. Flings reach onFling only through forwardTouchEvent.
 */
package app.browser.home;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briteren.R;
import com.briteren.easybrowser.Ui.BookmarkActivity;
import com.briteren.easybrowser.Ui.SearchActivity;
import com.briteren.easybrowser.Ui.WebSettingActivity;
import com.briteren.easybrowser.Ui.history.HistoryActivity;
import com.briteren.easybrowser.por.BrowserActivity;

import app.core.browser.util.BrowserPrefs;
import app.common.util.prefs.SettingsPrefs;

public class WebMenuFragment extends Fragment implements GestureDetector.OnGestureListener {
    public static final String TAG = "233Browser";
    /**
     * Shares the value 2 with REQUEST_STORAGE_PERMISSION, but the two are compared in different
     * callbacks, onActivityResult and onRequestPermissionsResult.
     */
    public static final int REQUEST_PICK_IMAGE = 2;// 自定义图库请求码
    public static final int REQUEST_STORAGE_PERMISSION = 2;// 自定义权限请求码
    /**
     * Extra key under which startWithUrl stores either a web address or a plain text label for the
     * started activity.
     */
    public static final String EXTRA_TARGET_URL = "targetUrl";
    public static final int ACTION_ONE = 1;

    // 单例
    public static WebMenuFragment instance;

    public TextView searchText;
    public View rootView;
    public CardView doubanCard,
            zhihuCard,
            historyCard,
            baiduCard,
            bilibiliCard,
            bookCard,
            sougouCard,
            bingCard,
            shenmaCard;
    public ImageView scanButton, menuButton, backgroundView;
    // 手势检测，用于下滑打开搜索页
    public GestureDetector gestureDetector;
    public long lastClickTime = 0;
    /**
     * Replaced by a new Intent on every card click and every downward fling just before it is
     * launched.
     */
    public Intent pendingIntent;
    /**
     * Empty string means no background has been saved, since initView reads it with "" as the
     * default.
     */
    public String backgroundPath;
    public String currentUrl;


    public WebMenuFragment() {
    }

    public static WebMenuFragment getInstance() {
        if (instance == null)
            instance = new WebMenuFragment();
        return instance;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 暂停时重新加载已保存的背景
        if (!backgroundPath.isEmpty()) {
            backgroundPath = BrowserPrefs.getString(BrowserPrefs.KEY_BACKGROUND, "");
            loadBackground(backgroundPath);
        }
    }

    private void initView() {
        // 加载已保存的背景
        backgroundPath = BrowserPrefs.getString(BrowserPrefs.KEY_BACKGROUND, "");
        loadBackground(backgroundPath);
        // Registers this fragment as the listener, so flings fed to the detector arrive in
        // onFling.
        gestureDetector = new GestureDetector(requireActivity(), this);
        // Must run before setClickListeners, which calls methods on the fields that bindViews
        // fills.
        bindViews();
        setClickListeners();
    }

    private void bindViews() {
        searchText = rootView.findViewById(R.id.tv_search);
        doubanCard = rootView.findViewById(R.id.cardview_douban);
        zhihuCard = rootView.findViewById(R.id.cardview_zhihu);
        historyCard = rootView.findViewById(R.id.cardview_history);
        baiduCard = rootView.findViewById(R.id.cardview_baidu);
        bilibiliCard = rootView.findViewById(R.id.cardview_bilibili);
        bookCard = rootView.findViewById(R.id.cardview_book);
        sougouCard = rootView.findViewById(R.id.cardview_sougou);
        bingCard = rootView.findViewById(R.id.cardview_biying);
        shenmaCard = rootView.findViewById(R.id.cardview_shenma);
        scanButton = rootView.findViewById(R.id.iv_scaner);
        backgroundView = rootView.findViewById(R.id.iv_background);
        menuButton = rootView.findViewById(R.id.iv_menu);
    }

    /**
     * Every view gets its own CardClickListener; onClick tells them apart only by view id.
     */
    private void setClickListeners() {
        // 设置点击事件
        doubanCard.setOnClickListener(new CardClickListener());
        zhihuCard.setOnClickListener(new CardClickListener());
        historyCard.setOnClickListener(new CardClickListener());
        baiduCard.setOnClickListener(new CardClickListener());
        bilibiliCard.setOnClickListener(new CardClickListener());
        bookCard.setOnClickListener(new CardClickListener());
        sougouCard.setOnClickListener(new CardClickListener());
        bingCard.setOnClickListener(new CardClickListener());
        shenmaCard.setOnClickListener(new CardClickListener());
        scanButton.setOnClickListener(new CardClickListener());
        menuButton.setOnClickListener(new CardClickListener());
        backgroundView.setOnClickListener(new CardClickListener());
        searchText.setOnClickListener(new CardClickListener());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局文件
        rootView = LayoutInflater.from(requireActivity()).inflate(R.layout.web_activity_main, null);
        return rootView;
    }

    /**
     * Stores the intent on the given fragment and returns that same object, so a caller can chain
     * on it.
     */
    public static Intent setPendingIntent(WebMenuFragment fragment, Intent intent){
        fragment.pendingIntent = intent;
        return intent;
    }

    public static Intent getPendingIntent(WebMenuFragment fragment){
        return fragment.pendingIntent;
    }
    public static final int DEFAULT_FLAG = 1;
    /**
     * Sets the target with the activity as context and adds url under EXTRA_TARGET_URL; search
     * cards pass addresses ending in an empty query parameter, such as "q=".
     */
    public void startWithUrl(Intent intent ,Class clazz,String url){
        intent.setClass(requireActivity(),clazz);
        intent.putExtra(EXTRA_TARGET_URL, url);
        startActivity(intent);
    }

    /**
     * @return 是否已经获取到了写入权限状态
     */
    private Boolean requestStoragePermission(int requestCode) {
        boolean is授权写入存储 = false;
        boolean 是否获得过权限读取存储 = SettingsPrefs.getInstance().getBoolean("is_read_premiss", false);
        int checkSelfPermission = ContextCompat.checkSelfPermission(requireActivity(), permission.WRITE_EXTERNAL_STORAGE);
        is授权写入存储 = (checkSelfPermission == PackageManager.PERMISSION_GRANTED);
        if (is授权写入存储) {
            return true;
        }
        // The flag becomes true after any answer to the dialog, so a user who denied once gets no
        // further system request from here.
        if (!是否获得过权限读取存储) {
            Toast.makeText(requireActivity(), "开启存储权限后才能正常使用哦~", Toast.LENGTH_SHORT).show();
            // The request is asynchronous, so this call still returns false; the user's answer
            // arrives later.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
        return false;
    }
    /**
     * Marks the dialog as answered whatever the request code; only code 2 with a first result of
     * granted opens the gallery, and an empty grantResults array opens nothing.
     */
    public @Override void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 用户响应弹窗
        SettingsPrefs.getInstance().putBoolean("is_read_premiss", true);
        if (REQUEST_STORAGE_PERMISSION == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授权 ，执行文件操作
                pickImage();
            }
        }
    }

    // 保存背景路径并设置为主布局背景
    private void loadBackground(String path) {
        // The path is saved before decoding, so a path that fails to decode is still stored and
        // will be reapplied by onPause.
        BrowserPrefs.putString(BrowserPrefs.KEY_BACKGROUND, path);
        // When the file cannot be decoded this is null, and setBackground(null) leaves the layout
        // without a background.
        Drawable createFromPath = Drawable.createFromPath(path);
        View linearLayout = rootView.findViewById(R.id.linearLayout_main);
        linearLayout.setBackground(createFromPath);
    }

    // 启动图库选择图片
    private void pickImage() {
        // ACTION_PICK over external images; the chosen item comes back as a content URI in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 请求码REQUEST_PICK_IMAGE在onActivityResult中用于识别返回结果
        startActivityForResult(intent, REQUEST_PICK_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 图库选择完毕后，取出图片路径并设置为背景
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a missing data intent is ignored, and the
        // current background stays.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // 从数据集里得到图片的 URI 路径
            Uri uri = data.getData();
            // The DATA column holds the file system path that Drawable.createFromPath needs.
            String[] proj = {MediaStore.Images.Media.DATA};
            if (uri == null) {
                return;
            }
            Cursor cursor = requireActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return;
            }
            // 从 Cursor 获取图片路径
            cursor.moveToFirst();
            String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
            loadBackground(imagePath);
            // The cursor is closed only after loadBackground, since imagePath has already been
            // copied out of it.
            cursor.close();
        }


    }

    /**
     * Inner class, so it can call the fragment's private methods and requireActivity directly.
     */
    public class CardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A fresh intent per tap keeps extras from an earlier tap from carrying into this
            // launch.
            setPendingIntent(WebMenuFragment.this, new Intent());
            switch (v.getId()) {
                case R.id.cardview_zhihu:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "https://www.zhihu.com/search?type=content&q=");
                    break;
                case R.id.cardview_baidu:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "https://m.baidu.com");
                    break;
                case R.id.cardview_bilibili:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "https://m.bilibili.com");
                    break;
                case R.id.cardview_douban:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "https://m.douban.com/search/?query=");
                    break;
                // The history and bookmark cards pass a text label under the same extra key
                // instead of an address.
                case R.id.cardview_history:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), HistoryActivity.class, "历史");
                    break;
                case R.id.cardview_book:
                    // 具体实现点击事件的处理逻辑
                    // 书 即书签
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BookmarkActivity.class, "书签");
                    break;
                case R.id.cardview_sougou:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "https://wap.sogou.com/web/searchList.jsp?keyword=");
                    break;
                case R.id.cardview_biying:
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "https://cn.bing.com/search?q=");
                    break;
                case R.id.cardview_shenma:
                    // 具体实现点击事件的处理逻辑
                    startWithUrl(getPendingIntent(WebMenuFragment.this), BrowserActivity.class, "http://m.sm.cn/s?q=");
                    break;
                case R.id.iv_background:
                    // 换背景：从图库里选取

                    if (checkStoragePermission(WebMenuFragment.this, REQUEST_STORAGE_PERMISSION)) {
                        pickImage();
                    } else {
                        // 提示
                        Toast.makeText(requireActivity(), " 请到设置里打开存储权限", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_menu:
                    // Uses requireActivity as the class source; the launch itself goes through the
                    // fragment.
                    launchActivity(WebMenuFragment.this,requireActivity(),
                            WebSettingActivity.class);// 跳转设置页
                    break;
                case R.id.tv_search:
                    launchActivity(WebMenuFragment.this,requireActivity(),
                            SearchActivity.class);// 跳转搜索页
                    break;

                default:
                    // 未知视图点击事件的处理逻辑
                    break;
            }


        }
    }

    /**
     * The Context argument is only the class source for the Intent. The launch goes through the
     * fragment's startActivity.
     */
    public static void launchActivity(WebMenuFragment fragment, Context context, Class activityClass) {
        fragment.openActivity(context, activityClass);
    }

    /**
     * Builds its own Intent and leaves pendingIntent untouched.
     */
    private void openActivity(Context context, Class aClass) {
        Intent intent = new Intent();
        intent.setClass(context, aClass);
        startActivity(intent);
    }

    /**
     * @return 是否授权写入存储卡
     */
    public static Boolean checkStoragePermission(WebMenuFragment fragment, int requestCode) {
        return fragment.requestStoragePermission(requestCode);
    }

    /**
     * Opens the gallery directly, without the storage permission check.
     */
    public static void launchPicker(WebMenuFragment fragment) {
        fragment.pickImage();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float oldX = e1.getX();
        float newX = e2.getX();
        float oldY = e1.getY();
        float newY = e2.getY();
        int yuzhi = 120;
        // 向左滑动，不处理
        if (oldX - newX > yuzhi && Math.abs(velocityX) > 0) {
        }
        // 向右滑动，不处理
        else if (newX - oldX > yuzhi && Math.abs(velocityX) > 0) {
        }
        // 向上滑动，不处理
        else if (oldY - newY > yuzhi && Math.abs(velocityY) > 0) {
        }
        //向下滑动
        else if (newY - oldY > yuzhi && Math.abs(velocityY) > 0) {
            pendingIntent = new Intent();
            pendingIntent.setClass(requireActivity(), SearchActivity.class);
            startActivity(pendingIntent);// 此时跳转到search
        }
        // Always reports the fling as not consumed, even after starting search.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


    // 将触摸事件交给手势检测器处理
    public boolean forwardTouchEvent(MotionEvent motionEvent) {
        // The host has to pass touch events here, since this method is the only place the shown
        // code hands events to gestureDetector; the return value is the detector's own result.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
