/*
 * Hand-written payload carrying versionUpdate and type, with plain accessors, an optional
 * TransferBean name, and a toString that lists only these two fields.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

public class AppVersionBizz extends TransferBean{
    int versionUpdate;
    int type;

    @Override
    public String toString() {
        return "AppVersionBizz{" +
                "versionUpdate=" + versionUpdate +
                ", type=" + type +
                '}';
    }

    public int getVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(int versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Passes name on to the TransferBean constructor; the two-argument form below gets the
     * superclass state from TransferBean's implicit no-argument constructor instead.
     */
    public AppVersionBizz(String name, int versionUpdate, int type) {
        super(name);
        this.versionUpdate = versionUpdate;
        this.type = type;
    }

    public AppVersionBizz(int versionUpdate, int type) {
        this.versionUpdate = versionUpdate;
        this.type = type;
    }

    public AppVersionBizz() {
    }
}
