#!/bin/bash
# The whole tree's errors, for the work of bringing files into the build: compiles every source
# (the "whole" profile: src/main/java with nothing left out, stubs/java, R from src/main/res) and
# writes TARGET/kotlin-errors.log (kotlinc, which stops Maven before javac) and
# TARGET/javac-errors.log (javac run on all .java files without the Kotlin classes; errors that only
# name a class declared in a .kt file are dropped, as they come from that gap alone).
# usage: tools/whole-errors.sh [TARGET_DIR]   (default target-whole; use your own per worker)
set -uo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target-whole}")
mkdir -p "$T"
mvn -o -q -B -Pwhole -DtargetDir="$T" compile > "$T/mvn-whole.log" 2>&1
grep -E '^\[ERROR\] file:' "$T/mvn-whole.log" | sed -E 's#file://[^ ]*/staged-src/##' | sort -u > "$T/kotlin-errors.log"
[ -s "$T/cp.txt" ] || mvn -o -q -B -DtargetDir="$T" dependency:build-classpath -Dmdep.outputFile="$T/cp.txt" >/dev/null 2>&1
{ find "$T/staged-src" -name '*.java'; find "$T/generated-sources/aapt" -name '*.java'; } > "$T/javac-files.txt"
rm -rf "$T/javac-out"; mkdir -p "$T/javac-out"
javac -nowarn -Xmaxerrs 1000000 -encoding UTF-8 -proc:none -d "$T/javac-out" -cp "$(cat "$T/cp.txt"):$T/classes" @"$T/javac-files.txt" > "$T/javac-raw.log" 2>&1
# Kotlin-declared simple names, to drop the errors that only say such a class is missing
grep -rhoE '^\s*((data|sealed|abstract|open|enum|private|internal|inner|annotation|value)\s+)*(class|object|interface)\s+[A-Z][A-Za-z0-9_]*' "$T/staged-src" --include='*.kt' \
  | awk '{print $NF}' | sort -u > "$T/kt-names.txt"
python3 - "$T" <<'PY'
import sys, re
T = sys.argv[1]
kt = set(open(T + '/kt-names.txt').read().split())
raw = open(T + '/javac-raw.log', errors='replace').read().split('\n')
blocks, cur = [], []
for line in raw:
    if re.match(r'^\S.*\.java:\d+: error:', line):
        if cur: blocks.append(cur)
        cur = [line]
    elif cur:
        cur.append(line)
if cur: blocks.append(cur)
keep = []
for b in blocks:
    text = '\n'.join(b)
    m = re.search(r'symbol:\s+class (\w+)', text) or re.search(r'package (\w+) does not exist', text)
    if m and m.group(1) in kt:
        continue
    keep.append(text.replace(T + '/staged-src/', ''))
open(T + '/javac-errors.log', 'w').write('\n'.join(keep) + '\n')
files = {}
for k in keep:
    f = k.split(':', 1)[0]; files[f] = files.get(f, 0) + 1
print(f'javac: {len(keep)} errors in {len(files)} files -> {T}/javac-errors.log')
PY
echo "kotlinc: $(wc -l < "$T/kotlin-errors.log") errors in $(cut -d: -f1 "$T/kotlin-errors.log" | sort -u | wc -l) files -> $T/kotlin-errors.log"
