package com.peltavan.fenqi.http;

import com.peltavan.fenqi.ui.lend.bean.ActivityBean;
import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.peltavan.fenqi.ui.login.bean.VerificationPhoneBean;
import com.library.common.bean.UserInfoBean;
import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.peltavan.fenqi.ui.my.bean.MenuBean;
import com.peltavan.fenqi.ui.blackcard.bean.BlackCardBean;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponBean;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponResultBean;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.peltavan.fenqi.ui.repayment.bean.OneKeyRepayBean;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentBean;
import com.peltavan.fenqi.ui.lend.bean.ActivityListBean;
import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.BankListBean;
import com.peltavan.fenqi.ui.my.bean.CollectionBean;
import com.peltavan.fenqi.ui.my.bean.DiscountCouponBean;
import com.peltavan.fenqi.ui.my.bean.HappSmallBean;
import com.peltavan.fenqi.ui.my.bean.InvitationBean;
import com.peltavan.fenqi.ui.my.bean.InviteRecordBean;
import com.peltavan.fenqi.ui.my.bean.MoreBean;
import com.peltavan.fenqi.ui.my.bean.TransactionBean;
import com.peltavan.fenqi.ui.my.bean.WalletDetailsBean;
import com.peltavan.fenqi.ui.my.bean.WithdrawalDetailBean;
import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.fenqi.ui.lend.bean.ApplyLoanBean;
import com.peltavan.fenqi.ui.lend.bean.ConfirmLoanBean;
import com.peltavan.fenqi.ui.lend.bean.CouponSelectorBean;
import com.peltavan.fenqi.ui.lend.bean.ExpenseDetailBean;
import com.peltavan.fenqi.ui.lend.bean.HomeIndexResponseBean;
import com.peltavan.fenqi.ui.lend.bean.InstallmentDetailsListBean;
import com.peltavan.fenqi.ui.lend.bean.LoanAgreementBean;
import com.peltavan.fenqi.ui.authentication.bean.PertfecInformationRequestBean;
import com.library.common.bean.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 服务器接口
 */
public interface Api {

    // ---- 首页 ----

    @GET("app/activity")
    Observable<BaseResponse<ActivityBean>> activityInfo();

    @GET("app/menu")
    Observable<BaseResponse<MenuBean>> menu();

    @GET("coupon/discount")
    Observable<BaseResponse<CouponDiscountBean>> couponDiscount();

    @FormUrlEncoded
    @POST("app/buried-point")
    Observable<BaseResponse<Object>> uploadBuriedPoint(@Field("pageId") String pageId, @Field("eventId") String eventId,
                                                       @Field("eventType") String eventType, @Field("startTime") String startTime,
                                                       @Field("endTime") String endTime, @Field("duration") String duration);

    // ---- 登录注册 ----

    @FormUrlEncoded
    @POST("user/check-phone")
    Observable<BaseResponse<VerificationPhoneBean>> verificationPhone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/register-code")
    Observable<BaseResponse<RegisterCodeBean>> getRegisterCode(@Field("phone") String phone, @Field("captcha") String captcha,
                                                               @Field("captcha_key") String captchaKey);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<UserInfoBean>> register(@Field("phone") String phone, @Field("code") String code,
                                                    @Field("password") String password, @Field("source") String source,
                                                    @Field("invite_code") String inviteCode, @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<UserInfoBean>> login(@Field("username") String username, @Field("password") String password);

    @POST("user/logout")
    Observable<BaseResponse<Object>> loginOut();

    @FormUrlEncoded
    @POST("user/find-pwd-code")
    Observable<BaseResponse<RegisterCodeBean>> requestSmsCode(@Field("phone") String phone, @Field("type") String type,
                                                              @Field("captcha") String captcha, @Field("captcha_key") String captchaKey);

    @FormUrlEncoded
    @POST("user/verify-reset-code")
    Observable<BaseResponse<Object>> verifyResetPwd(@Field("phone") String phone, @Field("code") String code,
                                                    @Field("realname") String realName, @Field("id_number") String idNumber,
                                                    @Field("type") String type);

    @FormUrlEncoded
    @POST("user/reset-pwd")
    Observable<BaseResponse<Object>> resetPwd(@Field("phone") String phone, @Field("code") String code,
                                              @Field("password") String password);

    @FormUrlEncoded
    @POST("user/change-pwd")
    Observable<BaseResponse<Object>> updataPwd(@Field("old_pwd") String oldPassword, @Field("new_pwd") String newPassword);

    /** 百融返回的事件与流水号 (event, af_swift_number) */
    @FormUrlEncoded
    @POST("user/br-event")
    Observable<BaseResponse<Object>> brAgentEvent(@FieldMap Map<String, String> params);

    // ---- 网页 ----

    @POST("message/all-read")
    Observable<BaseResponse<Object>> messageAllRead();

    // ---- 借款 ----

    @GET("loan/index")
    Observable<BaseResponse<HomeIndexResponseBean>> homeIndex();

    @FormUrlEncoded
    @POST("loan/confirm")
    Observable<BaseResponse<ConfirmLoanBean>> confirmLoan(@Field("money") String money, @Field("period") String period,
                                                          @Field("is_fenqi") String isFenqi, @Field("coupon_id") String couponId);

    @FormUrlEncoded
    @POST("loan/status-button")
    Observable<BaseResponse<Object>> loanStatusButton(@Field("id") String id);

    @FormUrlEncoded
    @POST("loan/fee-detail")
    Observable<BaseResponse<List<ExpenseDetailBean>>> expenseDetail(@Field("money") String money, @Field("period") String period,
                                                                    @Field("speed_type") String speedType, @Field("is_fenqi") String isFenqi,
                                                                    @Field("discount_money") String discountMoney);

    @FormUrlEncoded
    @POST("loan/coupons")
    Observable<BaseResponse<CouponSelectorBean>> loanCoupons(@Field("use_type") String useType, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("loan/installments")
    Observable<BaseResponse<InstallmentDetailsListBean>> installmentDetails(@FieldMap Map<String, String> map);

    @GET("loan/agreements")
    Observable<BaseResponse<LoanAgreementBean>> loanAgreements();

    @FormUrlEncoded
    @POST("loan/apply")
    Observable<BaseResponse<ApplyLoanBean>> applyLoan(@Field("money") String money, @Field("period") String period,
                                                      @Field("pay_password") String payPassword, @Field("speed_type") String speedType,
                                                      @Field("is_fenqi") String isFenqi, @Field("mac") String mac,
                                                      @Field("black_box") String blackBox, @Field("br_event") String brEvent,
                                                      @Field("af_swift_number") String afSwiftNumber, @Field("coupon_id") String couponId,
                                                      @Field("timed_points") String timedPoints, @Field("untimed_points") String untimedPoints,
                                                      @Field("usage_id") String usageId);

    // ---- 会员与活动 ----

    @GET("member/privileges")
    Observable<BaseResponse<MembershipPrivilegesBean>> membershipPrivileges();

    @GET("activity/list")
    Observable<BaseResponse<List<ActivityListBean>>> activityList();

    // ---- 还款 ----

    @GET("repayment/my-loan")
    Observable<BaseResponse<RepaymentBean>> getMyLoan();

    @FormUrlEncoded
    @POST("repayment/one-key")
    Observable<BaseResponse<OneKeyRepayBean>> repayment(@Field("order_ids") String orderIds);

    // ---- 我的 ----

    @GET("my/info")
    Observable<BaseResponse<MoreBean>> getInfo();

    @GET("my/coupons")
    Observable<BaseResponse<DiscountCouponBean>> getCouponFindList(@QueryMap Map<String, String> map);

    @GET("my/records")
    Observable<BaseResponse<TransactionBean>> recordRequest(@Query("currentPage") String currentPage, @Query("pageSize") String pageSize);

    @GET("my/balance")
    Observable<BaseResponse<HappSmallBean>> getHappSmall();

    @GET("my/balance/details")
    Observable<BaseResponse<WalletDetailsBean>> getWalletDetails(@QueryMap Map<String, String> map);

    @GET("my/bank-cards")
    Observable<BaseResponse<BankListBean>> getBankList();

    @GET("my/withdrawal/detail")
    Observable<BaseResponse<WithdrawalDetailBean>> getWithdrawalDetail();

    @FormUrlEncoded
    @POST("my/withdrawal")
    Observable<BaseResponse<WithdrawalSuccessBean>> getWithdrawal(@Field("amount") String amount, @Field("accountId") String accountId, @Field("payPwd") String payPwd);

    @GET("my/invitation")
    Observable<BaseResponse<InvitationBean>> getInvitation();

    @GET("my/share")
    Observable<BaseResponse<AppShareBean>> getAppShare();

    @GET("my/invitation/records")
    Observable<BaseResponse<InviteRecordBean>> getInvitationRecord(@Query("page") String page, @Query("numPerPage") String numPerPage);

    @GET("my/complaint")
    Observable<BaseResponse<CollectionBean>> getCollection();

    @FormUrlEncoded
    @POST("my/complaint/save")
    Observable<BaseResponse<Object>> getSaveCollection(@Field("id") String id, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("my/feedback")
    Observable<BaseResponse<Object>> feedBack(@Field("content") String content);

    @FormUrlEncoded
    @POST("my/pay-password/set")
    Observable<BaseResponse<Object>> setPayPwd(@Field("payPwd") String payPwd);

    @FormUrlEncoded
    @POST("my/pay-password/reset")
    Observable<BaseResponse<Object>> resetPayPwd(@Field("password") String password, @Field("payPwd") String payPwd);

    @FormUrlEncoded
    @POST("my/pay-password/change")
    Observable<BaseResponse<Object>> changePayPassWord(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    @FormUrlEncoded
    @POST("my/message")
    Observable<BaseResponse<Object>> getMessage(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("my/device")
    Observable<BaseResponse<Object>> deviceReport(@Field("deviceName") String deviceName, @Field("mac") String mac, @Field("imei") String imei,
                                                  @Field("os") String os, @Field("cpu") String cpu, @Field("memory") String memory, @Field("disk") String disk);

    @FormUrlEncoded
    @POST("my/location")
    Observable<BaseResponse<Object>> uploadLocation(@Field("province") String province, @Field("city") String city,
                                                    @Field("longitude") String longitude, @Field("latitude") String latitude);

    // ---- 黑卡与玩乐 ----

    @GET("card/info")
    Observable<BaseResponse<BlackCardBean>> blackCard();

    @GET("card/coupon-bag")
    Observable<BaseResponse<BuyCouponBean>> couponList();

    @POST("card/coupon-bag/buy")
    Observable<BaseResponse<BuyCouponResultBean>> buyCouponBag();

    @GET("fun/index")
    Observable<BaseResponse<WanLeBean>> wanLe();

    @FormUrlEncoded
    @POST("fun/task/receive")
    Observable<BaseResponse<Object>> receiveTask(@Field("taskId") String taskId);

    // ---- 认证 ----

    @GET("auth/info")
    Observable<BaseResponse<PertfecInformationRequestBean>> authInformation();

    @FormUrlEncoded
    @POST("auth/submit")
    Observable<BaseResponse<Object>> commitInformation(@Field("mac") String mac, @Field("black_box") String blackBox,
                                                       @Field("br_event") String brEvent, @Field("af_swift_number") String afSwiftNumber,
                                                       @Field("scene_code_first") String sceneCodeFirst, @Field("scene_code_second") String sceneCodeSecond);

    /** 魔蝎导入结果 (eventType, taskId) */
    @FormUrlEncoded
    @POST("auth/moxie")
    Observable<BaseResponse<Object>> uploadMoxie(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/personal")
    Observable<BaseResponse<Object>> savePersonalInformation(@Field("name") String name, @Field("id_number") String idNumber);

    @FormUrlEncoded
    @POST("auth/contact")
    Observable<BaseResponse<Object>> saveEmergencyContact(@Field("name") String name, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("auth/work")
    Observable<BaseResponse<Object>> saveWorkDetails(@Field("company_name") String companyName, @Field("company_phone") String companyPhone);

    /** 借款时上传的资料, type 1/2/3 */
    @FormUrlEncoded
    @POST("auth/contents")
    Observable<BaseResponse<Object>> upLoadContents(@Field("type") String type, @Field("data") String json);

    // ---- 设备与推送 ----
}
