/*
 * Stand-in for Braintree's drop-in payment sheet (a billing service that is not rebuilt here).
 * The request opens DropInActivity, which answers unpaid unless a test's own call says otherwise.
 */
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {
    private String amount;
    private String clientToken;

    public DropInRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest disablePayPal() {
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class).putExtra("amount", amount).putExtra("clientToken", clientToken);
    }
}
