#!/bin/bash
# Staged build: copies the source roots into one folder that both compilers read, leaving out every
# file that the lists name (out-of-build.txt: not yet in the build; left-out.txt: out for good;
# paths relative to src/main/java), so that no compiler can pull a listed file in through a source
# path. LISTS is colon-separated; an empty entry (the "whole" profile's out-of-build) is skipped.
# usage: stage-sources.sh OUT LISTS MAIN_ROOT [OTHER_ROOT...]
set -euo pipefail
OUT=$1; LISTS=$2; MAIN=$3; shift 2
rm -rf "$OUT"; mkdir -p "$OUT"
tmp=$(mktemp -d)
: > "$tmp/skip"
IFS=: read -r -a lists <<< "$LISTS"
for LIST in "${lists[@]}"; do
  if [ -n "$LIST" ] && [ -f "$LIST" ]; then
    { grep -vE '^[[:space:]]*(#|$)' "$LIST" || true; } | sed 's/[[:space:]]*$//' >> "$tmp/skip"
  fi
done
LC_ALL=C sort -u -o "$tmp/skip" "$tmp/skip"
n=0
for root in "$@"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | LC_ALL=C sort) > "$tmp/all"
  if [ "$root" = "$MAIN" ]; then LC_ALL=C comm -23 "$tmp/all" "$tmp/skip" > "$tmp/keep"; else cp "$tmp/all" "$tmp/keep"; fi
  (cd "$root" && tar cf - -T "$tmp/keep") | (cd "$OUT" && tar xpf -)
  n=$((n + $(wc -l < "$tmp/keep")))
done
echo "stage-sources: $n files staged, $(wc -l < "$tmp/skip") listed as out of the build"
rm -rf "$tmp"
