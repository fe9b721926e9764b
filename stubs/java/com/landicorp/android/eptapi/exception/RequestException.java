/* Stand-in for the Landi POS terminal's SDK (a device, not rebuilt here): a refused device request. */
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
}
