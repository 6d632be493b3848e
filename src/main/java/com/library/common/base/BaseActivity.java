/*
 * Base for all screens. onCreate wraps the subclass layout below a hidden TitleView in a vertical
 * LinearLayout, binds views with ButterKnife and creates the presenter from the subclass's generic
 * argument. Only then does it call initView and initData. onDestroy releases these in reverse: it
 * detaches the presenter, unbinds the views and leaves AppManager. Permission requests report
 * their outcome to a stored listener.
 */
package com.library.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.common.R;
import com.library.common.app.AppManager;
import com.library.common.utils.StatusBarUtil;
import com.library.common.utils.TitleUtil;
import com.library.common.widgets.TitleView;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类: 标题栏, ButterKnife 绑定, 按泛型创建 presenter, 权限申请
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 100;

    protected T presenter;
    protected Context context;
    public BaseActivity activity;
    public TitleUtil titleUtil;
    /**
     * Both startTime and destroyTime come from System.currentTimeMillis. destroyTime minus
     * startTime gives the screen's lifetime in milliseconds.
     */
    protected long startTime;
    protected long destroyTime;
    private Unbinder unbinder;
    private PermissionsListener permissionsListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        startTime = System.currentTimeMillis();
        AppManager.getInstance().addActivity(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleView titleView = new TitleView(this);
        titleView.setContentInsetsAbsolute(0, 0);
        // Because it is GONE, the title bar takes no space until it is shown, and the content
        // fills the screen.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
        View content = LayoutInflater.from(this).inflate(getLayoutId(), root, false);
        // Height 0 with weight 1 gives the content all the height left below the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        titleUtil = new TitleUtil(this, titleView);
        // Binding must follow setContentView, because ButterKnife looks up views in the content
        // that is already set.
        unbinder = ButterKnife.bind(this);

        // The presenter is created after binding and before initView, so both views and presenter
        // are ready there. It stays null when no generic argument names a BasePresenter subclass.
        presenter = PresenterFactory.create(getClass(), BaseActivity.class);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        destroyTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
        // super.onDestroy runs last, after the presenter and the bindings have been released.
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    protected boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isLoading() {
        return false;
    }

    protected void setStatusBarColor(int colorRes) {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void stopRefreshOrLoading(SwipeToLoadLayout layout) {
        if (layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        layout.setLoadingMore(false);
    }

    /**
     * 申请权限, 全部已授予时直接回调
     */
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        // A later call replaces the stored listener, so only the most recent request receives a
        // result.
        permissionsListener = listener;
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested. For example, with camera already
            // granted, asking for camera and storage requests storage alone.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            listener.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code are ignored, as are results that arrive with no
        // listener.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionsListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a denial, a false rationale check means the user chose not to be asked
                // again. One such permission sets never for the whole result.
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionsListener.onPermissionsGranted();
        } else {
            permissionsListener.onPermissionsDenied(denied, never);
        }
    }
}
