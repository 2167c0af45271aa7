/*
 * Command type with no body, typed on CommandBase with String.
 */
package io.vertx.mysqlclient.impl.command;

import io.vertx.sqlclient.impl.command.CommandBase;

public class StatisticsCommand extends CommandBase<String> {
}
