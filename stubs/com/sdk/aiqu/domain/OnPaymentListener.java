// Part of the SDK stand-in (see WancmsSDKManager).
package com.sdk.aiqu.domain;

public interface OnPaymentListener {
  void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

  void paymentError(PaymentErrorMsg paymentErrorMsg);
}
