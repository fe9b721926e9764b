/*
 * Stand-in for Braintree's payment sheet: by itself it answers unpaid (cancelled). Only a test's
 * own call to payNextWith makes the next sheet return that nonce as a paid result.
 */
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInActivity extends Activity {
    private static String sNextNonce;

    public static void payNextWith(String nonce) {
        sNextNonce = nonce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sNextNonce == null) {
            setResult(RESULT_CANCELED);
        } else {
            DropInResult result = new DropInResult(new PaymentMethodNonce(sNextNonce));
            sNextNonce = null;
            setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
        }
        finish();
    }
}
