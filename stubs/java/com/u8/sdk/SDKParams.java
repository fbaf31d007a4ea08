/* Stand-in for U8's SDKParams (not the real one): typed reads of the config asset's keys. */
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {

    private final Properties props;

    public SDKParams(Properties props) {
        this.props = props;
    }

    public String getString(String key) {
        String v = props.getProperty(key);
        return v == null ? null : v.trim();
    }

    public int getInt(String key) {
        String v = getString(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    public Boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
