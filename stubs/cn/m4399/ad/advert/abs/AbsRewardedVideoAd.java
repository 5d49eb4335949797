// Stand-in for the platform's ad SDK (not rebuilt): the rewarded video's prototype names its unit id.
package cn.m4399.ad.advert.abs;

public abstract class AbsRewardedVideoAd {
    public static class Prototype {
        private String unitId;

        public Prototype withUnitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public String getUnitId() {
            return unitId;
        }
    }
}
