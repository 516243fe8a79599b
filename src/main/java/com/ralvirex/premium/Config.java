package com.ralvirex.premium;

import android.content.Context;
import android.content.res.Resources;

/**
 * Settings read from res/values/config.xml: the taxi server's address and the payment SDK's
 * switch, key and secret.
 */
public class Config {
    public String SERVER_ADDRESS;
    public boolean JUDO_PAY_ENABLED;
    public String JUDO_TOKEN;
    public String JUDO_SECRET;
    public boolean JUDO_SANDBOX;

    public Config(Context context) {
        Resources res = context.getResources();
        SERVER_ADDRESS = res.getString(R.string.server_address);
        JUDO_PAY_ENABLED = res.getBoolean(R.bool.judo_pay_enabled);
        JUDO_TOKEN = res.getString(R.string.judo_token);
        JUDO_SECRET = res.getString(R.string.judo_secret);
        JUDO_SANDBOX = res.getBoolean(R.bool.judo_sandbox);
    }
}
