/*
 * A FrameLayout that switches between its XML children and one inflated state page, driven by a
 * status number. Every setter stores its value and then calls showStatus. showStatus hides or
 * shows the content children and fills the state page's progress, image, text and retry views for
 * the current status. Setters called before inflation finishes only store their values, which
 * onFinishInflate then applies.
 */
package com.library.common.widgets.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.R;

/**
 * 加载状态布局: 包住页面内容, 按状态显示内容、加载中、出错、无网络或空数据。
 * 出错和无网络时点击状态页会回调 OnReloadListener。
 */
public class LoadingLayout extends FrameLayout {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_NO_NETWORK = 3;
    public static final int STATUS_LOADING = 4;

    /**
     * Starts as content. setStatus changes it, and the state page's click handler reads it at
     * click time.
     */
    private int status = STATUS_SUCCESS;
    private View stateView;
    private View progressView;
    private ImageView imageView;
    private TextView textView;
    private View retryView;

    private String emptyText;
    private String errorText;
    /**
     * Only the empty state uses this image; the error and no-network states always show the
     * placeholder.
     */
    private int emptyImage = R.drawable.widget_loading_placeholder;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children from XML are the content. The state page is added after them, so it is
        // the last child and draws on top.
        stateView = LayoutInflater.from(getContext()).inflate(R.layout.widget_loading_state, this, false);
        progressView = stateView.findViewById(R.id.widget_loading_progress);
        imageView = (ImageView) stateView.findViewById(R.id.widget_loading_image);
        textView = (TextView) stateView.findViewById(R.id.widget_loading_text);
        retryView = stateView.findViewById(R.id.widget_loading_retry);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks in the empty or loading state do nothing, and so does any click before a
                // listener is set.
                if ((status == STATUS_ERROR || status == STATUS_NO_NETWORK) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        addView(stateView);
        showStatus();
    }

    /**
     * @param status 0 内容, 1 空数据, 2 出错, 3 无网络, 4 加载中
     */
    public void setStatus(int status) {
        this.status = status;
        showStatus();
    }

    /**
     * Returns this so setters can be chained. A null or empty text falls back to the default error
     * string when the page is shown.
     */
    public LoadingLayout setErrorText(String text) {
        errorText = text;
        showStatus();
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        showStatus();
        return this;
    }

    /**
     * Must be a drawable resource; it is passed to setImageResource each time the empty state is
     * shown.
     */
    public LoadingLayout setEmptyImage(int resId) {
        emptyImage = resId;
        showStatus();
        return this;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    private void showStatus() {
        // Before onFinishInflate there is no state page yet, so values are only stored.
        if (stateView == null) {
            return;
        }
        boolean showContent = status == STATUS_SUCCESS;
        // Every child except the state page counts as content, including views added after
        // inflation.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(showContent ? VISIBLE : GONE);
            }
        }
        stateView.setVisibility(showContent ? GONE : VISIBLE);
        if (showContent) {
            return;
        }
        // The loading state shows the progress view instead of the image; the retry view appears
        // only for the error and no-network states.
        progressView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        imageView.setVisibility(status == STATUS_LOADING ? GONE : VISIBLE);
        retryView.setVisibility(status == STATUS_ERROR || status == STATUS_NO_NETWORK ? VISIBLE : GONE);
        switch (status) {
            case STATUS_EMPTY:
                imageView.setImageResource(emptyImage);
                textView.setText(TextUtils.isEmpty(emptyText) ? getContext().getString(R.string.widget_loading_empty) : emptyText);
                break;
            case STATUS_ERROR:
                imageView.setImageResource(R.drawable.widget_loading_placeholder);
                textView.setText(TextUtils.isEmpty(errorText) ? getContext().getString(R.string.widget_loading_error) : errorText);
                break;
            case STATUS_NO_NETWORK:
                imageView.setImageResource(R.drawable.widget_loading_placeholder);
                textView.setText(R.string.widget_loading_no_network);
                break;
            // STATUS_LOADING ends up here; its image is hidden, so only the text is set.
            default:
                textView.setText(R.string.widget_loading_text);
                break;
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
