/*
 * Carries two amount strings and a list of per-invite detail rows. The outer bean only stores and
 * returns these, and the list getter hands back the same list the setter received, not a copy.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

public class InviteRecordBean {

    /**
     * Both amounts are kept as text, so any arithmetic on them needs a conversion outside this
     * bean.
     */
    private String total_award;

    private String withdraw_deposit_money;

    private List<InvitationDetailList> invitation_detail_list;

    public String getTotal_award() {
        return total_award;
    }

    public void setTotal_award(String total_award) {
        this.total_award = total_award;
    }

    public List<InvitationDetailList> getInvitation_detail_list() {
        return invitation_detail_list;
    }

    public void setInvitation_detail_list(List<InvitationDetailList> invitation_detail_list) {
        this.invitation_detail_list = invitation_detail_list;
    }

    public String getWithdraw_deposit_money() {
        return withdraw_deposit_money;
    }

    public void setWithdraw_deposit_money(String withdraw_deposit_money) {
        this.withdraw_deposit_money = withdraw_deposit_money;
    }

    /**
     * A static nested row type that declares only a three-argument constructor. With no no-arg
     * constructor, new rows must be built with all three values, and any of them may be null.
     */
    public static class InvitationDetailList {

        private String invite_time;
        private String invite_name;
        private String award_money;

        public InvitationDetailList(String invite_time, String invite_name, String award_money) {
            this.invite_time = invite_time;
            this.invite_name = invite_name;
            this.award_money = award_money;
        }

        public String getInvite_time() {
            return invite_time;
        }

        public void setInvite_time(String invite_time) {
            this.invite_time = invite_time;
        }

        public String getInvite_name() {
            return invite_name;
        }

        public void setInvite_name(String invite_name) {
            this.invite_name = invite_name;
        }

        public String getAward_money() {
            return award_money;
        }

        public void setAward_money(String award_money) {
            this.award_money = award_money;
        }
    }
}
