/*
 * Keeps one fragment per home tab in an EnumMap and switches tabs inside a single fragment
 * transaction. Every cached fragment is hidden first, then the requested one is either created and
 * added with its enum name as tag, or shown again. A tab's fragment is therefore created only on
 * its first visit and keeps its state afterwards.
 */
package com.peltavan.fenqi.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peltavan.fenqi.ui.blackcard.fragment.BlackCardFragment;
import com.peltavan.fenqi.ui.lend.fragment.LendFragment;
import com.peltavan.fenqi.ui.my.fragment.MeFragment;
import com.peltavan.fenqi.ui.repayment.fragment.RepaymentFragment;
import com.peltavan.fenqi.ui.wanle.fragment.WanlesFragment;

import java.util.EnumMap;
import java.util.Map;

/**
 * 首页各页签的 fragment: 第一次显示时创建, 之后切换时只隐藏与显示
 */
public class FragmentFactory {

    public enum FragmentStatus {
        None, Lend, Repay, WanLe, Account, Mall, Card
    }

    /**
     * Holds only fragments for which createFragment returned non-null, so None never gets an
     * entry.
     */
    private final Map<FragmentStatus, Fragment> fragments = new EnumMap<>(FragmentStatus.class);

    public void showFragment(FragmentManager manager, FragmentStatus status, int containerId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments.values()) {
            transaction.hide(fragment);
        }
        // Example: Lend, then Repay, then Lend again. The third call hides both cached fragments
        // and then shows Lend, and the later show wins within the transaction.
        Fragment fragment = fragments.get(status);
        if (fragment == null) {
            fragment = createFragment(status);
            if (fragment != null) {
                fragments.put(status, fragment);
                transaction.add(containerId, fragment, status.name());
            }
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(FragmentStatus status) {
        switch (status) {
            case Lend:
                return LendFragment.getInstance();
            case Mall:
                return new MallFragment();
            case Repay:
                return RepaymentFragment.newInstance(true);
            case Account:
                return MeFragment.getInstance();
            case Card:
                return BlackCardFragment.getInstance();
            case WanLe:
                return WanlesFragment.getInstance();
            default:
                return null;
        }
    }
}
