#!/usr/bin/env bash
# Mirrors src/main/java into target/kotlin-src for kotlinc, leaving out the Kotlin files named as
# arguments (kotlin-maven-plugin has no excludes of its own). Java files are all copied: kotlinc
# only reads them to resolve the Kotlin code's references.
# Usage: kotlin-src.sh <basedir> <build-directory> [excluded .kt path relative to src/main/java ...]
set -euo pipefail
BASE=$1; T=$2; shift 2
OUT=$T/kotlin-src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | grep -vxF -f <(printf '%s\n' "$@" "//none") \
  | while IFS= read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; done
