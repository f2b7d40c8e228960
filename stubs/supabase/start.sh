#!/bin/sh
# Stand-in for the Supabase backend, written from what the client sends: creates a PostgreSQL
# cluster in a data folder, loads the schema once and starts the REST/auth/storage server on
# this machine (127.0.0.1).   stubs/supabase/start.sh [db|stop]   (db: the database only, for the tests)
# Env: SUPA_DATA_DIR (default .supabase-data), PGPORT (54329), SUPA_PORT (54321), BUILD_DIR (target).
set -eu
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
DATA=${SUPA_DATA_DIR:-$ROOT/.supabase-data}
PGPORT=${PGPORT:-54329}
SUPA_PORT=${SUPA_PORT:-54321}
BUILD_DIR=${BUILD_DIR:-$ROOT/target}
PGBIN=/usr/lib/postgresql/15/bin
PG=$DATA/postgres
# the cluster must lie where the postgres user can reach it
if [ "$(id -u)" = 0 ] && ! runuser -u postgres -- test -x "$ROOT"; then PG=/tmp/uniconsumer-postgres; fi

# PostgreSQL refuses to run as root
as_pg() {
  if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}

if [ "${1:-}" = stop ]; then
  if [ -f "$DATA/server.pid" ]; then
    kill "$(cat "$DATA/server.pid")" 2>/dev/null || true
    rm -f "$DATA/server.pid"
  fi
  if [ -f "$PG/data/postmaster.pid" ]; then as_pg "$PGBIN/pg_ctl" -D "$PG/data" -m fast -w stop; fi
  exit 0
fi

mkdir -p "$DATA/storage"
mkdir -p "$PG"
if [ "$(id -u)" = 0 ]; then chown postgres "$PG"; fi
if [ ! -f "$PG/data/PG_VERSION" ]; then
  as_pg "$PGBIN/initdb" -D "$PG/data" -U postgres -A trust -E UTF8 --locale=C.UTF-8 >"$DATA/initdb.log"
fi
if ! as_pg "$PGBIN/pg_ctl" -D "$PG/data" status >/dev/null 2>&1; then
  as_pg "$PGBIN/pg_ctl" -D "$PG/data" -l "$PG/postgres.log" -w \
    -o "-p $PGPORT -c listen_addresses=127.0.0.1 -c unix_socket_directories=''" start
fi

PSQL="psql -h 127.0.0.1 -p $PGPORT -U postgres -v ON_ERROR_STOP=1 -q"
if [ -z "$($PSQL -d postgres -tAc "select 1 from pg_database where datname = 'supabase'")" ]; then
  $PSQL -d postgres -c "create database supabase"
  $PSQL -d supabase -f "$ROOT/src/main/resources/schema.sql"
fi

if [ "${1:-}" = db ]; then exit 0; fi
if [ -f "$DATA/server.pid" ] && kill -0 "$(cat "$DATA/server.pid")" 2>/dev/null; then
  echo "server already running (pid $(cat "$DATA/server.pid")) on http://127.0.0.1:$SUPA_PORT"
  exit 0
fi
cd "$ROOT"
mvn -q -B -Dstyle.color=never compile -DbuildDir="$BUILD_DIR"
mvn -q -B -Dstyle.color=never dependency:build-classpath -DbuildDir="$BUILD_DIR" -Dmdep.outputFile="$DATA/classpath.txt" >/dev/null
SUPA_PORT=$SUPA_PORT SUPA_DB_URL="jdbc:postgresql://127.0.0.1:$PGPORT/supabase" SUPA_DB_USER=postgres \
  SUPA_STORAGE_DIR="$DATA/storage" nohup java -cp "$BUILD_DIR/classes:$(cat "$DATA/classpath.txt")" \
  stub.supabase.ServerKt >"$DATA/server.log" 2>&1 &
echo $! >"$DATA/server.pid"
for _ in $(seq 1 50); do
  if [ "$(curl -s -o /dev/null -w '%{http_code}' "http://127.0.0.1:$SUPA_PORT/")" != 000 ]; then
    echo "server running (pid $(cat "$DATA/server.pid")) on http://127.0.0.1:$SUPA_PORT"
    exit 0
  fi
  sleep 0.2
done
echo "server did not start, see $DATA/server.log" >&2
exit 1
