package com.peltavan.fenqi.ui.lend.bean;

/**
 * 优惠券弹窗的数据
 */
public class CouponDialogBean {
}
