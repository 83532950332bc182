#!/bin/bash
# The start (see README): builds, starts the backend stand-in on this machine and the app from its launcher
# under Robolectric, and performs the user's actions from the file given, or from standard input.
#   bash build/start.sh [SCRIPT]
# settings: JAVA_OPTS="-Dsmartstudy.port=… (default 8089) -Dsmartstudy.data=… -Dsmartstudy.screens=…", BUILD_DIR (default target)
set -euo pipefail
cd "$(dirname "$0")/.."
dir="${BUILD_DIR:-$PWD/target}"
mvn -q -B -ntp -Dbuild.dir="$dir" test-compile
[ -s "$dir/test-cp.txt" ] || mvn -q -B -ntp -Dbuild.dir="$dir" dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile="$dir/test-cp.txt" > /dev/null
exec java -Dsmartstudy.port=8089 ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false \
  --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.base/java.security.cert=ALL-UNNAMED \
  -cp "$dir/test-classes:$dir/classes:$(cat "$dir/test-cp.txt")" standin.device.Start "$@"
