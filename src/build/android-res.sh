#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR dependency (repository layout) into target/aar/main (compile
# scope) and target/aar/test (test scope).
#  0. unpacks each .aar into a directory beside it;
#  1. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes or
#     target/test-classes, so javac, kotlinc and surefire see them;
#  2. runs Debian's aapt over src/main/res + every AAR's res/, producing
#     target/generated-sources/r/**/R.java (app package, --extra-packages) and
#     target/resources.ap_ (read by Robolectric through test_config.properties).
# Usage: android-res.sh <basedir> <build-directory> <app-package> <extra-packages (colon separated)>
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; EXTRA=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# unzip is much faster than one `jar xf` JVM per archive; jar (always in the JDK) is the fallback
if command -v unzip >/dev/null; then x() { unzip -q -o "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# unpack each copied .aar next to itself (maven-dependency-plugin can't: no "aar" unarchiver)
unpack_aars() { # $1 = dir with copied .aar files
  local a d
  [ -d "$1" ] || return 0
  while IFS= read -r a; do
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; x "$a" "$d"; fi
  done < <(find "$1" -type f -name '*.aar' | sort)
}
unpack_aars "$T/aar/main"
unpack_aars "$T/aar/test"

extract() { # $1 = dir with unpacked AARs, $2 = destination class dir
  local src=$1 dest=$2 j
  mkdir -p "$dest"
  [ -d "$src" ] || return 0
  while IFS= read -r j; do
    x "$j" "$dest"
  done < <(find "$src" -type f \( -name classes.jar -o -path '*/libs/*.jar' \) | sort)
  rm -f "$dest/META-INF/MANIFEST.MF"
}
extract "$T/aar/main" "$T/classes"
extract "$T/aar/test" "$T/test-classes"

# Library packages whose classes reference their own R class (android/support/v7/appcompat/R$styleable ...):
# the AAR manifests' packages that some extracted class refers to, so a newly added AAR gets its R
# without editing the pom.
REFERENCED=$(grep -rhoa --include='*.class' '[A-Za-z0-9_/]*/R\$[a-z]*' "$T/classes" | sed 's|/R\$.*||' | tr / . | sort -u || true)
LIBPKGS=$(find "$T/aar/main" -type f -name AndroidManifest.xml -exec sed -n 's/.*package="\([^"]*\)".*/\1/p' {} + \
          | sort -u | grep -Fxf <(echo "$REFERENCED") | grep -vFx "$APP_PKG" | paste -sd: - || true)
ALL_EXTRA=$EXTRA${LIBPKGS:+:$LIBPKGS}

RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
# every unpacked AAR (a directory holding AndroidManifest.xml) that has a res/ folder; the app's own
# res/ comes first and wins; --auto-add-overlay lets the library-only resources in
# androidx.core (only for flexbox's classes) leaves its res out: support-compat 28 holds the same resources
while IFS= read -r m; do
  case "$m" in */androidx/core/core/*) continue ;; esac
  [ -d "$(dirname "$m")/res" ] && RES_ARGS+=(-S "$(dirname "$m")/res")
done < <(find "$T/aar/main" -mindepth 2 -type f -name AndroidManifest.xml | sort)

[ -d "$BASE/src/main/assets" ] && RES_ARGS+=(-A "$BASE/src/main/assets")

GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  --extra-packages "$ALL_EXTRA" \
  -J "$GEN" \
  -F "$T/resources.ap_"
