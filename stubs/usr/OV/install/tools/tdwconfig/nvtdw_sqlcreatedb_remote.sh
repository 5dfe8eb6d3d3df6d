#!/bin/ksh
# Stand-in for the remote creation script: DB2USER DB USER PASSWORD NODE HOST PORT; the DB2
# stand-in keeps every database on this machine, so it is made as nvtdw_sqlcreatedb_unix.sh makes it.
exec /bin/ksh "${0%/*}/nvtdw_sqlcreatedb_unix.sh" "$2" "$3" "$4"
