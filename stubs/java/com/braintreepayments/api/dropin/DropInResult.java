/* Stand-in for Braintree's drop-in result (see DropInActivity). */
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInResult implements Parcelable {
    public static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT";
    private final PaymentMethodNonce mNonce;

    DropInResult(PaymentMethodNonce nonce) {
        mNonce = nonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return mNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the nonce string is parcelled; Braintree's result also carries the payment method
        // type and device data.
        dest.writeString(mNonce.getNonce());
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel source) {
            return new DropInResult(new PaymentMethodNonce(source.readString()));
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
