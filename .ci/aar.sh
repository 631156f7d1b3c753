#!/bin/bash
# Puts the classes of each AAR dependency on the class path and links the resources with aapt:
# R for com.evvezo.alk, app.base.lib and each library's package, and the resource table Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES=(); PKGS=app.base.lib
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  case "$aar" in */test/*) [ -e "$T/aar/main/$name.aar" ] && continue; out=$T/test-classes;; *) out=$T/classes;; esac
  x=$T/aar-x/$name
  [ -d "$x" ] && continue
  mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; done
  if [ -d "$x/res" ] && [ "$out" = "$T/classes" ]; then
    RES+=(-S "$x/res")
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PKGS="$PKGS:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evvezo.alk
P
