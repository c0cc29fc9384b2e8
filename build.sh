#!/usr/bin/env bash
# Builds and runs the tests (./build.sh test) or starts the app in its host (./build.sh start ...).
# Installs Debian's aapt and the API-29 framework-res.apk where they are missing.
set -euo pipefail
cd "$(dirname "$0")"
if [ "${1:-}" != count ] && { ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; }; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q aapt android-framework-res
fi
cmd=${1:-test}; shift || true
case "$cmd" in
  test) exec mvn -B test "$@" ;;
  start) exec mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=$*" ;;
  count)  # first-commit classes compiled: the first commit's .java files less pom.xml's first-commit excludes
    all=$(git ls-tree -r --name-only "$(git rev-list --max-parents=0 HEAD)" src/main/java | grep -c '\.java$')
    out=$(awk '/<excludes>/{on=1} /added files that wait|<\/excludes>/{if(on)exit} on' pom.xml | grep -c '<exclude>')
    echo "first-commit classes compiled: $((all - out)) of $all"; exit 0 ;;
  *) echo "usage: $0 test|start [args]|count"; exit 2 ;;
esac
