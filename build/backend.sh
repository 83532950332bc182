#!/bin/bash
# Starts the backend stand-in by itself (see README): bash build/backend.sh
# settings: JAVA_OPTS="-Dsmartstudy.port=8089 -Dsmartstudy.data=stubs/backend-data.json", BUILD_DIR (default target)
set -euo pipefail
cd "$(dirname "$0")/.."
dir="${BUILD_DIR:-$PWD/target}"
mvn -q -B -ntp -Dbuild.dir="$dir" compile
[ -s "$dir/cp.txt" ] || mvn -q -B -ntp -Dbuild.dir="$dir" dependency:build-classpath -Dmdep.outputFile="$dir/cp.txt" > /dev/null
exec java ${JAVA_OPTS:-} -cp "$dir/classes:$(cat "$dir/cp.txt")" standin.backend.BackendServer
