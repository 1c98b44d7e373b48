// Stand-in for the analytics SDK's applog.AppConfig (not served): the app id it is built with and its db name.
package applog;

public class AppConfig {
    private final String appId;
    private String dbName;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }
}
