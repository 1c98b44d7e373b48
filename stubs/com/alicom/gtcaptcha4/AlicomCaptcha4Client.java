// Stands in for the captcha client (com.alicom.gtcaptcha4): keeps its captcha id, config and listeners; no network.
// A verification passes at once, as if the user had solved the captcha, with fresh pass fields.
package com.alicom.gtcaptcha4;

import android.content.Context;

import java.util.UUID;

public class AlicomCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private final Context context;
    private boolean logEnable;
    private String captchaId;
    private AlicomCaptcha4Config config;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private OnWebViewShowListener webViewShowListener;

    private AlicomCaptcha4Client(Context context) {
        this.context = context;
    }

    public static AlicomCaptcha4Client getClient(Context context) {
        return new AlicomCaptcha4Client(context);
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public void init(String captchaId, AlicomCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
    }

    public AlicomCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        webViewShowListener = listener;
        return this;
    }

    /**
     * The config and the log flag are stored but never read, and the failure listener is never
     * called. The real client reports errors and a closed captcha through onFailure.
     */
    public void verifyWithCaptcha() {
        if (webViewShowListener != null) webViewShowListener.onWebViewShow();
        if (successListener != null) {
            successListener.onSuccess(true, "{\"lot_number\":\"" + UUID.randomUUID() + "\",\"pass_token\":\"" + UUID.randomUUID()
                    + "\",\"gen_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"captcha_output\":\"" + UUID.randomUUID() + "\"}");
        }
    }
}
