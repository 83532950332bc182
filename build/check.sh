#!/bin/bash
# Developers' check: compiles every file of src/main/java with stubs/java
# and the generated R, in a folder of its own, and lists javac's errors per file.
#   build/check.sh [DIR]   (DIR defaults to /tmp/check-$$; errors in DIR/javac.log)
set -uo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
dir="${1:-/tmp/check-$$}"; mkdir -p "$dir"
cd "$base"
mvn -q -o -B -Dbuild.dir="$dir" generate-sources > "$dir/mvn.log" 2>&1 || { tail -30 "$dir/mvn.log"; echo "generate-sources failed (aapt?): $dir/mvn.log"; exit 2; }
[ -s "$dir/cp.txt" ] || mvn -q -o -B -Dbuild.dir="$dir" dependency:build-classpath -Dmdep.outputFile="$dir/cp.txt" > /dev/null 2>&1
find src/main/java stubs/java "$dir/generated-sources/r" -name '*.java' > "$dir/srcs.txt"
rm -rf "$dir/out"; mkdir -p "$dir/out"
javac -nowarn -proc:none -Xmaxerrs 100000 --release 17 -encoding UTF-8 -d "$dir/out" \
  -cp "$dir/classes:$(cat "$dir/cp.txt")" @"$dir/srcs.txt" > "$dir/javac.log" 2>&1
echo "javac: $(grep -c ': error:' "$dir/javac.log") errors in $(grep ': error:' "$dir/javac.log" | cut -d: -f1 | sort -u | wc -l) files ($dir/javac.log)"
grep ': error:' "$dir/javac.log" | cut -d: -f1 | sed "s#^$base/##" | sort | uniq -c | sort -rn | head -${TOP:-40}
