/*
 * Declares three named type constants: general, top and scroll.
 */
package com.norvivo.core.network.msg;

public enum MsgTipsType {

    general,

    top,

    scroll;


}
