# Daemon state of the NetView host stand-in, shared by ovstart, ovstop, ovstatus and ovaddobj.
# One tab-separated line per registered object manager:
#   name  start-flag  behavior  state  pid  last-message  exit-status
# made from /usr/OV/conf/ovsuf on first use; remove the file to go back to that.
STATE=/usr/OV/tmp/ovstatus.state
if [ ! -f "$STATE" ]; then
    mkdir -p "${STATE%/*}" || exit 1
    awk -F: -v OFS='\t' '!/^#/ && NF >= 7 { print $1, $3, $6, "NOT RUNNING", "-", "-", "-" }' /usr/OV/conf/ovsuf > "$STATE" || exit 1
fi

# names CMD [NAME...]: sets NAMES to the names given that are registered (for any other, a
# message and RC=1), or to every registered name when none is given.
names() {
    local cmd=$1 n; shift
    NAMES=()
    [ $# -eq 0 ] && set -- $(cut -f1 "$STATE")
    for n in "$@"; do
        if cut -f1 "$STATE" | grep -qxF -- "$n"; then NAMES+=("$n")
        else echo "$cmd: $n is not a registered object manager" >&2; RC=1; fi
    done
}

# field NAME COLUMN: one column of NAME's line
field() { awk -F'\t' -v n="$1" -v c="$2" '$1 == n { print $c }' "$STATE"; }

# set_state NAME STATE PID MESSAGE EXIT-STATUS
set_state() {
    awk -F'\t' -v OFS='\t' -v n="$1" -v s="$2" -v p="$3" -v m="$4" -v x="$5" \
        '$1 == n { $4 = s; $5 = p; $6 = m; $7 = x } { print }' "$STATE" > "$STATE.$$" && mv "$STATE.$$" "$STATE"
}
RC=0
