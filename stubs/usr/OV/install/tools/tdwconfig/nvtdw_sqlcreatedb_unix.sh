#!/bin/ksh
# Stand-in for the warehouse database creation script: nvtdw_sqlcreatedb_unix.sh DB USER PASSWORD
# (re)creates database DB in the DB2 stand-in, an H2 database under /usr/OV/db2 that the JDBC
# stand-in opens from DB.sql (kept if present, else empty) the next time it connects.
db=$(print -- "$1" | tr a-z A-Z)
[[ -n $db && -n $2 ]] || { print -u2 "usage: ${0##*/} database user password"; exit 1; }
mkdir -p /usr/OV/db2 || exit 1
rm -f /usr/OV/db2/$db.mv.db /usr/OV/db2/$db.trace.db
[[ -f /usr/OV/db2/$db.sql ]] || : > /usr/OV/db2/$db.sql || exit 1
print "Database $db created for user $2."
