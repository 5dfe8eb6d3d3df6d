#!/bin/ksh
# Stand-in for the AIX creation script: DB USER PASSWORD NODE HOST PORT; the database is made as
# nvtdw_sqlcreatedb_unix.sh makes it.
exec /bin/ksh "${0%/*}/nvtdw_sqlcreatedb_unix.sh" "$1" "$2" "$3"
