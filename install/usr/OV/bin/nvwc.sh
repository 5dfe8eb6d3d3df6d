#!/bin/sh
# Starts the web console in this bin folder of its install, the folder whose parent the console's
# built-in updater updates; the updater then runs this script without arguments to start the
# console again, with the arguments (and the CLASSPATH) of the first start.
# Usage: CLASSPATH='<project>/target/classes:<project>/target/lib/*' nvwc.sh --host host_name [--port port] [...]
cd "`dirname "$0"`" || exit 1
if [ $# -gt 0 ]; then NVWC_ARGS="$*"; export NVWC_ARGS; fi
exec java com.syrerio.netview.client.NetViewApplet $NVWC_ARGS
