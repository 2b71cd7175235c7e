#!/usr/bin/env bash
# Unpacks the AARs, then compiles res/ with each unpacked AAR's res/ into the R classes and target/resources.ap_.
set -e
cd "$(dirname "$0")"
args=() pkgs=()
for f in target/aar/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$f")"); }
done
for d in target/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
