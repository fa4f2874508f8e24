package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's ad request: the position id and the video policy. */
public class AdParams {
    public final String positionId;
    public final int videoPolicy;

    AdParams(String positionId, int videoPolicy) {
        this.positionId = positionId;
        this.videoPolicy = videoPolicy;
    }

    public static class Builder {
        private final String positionId;
        private int videoPolicy;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId, videoPolicy);
        }
    }
}
