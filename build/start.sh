#!/bin/bash
# The start (see README): builds, starts the backend stand-in on this machine and the app from its launcher
# under Robolectric, and performs the user's actions from the file given, or from standard input.
#   bash build/start.sh [SCRIPT]     settings: -Dsmartstudy.port=… -Dsmartstudy.data=… in JAVA_OPTS
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile
[ -s target/test-cp.txt ] || mvn -q -B -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt > /dev/null
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" standin.device.Start "$@"
