/*
 * Builds event records for DataCollectFactory, which logs their num, eventType and step.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/** One tracked event: its number, type and step. */
public class OneTrackNumBean {
    int num;
    String eventType;
    String step;

    public static class Builder {
        /**
         * Each Builder fills a single bean and build returns that same object, so calling setters
         * after build changes a bean already handed out.
         */
        private final OneTrackNumBean bean = new OneTrackNumBean();

        public Builder num(int num) {
            bean.num = num;
            return this;
        }

        public Builder eventType(String eventType) {
            bean.eventType = eventType;
            return this;
        }

        public Builder step(String step) {
            bean.step = step;
            return this;
        }

        public OneTrackNumBean build() {
            return bean;
        }
    }
}
