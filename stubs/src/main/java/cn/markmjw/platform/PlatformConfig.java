// Stand-in for the markmjw "platform" share/login library's PlatformConfig (published on no registry), written from
// this project's callers. It holds the Weibo key, callback URL and scope; nothing in this project sets
// them, so they stay unset.
package cn.markmjw.platform;

public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();

    private String weiboKey;
    private String weiboCallback;
    private String weiboScope;

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public String getWeiboKey() { return weiboKey; }
    public String getWeiboCallback() { return weiboCallback; }
    public String getWeiboScope() { return weiboScope; }
}
