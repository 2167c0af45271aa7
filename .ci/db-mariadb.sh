#!/bin/bash
# MariaDB for the center server (norvivo-vertx, com.syralor.blcx): install, start, then load
# norvivo-vertx/src/main/resources/sql/center.sql (databases blcx_center and blcx_platform, user
# blcx/blcx on 127.0.0.1, tables, the 20 ServerNode rows and the SysConfig startDate row).
# The databases are created anew on each run. config/db-center.properties uses the same values.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
for i in $(seq 1 30); do
  mysqladmin ping >/dev/null 2>&1 && break
  sleep 1
done

# user of the actuator and host agent: the host creates each deployed server's databases
# (<sql file>_<serverId>, e.g. game_1) through the actuator setting dbUri,
# mysql://actuator:actuator@127.0.0.1:3306; the tests use the same user
mysql -e "CREATE USER IF NOT EXISTS 'actuator'@'127.0.0.1' IDENTIFIED BY 'actuator'; GRANT ALL PRIVILEGES ON \`game\\_%\`.* TO 'actuator'@'127.0.0.1'; FLUSH PRIVILEGES"
mysql -e "DROP DATABASE IF EXISTS blcx_center; DROP DATABASE IF EXISTS blcx_platform"
mysql < norvivo-vertx/src/main/resources/sql/center.sql
echo "databases blcx_center, blcx_platform ready on 127.0.0.1:3306 (users blcx, actuator)"
