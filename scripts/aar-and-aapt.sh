#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# every AAR dependency to target/aar/ (compile scope) and target/aar-test/ (test scope).
#  1. unzip each AAR to target/aar/x/<name>/, and its classes.jar (+ libs/*.jar) into
#     target/classes (compile scope) or target/test-classes (test scope)
#  2. run Debian's aapt once: R.java for the app package and for every AAR package
#     (--extra-packages), plus the binary resources APK Robolectric loads.
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
explode() { # $1 = dir of .aar files, $2 = classes destination
  local a d j
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=$1/x/$(basename "$a" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
explode "$T/aar" "$T/classes"
explode "$T/aar-test" "$T/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res=(-S "$BASE/src/main/res")
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
pkgs=""
for d in "$T"/aar/x/*/; do
  [ -d "$d" ] || continue
  [ -d "${d}res" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [[ ":$pkgs:" != *":$p:"* ]]; then pkgs="${pkgs:+$pkgs:}$p"; fi
done
pkgs="${pkgs:+$pkgs:}com.evsavo.app.common"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$GEN" ${pkgs:+--extra-packages "$pkgs"} \
  -F "$T/resources.ap_"
