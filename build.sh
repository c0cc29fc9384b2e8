#!/usr/bin/env bash
# Builds and runs the tests (./build.sh test) or starts the app in its host (./build.sh start ...).
# Installs Debian's aapt and the API-29 framework-res.apk where they are missing.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q aapt android-framework-res
fi
cmd=${1:-test}; shift || true
case "$cmd" in
  test) exec mvn -B test "$@" ;;
  start) exec mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=$*" ;;
  *) echo "usage: $0 test|start [args]"; exit 2 ;;
esac
