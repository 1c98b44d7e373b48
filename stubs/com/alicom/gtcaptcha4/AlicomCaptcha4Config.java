// Stands in for the captcha client's config (com.alicom.gtcaptcha4), built through its Builder.
package com.alicom.gtcaptcha4;

public class AlicomCaptcha4Config {
    final boolean debug;

    private AlicomCaptcha4Config(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AlicomCaptcha4Config build() {
            return new AlicomCaptcha4Config(debug);
        }
    }
}
