#!/bin/bash
# Developers' tool: writes build/pending.txt, the first-commit files that can't compile yet.
# Starts from every file, drops the files javac reports errors in, and repeats until the rest compiles.
#   build/pending.sh [DIR]   (DIR as for build/check.sh; run build/check.sh DIR first)
set -uo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
dir="${1:-/tmp/check-$$}"
[ -s "$dir/cp.txt" ] || { "$base/build/check.sh" "$dir" > /dev/null; }
cd "$base/src/main/java"
find . -name '*.java' | sed 's#^\./##' | sort > "$dir/all.txt"
cp "$dir/all.txt" "$dir/ok.txt"
while :; do
  rm -rf "$dir/p-out"; mkdir -p "$dir/p-out"
  { sed "s#^#$base/src/main/java/#" "$dir/ok.txt"; find "$base/stubs/java" "$dir/generated-sources/r" -name '*.java'; } > "$dir/p-srcs.txt"
  javac -nowarn -proc:none -Xmaxerrs 100000 --release 17 -encoding UTF-8 -implicit:none -sourcepath "" -d "$dir/p-out" \
    -cp "$dir/classes:$(cat "$dir/cp.txt")" @"$dir/p-srcs.txt" > "$dir/p-javac.log" 2>&1
  grep ': error:' "$dir/p-javac.log" | cut -d: -f1 | sed "s#^$base/src/main/java/##" | sort -u > "$dir/bad.txt"
  [ -s "$dir/bad.txt" ] || break
  if grep -qv '^com/' "$dir/bad.txt"; then echo "errors outside src/main/java:"; grep -v '^com/' "$dir/bad.txt"; exit 1; fi
  grep -vxF -f "$dir/bad.txt" "$dir/ok.txt" > "$dir/ok2.txt"; mv "$dir/ok2.txt" "$dir/ok.txt"
  echo "dropped $(wc -l < "$dir/bad.txt"), $(wc -l < "$dir/ok.txt") left"
done
{ echo "# first-commit files not yet in the build (written by build/pending.sh)"; grep -vxF -f "$dir/ok.txt" "$dir/all.txt"; } > "$base/build/pending.txt"
echo "in the build: $(wc -l < "$dir/ok.txt") of $(wc -l < "$dir/all.txt")"
