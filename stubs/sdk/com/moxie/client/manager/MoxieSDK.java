package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moxie.client.model.MxParam;

/**
 * Stand-in for the Moxie data-import SDK (no registry serves it): start does not open the SDK's
 * import page; it answers the callback for the task it is given, as the SDK does once the user
 * has finished the import — code 1 with the task type (the param's function) and a new task id,
 * or -4 with the reason when the param lacks what the SDK needs.
 */
public class MoxieSDK {
    private static MoxieSDK instance;
    private int taskCount;
    private MoxieContext current;

    public static synchronized MoxieSDK getInstance() {
        if (instance == null) {
            instance = new MoxieSDK();
        }
        return instance;
    }

    public void start(Activity activity, MxParam param, final MoxieCallBack callBack) {
        final MoxieContext context = new MoxieContext(activity);
        current = context;
        final MoxieCallBackData data;
        if (TextUtils.isEmpty(param.getApiKey())) {
            data = new MoxieCallBackData(-4, param.getFunction(), "", "apiKey为空");
        } else if (TextUtils.isEmpty(param.getUserId())) {
            data = new MoxieCallBackData(-4, param.getFunction(), "", "userId为空");
        } else if (TextUtils.isEmpty(param.getFunction())) {
            data = new MoxieCallBackData(-4, "", "", "未指定导入类型");
        } else {
            taskCount++;
            data = new MoxieCallBackData(1, param.getFunction(),
                    param.getUserId() + "-" + param.getFunction() + "-" + taskCount, "导入成功");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current == context) {
                    callBack.callback(context, data);
                }
            }
        });
    }

    /** Drops a task that has not answered yet. */
    public void clear() {
        current = null;
    }
}
