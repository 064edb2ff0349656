#!/usr/bin/env bash
# Installs MariaDB if missing, starts it, creates the database and user zenlatec; safe to run again.
set -e
command -v mariadbd >/dev/null || { apt-get update -qq; apt-get install -y -qq mariadb-server >/dev/null; }
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  mariadbd --user=mysql --bind-address=127.0.0.1 >/tmp/mariadb.log 2>&1 &
  for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS zenlatec; CREATE USER IF NOT EXISTS zenlatec IDENTIFIED BY 'zenlatec'; GRANT ALL ON zenlatec.* TO zenlatec;"
