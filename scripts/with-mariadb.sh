#!/usr/bin/env bash
# Runs CMD... beside a throwaway MariaDB in Oracle mode on 127.0.0.1:3307 (user vms, password vms)
# holding the portal schema (database VMS) and the Consolidate stand-in (database CONSOLIDATE).
# Installs Debian's mariadb-server when it is missing; stops the server and removes its data after CMD.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
if ! command -v mariadbd >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
data=$(mktemp -d /tmp/vms-mariadb.XXXXXX)
sock=$data/mysqld.sock
mariadb-install-db --no-defaults --user=root --datadir="$data/db" >/dev/null
mariadbd --no-defaults --user=root --datadir="$data/db" --socket="$sock" --port=3307 \
    --bind-address=127.0.0.1 --skip-log-bin --sql-mode=ORACLE --lower-case-table-names=1 \
    --character-set-server=utf8mb4 >"$data/mariadb.log" 2>&1 &
pid=$!
stop() { mariadb-admin --no-defaults --socket="$sock" -uroot shutdown 2>/dev/null || kill "$pid"; wait "$pid" 2>/dev/null || true; rm -rf "$data"; }
trap stop EXIT
for _ in $(seq 60); do
    mariadb-admin --no-defaults --socket="$sock" -uroot ping >/dev/null 2>&1 && break
    sleep 1
done
db() { mariadb --no-defaults --socket="$sock" -uroot "$@"; }
db -e "CREATE USER vms@'127.0.0.1' IDENTIFIED BY 'vms'; CREATE USER vms@localhost IDENTIFIED BY 'vms'; GRANT ALL ON *.* TO vms@'127.0.0.1'; GRANT ALL ON *.* TO vms@localhost;"
db < "$top/stubs/src/main/resources/consolidate.sql"
db < "$top/portal/src/main/resources/vms-schema.sql"
"$@"
