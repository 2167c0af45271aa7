#!/bin/bash
# MariaDB user for the actuator and host agent (002_com): the host creates each deployed server's
# databases (named <sql file>_<serverId>, e.g. game_1) through the actuator setting dbUri, here
# mysql://actuator:actuator@127.0.0.1:3306. The tests use the same user (databases game_*).
set -e
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
for i in $(seq 1 30); do
  mysqladmin ping >/dev/null 2>&1 && break
  sleep 1
done
mysql -e "CREATE USER IF NOT EXISTS 'actuator'@'127.0.0.1' IDENTIFIED BY 'actuator'; GRANT ALL PRIVILEGES ON \`game\\_%\`.* TO 'actuator'@'127.0.0.1'; FLUSH PRIVILEGES"
echo "user actuator ready on 127.0.0.1:3306 (databases game_*)"
