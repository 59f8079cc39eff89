/* Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), not served here: the parameters of an ad request. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;
    private final boolean supportDeepLink;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final String rewardName;
    private final int rewardAmount;
    private final String userID;
    private final String mediaExtra;
    private final int orientation;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        supportDeepLink = builder.supportDeepLink;
        imageAcceptedWidth = builder.imageAcceptedWidth;
        imageAcceptedHeight = builder.imageAcceptedHeight;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        userID = builder.userID;
        mediaExtra = builder.mediaExtra;
        orientation = builder.orientation;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private String rewardName;
        private int rewardAmount;
        private String userID;
        private String mediaExtra;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageAcceptedWidth = width;
            this.imageAcceptedHeight = height;
            return this;
        }

        /** In dp; a height of 0 lets the ad choose its height. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewAcceptedWidth = width;
            this.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        /** 1 portrait, 2 landscape. */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
