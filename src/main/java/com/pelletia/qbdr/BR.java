/*
 * Constants only; a binding that receives one of these ids knows which variable changed.
 */
package com.pelletia.qbdr;

/** Ids of the data binding variables; _all reports any change. */
public class BR {
    public static final int _all = 0;
    public static final int clickHandler = 2;
    public static final int viewModel = 3;
}
