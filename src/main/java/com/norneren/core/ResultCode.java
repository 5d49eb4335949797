/*
 * Outcome of an event: handled, cancelled by an interceptor, or failed because the handler threw.
 */
package com.norneren.core;

public enum ResultCode {
    Success,
    Canceled,
    Fail
}
