#!/bin/bash
# PostgreSQL 15 for the web application (norvivo-web): install, start, create role, database and
# schema, then load the DDL and seed data kept under norvivo-web/src/main/resources/sql/postgres
# (core-schema.sql first, then every other *-schema.sql, then core-data.sql, security-data.sql and
# the other *-data.sql). The database is created anew on each run.
# Settings: DB_NAME, DB_USER, DB_PASSWORD (default ccanet/ccanet/ccanet); the web application's
# META-INF/context.xml uses the same values.
set -e
cd "$(dirname "$0")/.."
DB_NAME=${DB_NAME:-ccanet}
DB_USER=${DB_USER:-ccanet}
DB_PASSWORD=${DB_PASSWORD:-ccanet}
SQL_DIR=norvivo-web/src/main/resources/sql/postgres

if ! command -v pg_ctlcluster >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
PG_VERSION=$(pg_lsclusters -h | awk 'NR==1 {print $1}')
PG_CLUSTER=$(pg_lsclusters -h | awk 'NR==1 {print $2}')
if [ -z "$PG_VERSION" ]; then
  pg_createcluster 15 main
  PG_VERSION=15; PG_CLUSTER=main
fi
pg_ctlcluster "$PG_VERSION" "$PG_CLUSTER" start 2>/dev/null || true
for i in $(seq 1 30); do
  su postgres -c "psql -q -c 'SELECT 1'" >/dev/null 2>&1 && break
  sleep 1
done

psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -q $*"; }
psql_admin "-c \"DROP DATABASE IF EXISTS $DB_NAME WITH (FORCE)\""
if [ "$(su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname = '$DB_USER'\"")" != 1 ]; then
  psql_admin "-c \"CREATE ROLE $DB_USER LOGIN\""
fi
psql_admin "-c \"ALTER ROLE $DB_USER LOGIN PASSWORD '$DB_PASSWORD'\""
psql_admin "-c \"CREATE DATABASE $DB_NAME OWNER $DB_USER ENCODING 'UTF8' TEMPLATE template0\""
psql_admin "-d $DB_NAME -c \"CREATE SCHEMA $DB_USER AUTHORIZATION $DB_USER\""
psql_admin "-c \"ALTER ROLE $DB_USER SET search_path = $DB_USER, public\""

load() {
  echo "loading $1"
  PGPASSWORD="$DB_PASSWORD" psql -v ON_ERROR_STOP=1 -q -h 127.0.0.1 -U "$DB_USER" -d "$DB_NAME" -f "$1"
}
load "$SQL_DIR/core-schema.sql"
for f in $(ls "$SQL_DIR"/*-schema.sql | sort); do [ "$(basename "$f")" = core-schema.sql ] || load "$f"; done
load "$SQL_DIR/core-data.sql"
load "$SQL_DIR/security-data.sql"
for f in $(ls "$SQL_DIR"/*-data.sql | sort); do case "$(basename "$f")" in core-data.sql|security-data.sql) ;; *) load "$f" ;; esac; done
echo "database $DB_NAME ready on 127.0.0.1:5432 (user $DB_USER)"
