/*
 * Activity that receives WeChat callbacks, with all behaviour inherited from the Umeng base class.
 */
package com.peltavan.fenqi.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
