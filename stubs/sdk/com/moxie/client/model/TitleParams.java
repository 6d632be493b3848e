package com.moxie.client.model;

/**
 * Stand-in for the Moxie SDK's import page title settings; the stand-in shows no page.
 */
public class TitleParams {

    public static class Builder {

        public Builder titleColor(int color) {
            return this;
        }

        public Builder backgroundColor(int color) {
            return this;
        }

        public Builder rightNormalImgResId(int resId) {
            return this;
        }

        public Builder immersedEnable(boolean enable) {
            return this;
        }

        public TitleParams build() {
            // Builder settings are dropped; build returns an empty TitleParams.
            return new TitleParams();
        }
    }
}
