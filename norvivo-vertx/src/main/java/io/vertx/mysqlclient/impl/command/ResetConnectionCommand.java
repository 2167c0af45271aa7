/*
 * Declares only a CommandBase subtype whose result type is Void.
 */
package io.vertx.mysqlclient.impl.command;

import io.vertx.sqlclient.impl.command.CommandBase;

public class ResetConnectionCommand extends CommandBase<Void> {
}
