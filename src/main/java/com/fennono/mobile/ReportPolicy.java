/*
 * Holds three integer report-policy constants, valued one through three.
 */
package com.fennono.mobile;

public class ReportPolicy {

    public static final int POLICY_ONCE = 0x01;

    public static final int POLICY_PERIODIC = 0x02;

    public static final int POLICY_REALTIME = 0x03;

}
