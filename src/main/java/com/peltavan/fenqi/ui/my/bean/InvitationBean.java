/*
 * Plain holder for five invitation strings: two banner images, a code, a link and content text. It
 * has one getter and one setter per field and no other behavior.
 */
package com.peltavan.fenqi.ui.my.bean;

public class InvitationBean {


    private String invitation_banner_img;

    /**
     * A second image string beside invitation_banner_img; the bean never derives one from the
     * other, so each must be set on its own.
     */
    private String invitation_banner_img_re;

    /**
     * Stored exactly as given; nothing here trims, checks or formats the code.
     */
    private String invitation_code;

    private String invitation_link;

    private String invitation_content;

    public String getInvitation_banner_img() {
        return invitation_banner_img;
    }

    public void setInvitation_banner_img(String invitation_banner_img) {
        this.invitation_banner_img = invitation_banner_img;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_banner_img_re() {
        return invitation_banner_img_re;
    }

    public void setInvitation_banner_img_re(String invitation_banner_img_re) {
        this.invitation_banner_img_re = invitation_banner_img_re;
    }

    public String getInvitation_link() {
        return invitation_link;
    }

    public void setInvitation_link(String invitation_link) {
        this.invitation_link = invitation_link;
    }

    public String getInvitation_content() {
        return invitation_content;
    }

    public void setInvitation_content(String invitation_content) {
        this.invitation_content = invitation_content;
    }
}
