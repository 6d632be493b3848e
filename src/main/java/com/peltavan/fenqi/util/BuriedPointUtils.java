/*
 * Keeps tracking records as one JSON list in SharedPreferences and sends them through a
 * BuriedPointPresenter on request. The record methods append to the stored list. upload reads the
 * whole list, sends each record matching a type and an optional page, and writes back only the
 * rest. add and upload are synchronized on the singleton, so a record appended during an upload is
 * not lost when the list is rewritten. This class also acts as the presenter's view with empty
 * callbacks, so records are removed as soon as they are handed to trackEvent, whatever the
 * outcome.
 */
package com.peltavan.fenqi.util;

import android.text.TextUtils;

import com.peltavan.fenqi.ui.my.contract.BuriedPointContract;
import com.peltavan.fenqi.ui.my.presenter.BuriedPointPresenter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.common.bean.BuriedPointBean;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点: 点击 (类型 1) 与页面停留 (类型 2) 先保存在本地, 再上传
 */
public class BuriedPointUtils implements BuriedPointContract.View {
    public static final String TYPE_CLICK = "1";
    public static final String TYPE_STAY = "2";
    private static final String KEY = "loanBuriedPoint";
    private static BuriedPointUtils instance;

    /**
     * Lazy singleton, synchronized so two threads cannot create two instances. Two instances would
     * also break the per-instance locking that add and upload rely on.
     */
    public static synchronized BuriedPointUtils getInstance() {
        if (instance == null) {
            instance = new BuriedPointUtils();
        }
        return instance;
    }

    public void recordClick(String eventId) {
        // The current time in milliseconds is the only timestamp passed for a click record.
        add(new BuriedPointBean("", eventId, TYPE_CLICK, String.valueOf(System.currentTimeMillis()), "", "", ""));
    }

    public void recordStayPoint(String pageId, long startTime, long endTime) {
        // The duration is endTime minus startTime as given; for example, 1000 and 4500 store
        // "3500". Nothing checks the order, so a swapped pair stores a negative value.
        add(new BuriedPointBean(pageId, "", TYPE_STAY, "", String.valueOf(startTime), String.valueOf(endTime), String.valueOf(endTime - startTime)));
    }

    /**
     * 上传所有点击记录
     */
    public void uploadBuriedPoints() {
        // Sends only click records; stay records wait for uploadByType with type 2.
        upload(TYPE_CLICK, "");
    }

    /**
     * 上传某一类型的记录, pageId 为空时上传所有页面的
     */
    public void uploadByType(int type, String pageId) {
        // The type is compared as a string, so 2 matches TYPE_STAY and any other number matches
        // nothing and leaves the list as it was.
        upload(String.valueOf(type), pageId);
    }

    private synchronized void upload(String type, String pageId) {
        List<BuriedPointBean> points = load();
        List<BuriedPointBean> left = new ArrayList<>();
        // A new presenter is made for each upload, with this singleton as its view.
        BuriedPointPresenter presenter = new BuriedPointPresenter();
        presenter.attachView(this);
        for (BuriedPointBean point : points) {
            // Example: type "2" with pageId "home" sends only stay records of page home. With an
            // empty pageId it sends stay records of every page.
            if (type.equals(point.getEventType()) && (TextUtils.isEmpty(pageId) || pageId.equals(point.getPageId()))) {
                // Stay records have no click time, so their start time is sent in that slot
                // instead.
                presenter.trackEvent(point.getPageId(), point.getEventId(), point.getEventType(),
                        TextUtils.isEmpty(point.getClickTime()) ? point.getStartTime() : point.getClickTime(),
                        point.getEndTime(), point.getDuration());
            } else {
                left.add(point);
            }
        }
        // Sent records are dropped now, before any reply; only records that did not match are
        // written back.
        save(left);
    }

    /**
     * Reads, changes and rewrites the whole stored list. Being synchronized with upload means
     * neither can overwrite the other's change.
     */
    private synchronized void add(BuriedPointBean point) {
        List<BuriedPointBean> points = load();
        points.add(point);
        save(points);
    }

    private List<BuriedPointBean> load() {
        List<BuriedPointBean> points = null;
        try {
            points = ConvertUtil.fromJsonByType(SpUtil.getString(KEY), new TypeToken<List<BuriedPointBean>>() {
            });
        } catch (JsonSyntaxException e) {
            // Records that cannot be read are dropped.
        }
        // Missing, empty or unreadable stored data yields an empty list, so callers always get a
        // non-null list to work with.
        return points == null ? new ArrayList<BuriedPointBean>() : points;
    }

    private void save(List<BuriedPointBean> points) {
        SpUtil.putString(KEY, ConvertUtil.beanToString(points));
    }

    @Override
    public void onTrackSuccess() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
    }
}
