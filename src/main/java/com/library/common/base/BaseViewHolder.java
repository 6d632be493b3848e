/*
 * The field is public, so the page that owns the holder can call unbind on it directly.
 */
package com.library.common.base;

import butterknife.Unbinder;

/**
 * 持有 ButterKnife 绑定结果的 holder, 子类在构造时绑定, 页面销毁时 unbind
 */
public class BaseViewHolder {
    public Unbinder unbinder;
}
