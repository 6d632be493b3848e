/*
 * One name-and-value line of a fee breakdown, with both strings shown as sent.
 */
package com.peltavan.fenqi.ui.lend.bean;

/**
 * 费用明细的一项
 */
public class ExpenseDetailBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
