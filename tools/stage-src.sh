#!/usr/bin/env bash
# Build step run by Maven before the compilers (phase generate-sources).
#   stage-src.sh BASEDIR STAGED_DIR
# Copies src/main/java to STAGED_DIR, less the first-commit files listed in build-excluded.txt
# (one path a line, relative to BASEDIR) that do not compile yet. The compilers read the copy.
set -euo pipefail
base=$1 out=$2
rm -rf "$out" && mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
n=0
while IFS= read -r f || [ -n "$f" ]; do
  f=${f%%#*}; f=${f//[[:space:]]/}
  [ -n "$f" ] || continue
  rm -f "$out/${f#src/main/java/}" && n=$((n + 1))
done < <(cat "$base/build-excluded.txt" 2>/dev/null || true)
echo "stage-src: $n file(s) left out (build-excluded.txt)"
