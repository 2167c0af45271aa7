/*
 * Empty subclass of ServerNodeImpl, so every member it has comes from that class.
 */
package com.syralor.blcx.domain.model.center.serverNode;

public class ServerNode extends ServerNodeImpl {
}
