/*
 * Shows the invite-friends screen: on start it recreates an empty file at a fixed path under
 * external storage and asks the presenter for invitation data, which comes back through
 * showInvitation to fill the banner, notes text, QR code and invite code. Tapping the banner opens
 * its link in WebViewActivity, and tapping the notes text opens InviteRecordActivity. Share
 * details are fetched on the first share tap and cached in shareBean by showShareInfo, so later
 * taps open the share panel straight away. The lifecycle overrides pass results, saved state and
 * release on to the share SDK.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.InvitationBean;
import com.peltavan.fenqi.ui.my.contract.InvitePayMoneyContract;
import com.peltavan.fenqi.ui.my.presenter.InvitePayMoneyPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.QRCodeUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;

/**
 * @Function:邀请赚钱页面
 */

public class InvitePayMoneyActivity extends CommonBaseActivity<InvitePayMoneyPresenter> implements
        InvitePayMoneyContract.View {
    @BindView(R.id.tv_notescontac)
    TextView mTvNotescontac;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.swipe_target)
    ScrollView mSwipeTarget;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQRCode;
    @BindView(R.id.ll_qr_code)
    LinearLayout mLlQRCode;
    @BindView(R.id.tv_invitation_code)
    TextView mInviteCode;
    @BindView(R.id.iv_invite_img)
    ImageView mIvInviteImg;

    /**
     * Fixed path under external storage; initData deletes any file already there and creates a new
     * empty one each time the screen starts.
     */
    private String imagePath;
    private AppShareBean shareBean;
    /**
     * Text encoded into the QR code; it is set by showInvitation before the QR runnable is posted.
     */
    private String inviteLink;
    /**
     * Target of the banner tap; while it is null or empty the tap does nothing.
     */
    private String bannerLink;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_pay_money;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("邀请好友");
        imagePath = Environment.getExternalStorageDirectory() + "/" + getApplicationInfo().packageName +
                "/image/invite_code.jpg";
        // Deleting first and then creating leaves a fresh empty file at the path; a failed create,
        // such as one with the image folder missing, is only printed, and the invitation load
        // still runs.
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        presenter.loadInvitation();
    }

    @OnClick({R.id.tv_notescontac, R.id.tv_share, R.id.iv_invite_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invite_img:
                if (!TextUtils.isEmpty(bannerLink)) {
                    WebViewActivity.start(context, bannerLink);
                }
                break;

            case R.id.tv_notescontac:
                openActivity(InviteRecordActivity.class);
                break;
            case R.id.tv_share:
                // The first tap fetches share details, and showShareInfo then stores them and
                // opens the panel, so every later tap reuses the cached bean without another
                // request.
                if (shareBean == null) {
                    presenter.loadShareInfo();
                } else {
                    share();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to the share SDK, which needs them to finish a share done
        // through another app and report it to shareListener.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 活动回调
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void showLoading(String content) {
        App.loadingContent(this, content);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
    }

    @Override
    public void showInvitation(InvitationBean invitationBean) {
        inviteLink = invitationBean.getInvitation_link();
        bannerLink = invitationBean.getInvitation_banner_img_re();
        Glide.with(context).load(invitationBean.getInvitation_banner_img()).placeholder(R.drawable.image_default)
                .error(R.drawable.image_default)
                .into(mIvInviteImg);
        mTvNotescontac.setText(invitationBean.getInvitation_content());
        // Posted so it runs after layout, when mLlQRCode has a real height; read directly at this
        // point, the height could still be 0. The QR side is that height minus 42dp: a 600px
        // container on a 3x screen gives 600 - 126 = 474, so a 474x474 image is made with the app
        // logo passed in.
        mLlQRCode.post(new Runnable() {
            @Override
            public void run() {
                int width = mLlQRCode.getHeight() - ConvertUtil.dp2px(context, 42f);
                Bitmap logomap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                Bitmap bitmap = QRCodeUtil.createQRImage(inviteLink, width, width, logomap);
                mIvQRCode.setImageBitmap(bitmap);
            }
        });
        // The code is appended to the label text already in the view, and the colour starts just
        // after the label's last 码, so only the code turns orange. With no 码 in the label,
        // lastIndexOf gives -1 + 1 = 0 and the whole text is coloured. EXCLUSIVE_INCLUSIVE lets
        // text added at the end take the colour too.
        if (!Tool.isEmpty(invitationBean.getInvitation_code())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(mInviteCode.getText().toString() + invitationBean.getInvitation_code());
            int index = mInviteCode.getText().toString().lastIndexOf("码") + 1;
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff8a00"));
            builder.setSpan(colorSpan, index, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mInviteCode.setText(builder);
        } else {
            mInviteCode.setText(mInviteCode.getText().toString());
        }
    }

    @Override
    public void showShareInfo(AppShareBean appShareBean) {
        shareBean = appShareBean;
        share();
    }

    /**
     * Only success and failure are reported to the user, as toasts; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * Wraps the cached details as a web link card with title, description and logo thumbnail, then
     * opens a panel offering QQ, WeChat, Qzone and WeChat Moments. It needs shareBean set, which
     * both of its callers ensure.
     */
    private void share() {
        UMWeb web = new UMWeb(shareBean.getShare_url());
        web.setTitle(shareBean.getShare_title());
        web.setDescription(shareBean.getShare_content());
        web.setThumb(new UMImage(commonActivity, shareBean.getShare_logo()));
        new ShareAction(commonActivity).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

}
