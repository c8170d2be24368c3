#!/bin/bash
# Staged build: copies the source roots into one folder that both compilers read, leaving out every
# file that out-of-build.txt lists (paths relative to src/main/java), so that no compiler can pull a
# listed file in through a source path. An empty LIST (the "whole" profile) stages the whole tree.
# usage: stage-sources.sh OUT LIST MAIN_ROOT [OTHER_ROOT...]
set -euo pipefail
OUT=$1; LIST=$2; MAIN=$3; shift 2
rm -rf "$OUT"; mkdir -p "$OUT"
tmp=$(mktemp -d)
: > "$tmp/skip"
if [ -n "$LIST" ] && [ -f "$LIST" ]; then
  { grep -vE '^[[:space:]]*(#|$)' "$LIST" || true; } | sed 's/[[:space:]]*$//' | LC_ALL=C sort -u > "$tmp/skip"
fi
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
