/*
 * Mutable record of one client app version: which client and environment it targets, the version
 * string and the numeric version used for upgrade checks, where the package and config are kept,
 * the download link, the force-update flag, the changelog and an event code. The fields are
 * package-private, so code in this package can read them directly as well as through the getters
 * and setters. An instance is either built empty and filled through setters, or built with all ten
 * values passed in order.
 */
package galmeren.com.haiLive.bean;

public class AppVersionBean {
    //客户端唯一标识
    int type;
    //客户端环境
    int typeEnv;
    //版本
    String version;
    //客户端当前版本,用于升级判断
    int versionUpdate;
    //升级包文件路径
    String filePath;
    //保存的url
    String confPath;
    //升级下载链接
    String url;
    //是否需要强制更新
    int status;
    //更新日志
    String description;
    //升级事件
    int typeEvent;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not, so a null string
        // prints as 'null'.
        return "AppVersionBean{" +
                "type=" + type +
                ", typeEnv=" + typeEnv +
                ", version='" + version + '\'' +
                ", versionUpdate=" + versionUpdate +
                ", filePath='" + filePath + '\'' +
                ", confPath='" + confPath + '\'' +
                ", url='" + url + '\'' +
                ", status=" + status +
                ", description='" + description + '\'' +
                ", typeEvent=" + typeEvent +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeEnv() {
        return typeEnv;
    }

    public void setTypeEnv(int typeEnv) {
        this.typeEnv = typeEnv;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(int versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getConfPath() {
        return confPath;
    }

    public void setConfPath(String confPath) {
        this.confPath = confPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTypeEvent() {
        return typeEvent;
    }

    public void setTypeEvent(int typeEvent) {
        this.typeEvent = typeEvent;
    }

    /**
     * Parameters follow the field declaration order. Five of them are ints (type, typeEnv,
     * versionUpdate, status, typeEvent), so swapping any two still compiles and stores the values
     * in the wrong fields.
     */
    public AppVersionBean(int type, int typeEnv, String version, int versionUpdate, String filePath, String confPath, String url, int status, String description, int typeEvent) {
        this.type = type;
        this.typeEnv = typeEnv;
        this.version = version;
        this.versionUpdate = versionUpdate;
        this.filePath = filePath;
        this.confPath = confPath;
        this.url = url;
        this.status = status;
        this.description = description;
        this.typeEvent = typeEvent;
    }

    /**
     * Leaves every int at 0 and every string null until the setters are called.
     */
    public AppVersionBean() {
    }
}
