// Stand-in for the JVerification one-key login SDK (a carrier sign-in service, not rebuilt):
// one clause on the authorization page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    public final String name;
    public final String url;
    public final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
