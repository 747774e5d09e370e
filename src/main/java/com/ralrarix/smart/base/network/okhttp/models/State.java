/*
 * Network quality grades, declared in order from NONE to FULL.
 */
package com.ralrarix.smart.base.network.okhttp.models;

public enum State {
    NONE,
    BAD,
    POOR,
    MODERATE,
    FULL
}
