// Stand-in for the operate centre's configuration (not rebuilt): build() makes the config the current one.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    static OperateCenterConfig current;

    int orientation;
    String gameName;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder setGameKey(String gameKey) {
            return this;
        }

        public Builder setGameName(String gameName) {
            config.gameName = gameName;
            return this;
        }

        public OperateCenterConfig build() {
            current = config;
            return config;
        }
    }
}
