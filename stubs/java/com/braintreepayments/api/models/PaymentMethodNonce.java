/* Stand-in for Braintree's payment nonce (see DropInActivity). */
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String mNonce;

    public PaymentMethodNonce(String nonce) {
        mNonce = nonce;
    }

    public String getNonce() {
        return mNonce;
    }
}
